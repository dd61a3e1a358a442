package unnamed;

import com.brilaro.supadupa.model.search.SearchHistoryDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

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
    return Preconditions.checkNotNull(
        module.searchHistoryDB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
