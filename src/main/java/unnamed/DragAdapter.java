/*
 * Shows predicted apps as PredictionsBubbleTextView icons, each one grid column wide. All icons
 * share the passed touch and click listeners but use the adapter's own long-press listener. That
 * listener stores the pressed app in dragInfo and runs onDeferredDragStart straight away, which
 * bans the app in predictionsDB and removes it from the list and the row. The constructor injects
 * predictionsDB from the application component, so that component must exist first.
 */
package unnamed;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.PredictionsDB;
import com.brilaro.supadupa.ui.widget.PredictionsBubbleTextView;
import com.eldalix.dragworkspace.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The predicted apps row of the drawer, one icon per app, each a drawer column wide. Pulling a
 * predicted icon off the row bans the app from the predictions.
 */
public class DragAdapter extends RecyclerView.Adapter<DragAdapter.IconHolder> {

    /**
     * Filled by the component inside the constructor.
     */
    @Inject public PredictionsDB predictionsDB;

    private final View.OnTouchListener touchListener;
    private final View.OnClickListener clickListener;
    private final LinearLayoutManager layoutManager;
    /**
     * Column count of the drawer grid; the row's width is divided by it, so it must not be zero.
     */
    private final int spanCount;
    /**
     * Empty until setItems; after that it is the caller's own list, which removals edit in place.
     */
    private List<AppInfo> items = new ArrayList<>();
    /**
     * The app of the icon being pulled off the row, set by its long press.
     */
    private AppInfo dragInfo;

    /**
     * A long press picks the predicted icon up and takes it off the row at once.
     */
    private final View.OnLongClickListener pickUpListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // A view whose tag is null leaves dragInfo null, and onDeferredDragStart then does
            // nothing.
            dragInfo = (AppInfo) v.getTag();
            onDeferredDragStart();
            return true;
        }
    };

    /**
     * The long-click listener of the drawer icons is not used here: a long press on a predicted
     * icon is handled by the row itself.
     */
    public DragAdapter(View.OnTouchListener touchListener, View.OnClickListener clickListener,
                       View.OnLongClickListener longClickListener, LinearLayoutManager layoutManager, int spanCount) {
        this.touchListener = touchListener;
        this.clickListener = clickListener;
        this.layoutManager = layoutManager;
        this.spanCount = spanCount;
        SupadupaApplication.getComponent().inject(this);
    }

    /**
     * Keeps the given list, so an app taken off the row is also gone from the drawer's predictions.
     */
    public void setItems(List<AppInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The drag of a predicted icon has begun; the app stays in the row until it leaves it.
     */
    public void onDragStart() {
    }

    /**
     * The predicted icon has left the row: its app is banned from the predictions.
     */
    public void onDeferredDragStart() {
        // dragInfo is cleared at the end, so a repeated call for the same press does nothing.
        if (dragInfo == null) {
            return;
        }
        predictionsDB.ban(dragInfo);
        // Example: with items [A, B, C] and B pulled, position is 1, so B is removed and row item
        // 1 animates out. An app no longer in the list is still banned, but the row is unchanged.
        int position = items.indexOf(dragInfo);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
        dragInfo = null;
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PredictionsBubbleTextView icon = new PredictionsBubbleTextView(parent.getContext());
        icon.setAdapter(this);
        icon.setOnTouchListener(touchListener);
        icon.setOnClickListener(clickListener);
        icon.setOnLongClickListener(pickUpListener);
        icon.setLongPressTimeout(ViewConfiguration.getLongPressTimeout());
        icon.setTextColor(Color.WHITE);
        icon.setFocusable(true);
        icon.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new IconHolder(icon);
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        holder.icon.applyFromApplicationInfo(items.get(position));
        // One drawer column per icon, as in the grid below the row.
        ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
        // Example: a 1080-pixel row with 5 columns gives 216 pixels per icon, with any remainder
        // dropped. Before the row is laid out its width is 0, so icons bound then get width 0.
        lp.width = layoutManager.getWidth() / spanCount;
        holder.icon.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class IconHolder extends RecyclerView.ViewHolder {
        final PredictionsBubbleTextView icon;

        IconHolder(PredictionsBubbleTextView icon) {
            super(icon);
            this.icon = icon;
        }
    }
}
