package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.widget.AllAppsContainer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the container's colorsModel, launcherCallbacks and prefs fields from providers. A null
 * target throws NullPointerException.
 */
public final class AllAppsContainerInjector implements MembersInjector<AllAppsContainer> {
  private final Provider<ColorsModel> colorsModel;
  private final Provider<SupadupaLauncher> workspaceModel;
  private final Provider<SettingsPrefs> appsModel;

  public AllAppsContainerInjector(Provider<ColorsModel> colorsModel, Provider<SupadupaLauncher> workspaceModel, Provider<SettingsPrefs> appsModel) {  
    assert colorsModel != null;
    this.colorsModel = colorsModel;
    assert workspaceModel != null;
    this.workspaceModel = workspaceModel;
    assert appsModel != null;
    this.appsModel = appsModel;
  }

  public static MembersInjector<AllAppsContainer> create(Provider<ColorsModel> colorsModel, Provider<SupadupaLauncher> workspaceModel, Provider<SettingsPrefs> appsModel) {  
      return new AllAppsContainerInjector(colorsModel, workspaceModel, appsModel);
  }

  @Override
  public void injectMembers(AllAppsContainer instance) {  
    injectContainer(instance);
  }

  public void injectContainer(AllAppsContainer instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // workspaceModel carries a SupadupaLauncher and appsModel carries SettingsPrefs.
    instance.colorsModel = colorsModel.get();
    instance.launcherCallbacks = workspaceModel.get();
    instance.prefs = appsModel.get();
  }
}
