package unnamed;

import com.brilaro.supadupa.ui.widget.WelcomeView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeViewMembersInjector implements MembersInjector<WelcomeView> {
    private final Provider<SupadupaLauncher> settingsProvider;

    private final Provider<SettingsPrefs> welcomeModelProvider;

    @Override
    public void injectMembers(WelcomeView instance) {
        injectFields(instance);

    }

    public WelcomeViewMembersInjector(
            Provider<SupadupaLauncher> settingsProvider, Provider<SettingsPrefs> welcomeModelProvider) {

        // The asserts run only when assertions are enabled, so a null provider may not show up
        // until the first injection.
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert welcomeModelProvider != null;
        this.welcomeModelProvider = welcomeModelProvider;
    }

    public static MembersInjector<WelcomeView> create(
            Provider<SupadupaLauncher> settingsProvider, Provider<SettingsPrefs> welcomeModelProvider) {
        return new WelcomeViewMembersInjector(settingsProvider, welcomeModelProvider);
    }

    public void injectFields(WelcomeView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // settingsProvider fills launcher and welcomeModelProvider fills prefs, with one get()
        // each per injection.
        instance.launcher = settingsProvider.get();
        instance.prefs = welcomeModelProvider.get();
    }
}
