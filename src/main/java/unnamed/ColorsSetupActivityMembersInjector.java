/*
 * Fills the colorsModel field of a ColorsSetupActivity from a Provider on each injectMembers call,
 * and create is a static factory that only wraps the constructor.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.activity.ColorsSetupActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColorsSetupActivityMembersInjector implements MembersInjector<ColorsSetupActivity> {
  private final Provider<ColorsModel> colorsModelProvider;

  public ColorsSetupActivityMembersInjector(Provider<ColorsModel> colorsModelProvider) {
    // Java assertions are off unless enabled, so a null provider usually gets through here and
    // fails later with a NullPointerException inside injectMembers.
    assert colorsModelProvider != null;
    this.colorsModelProvider = colorsModelProvider;
  }

  public static MembersInjector<ColorsSetupActivity> create(Provider<ColorsModel> colorsModelProvider) {
    return new ColorsSetupActivityMembersInjector(colorsModelProvider);
  }

  @Override
  public void injectMembers(ColorsSetupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.colorsModel = colorsModelProvider.get();
  }
}
