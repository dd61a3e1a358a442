/*
 * Dagger members injector that sets a SettingsActivity's presenter field from a ThemePresenter
 * provider; injectMembers delegates to injectActivity, and create matches the public constructor.
 */
package unnamed;

import com.brilaro.supadupa.ui.activity.SettingsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivityInjector implements MembersInjector<SettingsActivity> {
  private final Provider<ThemePresenter> presenterProvider;

  public SettingsActivityInjector(Provider<ThemePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectActivity(instance);
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<ThemePresenter> presenterProvider) {
    return new SettingsActivityInjector(presenterProvider);
  }

  /**
   * A null target throws first; otherwise the provider's get() is called once per injection and
   * its result assigned.
   */
  public void injectActivity(SettingsActivity target) {
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    target.presenter = presenterProvider.get();
  }
}
