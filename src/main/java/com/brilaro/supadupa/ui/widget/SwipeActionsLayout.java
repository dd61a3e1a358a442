/*
 * The same touch logic, trackTouch, runs from both intercept and touch handling. It records the
 * down point, starts a drag once a move is mostly sideways and past the touch slop, moves the
 * front view within one menu width either way, and on release settles it open or closed. onSettled
 * is the single place where the menu's visibility is updated and a drag is ended, so onDragEnded
 * fires once per drag, after the front view comes to rest. The row must have at least the menu and
 * a front child.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Row whose front view (the last child) can be dragged sideways to uncover the menu behind it
 * (the first child). Released past half the menu's width it stays open by that width, otherwise
 * it slides back. The menu is shown only while the front view is off its resting place, as the
 * front view may be see-through.
 */
public class SwipeActionsLayout extends FrameLayout {

    /**
     * This is the system's scaled touch slop; a sideways move must exceed it before a drag starts.
     */
    private final int touchSlop;
    private OnSwipeListener listener;
    /**
     * Dragging is possible only while canDrag is true and swipeLocked is false; both are set from
     * outside.
     */
    private boolean canDrag = true;
    private boolean swipeLocked;
    /**
     * This is set when a drag starts and cleared only in onSettled.
     */
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * This is the front view's offset at touch down, so a drag started from an open row continues
     * from where the row was.
     */
    private float downTranslation;

    public SwipeActionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    public void setListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The menu starts hidden, matching a front view at rest.
        getChildAt(0).setVisibility(INVISIBLE);
    }

    private View getFrontView() {
        return getChildAt(getChildCount() - 1);
    }

    private int getMenuWidth() {
        // This is the measured width, so it is 0 before layout and a drag then cannot move the
        // front view.
        return getChildAt(0).getWidth();
    }

    private boolean isSwipeEnabled() {
        return canDrag && !swipeLocked;
    }

    /**
     * Slides the front view back over the menu.
     */
    public void close(boolean animate) {
        settleTo(0, animate);
    }

    private void settleTo(float translation, boolean animate) {
        View front = getFrontView();
        // Any running settle is cancelled so two animations do not fight over translationX.
        front.animate().cancel();
        if (animate) {
            // Animated or not, onSettled runs once the view is at its target.
            front.animate().translationX(translation).withEndAction(this::onSettled).start();
        } else {
            front.setTranslationX(translation);
            onSettled();
        }
    }

    /**
     * Runs once the front view has come to rest; ends a drag.
     */
    private void onSettled() {
        // The menu is shown exactly when the front view is off zero.
        getChildAt(0).setVisibility(getFrontView().getTranslationX() == 0 ? INVISIBLE : VISIBLE);
        if (dragging) {
            dragging = false;
            if (listener != null) {
                listener.onDragEnded();
            }
        }
    }

    /**
     * Gives outside code a way to run the settle step, such as after ending an animation itself.
     */
    public static void runDeferredAction(SwipeActionsLayout layout) {
        layout.onSettled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isSwipeEnabled()) {
            return false;
        }
        // This returns true once a drag has started, which takes the rest of the gesture away from
        // the children.
        return trackTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isSwipeEnabled()) {
            return super.onTouchEvent(ev);
        }
        // The state is captured before tracking so this event can be told apart as the one that
        // started a drag.
        boolean wasDragging = dragging;
        trackTouch(ev);
        // Until a drag starts the row keeps its own click handling; a drag cancels it.
        if (!wasDragging) {
            if (dragging) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            } else {
                super.onTouchEvent(ev);
            }
        }
        // Always returning true claims ACTION_DOWN, so the rest of the gesture is delivered to
        // this view.
        return true;
    }

    /**
     * Returns true while the touch is a sideways drag of this row.
     */
    private boolean trackTouch(MotionEvent ev) {
        View front = getFrontView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTranslation = front.getTranslationX();
                // A down event never starts a drag, so the children still receive it.
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // For example, with a slop of 8, dx 10 and dy 4 start a drag, but dx 10 and dy 12
                // do not, because that move is mostly vertical.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    front.animate().cancel();
                    getChildAt(0).setVisibility(VISIBLE);
                    // The parent is asked not to intercept, so a scrolling list cannot take the
                    // gesture once a drag has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (listener != null) {
                        listener.onDragStarted();
                    }
                }
                if (dragging) {
                    int menuWidth = getMenuWidth();
                    // The offset is clamped to ±menuWidth. For example, with a menu of 200, a down
                    // translation of -150 and dx of -80 give -230, which is clamped to -200.
                    float translation = Math.max(-menuWidth, Math.min(menuWidth, downTranslation + dx));
                    front.setTranslationX(translation);
                }
                return dragging;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    int menuWidth = getMenuWidth();
                    float translation = front.getTranslationX();
                    // Past half the width the row snaps open on its own side, otherwise it closes.
                    // For example, with a menu of 200, -120 settles at -200 and -90 settles at 0.
                    float target = Math.abs(translation) > menuWidth / 2f ? Math.signum(translation) * menuWidth : 0;
                    settleTo(target, true);
                    return true;
                }
                return false;
            default:
                // Other actions, such as extra pointers, only report whether a drag is in
                // progress.
                return dragging;
        }
    }

    public interface OnSwipeListener {
        void onDragStarted();

        void onDragEnded();
    }
}
