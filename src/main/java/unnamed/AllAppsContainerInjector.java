/*
 * Dagger members injector for AllAppsContainer; create and the public constructor take the three
 * providers, and injectMembers hands the target to injectContainer, which does the field writes.
 */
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
  private final Provider<SupadupaLauncher> launcher;
  private final Provider<SettingsPrefs> prefs;

  public AllAppsContainerInjector(Provider<ColorsModel> colorsModel, Provider<SupadupaLauncher> launcher, Provider<SettingsPrefs> prefs) {  
    // Null providers are caught here only with assertions enabled; otherwise the failure shows up
    // later as a NullPointerException in injectContainer.
    assert colorsModel != null;
    this.colorsModel = colorsModel;
    assert launcher != null;
    this.launcher = launcher;
    assert prefs != null;
    this.prefs = prefs;
  }

  public static MembersInjector<AllAppsContainer> create(Provider<ColorsModel> colorsModel, Provider<SupadupaLauncher> launcher, Provider<SettingsPrefs> prefs) {  
      return new AllAppsContainerInjector(colorsModel, launcher, prefs);
  }

  @Override
  public void injectMembers(AllAppsContainer instance) {  
    injectContainer(instance);
  }

  public void injectContainer(AllAppsContainer instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are read in field order and only after the null check, so a null target leaves
    // every provider untouched.
    instance.colorsModel = colorsModel.get();
    // The launcher provider's value goes into launcherCallbacks.
    instance.launcherCallbacks = launcher.get();
    instance.prefs = prefs.get();
  }
}
