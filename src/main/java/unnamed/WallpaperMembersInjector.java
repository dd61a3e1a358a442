/*
 * Dagger members injector for WallpaperDrawable. create wraps the three providers, and
 * injectMembers rejects a null target, then takes one value from each provider on every call.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the settings, colorsModel and launcher fields of a WallpaperDrawable from their providers.
 */
public final class WallpaperMembersInjector implements MembersInjector<WallpaperDrawable> {
  private final Provider<SettingsPrefs> settingsProvider;
  private final Provider<ColorsModel> colorsModelProvider;
  private final Provider<SupadupaLauncher> launcherProvider;

  public WallpaperMembersInjector(Provider<SettingsPrefs> settingsProvider, Provider<ColorsModel> colorsModelProvider, Provider<SupadupaLauncher> launcherProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException during injection.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert colorsModelProvider != null;
    this.colorsModelProvider = colorsModelProvider;
    assert launcherProvider != null;
    this.launcherProvider = launcherProvider;
  }

  public static MembersInjector<WallpaperDrawable> create(Provider<SettingsPrefs> settingsProvider, Provider<ColorsModel> colorsModelProvider, Provider<SupadupaLauncher> launcherProvider) {  
    return new WallpaperMembersInjector(settingsProvider, colorsModelProvider, launcherProvider);
  }

  @Override
  public void injectMembers(WallpaperDrawable instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a fresh get() call, so whether instances are shared depends on the
    // provider's scope.
    instance.settings = settingsProvider.get();
    instance.colorsModel = colorsModelProvider.get();
    instance.launcher = launcherProvider.get();
  }
}
