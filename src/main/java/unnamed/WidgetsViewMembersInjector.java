/*
 * Sets the colorsModel field of a WidgetsView from a stored Provider. injectMembers forwards to
 * injectFields, which refuses a null view with NullPointerException.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.widget.WidgetsView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetsViewMembersInjector implements MembersInjector<WidgetsView> {
    private final Provider<ColorsModel> colorsModelProvider;

    @Override
    public void injectMembers(WidgetsView instance) {
        injectFields(instance);

    }

    public WidgetsViewMembersInjector(Provider<ColorsModel> colorsModelProvider) {

        // Checked only with assertions enabled; otherwise a null provider fails at the first
        // injection.
        assert colorsModelProvider != null;
        this.colorsModelProvider = colorsModelProvider;
    }

    public static MembersInjector<WidgetsView> create(Provider<ColorsModel> colorsModelProvider) {
        return new WidgetsViewMembersInjector(colorsModelProvider);
    }

    public void injectFields(WidgetsView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The provider is asked again on each injection.
        instance.colorsModel = colorsModelProvider.get();
    }
}
