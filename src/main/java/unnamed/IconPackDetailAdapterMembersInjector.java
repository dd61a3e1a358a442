/*
 * Fills an IconPackDetailAdapter's colorsModel, launcher and iconPackManager fields from three
 * providers. injectMembers simply forwards to injectTarget, so either may be called, and create()
 * is a static shorthand for the constructor. The injector holds only the providers and stores no
 * values, so every injection asks each provider again.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects colorsModel, launcher and iconPackManager into an IconPackDetailAdapter, in that order,
 * with one provider get() each per injection.
 */
public final class IconPackDetailAdapterMembersInjector implements MembersInjector<IconPackDetailAdapter> {
  /**
   * Each provider is kept for the injector's lifetime and read on every injection.
   */
  private final Provider<ColorsModel> colorsModelProvider;

  private final Provider<SupadupaLauncher> launcherProvider;

  private final Provider<IconPackManager> iconPackManagerProvider;

  public IconPackDetailAdapterMembersInjector(
      Provider<ColorsModel> colorsModelProvider,
      Provider<SupadupaLauncher> launcherProvider,
      Provider<IconPackManager> iconPackManagerProvider) {
    // Asserts are active only with assertions enabled. With them off, a null provider is only
    // noticed when injectTarget dereferences it.
    assert colorsModelProvider != null;
    this.colorsModelProvider = colorsModelProvider;
    assert launcherProvider != null;
    this.launcherProvider = launcherProvider;
    assert iconPackManagerProvider != null;
    this.iconPackManagerProvider = iconPackManagerProvider;
  }

  @Override
  public void injectMembers(IconPackDetailAdapter instance) {
    // Forwards so that every injection takes one path, with its null check.
    injectTarget(instance);
  }

  public static MembersInjector<IconPackDetailAdapter> create(
      Provider<ColorsModel> colorsModelProvider,
      Provider<SupadupaLauncher> launcherProvider,
      Provider<IconPackManager> iconPackManagerProvider) {
    return new IconPackDetailAdapterMembersInjector(
        colorsModelProvider, launcherProvider, iconPackManagerProvider);
  }

  public void injectTarget(IconPackDetailAdapter target) {
    // A null target throws before any provider is consulted, so no values are fetched for it.
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws, fields already set stay set and the later fields keep their old
    // values.
    target.colorsModel = colorsModelProvider.get();
    target.launcher = launcherProvider.get();
    target.iconPackManager = iconPackManagerProvider.get();
  }
}
