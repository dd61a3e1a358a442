/*
 * Supplies a ColorsModel through DataModule on every get(). The module builds a fresh ColorsModel
 * around the Application each call, so this factory by itself never shares one instance.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to DataModule.colorsModel(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class ColorsModelFactory implements Factory<ColorsModel> {
  private final DataModule module;

  public ColorsModelFactory(DataModule module) {
    // With assertions off, a null module fails only later, inside provideColorsModel.
    assert module != null;
    this.module = module;
  }

  @Override public ColorsModel get() {
    return provideColorsModel();
  }

  public static Factory<ColorsModel> create(DataModule module) {
    return new ColorsModelFactory(module);
  }

  public ColorsModel provideColorsModel() {
    return Preconditions.checkNotNull(
        module.colorsModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
