/*
 * Dagger members injector for the single-app icon pack presenter. It keeps a provider for the icon
 * pack manager and one for the colours model. Each injectMembers call sets both public fields, the
 * manager first.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IconPackPresenter_MembersInjector implements MembersInjector<IconPackPresenter> {
    private final Provider<IconPackManager> iconPackManagerProvider;
    private final Provider<ColorsModel> colorsModelProvider;

    public IconPackPresenter_MembersInjector(Provider<IconPackManager> iconPackManagerProvider, Provider<ColorsModel> colorsModelProvider) {
        assert iconPackManagerProvider != null;
        this.iconPackManagerProvider = iconPackManagerProvider;
        assert colorsModelProvider != null;
        this.colorsModelProvider = colorsModelProvider;
    }

    public static MembersInjector<IconPackPresenter> create(Provider<IconPackManager> iconPackManagerProvider, Provider<ColorsModel> colorsModelProvider) {
        return new IconPackPresenter_MembersInjector(iconPackManagerProvider, colorsModelProvider);
    }

    @Override
    public void injectMembers(IconPackPresenter instance) {
        // A null target throws NullPointerException and no provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.iconPackManager = iconPackManagerProvider.get();
            instance.colorsModel = colorsModelProvider.get();
        }
    }
}
