/*
 * Supplies an IconPackPresenter by calling DataModule on each get(). The module constructs a new
 * one per call, so sharing relies on whoever caches this factory's result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to DataModule.iconPackPresenter(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class IconPackPresenterFactory implements Factory<IconPackPresenter> {
  private final DataModule module;

  public IconPackPresenterFactory(DataModule module) {
    // Active only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override public IconPackPresenter get() {
    return provideIconPackPresenter();
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<IconPackPresenter> create(DataModule module) {
    return new IconPackPresenterFactory(module);
  }

  public IconPackPresenter provideIconPackPresenter() {
    return Preconditions.checkNotNull(
        module.iconPackPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
