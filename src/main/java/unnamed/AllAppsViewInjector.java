/*
 * Dagger members injector for AllAppsView that takes one ColorsModel provider and, through
 * injectMembers and injectView, writes its value into the view.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.widget.AllAppsView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllAppsViewInjector implements MembersInjector<AllAppsView> {
  private final Provider<ColorsModel> colorsModel;

  public AllAppsViewInjector(Provider<ColorsModel> colorsModel) {  
    assert colorsModel != null;
    this.colorsModel = colorsModel;
  }

  public static MembersInjector<AllAppsView> create(Provider<ColorsModel> colorsModel) {  
      return new AllAppsViewInjector(colorsModel);
  }

  @Override
  public void injectMembers(AllAppsView instance) {  
    injectView(instance);
  }

  public void injectView(AllAppsView instance) {  
    // A null target throws before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The ColorsModel is stored in the view's field named manager.
    instance.manager = colorsModel.get();
  }
}
