/*
 * Dagger members injector for SearchContainer: create or the constructor take four providers, and
 * injectMembers forwards to injectContainer, which writes one value from each into the container's
 * launcher, colorsModel, permissionHelper and searchPresenter fields.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.widget.SearchContainer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchContainerInjector implements MembersInjector<SearchContainer> {
  private final Provider<SupadupaLauncher> launcher;
  private final Provider<ColorsModel> colorsModel;
  private final Provider<PermissionHelper> permissionHelper;
  private final Provider<SearchPresenter> searchPresenter;

  public SearchContainerInjector(Provider<SupadupaLauncher> launcher, Provider<ColorsModel> colorsModel, Provider<PermissionHelper> permissionHelper, Provider<SearchPresenter> searchPresenter) {  
    // The four asserts catch null providers only when the JVM runs with assertions enabled;
    // otherwise the failure appears in injectContainer.
    assert launcher != null;
    this.launcher = launcher;
    assert colorsModel != null;
    this.colorsModel = colorsModel;
    assert permissionHelper != null;
    this.permissionHelper = permissionHelper;
    assert searchPresenter != null;
    this.searchPresenter = searchPresenter;
  }

  public static MembersInjector<SearchContainer> create(Provider<SupadupaLauncher> launcher, Provider<ColorsModel> colorsModel, Provider<PermissionHelper> permissionHelper, Provider<SearchPresenter> searchPresenter) {  
      return new SearchContainerInjector(launcher, colorsModel, permissionHelper, searchPresenter);
  }

  @Override
  public void injectMembers(SearchContainer instance) {  
    injectContainer(instance);
  }

  public void injectContainer(SearchContainer instance) {  
    if (instance == null) {
      // A null container throws before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called in field order, so if one throws, the fields before it are already set
    // and the later ones keep their old values.
    instance.launcher = launcher.get();
    instance.colorsModel = colorsModel.get();
    instance.permissionHelper = permissionHelper.get();
    instance.searchPresenter = searchPresenter.get();
  }
}
