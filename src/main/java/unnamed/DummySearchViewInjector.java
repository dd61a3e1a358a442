/*
 * Dagger members injector for DummySearchView: injectMembers forwards to injectView, which fills
 * the view's launcher and model fields from a SupadupaLauncher and a ColorsModel provider.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.widget.DummySearchView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DummySearchViewInjector implements MembersInjector<DummySearchView> {
  private final Provider<SupadupaLauncher> launcher;
  private final Provider<ColorsModel> colorsModel;

  public DummySearchViewInjector(Provider<SupadupaLauncher> launcher, Provider<ColorsModel> colorsModel) {  
    // These checks run only with assertions enabled.
    assert launcher != null;
    this.launcher = launcher;
    assert colorsModel != null;
    this.colorsModel = colorsModel;
  }

  public static MembersInjector<DummySearchView> create(Provider<SupadupaLauncher> launcher, Provider<ColorsModel> colorsModel) {  
      return new DummySearchViewInjector(launcher, colorsModel);
  }

  @Override
  public void injectMembers(DummySearchView instance) {  
    injectView(instance);
  }

  public void injectView(DummySearchView instance) {  
    // A null view throws before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.launcher = launcher.get();
    // The ColorsModel goes into the field named model.
    instance.model = colorsModel.get();
  }
}
