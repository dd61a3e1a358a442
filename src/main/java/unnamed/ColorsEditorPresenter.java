/*
 * Shows one colour set in an editor view and saves edited sets. setColorsId picks the set and
 * pushes it to the attached listener. saveColors stores a set through the injected model, then
 * posts it as a sticky colours event so other presenters can react. The model field is filled by
 * the application component inside the constructor.
 */
package unnamed;

import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;

import javax.inject.Inject;

public class ColorsEditorPresenter {
    @Inject
    ColorsModel colorsModel;
    private ColorSelectionListener view;
    private long colorsId;

    public ColorsEditorPresenter() {
        colorsId = -1;
        SupadupaApplication.getComponent().inject(this);
    }

    public void attachView(ColorSelectionListener listener) {
        view = listener;
    }

    /**
     * Nothing happens while no view is attached, so an id set before attachView is stored but not
     * shown until setColorsId runs again. Id -1, the constructor's value, yields the model
     * default's clone with its name set to null. Any other id is looked up in the model.
     */
    private void updateView() {
        if (view != null) {
            SupadupaColors colors = null;
            if (colorsId == -1) {
                colors = colorsModel.getDefault().clone();
                colors.setName(null);
            } else {
                colors = colorsModel.get(colorsId);
            }
            view.onColorSelected(colors);
        }
    }

    public void saveColors(SupadupaColors colors) {
        colorsModel.persist(colors);
        StickyColorsEvent.postColors(colors);
    }

    public void detachView(ColorSelectionListener listener) {
        view = null;
    }

    public void setColorsId(long id) {
        colorsId = id;
        updateView();
    }
}
