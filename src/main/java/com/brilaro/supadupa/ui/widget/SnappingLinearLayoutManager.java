/*
 * A LinearLayoutManager whose smooth scrolls end with the target item's top aligned to the top of
 * the list, rather than at whichever edge first makes it visible. Each smoothScrollToPosition call
 * builds a new SnappingScroller, and that scroller asks this manager which way to scroll.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class SnappingLinearLayoutManager extends LinearLayoutManager {

    public SnappingLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is made for each call, using the RecyclerView's context.
        RecyclerView.SmoothScroller smoothScroller = new SnappingScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    class SnappingScroller extends LinearSmoothScroller {

        public SnappingScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the enclosing manager, which knows the orientation and the current
            // first position.
            return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START aligns the target's top with the top of the list, whether the scroll
            // moves up or down.
            return SNAP_TO_START;
        }

    }
}
