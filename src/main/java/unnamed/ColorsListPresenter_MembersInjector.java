/*
 * Dagger members injector that fills the package-private colours model field of the colours list
 * presenter. It calls the stored provider once for each injected instance, and a null target
 * throws NullPointerException.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColorsListPresenter_MembersInjector implements MembersInjector<ColorsListPresenter> {
    private final Provider<ColorsModel> colorsModelProvider;

    public ColorsListPresenter_MembersInjector(Provider<ColorsModel> colorsModelProvider) {
        assert colorsModelProvider != null;
        this.colorsModelProvider = colorsModelProvider;
    }

    public static MembersInjector<ColorsListPresenter> create(Provider<ColorsModel> colorsModelProvider) {
        return new ColorsListPresenter_MembersInjector(colorsModelProvider);
    }

    @Override
    public void injectMembers(ColorsListPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.colorsModel = colorsModelProvider.get();
        }
    }
}
