package unnamed;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Resolves the Application from its provider on every get(). The component wraps this factory in
 * DoubleCheck, so the cache is built once.
 */
public final class ImageCacheFactory implements Factory<ObservableDatabase> {
  private final AppModule module;
  private final Provider<Application> application;

  public ImageCacheFactory(AppModule module, Provider<Application> application) {  
    assert module != null;
    this.module = module;
    assert application != null;
    this.application = application;
  }

  @Override public ObservableDatabase get() {  
    return provideImageCache();
  }

  public static Factory<ObservableDatabase> create(AppModule module, Provider<Application> application) {  
    return new ImageCacheFactory(module, application);
  }

  public ObservableDatabase provideImageCache() {  
    // Delegates to AppModule.provideImageCache(). A null return fails in checkNotNull with the
    // given message.
    return Preconditions.checkNotNull(
        module.provideImageCache(application.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
