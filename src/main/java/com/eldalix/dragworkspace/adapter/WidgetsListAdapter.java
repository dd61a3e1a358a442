/*
 * Shows one RecyclerView row per widget package in a WidgetsModel. Each row has a title, a divider
 * and a list of WidgetCell views. Bound rows grow their cell list as needed and hide any surplus
 * cells. Visible cells are filled with previews from the shared WidgetPreviewLoader, and cells are
 * cleared when a row is recycled. The list is empty until setWidgetsModel is called.
 * setDividerColor rebinds every row.
 */
package com.eldalix.dragworkspace.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldalix.dragworkspace.R;
import com.eldalix.dragworkspace.entity.WidgetItem;
import com.eldalix.dragworkspace.model.LauncherAppState;
import com.eldalix.dragworkspace.model.WidgetsModel;
import com.eldalix.dragworkspace.util.Utilities;
import com.eldalix.dragworkspace.util.WidgetPreviewLoader;
import com.eldalix.dragworkspace.widget.BubbleTextView;
import com.eldalix.dragworkspace.widget.WidgetCell;

import java.util.List;

public class WidgetsListAdapter extends RecyclerView.Adapter<WidgetsListAdapter.WidgetsRowViewHolder> {

    private static final String TAG = "WidgetsListAdapter";
    private static final boolean DEBUG = false;

    private final WidgetPreviewLoader mWidgetPreviewLoader;
    private final LayoutInflater mLayoutInflater;
    private final View.OnClickListener mIconClickListener;
    private final View.OnLongClickListener mIconLongClickListener;
    /**
     * Start-side padding in pixels for each row's cell list, read once from resources.
     */
    private final int mIndent;

    private WidgetsModel mWidgetsModel;
    /**
     * Starts at 0 until setDividerColor is called. It is applied to each row's divider when the
     * row is bound.
     */
    private int dividerColor = 0;

    public WidgetsListAdapter(View.OnClickListener iconClickListener,
                              View.OnLongClickListener iconLongClickListener, Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mWidgetPreviewLoader = LauncherAppState.getInstance().getWidgetPreviewLoader();
        mIconClickListener = iconClickListener;
        mIconLongClickListener = iconLongClickListener;

        Resources r = context.getResources();
        mIndent = r.getDimensionPixelSize(R.dimen.widget_section_indent);
    }

    public void setWidgetsModel(WidgetsModel widgetsModel) {
        mWidgetsModel = widgetsModel;
    }

    @Override
    public int getItemCount() {
        // A null model gives zero rows, so RecyclerView binds nothing until a model is set.
        return mWidgetsModel == null ? 0 : mWidgetsModel.getPackageSize();
    }

    @Override
    public void onBindViewHolder(WidgetsRowViewHolder holder, int index) {
        List<WidgetItem> widgets = mWidgetsModel.getSortedWidgets(index);

        holder.divider.setBackgroundColor(dividerColor);

        final ViewGroup cellContainer = holder.cellContainer;
        // For example, 5 widgets with 3 existing cells gives 2 new cells. 2 widgets with 3 cells
        // gives -1, so the cell at index 2 is hidden.
        final int widgetsToAdd = widgets.size() - cellContainer.getChildCount();
        // Ensure that we have enough widget cells for this row, and hide the extra ones.
        if (widgetsToAdd > 0) {
            for (int i = 0; i < widgetsToAdd; i++) {
                WidgetCell widget =
                        (WidgetCell) mLayoutInflater
                                .inflate(R.layout.widget_cell, cellContainer, false);
                widget.setOnClickListener(mIconClickListener);
                widget.setOnLongClickListener(mIconLongClickListener);

                ViewGroup.LayoutParams layoutParams = widget.getLayoutParams();
                // Sets width and height to the cell's own cellSize, which makes every cell square.
                layoutParams.height = widget.cellSize;
                layoutParams.width = widget.cellSize;
                widget.setLayoutParams(layoutParams);

                // Cells are only ever added here, never removed. A reused row keeps its largest
                // cell count and hides what it does not need.
                cellContainer.addView(widget);
            }
        } else if (widgetsToAdd < 0) {
            for (int i = widgets.size(); i < cellContainer.getChildCount(); i++) {
                final View childView = cellContainer.getChildAt(i);
                childView.setVisibility(View.GONE);
            }
        }
        holder.title.applyFromPackageItemInfo(mWidgetsModel.getPackageItemInfo(index));
        // Each cell used for this package is made visible again, which undoes GONE left from an
        // earlier bind of a shorter row.
        for (int i = 0; i < widgets.size(); i++) {
            WidgetCell widget = (WidgetCell) cellContainer.getChildAt(i);

            widget.applyFromCellItem(widgets.get(i), mWidgetPreviewLoader);
            widget.ensurePreview();
            widget.setVisibility(View.VISIBLE);
        }
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        // Divider color is only applied in onBindViewHolder, so all rows are rebound to show the
        // new color.
        notifyDataSetChanged();
    }

    @TargetApi(17)
    @Override
    public WidgetsRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup row = (ViewGroup) mLayoutInflater.inflate(R.layout.widgets_list_row_view, parent, false);

        LinearLayout cellList = row.findViewById(R.id.widgets_cell_list);
        // Indent the cell list on its start side.
        if (Utilities.ATLEAST_JB_MR1) {
            cellList.setPaddingRelative(mIndent, 0, 1, 0);
        } else {
            cellList.setPadding(mIndent, 0, 1, 0);
        }

        return new WidgetsRowViewHolder(row);
    }

    @Override
    public void onViewRecycled(WidgetsRowViewHolder holder) {
        // Clears every cell, hidden ones included, before the row is reused.
        int childCount = holder.cellContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            WidgetCell cell = (WidgetCell) holder.cellContainer.getChildAt(i);
            cell.clear();
        }
    }

    @Override
    public boolean onFailedToRecycleView(WidgetsRowViewHolder holder) {
        // Returning true makes RecyclerView recycle the holder even when its view still has
        // transient state.
        return true;
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as its id, so an id follows the position, not the package.
        return position;
    }

    /**
     * Looks up the row's cell list, title and divider once per row view and keeps them for each
     * later bind.
     */
    public class WidgetsRowViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup cellContainer;
        public final BubbleTextView title;
        public final View divider;

        public WidgetsRowViewHolder(ViewGroup itemView) {
            super(itemView);
            cellContainer = itemView.findViewById(R.id.widgets_cell_list);
            title = itemView.findViewById(R.id.section);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
