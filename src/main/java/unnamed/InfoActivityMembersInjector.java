/*
 * Sets an InfoActivity's colorsModel from a Provider on each injectMembers call, rejecting a null
 * activity with NullPointerException; create only wraps the constructor.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.activity.InfoActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoActivityMembersInjector implements MembersInjector<InfoActivity> {
  private final Provider<ColorsModel> colorsModelProvider;

  public InfoActivityMembersInjector(Provider<ColorsModel> colorsModelProvider) {
    // Checked only when Java assertions are enabled, so a null provider otherwise fails later at
    // get().
    assert colorsModelProvider != null;
    this.colorsModelProvider = colorsModelProvider;
  }

  public static MembersInjector<InfoActivity> create(Provider<ColorsModel> colorsModelProvider) {
    return new InfoActivityMembersInjector(colorsModelProvider);
  }

  @Override
  public void injectMembers(InfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.colorsModel = colorsModelProvider.get();
  }
}
