/*
 * Dagger factory for SettingsPrefs. get() forwards to provideSettingsPrefs, which asks the
 * DataModule again on every call, and create is just a static wrapper around the constructor.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to DataModule.settingsPrefs(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class SettingsPrefsFactory implements Factory<SettingsPrefs> {
  private final DataModule module;

  public SettingsPrefsFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public SettingsPrefs get() {
    return provideSettingsPrefs();
  }

  public static Factory<SettingsPrefs> create(DataModule module) {
    return new SettingsPrefsFactory(module);
  }

  public SettingsPrefs provideSettingsPrefs() {
    return Preconditions.checkNotNull(
        module.settingsPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
