package unnamed;

import com.brilaro.supadupa.ui.widget.SuggestedIconsView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestedIconsViewMembersInjector implements MembersInjector<SuggestedIconsView> {
    private final Provider<IconPackManager> iconsModelProvider;

    private final Provider<SupadupaLauncher> settingsProvider;

    @Override
    public void injectMembers(SuggestedIconsView instance) {
        injectFields(instance);

    }

    public SuggestedIconsViewMembersInjector(
            Provider<IconPackManager> iconsModelProvider, Provider<SupadupaLauncher> settingsProvider) {

        // The asserts run only when assertions are enabled, so a null provider may not show up
        // until the first injection.
        assert iconsModelProvider != null;
        this.iconsModelProvider = iconsModelProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<SuggestedIconsView> create(
            Provider<IconPackManager> iconsModelProvider, Provider<SupadupaLauncher> settingsProvider) {
        return new SuggestedIconsViewMembersInjector(iconsModelProvider, settingsProvider);
    }

    public void injectFields(SuggestedIconsView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Each field gets one get() per injection: iconsModelProvider fills iconPackManager and
        // settingsProvider fills launcher.
        instance.iconPackManager = iconsModelProvider.get();
        instance.launcher = settingsProvider.get();
    }
}
