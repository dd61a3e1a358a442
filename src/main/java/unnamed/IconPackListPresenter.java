/*
 * Presents the icon pack list. On attach it registers on the event bus, sends the installed colour
 * set, and loads the packs. Loading compares every app's package name with the packs' package
 * names, then hands the packs, the current icon pack settings and the apps with no matching pack
 * to the view. Selecting or resetting a pack runs the manager call and then reloads the list.
 * Colour events forward the new colours while a view is attached. Injected fields are read through
 * checks that throw Kotlin's uninitialized-property exception when injection has not set them.
 */
package unnamed;

import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.eldalix.dragworkspace.entity.AppInfo;
import com.eldalix.dragworkspace.model.LauncherAppState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.Subscribe;

public final class IconPackListPresenter {
    @Inject
    public ColorsModel colorsModel;
    @Inject
    public SupadupaLauncher launcher;
    @Inject
    public IconPackManager iconPackManager;
    private IconPackListView view;

    public IconPackListPresenter() {
        SupadupaApplication.getComponent().inject(this);
    }

    /**
     * Static accessor used by the anonymous subscriber to read the view current when packs arrive,
     * so a view detached in the meantime receives nothing.
     */
    public static final IconPackListView getView(IconPackListPresenter presenter) {
        return presenter.view;
    }

    /**
     * Throws the uninitialized-property exception instead of returning null when injection has not
     * set the field.
     */
    public final IconPackManager getIconPackManager() {
        IconPackManager iconPackManager = this.iconPackManager;
        if (iconPackManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconPackManager");
        }
        return iconPackManager;
    }

    /**
     * Same check as getIconPackManager. The settings it returns are null-checked again by the
     * loader's subscriber.
     */
    public final IconPackSettings getIconPackSettings() {
        IconPackManager iconPackManager = this.iconPackManager;
        if (iconPackManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconPackManager");
        }
        return iconPackManager.getSettings();
    }

    /**
     * Order matters: the view is stored before bus registration and before the colours and packs
     * are pushed to it. A missing colours model throws with the name "model".
     */
    public void attachView(IconPackListView listener) {
        Intrinsics.checkParameterIsNotNull(listener, "view");
        view = listener;
        BusRegistrar.register(this);
        ColorsModel colorsModel = this.colorsModel;
        if (colorsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        listener.onColorsChanged(colorsModel.getInstalled());
        loadIconPacks();
    }

    /**
     * Packs come from the manager's loader with a false flag. The subscriber then works out which
     * installed apps have no pack of their own.
     */
    public final void loadIconPacks() {
        final class LoadIconPacksCall extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return fetchIconPacks();
            }

            public final List<IconPack> fetchIconPacks() {
                return getIconPackManager().iconPackLoader.getIconPacks(false);
            }

            LoadIconPacksCall() {
                super(0);
            }
        }
        Observable observable = Observables.defer(new LoadIconPacksCall());
        if (observable == null) {
            Intrinsics.throwNpe();
        }
        observable.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onIconPacksLoaded((List) o);
            }

            public final void onIconPacksLoaded(List<IconPack> iconPacks) {
                ArrayList unmatchedApps = new ArrayList<>();
                // Linear scan, apps times packs. For example, apps with packages p1 and p2 against
                // one pack whose package is p1 leave only the p2 app unmatched.
                for (AppInfo appInfo : LauncherAppState.getInstance().getModel().getApps().data) {
                    boolean flag = false;
                    Iterator searchIterator = iconPacks.iterator();
                    while (searchIterator.hasNext()) {
                        if (Intrinsics.areEqual(((IconPack) searchIterator.next()).getPackageName(), appInfo.componentName.getPackageName())) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        unmatchedApps.add(appInfo);
                    }
                }
                // The view is re-read here rather than captured, so a detach during loading stops
                // the callback.
                IconPackListView listView = IconPackListPresenter.getView(IconPackListPresenter.this);
                if (listView != null) {
                    Intrinsics.checkExpressionValueIsNotNull(iconPacks, "it");
                    IconPackSettings iconPack = getIconPackSettings();
                    if (iconPack == null) {
                        Intrinsics.throwNpe();
                    }
                    listView.onIconPacksLoaded(iconPacks, iconPack, unmatchedApps);
                }
            }
        });
    }

    /**
     * Unregisters from the bus before clearing the view, so no event handler runs against a
     * half-detached presenter.
     */
    public void detachView(IconPackListView listener) {
        Intrinsics.checkParameterIsNotNull(listener, "view");
        BusRegistrar.unregister(this);
        view = null;
    }

    /**
     * Uses the colours carried by the event rather than re-reading the model.
     */
    @Subscribe
    public final void onEvent(StickyColorsEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        if (view != null) {
            IconPackListView listener = view;
            if (listener == null) {
                Intrinsics.throwNpe();
            }
            listener.onColorsChanged(event.colors);
        }
    }

    /**
     * Applies the chosen pack through the manager, then reloads so the view shows the new
     * selection. If the observable is null, nothing runs.
     */
    public final void selectIconPack(final IconPack iconPack) {
        final class SelectIconPackCall extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                apply();
                return Unit.INSTANCE;
            }

            public final void apply() {
                getIconPackManager().applyIconPack(iconPack);
            }

            SelectIconPackCall() {
                super(0);
            }
        }
        Observable observable = Observables.defer(new SelectIconPackCall());
        if (observable != null) {
            observable.subscribe(new Action1() {

                @Override
                public void call(Object o) {
                    onCompleted((Unit) o);
                }

                public final void onCompleted(Unit it) {
                    loadIconPacks();
                }
            });
        }
    }

    /**
     * Resets the manager, then reloads the list as selectIconPack does. A null observable skips
     * both steps.
     */
    public final void resetIconPack() {
        final class ResetIconPackCall extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                reset();
                return Unit.INSTANCE;
            }

            public final void reset() {
                getIconPackManager().reset();
            }

            ResetIconPackCall() {
                super(0);
            }
        }
        Observable observable = Observables.defer(new ResetIconPackCall());
        if (observable != null) {
            observable.subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onCompleted((Unit) o);
                }

                public final void onCompleted(Unit it) {
                    loadIconPacks();
                }
            });
        }
    }
}
