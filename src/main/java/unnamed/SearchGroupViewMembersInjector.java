/*
 * Sets the colorsModel field of a SearchGroupView from a stored Provider. injectMembers hands off
 * to injectFields, which rejects a null view with NullPointerException before setting anything.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.widget.SearchGroupView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchGroupViewMembersInjector implements MembersInjector<SearchGroupView> {
    private final Provider<ColorsModel> colorsModelProvider;

    @Override
    public void injectMembers(SearchGroupView instance) {
        injectFields(instance);

    }

    public SearchGroupViewMembersInjector(Provider<ColorsModel> colorsModelProvider) {

        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // injection.
        assert colorsModelProvider != null;
        this.colorsModelProvider = colorsModelProvider;
    }

    public static MembersInjector<SearchGroupView> create(Provider<ColorsModel> colorsModelProvider) {
        return new SearchGroupViewMembersInjector(colorsModelProvider);
    }

    public void injectFields(SearchGroupView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The provider is queried on every injection rather than once.
        instance.colorsModel = colorsModelProvider.get();
    }
}
