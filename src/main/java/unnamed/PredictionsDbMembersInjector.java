package unnamed;

import com.brilaro.supadupa.model.PredictionsDB;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a DragAdapter, not a predictions DB. It sets the adapter's predictionsDB field from the
 * provider.
 */
public final class PredictionsDbMembersInjector implements MembersInjector<DragAdapter> {
  private final Provider<PredictionsDB> predictionsDBProvider;

  public PredictionsDbMembersInjector(Provider<PredictionsDB> predictionsDBProvider) {  
    assert predictionsDBProvider != null;
    this.predictionsDBProvider = predictionsDBProvider;
  }

  public static MembersInjector<DragAdapter> create(Provider<PredictionsDB> predictionsDBProvider) {  
    return new PredictionsDbMembersInjector(predictionsDBProvider);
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
