/*
 * Supplies the IconPackManager from DataModule on every get(). Since the module returns the
 * Application's own manager, each call gives the same object as long as that field is unchanged.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to DataModule.iconPackManager(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class IconPackManagerFactory implements Factory<IconPackManager> {
  private final DataModule module;

  public IconPackManagerFactory(DataModule module) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override public IconPackManager get() {
    return provideIconPackManager();
  }

  public static Factory<IconPackManager> create(DataModule module) {
    return new IconPackManagerFactory(module);
  }

  public IconPackManager provideIconPackManager() {
    return Preconditions.checkNotNull(
        module.iconPackManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
