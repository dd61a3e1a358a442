/*
 * Fills an IconPickerAdapter's launcher and iconPackManager fields from two providers held for the
 * injector's lifetime. injectMembers forwards to injectTarget, which checks for null and then sets
 * both fields. Nothing is cached, so each injection queries both providers again.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects launcher and then iconPackManager into an IconPickerAdapter, calling each provider once
 * per injection.
 */
public final class IconPickerAdapterMembersInjector implements MembersInjector<IconPickerAdapter> {
  private final Provider<SupadupaLauncher> launcherProvider;

  private final Provider<IconPackManager> iconPackManagerProvider;

  public IconPickerAdapterMembersInjector(
      Provider<SupadupaLauncher> launcherProvider,
      Provider<IconPackManager> iconPackManagerProvider) {
    // These asserts only fire with assertions enabled; otherwise a null provider fails when
    // injectTarget calls get().
    assert launcherProvider != null;
    this.launcherProvider = launcherProvider;
    assert iconPackManagerProvider != null;
    this.iconPackManagerProvider = iconPackManagerProvider;
  }

  @Override
  public void injectMembers(IconPickerAdapter instance) {
    // Shares injectTarget's null check.
    injectTarget(instance);
  }

  public static MembersInjector<IconPickerAdapter> create(
      Provider<SupadupaLauncher> launcherProvider,
      Provider<IconPackManager> iconPackManagerProvider) {
    // Static shorthand for the constructor, taking the providers in the same order.
    return new IconPickerAdapterMembersInjector(launcherProvider, iconPackManagerProvider);
  }

  public void injectTarget(IconPickerAdapter target) {
    // Null targets are rejected before any provider is called.
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If launcherProvider.get() throws, iconPackManager is left as it was.
    target.launcher = launcherProvider.get();
    target.iconPackManager = iconPackManagerProvider.get();
  }
}
