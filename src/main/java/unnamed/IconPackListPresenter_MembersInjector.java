/*
 * Dagger members injector for the icon pack list presenter. It holds one provider per injected
 * field and calls each provider once per injectMembers call.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for the three public fields of IconPackListPresenter. The fields are set
 * in this order: colors model, launcher, then manager.
 */
public final class IconPackListPresenter_MembersInjector implements MembersInjector<IconPackListPresenter> {
    private final Provider<ColorsModel> colorsModelProvider;
    private final Provider<SupadupaLauncher> launcherProvider;
    private final Provider<IconPackManager> iconPackManagerProvider;

    public IconPackListPresenter_MembersInjector(Provider<ColorsModel> colorsModelProvider, Provider<SupadupaLauncher> launcherProvider, Provider<IconPackManager> iconPackManagerProvider) {
        assert colorsModelProvider != null;
        this.colorsModelProvider = colorsModelProvider;
        assert launcherProvider != null;
        this.launcherProvider = launcherProvider;
        assert iconPackManagerProvider != null;
        this.iconPackManagerProvider = iconPackManagerProvider;
    }

    public static MembersInjector<IconPackListPresenter> create(Provider<ColorsModel> colorsModelProvider, Provider<SupadupaLauncher> launcherProvider, Provider<IconPackManager> iconPackManagerProvider) {
        return new IconPackListPresenter_MembersInjector(colorsModelProvider, launcherProvider, iconPackManagerProvider);
    }

    @Override
    public void injectMembers(IconPackListPresenter instance) {
        // A null target throws NullPointerException before any provider is called. Otherwise all
        // three fields are overwritten on every call, so injecting twice replaces the earlier
        // values.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.colorsModel = colorsModelProvider.get();
            instance.launcher = launcherProvider.get();
            instance.iconPackManager = iconPackManagerProvider.get();
        }
    }
}
