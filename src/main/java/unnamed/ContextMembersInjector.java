/*
 * Writes a Context from its provider into ContextInjectedObject.context and throws
 * NullPointerException for a null target; each call asks the provider anew.
 */
package unnamed;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContextMembersInjector implements MembersInjector<ContextInjectedObject> {
    private final Provider<Context> contextProvider;

    public ContextMembersInjector(Provider<Context> contextProvider) {
        // The assert is checked only when Java assertions are enabled, so otherwise a null
        // provider surfaces later, in injectMembers.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<ContextInjectedObject> create(Provider<Context> contextProvider) {
        return new ContextMembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(ContextInjectedObject instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.context = contextProvider.get();
    }
}
