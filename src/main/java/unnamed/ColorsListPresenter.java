/*
 * Keeps a colours list view in step with the colour model. While a view is attached, the presenter
 * listens on the event bus. Every sticky colours event makes it re-read the installed colour set
 * and the full list from the model and hand both to the view.
 */
package unnamed;

import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class ColorsListPresenter {
    @Inject
    ColorsModel colorsModel;
    private ColorsListener view;

    public ColorsListPresenter() {
        SupadupaApplication.getComponent().inject(this);
    }

    /**
     * The view is stored before registering on the bus, so every event handled from here on
     * finds it set.
     */
    public void attachView(ColorsListener listener) {
        view = listener;
        BusRegistrar.register(this);
    }

    public void detachView(ColorsListener listener) {
        BusRegistrar.unregister(this);
        view = null;
    }

    /**
     * Expects an attached view, which the only caller checks first. The installed set reaches the
     * view before the full list.
     */
    private void refreshColors() {
        ArrayList<SupadupaColors> all = colorsModel.getAll();
        view.onColorsChanged(colorsModel.getInstalled());
        view.onColorsListChanged(all);
    }

    @Subscribe
    public void onEvent(StickyColorsEvent event) {
        if (view != null)
            refreshColors();
    }
}
