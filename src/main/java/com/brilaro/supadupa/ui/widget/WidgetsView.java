/*
 * A full-size list of widget rows on the installed background colour, using a WidgetsListAdapter.
 * The view must be inflated by the Launcher activity, since the adapter takes it as its listeners.
 * Colours are read once in the constructor, and reload swaps in a fresh WidgetsModel and rebinds
 * every row.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.eldalix.dragworkspace.Launcher;
import com.eldalix.dragworkspace.adapter.WidgetsListAdapter;
import com.eldalix.dragworkspace.model.WidgetsModel;

import javax.inject.Inject;

/**
 * The list of installed widgets, one row per app. The launcher that inflates it handles the clicks
 * on the widget cells, and has it read the widgets again with every load of the apps.
 */
public class WidgetsView extends FrameLayout {

    @Inject public ColorsModel colorsModel;
    private final WidgetsListAdapter adapter;

    public WidgetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SupadupaApplication.getComponent().inject(this);

        SupadupaColors colors = colorsModel.getInstalled();
        // Colours are applied only here, so a later theme change is not shown until the view is
        // created again.
        setBackgroundColor(colors.getColor(SupadupaColors.ID.BACKGROND));

        // The cast fails unless the inflating context is a Launcher.
        Launcher launcher = (Launcher) context;
        // The launcher fills two parameters; it implements both View.OnClickListener and
        // View.OnLongClickListener.
        adapter = new WidgetsListAdapter(launcher, launcher, context);
        adapter.setDividerColor(colors.getColor(SupadupaColors.ID.DIVIDER));

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Reads the installed widget providers again, as apps come and go with theirs.
     */
    public void reload() {
        // A new model is built on each call, and notifyDataSetChanged then rebinds all rows
        // against it.
        adapter.setWidgetsModel(new WidgetsModel(getContext()));
        adapter.notifyDataSetChanged();
    }
}
