package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.widget.OverviewPanelContainer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets model and tutorialPrefs on the container, calling get() once on each provider per
 * injection. A null target throws NullPointerException.
 */
public final class OverviewPanelContainerInjector implements MembersInjector<OverviewPanelContainer> {
  private final Provider<ColorsModel> colorsModel;
  private final Provider<SettingsPrefs> appsModel;

  public OverviewPanelContainerInjector(Provider<ColorsModel> colorsModel, Provider<SettingsPrefs> appsModel) {  
    assert colorsModel != null;
    this.colorsModel = colorsModel;
    assert appsModel != null;
    this.appsModel = appsModel;
  }

  public static MembersInjector<OverviewPanelContainer> create(Provider<ColorsModel> colorsModel, Provider<SettingsPrefs> appsModel) {  
      return new OverviewPanelContainerInjector(colorsModel, appsModel);
  }

  @Override
  public void injectMembers(OverviewPanelContainer instance) {  
    injectContainer(instance);
  }

  public void injectContainer(OverviewPanelContainer instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = colorsModel.get();
    // tutorialPrefs receives the SettingsPrefs that comes from the provider named appsModel.
    instance.tutorialPrefs = appsModel.get();
  }
}
