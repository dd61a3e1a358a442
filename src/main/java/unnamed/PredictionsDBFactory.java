package unnamed;

import com.brilaro.supadupa.model.PredictionsDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to DataModule.predictionsDB(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class PredictionsDBFactory implements Factory<PredictionsDB> {
  private final DataModule module;

  public PredictionsDBFactory(DataModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public PredictionsDB get() {  
    return providePredictionsDB();
  }

  public static Factory<PredictionsDB> create(DataModule module) {  
    return new PredictionsDBFactory(module);
  }

  public PredictionsDB providePredictionsDB() {  
    return Preconditions.checkNotNull(
        module.predictionsDB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
