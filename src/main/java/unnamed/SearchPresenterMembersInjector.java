/*
 * Dagger members injector that writes a PermissionHelper and a SearchHistoryDB into a
 * SearchPresenter that already exists. It assigns the fields directly, so those fields must stay
 * visible to this package. create only wraps the constructor. injectMembers must finish before the
 * presenter reads either field.
 */
package unnamed;

import com.brilaro.supadupa.model.search.SearchHistoryDB;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing SearchPresenter. Each call takes a fresh get() from
 * both providers.
 */
public final class SearchPresenterMembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<PermissionHelper> permissionHelperProvider;
  private final Provider<SearchHistoryDB> historyDBProvider;

  public SearchPresenterMembersInjector(
      Provider<PermissionHelper> permissionHelperProvider, Provider<SearchHistoryDB> historyDBProvider) {
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert historyDBProvider != null;
    this.historyDBProvider = historyDBProvider;
  }

  public static MembersInjector<SearchPresenter> create(
      Provider<PermissionHelper> permissionHelperProvider, Provider<SearchHistoryDB> historyDBProvider) {
    return new SearchPresenterMembersInjector(permissionHelperProvider, historyDBProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    // A null target is always rejected here, while the constructor asserts only run when
    // assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // permissionHelper is assigned before searchHistory. If the first provider throws,
    // searchHistory is left as it was.
    instance.permissionHelper = permissionHelperProvider.get();
    instance.searchHistory = historyDBProvider.get();
  }
}
