/*
 * Dagger factory that supplies a PermissionHelper by asking the DataModule on every get(). create
 * and the public constructor both wrap one module, and get only forwards to
 * providePermissionHelper.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to DataModule.permissionHelper(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class PermissionHelperFactory implements Factory<PermissionHelper> {
  private final DataModule module;

  public PermissionHelperFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public PermissionHelper get() {
    return providePermissionHelper();
  }

  public static Factory<PermissionHelper> create(DataModule module) {
    return new PermissionHelperFactory(module);
  }

  /**
   * Nothing is cached here, so each call invokes the module method again.
   */
  public PermissionHelper providePermissionHelper() {
    return Preconditions.checkNotNull(
        module.permissionHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
