/*
 * Dagger members injector for BlurDrawerView: injectMembers passes the view to injectView, which
 * sets its launcher field from the single SupadupaLauncher provider.
 */
package unnamed;

import com.brilaro.supadupa.ui.widget.BlurDrawerView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlurDrawerViewInjector implements MembersInjector<BlurDrawerView> {
  private final Provider<SupadupaLauncher> launcher;

  public BlurDrawerViewInjector(Provider<SupadupaLauncher> launcher) {  
    // Checked only when assertions are enabled.
    assert launcher != null;
    this.launcher = launcher;
  }

  public static MembersInjector<BlurDrawerView> create(Provider<SupadupaLauncher> launcher) {  
      return new BlurDrawerViewInjector(launcher);
  }

  @Override
  public void injectMembers(BlurDrawerView instance) {  
    injectView(instance);
  }

  public void injectView(BlurDrawerView instance) {  
    // A null view throws before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.launcher = launcher.get();
  }
}
