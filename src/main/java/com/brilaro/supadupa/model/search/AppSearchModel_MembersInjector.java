/*
 * Dagger members injector that sets AppSearchModel's launcher field from a Provider.
 * AppSearchModel's constructor triggers it through the application component.
 */
package com.brilaro.supadupa.model.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.SupadupaLauncher;

public final class AppSearchModel_MembersInjector implements MembersInjector<AppSearchModel> {
  private final Provider<SupadupaLauncher> launcherProvider;

  public AppSearchModel_MembersInjector(Provider<SupadupaLauncher> launcherProvider) {
    // The assert only takes effect when assertions are enabled at runtime.
    assert launcherProvider != null;
    this.launcherProvider = launcherProvider;
  }

  @Override
  public void injectMembers(AppSearchModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls the provider again, so whether models share one launcher depends on the
    // provider's scope.
    instance.launcher = launcherProvider.get();
  }

  public static MembersInjector<AppSearchModel> create(Provider<SupadupaLauncher> launcherProvider) {
    return new AppSearchModel_MembersInjector(launcherProvider);
  }

  public static void injectLauncher(AppSearchModel instance, Provider<SupadupaLauncher> launcherProvider) {
    instance.launcher = launcherProvider.get();
  }
}
