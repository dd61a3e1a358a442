package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.widget.AllAppsButton;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the button's three model fields from providers, calling get() once each per injection. A
 * null target throws NullPointerException.
 */
public final class AllAppsButtonInjector implements MembersInjector<AllAppsButton> {
  private final Provider<SettingsPrefs> appsModel;
  private final Provider<ColorsModel> colorsModel;
  private final Provider<SupadupaLauncher> workspaceModel;

  public AllAppsButtonInjector(Provider<SettingsPrefs> appsModel, Provider<ColorsModel> colorsModel, Provider<SupadupaLauncher> workspaceModel) {  
    assert appsModel != null;
    this.appsModel = appsModel;
    assert colorsModel != null;
    this.colorsModel = colorsModel;
    assert workspaceModel != null;
    this.workspaceModel = workspaceModel;
  }

  public static MembersInjector<AllAppsButton> create(Provider<SettingsPrefs> appsModel, Provider<ColorsModel> colorsModel, Provider<SupadupaLauncher> workspaceModel) {
    return new AllAppsButtonInjector(appsModel, colorsModel, workspaceModel);
  }

  @Override
  public void injectMembers(AllAppsButton instance) {
    injectButton(instance);
  }

  public void injectButton(AllAppsButton instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The names do not match the types: appsModel supplies SettingsPrefs and workspaceModel
    // supplies SupadupaLauncher.
    instance.prefs = appsModel.get();
    instance.colorsModel = colorsModel.get();
    instance.launcherCallbacks = workspaceModel.get();
  }
}
