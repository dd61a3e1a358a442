package com.eldalix.dragworkspace.dragndrop;

/**
 * Options of a drag.
 */
public class DragOptions {

    /**
     * Holds a drag back until the condition is met.
     */
    public static abstract class DeferDragCondition {

        /**
         * @return whether the drag has moved far enough to start.
         */
        public abstract boolean shouldStartDeferredDrag(double distanceDragged);

        /**
         * Called when the drag is started, before it is deferred.
         */
        public abstract void onDragStart();

        /**
         * Called when the deferred drag starts.
         */
        public abstract void onDeferredDragStart();

        /**
         * Called when the item is dropped before the deferred drag started.
         */
        public abstract void onDropBeforeDeferredDrag();
    }
}
