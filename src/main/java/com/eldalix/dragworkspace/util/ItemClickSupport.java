/*
 * Adds item clicks to a RecyclerView without the adapter wiring them. Each child view gets one
 * shared click listener as it attaches, and a click looks up the view's holder to report its
 * adapter position to the registered listener. addTo attaches the support, and
 * setOnItemClickListener must be called before the first click arrives.
 */
package com.eldalix.dragworkspace.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item clicks for a RecyclerView: every attached item view reports its clicks with its adapter
 * position.
 */
public class ItemClickSupport {

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
            // getAdapterPosition can be NO_POSITION (-1) while the adapter is updating, and the
            // listener receives that value unchanged.
            mOnItemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // Set on every attach, so recycled views and newly bound views both report
                    // clicks.
                    view.setOnClickListener(mOnClickListener);
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Registered once, and the RecyclerView keeps this support object reachable through the
        // listener.
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    /**
     * Adds item click support to the RecyclerView.
     */
    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Returns this, so the call can be chained after addTo.
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
