/*
 * Dagger members injector that fills an AppDrawerAdapter's colorsModel and predictionsDB fields
 * from two providers. create and the public constructor build the same object, and injectMembers
 * only delegates to injectTarget, which does the field writes.
 */
package unnamed;

import com.brilaro.supadupa.model.PredictionsDB;
import com.brilaro.supadupa.model.theme.ColorsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects colorsModel and then predictionsDB into an AppDrawerAdapter, calling each provider's
 * get() once per injection.
 */
public final class ColorsPredictionsInjector implements MembersInjector<AppDrawerAdapter> {
  private final Provider<ColorsModel> colorsModelProvider;

  private final Provider<PredictionsDB> predictionsDbProvider;

  public ColorsPredictionsInjector(
      Provider<ColorsModel> colorsModelProvider,
      Provider<PredictionsDB> predictionsDbProvider) {
    // Java asserts run only when enabled, so a null provider may pass here and fail later at
    // get().
    assert colorsModelProvider != null;
    this.colorsModelProvider = colorsModelProvider;
    assert predictionsDbProvider != null;
    this.predictionsDbProvider = predictionsDbProvider;
  }

  @Override
  public void injectMembers(AppDrawerAdapter instance) {
    injectTarget(instance);
  }

  public static MembersInjector<AppDrawerAdapter> create(
      Provider<ColorsModel> colorsModelProvider, Provider<PredictionsDB> predictionsDbProvider) {
    return new ColorsPredictionsInjector(colorsModelProvider, predictionsDbProvider);
  }

  public void injectTarget(AppDrawerAdapter target) {
    // A null target throws before either provider is asked for a value.
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    target.colorsModel = colorsModelProvider.get();
    target.predictionsDB = predictionsDbProvider.get();
  }
}
