package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.widget.SearchContainer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets four fields on the container, calling get() once on each provider per injection. A null
 * target throws NullPointerException, even with assertions disabled.
 */
public final class SearchContainerInjector implements MembersInjector<SearchContainer> {
  private final Provider<SupadupaLauncher> workspaceModel;
  private final Provider<ColorsModel> colorsModel;
  private final Provider<PermissionHelper> searchModel;
  private final Provider<SearchPresenter> searchHistory;

  public SearchContainerInjector(Provider<SupadupaLauncher> workspaceModel, Provider<ColorsModel> colorsModel, Provider<PermissionHelper> searchModel, Provider<SearchPresenter> searchHistory) {  
    assert workspaceModel != null;
    this.workspaceModel = workspaceModel;
    assert colorsModel != null;
    this.colorsModel = colorsModel;
    assert searchModel != null;
    this.searchModel = searchModel;
    assert searchHistory != null;
    this.searchHistory = searchHistory;
  }

  public static MembersInjector<SearchContainer> create(Provider<SupadupaLauncher> workspaceModel, Provider<ColorsModel> colorsModel, Provider<PermissionHelper> searchModel, Provider<SearchPresenter> searchHistory) {  
      return new SearchContainerInjector(workspaceModel, colorsModel, searchModel, searchHistory);
  }

  @Override
  public void injectMembers(SearchContainer instance) {  
    injectContainer(instance);
  }

  public void injectContainer(SearchContainer instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider names do not match their types: searchModel yields a PermissionHelper for
    // permissionHelper, and searchHistory yields a SearchPresenter for searchPresenter.
    instance.launcher = workspaceModel.get();
    instance.colorsModel = colorsModel.get();
    instance.permissionHelper = searchModel.get();
    instance.searchPresenter = searchHistory.get();
  }
}
