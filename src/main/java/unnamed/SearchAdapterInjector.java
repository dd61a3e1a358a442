/*
 * Dagger members injector for SearchAdapter: create and the public constructor build the same
 * injector, and injectMembers delegates to injectAdapter, which writes both fields by direct
 * assignment.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.adapter.SearchAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects colorsModel and then launcher into a SearchAdapter, calling each provider once per
 * injection. The launcher field is filled from the SupadupaLauncher provider.
 */
public final class SearchAdapterInjector implements MembersInjector<SearchAdapter> {
  private final Provider<ColorsModel> colorsModelProvider;

  private final Provider<SupadupaLauncher> launcherProvider;

  public SearchAdapterInjector(
      Provider<ColorsModel> colorsModelProvider,
      Provider<SupadupaLauncher> launcherProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // surfaces as a failure on the first injection.
    assert colorsModelProvider != null;
    this.colorsModelProvider = colorsModelProvider;
    assert launcherProvider != null;
    this.launcherProvider = launcherProvider;
  }

  @Override
  public void injectMembers(SearchAdapter instance) {
    injectAdapter(instance);
  }

  public static MembersInjector<SearchAdapter> create(
      Provider<ColorsModel> colorsModelProvider,
      Provider<SupadupaLauncher> launcherProvider) {
    return new SearchAdapterInjector(colorsModelProvider, launcherProvider);
  }

  public void injectAdapter(SearchAdapter adapter) {
    // A null adapter throws before either provider's get() is called, so no field is written.
    if (adapter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    adapter.colorsModel = colorsModelProvider.get();
    adapter.launcher = launcherProvider.get();
  }
}
