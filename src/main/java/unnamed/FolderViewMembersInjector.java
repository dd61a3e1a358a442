package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects launcher and then iconPackManager into a FolderView, calling each provider once per
 * injection.
 */
public final class FolderViewMembersInjector implements MembersInjector<FolderView> {
  private final Provider<SupadupaLauncher> preferencesProvider;

  private final Provider<IconPackManager> iconPackManagerProvider;

  public FolderViewMembersInjector(
      Provider<SupadupaLauncher> preferencesProvider,
      Provider<IconPackManager> iconPackManagerProvider) {
    // These asserts only fire with assertions enabled; otherwise a null provider fails when
    // injectTarget calls get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert iconPackManagerProvider != null;
    this.iconPackManagerProvider = iconPackManagerProvider;
  }

  @Override
  public void injectMembers(FolderView instance) {
    injectTarget(instance);
  }

  public static MembersInjector<FolderView> create(
      Provider<SupadupaLauncher> preferencesProvider,
      Provider<IconPackManager> iconPackManagerProvider) {
    return new FolderViewMembersInjector(preferencesProvider, iconPackManagerProvider);
  }

  public void injectTarget(FolderView target) {
    // Null targets are rejected before any provider is called.
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    target.launcher = preferencesProvider.get();
    target.iconPackManager = iconPackManagerProvider.get();
  }
}
