package unnamed;

import com.brilaro.supadupa.model.search.SearchHistoryDB;

/**
 * Delegates to DataModule.searchHistoryDB(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class SearchHistoryDBFactory implements Factory<SearchHistoryDB> {
  private final DataModule module;

  public SearchHistoryDBFactory(DataModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public SearchHistoryDB get() {  
    return provideSearchHistoryDB();
  }

  public static Factory<SearchHistoryDB> create(DataModule module) {  
    return new SearchHistoryDBFactory(module);
  }

  public SearchHistoryDB provideSearchHistoryDB() {  
    return Preconditions2.checkNotNull(
        module.searchHistoryDB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
