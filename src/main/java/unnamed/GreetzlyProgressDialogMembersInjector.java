/*
 * Fills the colorsModel field of a GreetzlyProgressDialog from a stored Provider; injectMembers
 * simply forwards to injectFields.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GreetzlyProgressDialogMembersInjector implements MembersInjector<GreetzlyProgressDialog> {
    private final Provider<ColorsModel> colorsModelProvider;

    @Override
    public void injectMembers(GreetzlyProgressDialog instance) {
        injectFields(instance);

    }

    public GreetzlyProgressDialogMembersInjector(Provider<ColorsModel> colorsModelProvider) {

        // The assert only checks when assertions are enabled; otherwise a null provider fails at
        // the first injection.
        assert colorsModelProvider != null;
        this.colorsModelProvider = colorsModelProvider;
    }

    public static MembersInjector<GreetzlyProgressDialog> create(
            Provider<ColorsModel> colorsModelProvider) {
        return new GreetzlyProgressDialogMembersInjector(colorsModelProvider);
    }

    public void injectFields(GreetzlyProgressDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Each injection asks the provider again, so the field holds whatever it returns at that
        // moment.
        instance.colorsModel = colorsModelProvider.get();
    }
}
