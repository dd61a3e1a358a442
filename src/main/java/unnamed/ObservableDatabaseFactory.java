/*
 * Builds the ObservableDatabase through AppModule, taking the Application from an injected
 * provider. get() and provideObservableDatabase() follow the same path, and create() just calls
 * the constructor.
 */
package unnamed;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Resolves the Application from its provider on every get(). The component wraps this factory in
 * DoubleCheck, so the database is built once.
 */
public final class ObservableDatabaseFactory implements Factory<ObservableDatabase> {
  private final AppModule module;
  /**
   * A provider rather than the Application itself, so the Application is fetched only when a
   * database is built.
   */
  private final Provider<Application> application;

  public ObservableDatabaseFactory(AppModule module, Provider<Application> application) {  
    assert module != null;
    this.module = module;
    // Both asserts run only with assertions enabled.
    assert application != null;
    this.application = application;
  }

  @Override public ObservableDatabase get() {  
    return provideObservableDatabase();
  }

  public static Factory<ObservableDatabase> create(AppModule module, Provider<Application> application) {  
    return new ObservableDatabaseFactory(module, application);
  }

  public ObservableDatabase provideObservableDatabase() {  
    // Delegates to AppModule.provideObservableDatabase(). A null return fails in checkNotNull with the
    // given message.
    return Preconditions.checkNotNull(
        module.provideObservableDatabase(application.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
