/*
 * Fills a ThemePresenter's six injected fields from five Providers on each injectMembers call,
 * throwing NullPointerException on a null presenter before any field is set. colorsModelProvider
 * feeds both model and colorsModel through two separate get() calls. The two fields therefore hold
 * the same object only if that provider returns a shared instance.
 */
package unnamed;

import com.brilaro.supadupa.model.PredictionsDB;
import com.brilaro.supadupa.model.theme.ColorsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemePresenterMembersInjector implements MembersInjector<ThemePresenter> {
  private final Provider<ColorsModel> colorsModelProvider;
  private final Provider<SettingsPrefs> prefsProvider;
  private final Provider<IconPackManager> iconPackManagerProvider;
  private final Provider<SupadupaLauncher> launcherProvider;
  private final Provider<PredictionsDB> predictionsDBProvider;

  public ThemePresenterMembersInjector(
      Provider<ColorsModel> colorsModelProvider,
      Provider<SettingsPrefs> prefsProvider,
      Provider<IconPackManager> iconPackManagerProvider,
      Provider<SupadupaLauncher> launcherProvider,
      Provider<PredictionsDB> predictionsDBProvider) {
    // Each assert is checked only when Java assertions are enabled; otherwise a null provider
    // surfaces as a NullPointerException at its get() call.
    assert colorsModelProvider != null;
    this.colorsModelProvider = colorsModelProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert iconPackManagerProvider != null;
    this.iconPackManagerProvider = iconPackManagerProvider;
    assert launcherProvider != null;
    this.launcherProvider = launcherProvider;
    assert predictionsDBProvider != null;
    this.predictionsDBProvider = predictionsDBProvider;
  }

  public static MembersInjector<ThemePresenter> create(
      Provider<ColorsModel> colorsModelProvider,
      Provider<SettingsPrefs> prefsProvider,
      Provider<IconPackManager> iconPackManagerProvider,
      Provider<SupadupaLauncher> launcherProvider,
      Provider<PredictionsDB> predictionsDBProvider) {
    return new ThemePresenterMembersInjector(colorsModelProvider, prefsProvider, iconPackManagerProvider, launcherProvider, predictionsDBProvider);
  }

  @Override
  public void injectMembers(ThemePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = colorsModelProvider.get();
    instance.prefs = prefsProvider.get();
    instance.iconPackManager = iconPackManagerProvider.get();
    instance.launcher = launcherProvider.get();
    instance.predictionsDB = predictionsDBProvider.get();
    // This is a second get() on the provider already used for model, so whether the two fields are
    // identical depends on the provider's binding.
    instance.colorsModel = colorsModelProvider.get();
  }
}
