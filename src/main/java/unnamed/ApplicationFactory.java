/*
 * Hands the Application held by DataModule to the dependency graph. get(), provideApplication()
 * and create() all lead to one module call, and no result is kept between calls.
 */
package unnamed;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to DataModule.application(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class ApplicationFactory implements Factory<Application> {
  private final DataModule module;

  public ApplicationFactory(DataModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override public Application get() {
    return provideApplication();
  }

  public static Factory<Application> create(DataModule module) {
    return new ApplicationFactory(module);
  }

  public Application provideApplication() {
    return Preconditions.checkNotNull(
        module.application(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
