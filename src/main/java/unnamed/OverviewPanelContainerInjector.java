/*
 * Dagger members injector for OverviewPanelContainer: injectMembers forwards to injectContainer,
 * which writes a ColorsModel and a SettingsPrefs from the two providers into the container.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.widget.OverviewPanelContainer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverviewPanelContainerInjector implements MembersInjector<OverviewPanelContainer> {
  private final Provider<ColorsModel> colorsModel;
  private final Provider<SettingsPrefs> settingsPrefs;

  public OverviewPanelContainerInjector(Provider<ColorsModel> colorsModel, Provider<SettingsPrefs> settingsPrefs) {  
    // Only checked with assertions enabled.
    assert colorsModel != null;
    this.colorsModel = colorsModel;
    assert settingsPrefs != null;
    this.settingsPrefs = settingsPrefs;
  }

  public static MembersInjector<OverviewPanelContainer> create(Provider<ColorsModel> colorsModel, Provider<SettingsPrefs> settingsPrefs) {  
      return new OverviewPanelContainerInjector(colorsModel, settingsPrefs);
  }

  @Override
  public void injectMembers(OverviewPanelContainer instance) {  
    injectContainer(instance);
  }

  public void injectContainer(OverviewPanelContainer instance) {  
    if (instance == null) {
      // A null container throws before either provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Field names differ from the providers: the ColorsModel goes to model and the SettingsPrefs
    // to tutorialPrefs.
    instance.model = colorsModel.get();
    instance.tutorialPrefs = settingsPrefs.get();
  }
}
