package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides module.themePresenter(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class ThemePresenterFactory implements Factory<ThemePresenter> {
  private final DataModule module;

  public ThemePresenterFactory(DataModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public ThemePresenter get() {  
    return provideThemePresenter();
  }

  public static Factory<ThemePresenter> create(DataModule module) {  
    return new ThemePresenterFactory(module);
  }

  public ThemePresenter provideThemePresenter() {  
    return Preconditions.checkNotNull(
        module.themePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
