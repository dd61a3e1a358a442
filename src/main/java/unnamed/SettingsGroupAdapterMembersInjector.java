/*
 * Dagger members injector for SettingsGroupAdapter. It holds one ThemePresenter provider and
 * writes the provider's result straight into the adapter's presenter field, so that field must
 * stay visible to this package. It must run before the adapter uses its presenter.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a SettingsGroupAdapter by setting its presenter field from the provider.
 */
public final class SettingsGroupAdapterMembersInjector implements MembersInjector<SettingsGroupAdapter> {
  private final Provider<ThemePresenter> presenterProvider;

  public SettingsGroupAdapterMembersInjector(Provider<ThemePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsGroupAdapter> create(Provider<ThemePresenter> presenterProvider) {  
    return new SettingsGroupAdapterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsGroupAdapter instance) {  
    // A null instance is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider get() per injection. Injecting two adapters shares one presenter only if the
    // provider returns the same instance.
    instance.presenter = presenterProvider.get();
  }
}
