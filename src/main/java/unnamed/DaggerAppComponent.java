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
  private Provider<Application> applicationProvider;
  private Provider<ObservableDatabase> observableDatabaseProvider;
  private MembersInjector<SmsRepository> smsRepositoryInjector;
  private MembersInjector<ContactsRepository> contactsRepositoryInjector;
  private Provider<Context> contextProvider;
  private MembersInjector<ContextInjectedObject> contextInjectedObjectInjector;
  private Provider<SettingsPrefs> settingsPrefsProvider;
  private Provider<ColorsModel> colorsModelProvider;
  private Provider<SupadupaLauncher> launcherProvider;
  private MembersInjector<WallpaperDrawable> wallpaperDrawableInjector;
  private MembersInjector<AllAppsButton> allAppsButtonInjector;
  private MembersInjector<AllAppsView> allAppsViewInjector;
  private Provider<IconPackListPresenter> iconPackListPresenterProvider;
  private Provider<IconPackManager> iconPackManagerProvider;
  private MembersInjector<IconsFragment> iconsFragmentInjector;
  private MembersInjector<IconPackDetailAdapter> iconPackDetailAdapterInjector;
  private MembersInjector<AllAppsContainer> allAppsContainerInjector;
  private MembersInjector<ColorsEditorPresenter> colorsEditorPresenterInjector;
  private Provider<ColorsEditorPresenter> colorsEditorPresenterProvider;
  private MembersInjector<ColorsSetupFragment> colorsSetupFragmentInjector;
  private MembersInjector<IconPackListPresenter> iconPackListPresenterInjector;
  private Provider<PredictionsDB> predictionsDBProvider;
  private MembersInjector<ThemePresenter> themePresenterInjector;
  private MembersInjector<ColorsListPresenter> colorsListPresenterInjector;
  private MembersInjector<ColorsSetupActivity> colorsSetupActivityInjector;
  private MembersInjector<OverviewPanelContainer> overviewPanelContainerInjector;
  private Provider<PermissionHelper> permissionHelperProvider;
  private Provider<SearchPresenter> searchPresenterProvider;
  private MembersInjector<SearchContainer> searchContainerInjector;
  private MembersInjector<AppDrawerAdapter> appDrawerAdapterInjector;
  private MembersInjector<InfoActivity> infoActivityInjector;
  private MembersInjector<DummySearchView> dummySearchViewInjector;
  private MembersInjector<SearchGroupView> searchGroupViewInjector;
  private MembersInjector<SearchAdapter> searchAdapterInjector;
  private Provider<SearchHistoryDB> searchHistoryDBProvider;
  private MembersInjector<SearchPresenter> searchPresenterInjector;
  private MembersInjector<HomeActivity> homeActivityInjector;
  private MembersInjector<BlurDrawerView> blurDrawerViewInjector;
  private MembersInjector<AppSearchModel> appSearchModelInjector;
  private MembersInjector<SupadupaBubbleTextView> bubbleTextViewInjector;
  private MembersInjector<SearchAppsAdapter> searchAppsAdapterInjector;
  private MembersInjector<WidgetsView> widgetsViewInjector;
  private MembersInjector<SupadupaLauncher> supadupaLauncherInjector;
  private MembersInjector<DragAdapter> dragAdapterInjector;
  private Provider<ThemePresenter> themePresenterProvider;
  private MembersInjector<SettingsActivity> settingsActivityInjector;
  private MembersInjector<SettingsGroupAdapter> settingsGroupAdapterInjector;
  private MembersInjector<WelcomeView> welcomeViewInjector;
  private MembersInjector<IconPackPresenter> iconPackPresenterInjector;
  private Provider<IconPackPresenter> iconPackPresenterProvider;
  private MembersInjector<IconPickerActivity> iconPickerActivityInjector;
  private MembersInjector<IconPickerAdapter> iconPickerAdapterInjector;
  private MembersInjector<IconPackFragment> iconPackFragmentInjector;
  private MembersInjector<AppIconsAdapter> appIconsAdapterInjector;
  private MembersInjector<SuggestedIconsView> suggestedIconsViewInjector;
  private MembersInjector<GreetzlyProgressDialog> greetzlyProgressDialogInjector;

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
    this.applicationProvider =
        DoubleCheck.provider(ApplicationFactory.create(builder.dataModule));
    // This needs applicationProvider, so it must follow it.
    this.observableDatabaseProvider =
        DoubleCheck.provider(
            ObservableDatabaseFactory.create(builder.appModule, applicationProvider));
    this.smsRepositoryInjector = SmsRepository_MembersInjector.create(observableDatabaseProvider);
    this.contactsRepositoryInjector = ContactsRepository_MembersInjector.create(observableDatabaseProvider);
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.dataModule));
    this.contextInjectedObjectInjector = ContextMembersInjector.create(contextProvider);
    this.settingsPrefsProvider = DoubleCheck.provider(SettingsPrefsFactory.create(builder.dataModule));
    this.colorsModelProvider = DoubleCheck.provider(ColorsModelFactory.create(builder.dataModule));
    this.launcherProvider =
        DoubleCheck.provider(SupadupaLauncherFactory.create(builder.dataModule));
    // Shares the same three providers as allAppsButtonInjector, so both targets receive the same
    // cached instances.
    this.wallpaperDrawableInjector =
        WallpaperMembersInjector.create(
            settingsPrefsProvider, colorsModelProvider, launcherProvider);
    this.allAppsButtonInjector =
        AllAppsButtonInjector.create(
            settingsPrefsProvider, colorsModelProvider, launcherProvider);
    this.allAppsViewInjector = AllAppsViewInjector.create(colorsModelProvider);
    this.iconPackListPresenterProvider = DoubleCheck.provider(IconPackListPresenterFactory.create(builder.dataModule));
    // This provider is not wrapped in DoubleCheck. Every get() goes back to the module's factory
    // rather than reusing a cached value.
    this.iconPackManagerProvider = IconPackManagerFactory.create(builder.dataModule);
    this.iconsFragmentInjector =
        IconsFragmentInjector.create(iconPackListPresenterProvider, colorsModelProvider, iconPackManagerProvider);
    this.iconPackDetailAdapterInjector =
        IconPackDetailAdapterMembersInjector.create(colorsModelProvider, launcherProvider, iconPackManagerProvider);
    this.allAppsContainerInjector =
        AllAppsContainerInjector.create(colorsModelProvider, launcherProvider, settingsPrefsProvider);
    this.colorsEditorPresenterInjector = ColorsEditorPresenter_MembersInjector.create(colorsModelProvider);
    // It must be assigned before colorsSetupFragmentInjector, which captures it.
    this.colorsEditorPresenterProvider = DoubleCheck.provider(ColorsEditorPresenterFactory.create(builder.dataModule));
    this.colorsSetupFragmentInjector = ColorsSetupFragmentInjector.create(colorsEditorPresenterProvider);
    this.iconPackListPresenterInjector =
        IconPackListPresenter_MembersInjector.create(colorsModelProvider, launcherProvider, iconPackManagerProvider);
    // It must precede themePresenterInjector, appDrawerAdapterInjector, supadupaLauncherInjector
    // and dragAdapterInjector, which all capture it.
    this.predictionsDBProvider = DoubleCheck.provider(PredictionsDBFactory.create(builder.dataModule));
    this.themePresenterInjector = ThemePresenterMembersInjector.create(
            colorsModelProvider, settingsPrefsProvider, iconPackManagerProvider, launcherProvider, predictionsDBProvider);
    this.colorsListPresenterInjector = ColorsListPresenter_MembersInjector.create(colorsModelProvider);
    this.colorsSetupActivityInjector = ColorsSetupActivityMembersInjector.create(colorsModelProvider);
    this.overviewPanelContainerInjector = OverviewPanelContainerInjector.create(colorsModelProvider, settingsPrefsProvider);
    // It must precede searchContainerInjector and searchPresenterInjector, which both capture it.
    this.permissionHelperProvider = DoubleCheck.provider(PermissionHelperFactory.create(builder.dataModule));
    this.searchPresenterProvider = DoubleCheck.provider(SearchPresenterFactory.create(builder.dataModule));
    this.searchContainerInjector =
        SearchContainerInjector.create(launcherProvider, colorsModelProvider, permissionHelperProvider, searchPresenterProvider);
    this.appDrawerAdapterInjector = ColorsPredictionsInjector.create(colorsModelProvider, predictionsDBProvider);
    this.infoActivityInjector = InfoActivityMembersInjector.create(colorsModelProvider);
    this.dummySearchViewInjector = DummySearchViewInjector.create(launcherProvider, colorsModelProvider);
    this.searchGroupViewInjector = SearchGroupViewMembersInjector.create(colorsModelProvider);
    this.searchAdapterInjector = SearchAdapterInjector.create(colorsModelProvider, launcherProvider);
    // Only searchPresenterInjector uses this, so it is created just before it.
    this.searchHistoryDBProvider = DoubleCheck.provider(SearchHistoryDBFactory.create(builder.dataModule));
    this.searchPresenterInjector =
        SearchPresenterMembersInjector.create(permissionHelperProvider, searchHistoryDBProvider);
    this.homeActivityInjector = HomeActivityMembersInjector.create(launcherProvider);
    this.blurDrawerViewInjector = BlurDrawerViewInjector.create(launcherProvider);
    this.appSearchModelInjector = AppSearchModel_MembersInjector.create(launcherProvider);
    this.bubbleTextViewInjector = SupadupaBubbleTextViewMembersInjector.create(launcherProvider);
    this.searchAppsAdapterInjector = SearchAppsAdapterMembersInjector.create(launcherProvider);
    this.widgetsViewInjector = WidgetsViewMembersInjector.create(colorsModelProvider);
    this.supadupaLauncherInjector =
        SupadupaLauncher_MembersInjector.create(
            predictionsDBProvider, colorsModelProvider, settingsPrefsProvider, iconPackManagerProvider);
    this.dragAdapterInjector = DragAdapterMembersInjector.create(predictionsDBProvider);
    // It must precede settingsActivityInjector and settingsGroupAdapterInjector.
    this.themePresenterProvider = DoubleCheck.provider(ThemePresenterFactory.create(builder.dataModule));
    this.settingsActivityInjector = SettingsActivityInjector.create(themePresenterProvider);
    this.settingsGroupAdapterInjector = SettingsGroupAdapterMembersInjector.create(themePresenterProvider);
    this.welcomeViewInjector = WelcomeViewMembersInjector.create(launcherProvider, settingsPrefsProvider);
    this.iconPackPresenterInjector = IconPackPresenter_MembersInjector.create(iconPackManagerProvider, colorsModelProvider);
    // It must precede iconPickerActivityInjector, its only user.
    this.iconPackPresenterProvider = DoubleCheck.provider(IconPackPresenterFactory.create(builder.dataModule));
    this.iconPickerActivityInjector =
        IconPickerActivityMembersInjector.create(iconPackPresenterProvider, launcherProvider, iconPackManagerProvider);
    this.iconPickerAdapterInjector = IconPickerAdapterMembersInjector.create(launcherProvider, iconPackManagerProvider);
    this.iconPackFragmentInjector = IconPackFragmentInjector.create(iconPackManagerProvider);
    this.appIconsAdapterInjector = AppIconsAdapterMembersInjector.create(launcherProvider, iconPackManagerProvider);
    this.suggestedIconsViewInjector = SuggestedIconsViewMembersInjector.create(iconPackManagerProvider, launcherProvider);
    this.greetzlyProgressDialogInjector = GreetzlyProgressDialogMembersInjector.create(colorsModelProvider);
  }

  /**
   * Fills fields of an instance constructed elsewhere. Call it before that instance reads any
   * injected member.
   */
  @Override
  public void inject(SmsRepository repository) {
    smsRepositoryInjector.injectMembers(repository);
  }

  @Override
  public void inject(ContactsRepository repository) {
    contactsRepositoryInjector.injectMembers(repository);
  }

  @Override
  public void inject(ContextInjectedObject object) {
    contextInjectedObjectInjector.injectMembers(object);
  }

  @Override
  public void inject(WallpaperDrawable drawable) {
    wallpaperDrawableInjector.injectMembers(drawable);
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
    colorsEditorPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ColorsSetupFragment fragment) {
    colorsSetupFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(IconPackListPresenter presenter) {
    iconPackListPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ThemePresenter presenter) {
    themePresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ColorsListPresenter presenter) {
    colorsListPresenterInjector.injectMembers(presenter);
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
    appDrawerAdapterInjector.injectMembers(adapter);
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
    searchPresenterInjector.injectMembers(presenter);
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
    searchAppsAdapterInjector.injectMembers(adapter);
  }

  @Override
  public void inject(WidgetsView view) {
    widgetsViewInjector.injectMembers(view);
  }

  @Override
  public void inject(SupadupaLauncher launcher) {
    supadupaLauncherInjector.injectMembers(launcher);
  }

  @Override
  public void inject(DragAdapter adapter) {
    dragAdapterInjector.injectMembers(adapter);
  }

  @Override
  public void inject(SettingsActivity activity) {
    settingsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingsGroupAdapter adapter) {
    settingsGroupAdapterInjector.injectMembers(adapter);
  }

  @Override
  public void inject(WelcomeView view) {
    welcomeViewInjector.injectMembers(view);
  }

  @Override
  public void inject(IconPackPresenter presenter) {
    iconPackPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(IconPickerActivity activity) {
    iconPickerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(IconPickerAdapter adapter) {
    iconPickerAdapterInjector.injectMembers(adapter);
  }

  @Override
  public void inject(IconPackFragment fragment) {
    iconPackFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(IconPackDetailAdapter adapter) {
    iconPackDetailAdapterInjector.injectMembers(adapter);
  }

  @Override
  public void inject(AppIconsAdapter adapter) {
    appIconsAdapterInjector.injectMembers(adapter);
  }

  @Override
  public void inject(SuggestedIconsView view) {
    suggestedIconsViewInjector.injectMembers(view);
  }

  @Override
  public void inject(GreetzlyProgressDialog dialog) {
    greetzlyProgressDialogInjector.injectMembers(dialog);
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
