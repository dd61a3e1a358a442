/*
 * Dagger members injector for AppIconsAdapter. It holds one provider per injected field, and on
 * each injection it asks both for an instance and writes them into the target's fields.
 * injectMembers and the static create factory both lead to injectTarget.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects launcher and then iconPackManager into an AppIconsAdapter, calling each provider once per
 * injection.
 */
public final class AppIconsAdapterMembersInjector implements MembersInjector<AppIconsAdapter> {
  private final Provider<SupadupaLauncher> launcherProvider;

  private final Provider<IconPackManager> iconPackManagerProvider;

  public AppIconsAdapterMembersInjector(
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
  public void injectMembers(AppIconsAdapter instance) {
    injectTarget(instance);
  }

  /**
   * Each call builds a new injector that holds only the two providers.
   */
  public static MembersInjector<AppIconsAdapter> create(
      Provider<SupadupaLauncher> launcherProvider,
      Provider<IconPackManager> iconPackManagerProvider) {
    return new AppIconsAdapterMembersInjector(launcherProvider, iconPackManagerProvider);
  }

  public void injectTarget(AppIconsAdapter target) {
    // Null targets are rejected before any provider is called.
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    target.launcher = launcherProvider.get();
    target.iconPackManager = iconPackManagerProvider.get();
  }
}
