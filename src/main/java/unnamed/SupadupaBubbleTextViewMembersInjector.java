/*
 * Injects a SupadupaLauncher from a stored Provider into a SupadupaBubbleTextView. injectMembers
 * routes through injectFields, which rejects a null view with NullPointerException.
 */
package unnamed;

import com.brilaro.supadupa.ui.widget.SupadupaBubbleTextView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupadupaBubbleTextViewMembersInjector implements MembersInjector<SupadupaBubbleTextView> {
    private final Provider<SupadupaLauncher> launcherProvider;

    @Override
    public void injectMembers(SupadupaBubbleTextView instance) {
        injectFields(instance);

    }

    public SupadupaBubbleTextViewMembersInjector(Provider<SupadupaLauncher> launcherProvider) {

        // Enforced only when assertions are enabled.
        assert launcherProvider != null;
        this.launcherProvider = launcherProvider;
    }

    public static MembersInjector<SupadupaBubbleTextView> create(
            Provider<SupadupaLauncher> launcherProvider) {
        return new SupadupaBubbleTextViewMembersInjector(launcherProvider);
    }

    public void injectFields(SupadupaBubbleTextView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The provided launcher goes into the launcherCallbacks field, whose name differs from the
        // provider's. The provider is asked again on each injection.
        instance.launcherCallbacks = launcherProvider.get();
    }
}
