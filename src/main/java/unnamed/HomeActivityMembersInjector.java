/*
 * Sets a HomeActivity's launcherCallbacks field to the SupadupaLauncher that the Provider returns,
 * and throws NullPointerException on a null activity before touching anything.
 */
package unnamed;

import com.brilaro.supadupa.ui.activity.HomeActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<SupadupaLauncher> launcherProvider;

  public HomeActivityMembersInjector(Provider<SupadupaLauncher> launcherProvider) {
    assert launcherProvider != null;
    this.launcherProvider = launcherProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<SupadupaLauncher> launcherProvider) {
    return new HomeActivityMembersInjector(launcherProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get() is called again on every injection, so whether activities share one launcher
    // depends on how that Provider is bound.
    instance.launcherCallbacks = launcherProvider.get();
  }
}
