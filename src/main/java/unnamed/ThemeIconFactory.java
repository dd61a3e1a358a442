package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to DataModule.iconPackPresenter(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class ThemeIconFactory implements Factory<IconPackPresenter> {
  private final DataModule module;

  public ThemeIconFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public IconPackPresenter get() {
    return provideThemeIcon();
  }

  public static Factory<IconPackPresenter> create(DataModule module) {
    return new ThemeIconFactory(module);
  }

  public IconPackPresenter provideThemeIcon() {
    return Preconditions.checkNotNull(
        module.iconPackPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
