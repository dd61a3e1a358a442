/*
 * Dagger members injector for AllAppsButton: built through create or the public constructor with
 * three providers, it writes one value from each into the button's prefs, colorsModel and
 * launcherCallbacks fields when injectMembers is called.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.widget.AllAppsButton;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllAppsButtonInjector implements MembersInjector<AllAppsButton> {
  private final Provider<SettingsPrefs> prefs;
  private final Provider<ColorsModel> colorsModel;
  private final Provider<SupadupaLauncher> launcher;

  public AllAppsButtonInjector(Provider<SettingsPrefs> prefs, Provider<ColorsModel> colorsModel, Provider<SupadupaLauncher> launcher) {  
    // The asserts only check for null providers when the JVM runs with assertions enabled.
    assert prefs != null;
    this.prefs = prefs;
    assert colorsModel != null;
    this.colorsModel = colorsModel;
    assert launcher != null;
    this.launcher = launcher;
  }

  public static MembersInjector<AllAppsButton> create(Provider<SettingsPrefs> prefs, Provider<ColorsModel> colorsModel, Provider<SupadupaLauncher> launcher) {
    return new AllAppsButtonInjector(prefs, colorsModel, launcher);
  }

  @Override
  public void injectMembers(AllAppsButton instance) {
    injectButton(instance);
  }

  public void injectButton(AllAppsButton instance) {
    // The target is checked before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefs.get();
    instance.colorsModel = colorsModel.get();
    instance.launcherCallbacks = launcher.get();
  }
}
