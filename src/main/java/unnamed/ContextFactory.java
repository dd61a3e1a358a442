/*
 * Supplies a Context through DataModule.context(), which returns the Application the module was
 * built with, so every get() yields that one object.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to DataModule.context(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class ContextFactory implements Factory<Context> {
  private final DataModule module;

  public ContextFactory(DataModule module) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override public Context get() {
    return provideContext();
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<Context> create(DataModule module) {
    return new ContextFactory(module);
  }

  public Context provideContext() {
    return Preconditions.checkNotNull(
        module.context(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
