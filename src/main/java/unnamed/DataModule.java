/*
 * Declares how the app's shared objects are made. The Application given at construction backs
 * Application, Context and the databases and models that need one. The launcher and the icon pack
 * manager are read from that Application, so it must be a SupadupaApplication or those casts throw
 * ClassCastException.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.PredictionsDB;
import com.brilaro.supadupa.model.search.SearchHistoryDB;
import com.brilaro.supadupa.model.theme.ColorsModel;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Everything here but the launcher and the icon pack manager is created on first use. Those two
 * belong to the Application, which creates them in onCreate, so they are handed out, not made.
 */
@dagger.Module
public class DataModule {
  /**
   * Also served as the Context, and handed to every object built here that needs one.
   */
  private final Application application;

  public DataModule(Application application) {
    this.application = application;
  }

  @Provides
  @Singleton
  Application application() {
    return application;
  }

  @Provides
  @Singleton
  Context context() {
    // Same object as application(), typed as Context.
    return application;
  }

  @Provides
  @Singleton
  SettingsPrefs settingsPrefs() {
    return new SettingsPrefs(application);
  }

  @Provides
  @Singleton
  ColorsModel colorsModel() {
    return new ColorsModel(application);
  }

  @Provides
  @Singleton
  SupadupaLauncher supadupaLauncher() {
    return ((SupadupaApplication) application).getLauncher();
  }

  @Provides
  @Singleton
  IconPackListPresenter iconPackListPresenter() {
    return new IconPackListPresenter();
  }

  // Not a singleton, but always the same one: the Application's manager is the only one whose
  // launcher is set.
  @Provides
  IconPackManager iconPackManager() {
    return ((SupadupaApplication) application).iconPackManager;
  }

  @Provides
  @Singleton
  ColorsEditorPresenter colorsEditorPresenter() {
    return new ColorsEditorPresenter();
  }

  @Provides
  @Singleton
  PredictionsDB predictionsDB() {
    // Built on the Application, so the database is given no Activity to hold.
    return new PredictionsDB(application);
  }

  @Provides
  @Singleton
  PermissionHelper permissionHelper() {
    return new PermissionHelper();
  }

  @Provides
  @Singleton
  SearchPresenter searchPresenter() {
    return new SearchPresenter();
  }

  @Provides
  @Singleton
  SearchHistoryDB searchHistoryDB() {
    return new SearchHistoryDB(application);
  }

  @Provides
  @Singleton
  ThemePresenter themePresenter() {
    return new ThemePresenter();
  }

  @Provides
  @Singleton
  IconPackPresenter iconPackPresenter() {
    return new IconPackPresenter();
  }
}
