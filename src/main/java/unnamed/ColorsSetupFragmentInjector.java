/*
 * Dagger members injector for ColorsSetupFragment: injectMembers forwards to injectFragment, which
 * sets the fragment's presenter field from a ColorsEditorPresenter provider.
 */
package unnamed;

import com.brilaro.supadupa.ui.fragment.ColorsSetupFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColorsSetupFragmentInjector implements MembersInjector<ColorsSetupFragment> {
  private final Provider<ColorsEditorPresenter> colorsPresenter;

  public ColorsSetupFragmentInjector(Provider<ColorsEditorPresenter> colorsPresenter) {  
    // This null check runs only when assertions are enabled.
    assert colorsPresenter != null;
    this.colorsPresenter = colorsPresenter;
  }

  public static MembersInjector<ColorsSetupFragment> create(Provider<ColorsEditorPresenter> colorsPresenter) {  
      return new ColorsSetupFragmentInjector(colorsPresenter);
  }

  @Override
  public void injectMembers(ColorsSetupFragment instance) {  
    injectFragment(instance);
  }

  public void injectFragment(ColorsSetupFragment instance) {  
    if (instance == null) {
      // A null fragment throws here, before the provider is asked for a presenter.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = colorsPresenter.get();
  }
}
