/*
 * Fills the launcher and prefs fields of a WelcomeView from two stored Providers, taken in that
 * order by both create and the constructor. injectMembers forwards to injectFields, which throws
 * NullPointerException for a null view before any field is set.
 */
package unnamed;

import com.brilaro.supadupa.ui.widget.WelcomeView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeViewMembersInjector implements MembersInjector<WelcomeView> {
    private final Provider<SupadupaLauncher> launcherProvider;

    private final Provider<SettingsPrefs> prefsProvider;

    @Override
    public void injectMembers(WelcomeView instance) {
        injectFields(instance);

    }

    public WelcomeViewMembersInjector(
            Provider<SupadupaLauncher> launcherProvider, Provider<SettingsPrefs> prefsProvider) {

        // Active only when assertions are enabled.
        assert launcherProvider != null;
        this.launcherProvider = launcherProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<WelcomeView> create(
            Provider<SupadupaLauncher> launcherProvider, Provider<SettingsPrefs> prefsProvider) {
        return new WelcomeViewMembersInjector(launcherProvider, prefsProvider);
    }

    public void injectFields(WelcomeView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Each injection asks both providers again, launcher before prefs.
        instance.launcher = launcherProvider.get();
        instance.prefs = prefsProvider.get();
    }
}
