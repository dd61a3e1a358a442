package unnamed;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

  @SuppressWarnings("unused")
  @Provides
  @Singleton
  ObservableDatabase provideObservableDatabase(final Application application) {
    return ObservableDatabaseBuilder.builder()
        .contentResolver(application.getContentResolver())
        .build();
  }
}
