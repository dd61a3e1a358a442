package unnamed;

import com.brilaro.supadupa.ui.widget.BlurDrawerView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the view's launcher field from a SupadupaLauncher provider. A null target throws
 * NullPointerException, even when assertions are disabled.
 */
public final class BlurDrawerViewInjector implements MembersInjector<BlurDrawerView> {
  private final Provider<SupadupaLauncher> workspaceModel;

  public BlurDrawerViewInjector(Provider<SupadupaLauncher> workspaceModel) {  
    assert workspaceModel != null;
    this.workspaceModel = workspaceModel;
  }

  public static MembersInjector<BlurDrawerView> create(Provider<SupadupaLauncher> workspaceModel) {  
      return new BlurDrawerViewInjector(workspaceModel);
  }

  @Override
  public void injectMembers(BlurDrawerView instance) {  
    injectView(instance);
  }

  public void injectView(BlurDrawerView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.launcher = workspaceModel.get();
  }
}
