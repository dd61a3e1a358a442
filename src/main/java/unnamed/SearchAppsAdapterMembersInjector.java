package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAppsAdapterMembersInjector implements MembersInjector<SearchAppsAdapter> {
  private final Provider<LauncherModel2> launcherAccessorProvider;

  public SearchAppsAdapterMembersInjector(Provider<LauncherModel2> launcherAccessorProvider) {  
    assert launcherAccessorProvider != null;
    this.launcherAccessorProvider = launcherAccessorProvider;
  }

  public static MembersInjector<SearchAppsAdapter> create(Provider<LauncherModel2> launcherAccessorProvider) {  
    return new SearchAppsAdapterMembersInjector(launcherAccessorProvider);
  }

  @Override
  public void injectMembers(SearchAppsAdapter instance) {  
    // A null instance is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.launcherAccessor = launcherAccessorProvider.get();
  }
}
