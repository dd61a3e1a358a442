/*
 * Declares the application-wide Dagger component, whose inject methods each fill the @Inject
 * fields of one listed type from the bindings in AppModule and DataModule. Classes such as
 * ContactsRepository, SmsRepository and ContextInjectedObject call
 * SupadupaApplication.getComponent().inject(this) in their constructors, so the component must
 * exist before any of them is built. The overload is chosen by the static type of the argument, so
 * a subclass passed in only gets the fields of the declared type filled.
 */
package unnamed;

import com.brilaro.supadupa.model.search.AppSearchModel;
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

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class, DataModule.class})
@Singleton
public interface AppComponent {

    // Fills ContextInjectedObject.context, the same work ContextMembersInjector does with its
    // Context provider.
    void inject(ContextInjectedObject injectedObject);

    // Sets ContactsRepository.dataStore; the repository calls this from its constructor, before
    // any query can read the field.
    void inject(ContactsRepository repository);

    // Sets SmsRepository.dataStore, which searchSms and getSmsByPerson both read, so it must run
    // before either of them.
    void inject(SmsRepository repository);

    void inject(ColorsListPresenter presenter);

    void inject(ColorsEditorPresenter presenter);

    void inject(IconPackPresenter presenter);

    void inject(IconPackListPresenter presenter);

    void inject(SearchPresenter presenter);

    void inject(ThemePresenter presenter);

    void inject(AppSearchModel model);

    void inject(ColorsSetupActivity activity);

    void inject(HomeActivity activity);

    void inject(IconPickerActivity activity);

    void inject(InfoActivity activity);

    void inject(SettingsActivity activity);

    void inject(SearchAdapter adapter);

    void inject(ColorsSetupFragment fragment);

    void inject(IconsFragment fragment);

    void inject(AllAppsButton allAppView);

    void inject(AllAppsContainer container);

    void inject(AllAppsView allAppsView);

    void inject(BlurDrawerView blurDrawerView);

    void inject(DummySearchView dummySearchView);

    void inject(OverviewPanelContainer overviewPanelContainer);

    void inject(SearchContainer searchContainer);

    void inject(SearchGroupView searchGroupView);

    void inject(SuggestedIconsView suggestedIconsView);

    void inject(SupadupaBubbleTextView supadupaBubbleTextView);

    void inject(WelcomeView welcomeView);

    void inject(WidgetsView widgetsView);

    void inject(AppDrawerAdapter appDrawerAdapter);

    void inject(IconPickerAdapter iconPickerAdapter);

    void inject(AppIconsAdapter appIconsAdapter);

    void inject(SearchAppsAdapter searchAppsAdapter);

    void inject(DragAdapter dragAdapter);

    void inject(SettingsGroupAdapter settingsGroupAdapter);

    void inject(WallpaperDrawable wallpaperDrawable);

    void inject(IconPackFragment iconPackFragment);

    void inject(IconPackDetailAdapter iconPackDetailAdapter);

    void inject(GreetzlyProgressDialog greetzlyProgressDialog);

    void inject(SupadupaLauncher supadupaLauncher);
}
