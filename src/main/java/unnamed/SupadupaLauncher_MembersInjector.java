/*
 * Dagger members injector that fills the four @Inject fields of the launcher callbacks object from
 * four providers. The constructor and create just store the providers. injectMembers rejects a
 * null target and then assigns each field in turn. The launcher's preOnCreate triggers this
 * through the component, and the onCreate that follows depends on prefs already being set.
 */
package unnamed;

import com.brilaro.supadupa.model.PredictionsDB;
import com.brilaro.supadupa.model.theme.ColorsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills predictionsDB, colorsModel, prefs and iconPackManager of a SupadupaLauncher, one provider
 * get() each per injection.
 */
public final class SupadupaLauncher_MembersInjector implements MembersInjector<SupadupaLauncher> {
  private final Provider<PredictionsDB> predictionsDBProvider;

  private final Provider<ColorsModel> colorsModelProvider;

  private final Provider<SettingsPrefs> prefsProvider;

  private final Provider<IconPackManager> iconPackManagerProvider;

  public SupadupaLauncher_MembersInjector(
      Provider<PredictionsDB> predictionsDBProvider,
      Provider<ColorsModel> colorsModelProvider,
      Provider<SettingsPrefs> prefsProvider,
      Provider<IconPackManager> iconPackManagerProvider) {
    assert predictionsDBProvider != null;
    this.predictionsDBProvider = predictionsDBProvider;
    assert colorsModelProvider != null;
    this.colorsModelProvider = colorsModelProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert iconPackManagerProvider != null;
    this.iconPackManagerProvider = iconPackManagerProvider;
  }

  public static MembersInjector<SupadupaLauncher> create(
      Provider<PredictionsDB> predictionsDBProvider,
      Provider<ColorsModel> colorsModelProvider,
      Provider<SettingsPrefs> prefsProvider,
      Provider<IconPackManager> iconPackManagerProvider) {
    return new SupadupaLauncher_MembersInjector(
        predictionsDBProvider, colorsModelProvider, prefsProvider, iconPackManagerProvider);
  }

  @Override
  public void injectMembers(SupadupaLauncher instance) {
    // Checked on every call, unlike the constructor asserts, which only run when assertions are
    // enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order. If a provider throws, the fields before it are
    // already set and those after it keep their old values.
    instance.predictionsDB = predictionsDBProvider.get();
    instance.colorsModel = colorsModelProvider.get();
    instance.prefs = prefsProvider.get();
    instance.iconPackManager = iconPackManagerProvider.get();
  }
}
