package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides module.themePresenter(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class AppDatabaseFactory implements Factory<ThemePresenter> {
  private final DataModule module;

  public AppDatabaseFactory(DataModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public ThemePresenter get() {  
    return provideAppDatabase();
  }

  public static Factory<ThemePresenter> create(DataModule module) {  
    return new AppDatabaseFactory(module);
  }

  public ThemePresenter provideAppDatabase() {  
    return Preconditions.checkNotNull(
        module.themePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
