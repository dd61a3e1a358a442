package unnamed;

import android.app.Application;
import android.content.Context;

import com.brilaro.supadupa.model.PredictionsDB;
import com.brilaro.supadupa.model.search.AppSearchModel;
import com.brilaro.supadupa.model.search.AppSearchModel_MembersInjector;
import com.brilaro.supadupa.model.search.SearchHistoryDB;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.activity.ColorsSetupActivity;
import com.brilaro.supadupa.ui.activity.HomeActivity;
import com.brilaro.supadupa.ui.activity.IconPickerActivity;
import com.brilaro.supadupa.ui.activity.InfoActivity;
import com.brilaro.supadupa.ui.activity.SettingsActivity;
import com.brilaro.supadupa.ui.adapter.SearchAdapter;
import com.brilaro.supadupa.ui.fragment.ColorsSetupFragment;
import com.brilaro.supadupa.ui.fragment.IconsFragment;
import com.brilaro.supadupa.ui.widget.AllAppsButton;
import com.brilaro.supadupa.ui.widget.AllAppsContainer;
import com.brilaro.supadupa.ui.widget.AllAppsView;
import com.brilaro.supadupa.ui.widget.BlurDrawerView;
import com.brilaro.supadupa.ui.widget.DummySearchView;
import com.brilaro.supadupa.ui.widget.OverviewPanelContainer;
import com.brilaro.supadupa.ui.widget.SearchContainer;
import com.brilaro.supadupa.ui.widget.SearchGroupView;
import com.brilaro.supadupa.ui.widget.SuggestedIconsView;
import com.brilaro.supadupa.ui.widget.SupadupaBubbleTextView;
import com.brilaro.supadupa.ui.widget.WelcomeView;
import com.brilaro.supadupa.ui.widget.WidgetsView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds every provider and injector once, in initialize. Each inject method only forwards the
 * given instance to its prebuilt injector.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProviderField;
  private Provider<ObservableDatabase> imageCacheProvider;
  private MembersInjector<SmsRepository> homeFragmentInjector;
  private MembersInjector<ContactsRepository> searchFragmentInjector;
  private Provider<Context> contextProvider;
  private MembersInjector<ContextInjectedObject> contextPresenterInjector;
  private Provider<SettingsPrefs> navigatorProvider;
  private Provider<ColorsModel> colorsModelProvider;
  private Provider<SupadupaLauncher> launcherSettingsProvider;
  private MembersInjector<WallpaperDrawable> iconGridPresenterInjector;
  private MembersInjector<AllAppsButton> allAppsButtonInjector;
  private MembersInjector<AllAppsView> allAppsViewInjector;
  private Provider<IconPackListPresenter> searchPanelProvider;
  private Provider<IconPackManager> iconPackLoaderProvider;
  private MembersInjector<IconsFragment> iconsFragmentInjector;
  private MembersInjector<IconPackDetailAdapter> overflowMenuInjector;
  private MembersInjector<AllAppsContainer> allAppsContainerInjector;
  private MembersInjector<ColorsEditorPresenter> drawerControllerInjector;
  private Provider<ColorsEditorPresenter> drawerControllerProvider;
  private MembersInjector<ColorsSetupFragment> colorsSetupFragmentInjector;
  private MembersInjector<IconPackListPresenter> searchPanelInjector;
  private Provider<PredictionsDB> predictionsDBProvider;
  private MembersInjector<ThemePresenter> appDatabaseInjector;
  private MembersInjector<ColorsListPresenter> widgetPresenterInjector;
  private MembersInjector<ColorsSetupActivity> colorsSetupActivityInjector;
  private MembersInjector<OverviewPanelContainer> overviewPanelContainerInjector;
  private Provider<PermissionHelper> applicationProvider;
  private Provider<SearchPresenter> preferencesStoreProvider;
  private MembersInjector<SearchContainer> searchContainerInjector;
  private MembersInjector<AppDrawerAdapter> pageIndicatorInjector;
  private MembersInjector<InfoActivity> infoActivityInjector;
  private MembersInjector<DummySearchView> dummySearchViewInjector;
  private MembersInjector<SearchGroupView> searchGroupViewInjector;
  private MembersInjector<SearchAdapter> searchAdapterInjector;
  private Provider<SearchHistoryDB> searchHistoryDBProvider;
  private MembersInjector<SearchPresenter> preferencesStoreInjector;
  private MembersInjector<HomeActivity> homeActivityInjector;
  private MembersInjector<BlurDrawerView> blurDrawerViewInjector;
  private MembersInjector<AppSearchModel> appSearchModelInjector;
  private MembersInjector<SupadupaBubbleTextView> bubbleTextViewInjector;
  private MembersInjector<SearchAppsAdapter> drawerViewInjector;
  private MembersInjector<WidgetsView> widgetsViewInjector;
  private MembersInjector<SupadupaLauncher> launcherSettingsInjector;
  private MembersInjector<DragAdapter> workspaceViewInjector;
  private Provider<ThemePresenter> appDatabaseProvider;
  private MembersInjector<SettingsActivity> settingsActivityInjector;
  private MembersInjector<SettingsGroupAdapter> pagedViewInjector;
  private MembersInjector<WelcomeView> welcomeViewInjector;
  private MembersInjector<IconPackPresenter> appsViewInjector;
  private Provider<IconPackPresenter> appsViewProvider;
  private MembersInjector<IconPickerActivity> iconPickerActivityInjector;
  private MembersInjector<IconPickerAdapter> shortcutViewInjector;
  private MembersInjector<IconPackFragment> dockInjector;
  private MembersInjector<FolderView> folderViewInjector;
  private MembersInjector<SuggestedIconsView> suggestedIconsViewInjector;
  private MembersInjector<GreetzlyProgressDialog> viewPagerInjector;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    // build guarantees both modules are set before this runs.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each create call captures the provider fields as they are at that moment, so a
   * provider must be assigned before any injector that uses it. Otherwise a null would be
   * captured.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider caches the first value, so each such dependency is created once per
    // component and shared by every injector.
    this.applicationProviderField =
        DoubleCheck.provider(ApplicationFactory.create(builder.dataModule));
    // This needs applicationProviderField, so it must follow it.
    this.imageCacheProvider =
        DoubleCheck.provider(
            ImageCacheFactory.create(builder.appModule, applicationProviderField));
    this.homeFragmentInjector = SmsRepository_MembersInjector.create(imageCacheProvider);
    this.searchFragmentInjector = ContactsRepository_MembersInjector.create(imageCacheProvider);
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.dataModule));
    this.contextPresenterInjector = ContextMembersInjector.create(contextProvider);
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builder.dataModule));
    this.colorsModelProvider = DoubleCheck.provider(ColorsModelFactory.create(builder.dataModule));
    this.launcherSettingsProvider =
        DoubleCheck.provider(SupadupaLauncherFactory.create(builder.dataModule));
    // Shares the same three providers as allAppsButtonInjector, so both targets receive the same
    // cached instances.
    this.iconGridPresenterInjector =
        WallpaperMembersInjector.create(
            navigatorProvider, colorsModelProvider, launcherSettingsProvider);
    this.allAppsButtonInjector =
        AllAppsButtonInjector.create(
            navigatorProvider, colorsModelProvider, launcherSettingsProvider);
    this.allAppsViewInjector = AllAppsViewInjector.create(colorsModelProvider);
    this.searchPanelProvider = DoubleCheck.provider(SearchPanelFactory.create(builder.dataModule));
    // This provider is not wrapped in DoubleCheck. Every get() goes back to the module's factory
    // rather than reusing a cached value.
    this.iconPackLoaderProvider = IconPackManagerFactory.create(builder.dataModule);
    this.iconsFragmentInjector =
        IconsFragmentInjector.create(searchPanelProvider, colorsModelProvider, iconPackLoaderProvider);
    this.overflowMenuInjector =
        ThreeProviderInjector.create(colorsModelProvider, launcherSettingsProvider, iconPackLoaderProvider);
    this.allAppsContainerInjector =
        AllAppsContainerInjector.create(colorsModelProvider, launcherSettingsProvider, navigatorProvider);
    this.drawerControllerInjector = ColorsEditorPresenter_MembersInjector.create(colorsModelProvider);
    // It must be assigned before colorsSetupFragmentInjector, which captures it.
    this.drawerControllerProvider = DoubleCheck.provider(ColorsEditorPresenterFactory.create(builder.dataModule));
    this.colorsSetupFragmentInjector = ColorsSetupFragmentInjector.create(drawerControllerProvider);
    this.searchPanelInjector =
        IconPackListPresenter_MembersInjector.create(colorsModelProvider, launcherSettingsProvider, iconPackLoaderProvider);
    // It must precede appDatabaseInjector, pageIndicatorInjector, launcherSettingsInjector and
    // workspaceViewInjector, which all capture it.
    this.predictionsDBProvider = DoubleCheck.provider(PredictionsDBFactory.create(builder.dataModule));
    this.appDatabaseInjector = ThemePresenterMembersInjector.create(
            colorsModelProvider, navigatorProvider, iconPackLoaderProvider, launcherSettingsProvider, predictionsDBProvider);
    this.widgetPresenterInjector = ColorsListPresenter_MembersInjector.create(colorsModelProvider);
    this.colorsSetupActivityInjector = ColorsSetupActivityMembersInjector.create(colorsModelProvider);
    this.overviewPanelContainerInjector = OverviewPanelContainerInjector.create(colorsModelProvider, navigatorProvider);
    // It must precede searchContainerInjector and preferencesStoreInjector, which both capture it.
    this.applicationProvider = DoubleCheck.provider(PermissionHelperFactory.create(builder.dataModule));
    this.preferencesStoreProvider = DoubleCheck.provider(PreferencesStoreFactory.create(builder.dataModule));
    this.searchContainerInjector =
        SearchContainerInjector.create(launcherSettingsProvider, colorsModelProvider, applicationProvider, preferencesStoreProvider);
    this.pageIndicatorInjector = ColorsPredictionsInjector.create(colorsModelProvider, predictionsDBProvider);
    this.infoActivityInjector = InfoActivityMembersInjector.create(colorsModelProvider);
    this.dummySearchViewInjector = DummySearchViewInjector.create(launcherSettingsProvider, colorsModelProvider);
    this.searchGroupViewInjector = SearchGroupViewMembersInjector.create(colorsModelProvider);
    this.searchAdapterInjector = SearchAdapterInjector.create(colorsModelProvider, launcherSettingsProvider);
    // Only preferencesStoreInjector uses this, so it is created just before it.
    this.searchHistoryDBProvider = DoubleCheck.provider(SearchHistoryDBFactory.create(builder.dataModule));
    this.preferencesStoreInjector =
        SearchMembersInjector.create(applicationProvider, searchHistoryDBProvider);
    this.homeActivityInjector = HomeActivityMembersInjector.create(launcherSettingsProvider);
    this.blurDrawerViewInjector = BlurDrawerViewInjector.create(launcherSettingsProvider);
    this.appSearchModelInjector = AppSearchModel_MembersInjector.create(launcherSettingsProvider);
    this.bubbleTextViewInjector = SupadupaBubbleTextViewMembersInjector.create(launcherSettingsProvider);
    this.drawerViewInjector = SearchAppsAdapterMembersInjector.create(launcherSettingsProvider);
    this.widgetsViewInjector = WidgetsViewMembersInjector.create(colorsModelProvider);
    this.launcherSettingsInjector =
        SupadupaLauncher_MembersInjector.create(
            predictionsDBProvider, colorsModelProvider, navigatorProvider, iconPackLoaderProvider);
    this.workspaceViewInjector = PredictionsDbMembersInjector.create(predictionsDBProvider);
    // It must precede settingsActivityInjector and pagedViewInjector.
    this.appDatabaseProvider = DoubleCheck.provider(ThemePresenterFactory.create(builder.dataModule));
    this.settingsActivityInjector = SettingsActivityInjector.create(appDatabaseProvider);
    this.pagedViewInjector = ThemedMembersInjector.create(appDatabaseProvider);
    this.welcomeViewInjector = WelcomeViewMembersInjector.create(launcherSettingsProvider, navigatorProvider);
    this.appsViewInjector = IconPackPresenter_MembersInjector.create(iconPackLoaderProvider, colorsModelProvider);
    // It must precede iconPickerActivityInjector, its only user.
    this.appsViewProvider = DoubleCheck.provider(ThemeIconFactory.create(builder.dataModule));
    this.iconPickerActivityInjector =
        IconPickerActivityMembersInjector.create(appsViewProvider, launcherSettingsProvider, iconPackLoaderProvider);
    this.shortcutViewInjector = ThemeInjector.create(launcherSettingsProvider, iconPackLoaderProvider);
    this.dockInjector = IconPackFragmentInjector.create(iconPackLoaderProvider);
    this.folderViewInjector = TwoProviderInjector.create(launcherSettingsProvider, iconPackLoaderProvider);
    this.suggestedIconsViewInjector = SuggestedIconsViewMembersInjector.create(iconPackLoaderProvider, launcherSettingsProvider);
    this.viewPagerInjector = GreetzlyProgressDialogMembersInjector.create(colorsModelProvider);
  }

  /**
   * Fills fields of an instance constructed elsewhere. Call it before that instance reads any
   * injected member.
   */
  @Override
  public void inject(SmsRepository repository) {
    homeFragmentInjector.injectMembers(repository);
  }

  @Override
  public void inject(ContactsRepository repository) {
    searchFragmentInjector.injectMembers(repository);
  }

  @Override
  public void inject(ContextInjectedObject object) {
    contextPresenterInjector.injectMembers(object);
  }

  @Override
  public void inject(WallpaperDrawable drawable) {
    iconGridPresenterInjector.injectMembers(drawable);
  }

  @Override
  public void inject(AllAppsButton button) {
    allAppsButtonInjector.injectMembers(button);
  }

  @Override
  public void inject(AllAppsView view) {
    allAppsViewInjector.injectMembers(view);
  }

  @Override
  public void inject(IconsFragment fragment) {
    iconsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AllAppsContainer container) {
    allAppsContainerInjector.injectMembers(container);
  }

  @Override
  public void inject(ColorsEditorPresenter presenter) {
    drawerControllerInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ColorsSetupFragment fragment) {
    colorsSetupFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(IconPackListPresenter presenter) {
    searchPanelInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ThemePresenter presenter) {
    appDatabaseInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ColorsListPresenter presenter) {
    widgetPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ColorsSetupActivity activity) {
    colorsSetupActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(OverviewPanelContainer container) {
    overviewPanelContainerInjector.injectMembers(container);
  }

  @Override
  public void inject(SearchContainer container) {
    searchContainerInjector.injectMembers(container);
  }

  @Override
  public void inject(AppDrawerAdapter adapter) {
    pageIndicatorInjector.injectMembers(adapter);
  }

  @Override
  public void inject(InfoActivity activity) {
    infoActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DummySearchView view) {
    dummySearchViewInjector.injectMembers(view);
  }

  @Override
  public void inject(SearchGroupView view) {
    searchGroupViewInjector.injectMembers(view);
  }

  @Override
  public void inject(SearchAdapter adapter) {
    searchAdapterInjector.injectMembers(adapter);
  }

  @Override
  public void inject(SearchPresenter presenter) {
    preferencesStoreInjector.injectMembers(presenter);
  }

  @Override
  public void inject(HomeActivity activity) {
    homeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BlurDrawerView view) {
    blurDrawerViewInjector.injectMembers(view);
  }

  @Override
  public void inject(AppSearchModel model) {
    appSearchModelInjector.injectMembers(model);
  }

  @Override
  public void inject(SupadupaBubbleTextView view) {
    bubbleTextViewInjector.injectMembers(view);
  }

  @Override
  public void inject(SearchAppsAdapter adapter) {
    drawerViewInjector.injectMembers(adapter);
  }

  @Override
  public void inject(WidgetsView view) {
    widgetsViewInjector.injectMembers(view);
  }

  @Override
  public void inject(SupadupaLauncher launcher) {
    launcherSettingsInjector.injectMembers(launcher);
  }

  @Override
  public void inject(DragAdapter adapter) {
    workspaceViewInjector.injectMembers(adapter);
  }

  @Override
  public void inject(SettingsActivity activity) {
    settingsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingsGroupAdapter adapter) {
    pagedViewInjector.injectMembers(adapter);
  }

  @Override
  public void inject(WelcomeView view) {
    welcomeViewInjector.injectMembers(view);
  }

  @Override
  public void inject(IconPackPresenter presenter) {
    appsViewInjector.injectMembers(presenter);
  }

  @Override
  public void inject(IconPickerActivity activity) {
    iconPickerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(IconPickerAdapter adapter) {
    shortcutViewInjector.injectMembers(adapter);
  }

  @Override
  public void inject(IconPackFragment fragment) {
    dockInjector.injectMembers(fragment);
  }

  @Override
  public void inject(IconPackDetailAdapter adapter) {
    overflowMenuInjector.injectMembers(adapter);
  }

  @Override
  public void inject(FolderView view) {
    folderViewInjector.injectMembers(view);
  }

  @Override
  public void inject(SuggestedIconsView view) {
    suggestedIconsViewInjector.injectMembers(view);
  }

  @Override
  public void inject(GreetzlyProgressDialog dialog) {
    viewPagerInjector.injectMembers(dialog);
  }

  /**
   * DataModule is required. AppModule is optional and defaults to a new instance at build time.
   */
  public static final class Builder {
    private DataModule dataModule;
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // Failing here names the missing module instead of surfacing later as a null provider.
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        // AppModule takes no constructor arguments, so a default instance serves when none was
        // set.
        this.appModule = new AppModule();
      }
      // Each build returns a separate component with its own cached singletons.
      return new DaggerAppComponent(this);
    }

    public Builder setAppModule(AppModule appModule) {
      // A null module is rejected in the setter by checkNotNull, not deferred to build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setDataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  }
}
