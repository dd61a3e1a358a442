/*
 * Dagger members injector for IconPackFragment: injectMembers forwards to injectFragment, which
 * sets the public iconPackManager field from its provider, the field getIconPackManager later
 * reads.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IconPackFragmentInjector implements MembersInjector<IconPackFragment> {
  private final Provider<IconPackManager> iconPackManager;

  public IconPackFragmentInjector(Provider<IconPackManager> iconPackManager) {  
    // Checked only when assertions are enabled.
    assert iconPackManager != null;
    this.iconPackManager = iconPackManager;
  }

  public static MembersInjector<IconPackFragment> create(Provider<IconPackManager> iconPackManager) {  
      return new IconPackFragmentInjector(iconPackManager);
  }

  @Override
  public void injectMembers(IconPackFragment instance) {  
    injectFragment(instance);
  }

  public void injectFragment(IconPackFragment instance) {  
    // A null fragment throws before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iconPackManager = iconPackManager.get();
  }
}
