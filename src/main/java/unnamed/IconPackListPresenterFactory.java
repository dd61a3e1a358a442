/*
 * Supplies an IconPackListPresenter from DataModule on every get(). The module makes a new
 * presenter per call, so this factory alone does not share an instance.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to DataModule.iconPackListPresenter(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class IconPackListPresenterFactory implements Factory<IconPackListPresenter> {
  private final DataModule module;

  public IconPackListPresenterFactory(DataModule module) {
    // Only checked when assertions are enabled; otherwise a null module fails in
    // provideIconPackListPresenter.
    assert module != null;
    this.module = module;
  }

  @Override public IconPackListPresenter get() {
    return provideIconPackListPresenter();
  }

  public static Factory<IconPackListPresenter> create(DataModule module) {
    return new IconPackListPresenterFactory(module);
  }

  public IconPackListPresenter provideIconPackListPresenter() {
    return Preconditions.checkNotNull(
        module.iconPackListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
