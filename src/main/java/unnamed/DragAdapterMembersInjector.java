/*
 * Fills DragAdapter's injected predictionsDB field by calling the provider once per injection;
 * create() and the constructor build the same injector.
 */
package unnamed;

import com.brilaro.supadupa.model.PredictionsDB;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the DragAdapter's predictionsDB field from the provider.
 */
public final class DragAdapterMembersInjector implements MembersInjector<DragAdapter> {
  /**
   * Queried on every injectMembers call, so each adapter gets whatever the provider returns at
   * that moment.
   */
  private final Provider<PredictionsDB> predictionsDBProvider;

  public DragAdapterMembersInjector(Provider<PredictionsDB> predictionsDBProvider) {  
    // Checked only with assertions enabled.
    assert predictionsDBProvider != null;
    this.predictionsDBProvider = predictionsDBProvider;
  }

  public static MembersInjector<DragAdapter> create(Provider<PredictionsDB> predictionsDBProvider) {  
    return new DragAdapterMembersInjector(predictionsDBProvider);
  }

  @Override
  public void injectMembers(DragAdapter instance) {  
    // A null instance is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.predictionsDB = predictionsDBProvider.get();
  }
}
