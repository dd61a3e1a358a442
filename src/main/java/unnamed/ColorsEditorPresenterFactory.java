/*
 * Supplies a ColorsEditorPresenter by asking DataModule on every get(). This factory keeps nothing
 * itself, and the module method builds a new presenter per call, so any reuse must come from
 * whoever caches the result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to DataModule.colorsEditorPresenter(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class ColorsEditorPresenterFactory implements Factory<ColorsEditorPresenter> {
  private final DataModule module;

  public ColorsEditorPresenterFactory(DataModule module) {
    // Active only with assertions on.
    assert module != null;
    this.module = module;
  }

  @Override public ColorsEditorPresenter get() {
    return provideColorsEditorPresenter();
  }

  public static Factory<ColorsEditorPresenter> create(DataModule module) {
    return new ColorsEditorPresenterFactory(module);
  }

  public ColorsEditorPresenter provideColorsEditorPresenter() {
    return Preconditions.checkNotNull(
        module.colorsEditorPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
