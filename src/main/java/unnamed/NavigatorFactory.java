package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to DataModule.settingsPrefs(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class NavigatorFactory implements Factory<SettingsPrefs> {
  private final DataModule module;

  public NavigatorFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public SettingsPrefs get() {
    return provideNavigator();
  }

  public static Factory<SettingsPrefs> create(DataModule module) {
    return new NavigatorFactory(module);
  }

  public SettingsPrefs provideNavigator() {
    return Preconditions.checkNotNull(
        module.settingsPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
