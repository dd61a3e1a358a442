package com.eldalix.dragworkspace.dragndrop;

/**
 * Options of a drag.
 */
public class DragOptions {

    /** Decides when a drag that was held back starts; null starts it at once. */
    public DeferDragCondition deferDragCondition = null;

    /**
     * Holds a drag back until the condition is met. Does nothing by default.
     */
    public static abstract class DeferDragCondition {

        /**
         * @return whether the drag has moved far enough to start.
         */
        public boolean shouldStartDeferredDrag(double distanceDragged) {
            return false;
        }

        /**
         * Called when the drag is started, before it is deferred.
         */
        public void onDragStart() {
        }

        /**
         * Called when the deferred drag starts.
         */
        public void onDeferredDragStart() {
        }

        /**
         * Called when the item is dropped before the deferred drag started.
         */
        public void onDropBeforeDeferredDrag() {
        }
    }
}
