/*
 * Dagger factory for the launcher callbacks object. get() forwards to provideSupadupaLauncher,
 * which asks the DataModule each time. Whether every caller receives the one shared instance
 * therefore depends on the module method, not on this factory.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides module.supadupaLauncher(). A null result is rejected by checkNotNull rather than being
 * injected.
 */
public final class SupadupaLauncherFactory
    implements Factory<SupadupaLauncher> {
  private final DataModule module;

  public SupadupaLauncherFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SupadupaLauncher get() {
    return provideSupadupaLauncher();
  }

  public static Factory<SupadupaLauncher> create(DataModule module) {
    return new SupadupaLauncherFactory(module);
  }

  public SupadupaLauncher provideSupadupaLauncher() {
    return Preconditions.checkNotNull(
        module.supadupaLauncher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
