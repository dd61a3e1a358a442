/*
 * Dagger members injector for IconsFragment: create or the constructor take three providers, and
 * injectMembers forwards to injectFragment, which fills the fragment's presenter, colorsModel and
 * iconPackManager fields with one value from each provider.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.fragment.IconsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IconsFragmentInjector implements MembersInjector<IconsFragment> {
  private final Provider<IconPackListPresenter> iconsPresenter;
  private final Provider<ColorsModel> colorsModel;
  private final Provider<IconPackManager> iconPackManager;

  public IconsFragmentInjector(Provider<IconPackListPresenter> iconsPresenter, Provider<ColorsModel> colorsModel, Provider<IconPackManager> iconPackManager) {  
    // The asserts reject null providers only when assertions are enabled; otherwise a null one
    // fails later in injectFragment.
    assert iconsPresenter != null;
    this.iconsPresenter = iconsPresenter;
    assert colorsModel != null;
    this.colorsModel = colorsModel;
    assert iconPackManager != null;
    this.iconPackManager = iconPackManager;
  }

  public static MembersInjector<IconsFragment> create(Provider<IconPackListPresenter> iconsPresenter, Provider<ColorsModel> colorsModel, Provider<IconPackManager> iconPackManager) {  
      return new IconsFragmentInjector(iconsPresenter, colorsModel, iconPackManager);
  }

  @Override
  public void injectMembers(IconsFragment instance) {  
    injectFragment(instance);
  }

  public void injectFragment(IconsFragment instance) {  
    if (instance == null) {
      // Thrown before any provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The IconPackListPresenter goes into the field named presenter.
    instance.presenter = iconsPresenter.get();
    instance.colorsModel = colorsModel.get();
    instance.iconPackManager = iconPackManager.get();
  }
}
