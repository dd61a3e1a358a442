package unnamed;

import com.brilaro.supadupa.ui.widget.SwipeActionsLayout;

        /**
         * Used to invoke {@link SwipeActionsLayout#runDeferredAction(SwipeActionsLayout)}.
         */
        public final class SwipeActionsLayoutRunnable implements Runnable {
            private final SwipeActionsLayout layout;

            /**
             * Private so instances come only from create; the layout is held until the runnable is
             * run or dropped.
             */
            private SwipeActionsLayoutRunnable(SwipeActionsLayout layout) {
                this.layout = layout;
            }

            @Override
            public void run() {
                // The deferred action runs against the captured layout whenever this is posted or
                // run.
                SwipeActionsLayout.runDeferredAction(layout);
            }

            /** Returns a runnable that runs the deferred action of the given layout. */
            public static Runnable create(SwipeActionsLayout receiver) {
                return new SwipeActionsLayoutRunnable(receiver);
            }
        }
