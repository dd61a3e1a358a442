/*
 * Fragment that shows one icon pack's icons in a grid and posts an IconPickedEvent on the default
 * EventBus when an icon is picked. Companion.newInstance stores the pack's package name in the
 * arguments, and onCreate turns it back into an IconPack through the injected IconPackManager.
 * onViewCreated shows the progress bar and subscribes to a deferred Observable that runs
 * populateDrawables; on emission it installs a GridLayoutManager and an IconPickerAdapter and
 * hides the bar. onDestroyView, onDestroy and onDetach each end the subscription, and
 * onDestroyView also clears the cache of looked-up child views.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brilaro.supadupa.R;
import com.brilaro.supadupa.SupadupaApplication;
import com.eldalix.dragworkspace.model.LauncherAppState;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class IconPackFragment extends Fragment {
    // Fields --------------------------------------------------------------------------------------

    public static final Companion companion = new Companion((DefaultConstructorMarker)null);

    /**
     * Null until onCreate resolves it from the arguments, and still null if there were none or the
     * lookup found nothing; onIconPackLoaded and the click callback throw if it is null when they
     * read it.
     */
    private IconPack iconPack;

    /**
     * Public and non-final so the component's inject call in the constructor can set it;
     * getIconPackManager throws while it is null.
     */
    @Inject
    public IconPackManager iconPackManager;

    /**
     * Kept so the lifecycle callbacks can end the load; stays null until onViewCreated subscribes.
     */
    private Subscription subscription;
    /**
     * Raw map from Integer view id to View, created on first lookup and emptied in onDestroyView
     * so views from a destroyed hierarchy are not handed out again.
     */
    private HashMap viewCache;

    // Constructor ---------------------------------------------------------------------------------

    public IconPackFragment() {
        // Injection runs in the constructor, so iconPackManager is set before onCreate reads it.
        SupadupaApplication.getComponent().inject(this);
    }

    // Accessors -----------------------------------------------------------------------------------

    public final IconPackManager getIconPackManager() {
        // A null field throws UninitializedPropertyAccessException naming the property rather than
        // returning null.
        IconPackManager manager = this.iconPackManager;
        if(manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconPackManager");
        }

        return manager;
    }

    public final IconPack getIconPack() {
        return this.iconPack;
    }

    // Public API ----------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // Without arguments iconPack stays null, and the load in onViewCreated then runs with a
        // null pack.
        if(arguments != null) {
            // getString returns null when the key is absent, and that null goes to
            // getIconPackByPackage as is.
            String packageName = arguments.getString(IconPackFragment.companion.getArgPackageKey());
            IconPackManager manager = this.iconPackManager;
            if(manager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iconPackManager");
            }

            this.iconPack = manager.iconPackLoader.getIconPackByPackage(packageName);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if(inflater != null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            view = inflater.inflate(com.brilaro.supadupa.R.layout.fragment_icon_pack, container, false);
        } else {
            // With no inflater the fragment gets no view.
            view = null;
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid's column count comes from the device profile, read once here and captured by
        // the subscriber below.
        final int columns = LauncherAppState.getInstanceNoCreate().getInvariantDeviceProfile().numColumns;
        ((ProgressBar)this.findCachedView(R.id.progressBar)).setVisibility(View.VISIBLE);
        // defer postpones populateDrawables until subscribe, so the load runs once per subscription
        // rather than here.
        Observable observable = Observables.defer(new Function0() {
            public Object invoke() {
                return loadIconPack();
            }

            public final IconPack loadIconPack() {
                // The pack is read from the field when the Observable is subscribed, so onCreate
                // must already have set it.
                return (IconPackFragment.this).getIconPackManager().iconPackLoader.populateDrawables(iconPack);
            }
        });
        // If observable is null no load happens and subscription stays null.
        this.subscription = observable != null ? observable.subscribe(new Action1() {
            @Override
            public void call(Object loaded) {
                this.onIconPackLoaded((IconPack) loaded);
            }

            public final void onIconPackLoaded(final IconPack iconPack) {
                // The callback may arrive after the view is gone; with no view findCachedView
                // returns null, so nothing is touched and the progress bar is left as is.
                if(IconPackFragment.this.findCachedView(R.id.list) != null) {
                    ((RecyclerView)IconPackFragment.this.findCachedView(R.id.list)).setLayoutManager(new GridLayoutManager(IconPackFragment.this.getContext(), columns));
                    IconPack currentPack = IconPackFragment.this.getIconPack();
                    // The adapter is built from the fragment's current pack, and a null pack
                    // throws a NullPointerException here.
                    if(currentPack == null) {
                        Intrinsics.throwNpe();
                    }

                    // Item callback given to the adapter; as a Kotlin Function2 it takes the
                    // drawable and icon name and returns Unit.
                    Function2 onIconClickListener = new Function2() {
                        public Object invoke(Object drawable, Object iconName) {
                            this.onIconLoaded((Drawable)drawable, (String)iconName);
                            return Unit.INSTANCE;
                        }

                        // Only the icon name and the current pack are posted; the drawable is not
                        // used, and a null name or pack throws before anything is posted.
                        public final void onIconLoaded(Drawable drawable, String iconName) {
                            EventBus eventBus = EventBus.getDefault();
                            if(iconName == null) {
                                Intrinsics.throwNpe();
                            }

                            IconPack pickedPack = IconPackFragment.this.getIconPack();
                            if(pickedPack == null) {
                                Intrinsics.throwNpe();
                            }

                            eventBus.post(new IconPickedEvent(iconName, pickedPack));
                        }
                    };
                    IconPickerAdapter adapter = new IconPickerAdapter(currentPack, onIconClickListener);
                    ((RecyclerView)IconPackFragment.this.findCachedView(R.id.list)).setAdapter(adapter);
                    ((ProgressBar)IconPackFragment.this.findCachedView(R.id.progressBar)).setVisibility(View.GONE);
                }

            }
        }) : null;
    }

    @Override
    public void onDestroyView() {
        // Ending the subscription here keeps the load callback from touching the dying views, and
        // clearing the cache drops references to them.
        super.onDestroyView();
        this.unsubscribe();
        this.clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calling unsubscribe again after onDestroyView does nothing, because an already
        // unsubscribed subscription is skipped.
        this.unsubscribe();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.unsubscribe();
    }

    /**
     * Can be called any number of times: a null subscription or one already unsubscribed is left
     * as it is.
     */
    public final void unsubscribe() {
        if(this.subscription != null) {
            Subscription current = this.subscription;
            if(current == null) {
                Intrinsics.throwNpe();
            }

            if(!current.isUnsubscribed()) {
                current = this.subscription;
                if(current == null) {
                    Intrinsics.throwNpe();
                }

                current.unsubscribe();
            }
        }

    }

    // Looks up a child view by id, caching the result while the view exists.
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(Integer.valueOf(id));
        // A missing entry and a cached null both trigger a fresh findViewById, so an id not in the
        // layout yet is looked up again on every call.
        if(cached == null) {
            View root = this.getView();
            // Before onCreateView or after onDestroyView there is no root, so null is returned and
            // nothing is cached.
            if(root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), cached);
        }

        return cached;
    }

    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Static holder for the argument key and the factory methods; the DefaultConstructorMarker
     * constructor just calls the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getArgPackageKey() {
            return IconPackFragment.argPackageKey;
        }

        /**
         * Needs a non-null pack and package name. Only the package name is stored, and onCreate
         * resolves the pack again through getIconPackByPackage.
         */
        public final IconPackFragment newInstance(IconPack iconPack) {
            Intrinsics.checkParameterIsNotNull(iconPack, "iconPack");
            String packageName = iconPack.getPackageName();
            Intrinsics.checkExpressionValueIsNotNull(packageName, "iconPack.packageName");
            return this.newInstance(packageName);
        }

        /**
         * A null package name throws before anything is built; the name is stored under
         * argPackageKey so onCreate can read it back.
         */
        public final IconPackFragment newInstance(String iconPackPackage) {
            Intrinsics.checkParameterIsNotNull(iconPackPackage, "iconPackPackage");
            Bundle args = new Bundle();
            args.putString(this.getArgPackageKey(), iconPackPackage);
            // The constructor runs injection, so the new fragment already has its iconPackManager.
            IconPackFragment fragment = new IconPackFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    // Constants -----------------------------------------------------------------------------------

    private static String argPackageKey = "arg.package";
}
