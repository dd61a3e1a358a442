package unnamed;

import com.brilaro.supadupa.ui.widget.SupadupaBubbleTextView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupadupaBubbleTextViewMembersInjector implements MembersInjector<SupadupaBubbleTextView> {
    private final Provider<SupadupaLauncher> settingsProvider;

    @Override
    public void injectMembers(SupadupaBubbleTextView instance) {
        injectFields(instance);

    }

    public SupadupaBubbleTextViewMembersInjector(Provider<SupadupaLauncher> settingsProvider) {

        // The assert runs only when assertions are enabled, so a null provider may not show up
        // until the first injection.
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<SupadupaBubbleTextView> create(
            Provider<SupadupaLauncher> settingsProvider) {
        return new SupadupaBubbleTextViewMembersInjector(settingsProvider);
    }

    public void injectFields(SupadupaBubbleTextView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // settingsProvider fills launcherCallbacks, with one get() per injection.
        instance.launcherCallbacks = settingsProvider.get();
    }
}
