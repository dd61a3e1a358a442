/*
 * Supplies an IconPickerActivity with its presenter, launcher and IconPackManager from three
 * Providers, in that order, on each injectMembers call. A null activity throws before any field is
 * set.
 */
package unnamed;

import com.brilaro.supadupa.ui.activity.IconPickerActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IconPickerActivityMembersInjector implements MembersInjector<IconPickerActivity> {
  private final Provider<IconPackPresenter> presenterProvider;
  private final Provider<SupadupaLauncher> launcherProvider;
  private final Provider<IconPackManager> iconPackManagerProvider;

  public IconPickerActivityMembersInjector(
      Provider<IconPackPresenter> presenterProvider,
      Provider<SupadupaLauncher> launcherProvider,
      Provider<IconPackManager> iconPackManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // later in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert launcherProvider != null;
    this.launcherProvider = launcherProvider;
    assert iconPackManagerProvider != null;
    this.iconPackManagerProvider = iconPackManagerProvider;
  }

  public static MembersInjector<IconPickerActivity> create(
      Provider<IconPackPresenter> presenterProvider,
      Provider<SupadupaLauncher> launcherProvider,
      Provider<IconPackManager> iconPackManagerProvider) {
    return new IconPickerActivityMembersInjector(presenterProvider, launcherProvider, iconPackManagerProvider);
  }

  @Override
  public void injectMembers(IconPickerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a separate get() call per injection, so sharing across activities depends on
    // each Provider's binding.
    instance.presenter = presenterProvider.get();
    instance.launcher = launcherProvider.get();
    instance.iconPackManager = iconPackManagerProvider.get();
  }


}
