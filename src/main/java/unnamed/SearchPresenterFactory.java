/*
 * Dagger factory that produces the SearchPresenter from the DataModule. get() forwards to
 * provideSearchPresenter, which calls the module anew each time, so any sharing of one presenter
 * depends on the module or on how the factory is wrapped.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides module.searchPresenter(). A null result is rejected by checkNotNull rather than being
 * injected.
 */
public final class SearchPresenterFactory implements Factory<SearchPresenter> {
  private final DataModule module;

  public SearchPresenterFactory(DataModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public SearchPresenter get() {  
    return provideSearchPresenter();
  }

  public static Factory<SearchPresenter> create(DataModule module) {  
    return new SearchPresenterFactory(module);
  }

  public SearchPresenter provideSearchPresenter() {  
    return Preconditions.checkNotNull(
        module.searchPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
