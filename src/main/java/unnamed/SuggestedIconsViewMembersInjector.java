/*
 * Fills two fields of a SuggestedIconsView, iconPackManager and launcher, from two stored
 * Providers. create and the constructor take the providers in that order. injectMembers forwards
 * to injectFields, which throws NullPointerException for a null view before touching any field.
 */
package unnamed;

import com.brilaro.supadupa.ui.widget.SuggestedIconsView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestedIconsViewMembersInjector implements MembersInjector<SuggestedIconsView> {
    private final Provider<IconPackManager> iconPackManagerProvider;

    private final Provider<SupadupaLauncher> launcherProvider;

    @Override
    public void injectMembers(SuggestedIconsView instance) {
        injectFields(instance);

    }

    public SuggestedIconsViewMembersInjector(
            Provider<IconPackManager> iconPackManagerProvider, Provider<SupadupaLauncher> launcherProvider) {

        // These asserts take effect only with assertions enabled.
        assert iconPackManagerProvider != null;
        this.iconPackManagerProvider = iconPackManagerProvider;
        assert launcherProvider != null;
        this.launcherProvider = launcherProvider;
    }

    public static MembersInjector<SuggestedIconsView> create(
            Provider<IconPackManager> iconPackManagerProvider, Provider<SupadupaLauncher> launcherProvider) {
        return new SuggestedIconsViewMembersInjector(iconPackManagerProvider, launcherProvider);
    }

    public void injectFields(SuggestedIconsView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Both providers are queried on every injection, iconPackManager first. If that first get
        // throws, launcher stays unset.
        instance.iconPackManager = iconPackManagerProvider.get();
        instance.launcher = launcherProvider.get();
    }
}
