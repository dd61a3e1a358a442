package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides module.supadupaLauncher(). A null result is rejected by checkNotNull rather than being
 * injected.
 */
public final class LauncherSettingsFactory
    implements Factory<SupadupaLauncher> {
  private final DataModule module;

  public LauncherSettingsFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SupadupaLauncher get() {
    return provideLauncherSettings();
  }

  public static Factory<SupadupaLauncher> create(DataModule module) {
    return new LauncherSettingsFactory(module);
  }

  public SupadupaLauncher provideLauncherSettings() {
    return Preconditions.checkNotNull(
        module.supadupaLauncher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
