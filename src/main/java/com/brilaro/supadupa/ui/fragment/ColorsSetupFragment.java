/*
 * Edits one colour set. The host calls setColorsId, and onViewCreated attaches this fragment to
 * the injected presenter and hands it that id. The presenter answers through
 * onColorSelected(SupadupaColors), which stores the set and binds it to a two-column grid of
 * cards. A tap remembers the card's colour id and opens the picker; the picked value comes back
 * through onColorSelected(int), and save passes the set to the presenter and closes the activity.
 * The colour callbacks and save read colors, so they rely on the presenter having answered first.
 */
package com.brilaro.supadupa.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.entity.ColorEntity;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.eldalix.dragworkspace.util.ItemClickSupport;

import javax.inject.Inject;

import unnamed.ColorPickerAdapter;
import unnamed.ColorPickerDialogFragment;
import unnamed.ColorSelectionListener;
import unnamed.ColorsEditorPresenter;
import unnamed.ColorsItemClickListener;

/**
 * Editor of one colour set: a name field and one card per colour. Tapping a card opens the colour
 * picker; the picked colour comes back through onColorSelected(int).
 */
public class ColorsSetupFragment extends Fragment implements ColorSelectionListener
{

    /**
     * This is filled by injection in onCreate, so it is null until then.
     */
    @Inject public ColorsEditorPresenter presenter;

    /**
     * -1 edits a new set.
     */
    private long colorsId = -1;

    /**
     * This is null until the presenter delivers a set; onColorSelected(int) and save dereference
     * it.
     */
    private SupadupaColors colors;

    private ColorPickerAdapter adapter;

    /**
     * The colour whose card was tapped last.
     */
    private SupadupaColors.ID selectedColorId;

    /**
     * The id is only stored here and reaches the presenter in onViewCreated, so a call made after
     * the view exists has no effect on what is shown.
     */
    public void setColorsId(long colorsId)
    {
        this.colorsId = colorsId;
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SupadupaApplication.getComponent().inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        RecyclerView recyclerView = new RecyclerView(getContext());
        // ColorPickerAdapter builds its row params from a staggered grid layout manager.
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ColorPickerAdapter(getContext(), layoutManager);
        recyclerView.setAdapter(adapter);

        // The click listener is built around this fragment so that taps can be routed back to it.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(ColorsItemClickListener.create(this));

        // The RecyclerView is the fragment's whole view, so getView() in onColorSelected returns
        // this list.
        return recyclerView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The presenter answers with onColorSelected(SupadupaColors).
        presenter.attachView(this);
        // The id is sent after attachView, so the presenter's answer has a view to reach.
        presenter.setColorsId(colorsId);
    }

    @Override public void onColorSelected(SupadupaColors colors)
    {
        this.colors = colors;
        adapter.setColors(colors);
        // The editor's own background takes the set's BACKGROND colour, so the screen previews the
        // set being edited.
        getView().setBackgroundColor(colors.getColor(SupadupaColors.ID.BACKGROND));
    }

    /**
     * Spacer and name rows have no colour entity and are ignored.
     */
    public static void handleItemClick(ColorsSetupFragment fragment, RecyclerView parent, int position, View view)
    {
        ColorEntity entity = fragment.adapter.getColorAt(position);

        if (entity == null) return;

        // The colour id is remembered here so the value coming back from the dialog updates this
        // colour; a second tap before picking replaces it.
        fragment.selectedColorId = entity.id;

        ColorPickerDialogFragment dialog = new ColorPickerDialogFragment();
        // The picker opens on the card's current colour.
        dialog.setSelectedColor(entity.color);
        dialog.show(fragment.getFragmentManager(), ColorPickerDialogFragment.class.getSimpleName());
    }

    /**
     * Writes the picked colour into the colour that was tapped last, then rebinds the whole set so
     * the cards show the change.
     */
    public void onColorSelected(int color)
    {
        colors.update(selectedColorId, color);
        adapter.setColors(colors);
    }

    /**
     * A set without a name is not saved; the name field shakes instead. Final presets are saved
     * as a new copy, since they can not be updated.
     */
    public void save()
    {
        if (TextUtils.isEmpty(colors.getName()))
        {
            adapter.shakeInput();
            return;
        }

        // A final preset is cloned, so the preset itself is never passed to saveColors.
        presenter.saveColors(colors.isFinal() ? colors.clone() : colors);

        // The activity is closed as soon as the set is handed to the presenter.
        getActivity().finish();
    }

    @Override public void onDetach()
    {
        super.onDetach();
        // This pairs with attachView in onViewCreated.
        presenter.detachView(this);
    }
}
