/*
 * Dagger members injector that sets the launcherAccessor field of a SearchAppsAdapter from a
 * provider. create is the factory, and each injectMembers call takes a fresh get() from the
 * provider.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAppsAdapterMembersInjector implements MembersInjector<SearchAppsAdapter> {
  private final Provider<SupadupaLauncher> launcherAccessorProvider;

  public SearchAppsAdapterMembersInjector(Provider<SupadupaLauncher> launcherAccessorProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert launcherAccessorProvider != null;
    this.launcherAccessorProvider = launcherAccessorProvider;
  }

  public static MembersInjector<SearchAppsAdapter> create(Provider<SupadupaLauncher> launcherAccessorProvider) {  
    return new SearchAppsAdapterMembersInjector(launcherAccessorProvider);
  }

  @Override
  public void injectMembers(SearchAppsAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.launcherAccessor = launcherAccessorProvider.get();
  }
}
