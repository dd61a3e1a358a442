package unnamed;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

  @SuppressWarnings("unused")
  @Provides
  @Singleton
  ObservableDatabase provideImageCache(final Application application) {
    return ImageCacheBuilder.builder()
        .contentResolver(application.getContentResolver())
        .build();
  }
}
