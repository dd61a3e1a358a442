/*
 * Base list for views with a fast-scroll bar. It builds the bar through initScrollbar, feeds it
 * every touch and every scroll, and draws it over its children. Touches reach handleTouchEvent
 * through the item touch listener, which records the down point and latest y and passes them on;
 * once the bar reports a thumb drag, the list intercepts the rest of the gesture. Subclasses
 * supply the scroll maths: the bar calls scrollToPositionAtProgress while dragging, and every
 * scroll reaches onUpdateScrollbar to place the thumb.
 */
package com.eldalix.dragworkspace.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView with a fast-scroll bar. Subclasses say how far the list is scrolled and where a
 * touch on the bar scrolls it to.
 */
public abstract class BaseRecyclerView extends RecyclerView implements RecyclerView.OnItemTouchListener {

    /**
     * Made once by initScrollbar in the constructor and never replaced here; drawing, touch
     * handling and getScrollBarX all read it.
     */
    protected BaseRecyclerViewFastScrollBar mScrollbar;

    /**
     * Down point and latest y of the current gesture, handed to the bar on every event; up and
     * cancel leave them unchanged.
     */
    private int mDownX;
    private int mDownY;
    private int mLastY;

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Java runs this constructor before the subclass's field initialisers and constructor
        // body, so an initScrollbar override must not rely on the subclass's own fields.
        super(context, attrs, defStyleAttr);
        // Built here, so subclasses can use the bar as soon as this constructor returns.
        mScrollbar = initScrollbar();
        // Each scroll of the list reports its vertical change, so the thumb can follow scrolls
        // that the bar did not start.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onUpdateScrollbar(dy);
            }
        });
        // As its own item touch listener, the list lets the bar see each touch before the list's
        // own scrolling handles it.
        addOnItemTouchListener(this);
    }

    /**
     * @return the fast-scroll bar of this view; called once, from the constructor.
     */
    protected abstract BaseRecyclerViewFastScrollBar initScrollbar();

    /**
     * Once this returns true, the list sends the rest of the gesture to onTouchEvent below instead
     * of scrolling itself.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
        return handleTouchEvent(ev);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent ev) {
        handleTouchEvent(ev);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Hands the touch to the scroll bar.
     *
     * @return whether the bar is dragging its thumb, and so takes the touch from the list.
     */
    private boolean handleTouchEvent(MotionEvent ev) {
        // Coordinates are truncated to whole px because the bar works in ints.
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = y;
                break;
        }
        // Called for every action, including up and cancel, which the bar needs in order to end a
        // drag and reset its flags.
        mScrollbar.handleTouchEvent(ev, mDownX, mDownY, mLastY);
        return mScrollbar.isDraggingThumb();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the track, thumb and popup sit on top of them.
        super.dispatchDraw(canvas);
        mScrollbar.draw(canvas);
    }

    /**
     * @return the scroll offset of the given row, less the velocity.
     */
    protected abstract int getPositionScroll(int row, int vel);

    /**
     * @return how far the list can scroll, in px.
     */
    protected abstract int getAvailableScrollHeight();

    /**
     * @return how far the thumb can move, in px.
     */
    protected abstract int getAvailableScrollBarHeight();

    /**
     * Scrolls to the fraction of the list the bar was touched at.
     *
     * @return the name of the section scrolled to, shown in the popup.
     */
    public abstract String scrollToPositionAtProgress(float touchFraction);

    /**
     * Moves the thumb after the list scrolled by dy.
     */
    public abstract void onUpdateScrollbar(int dy);

    /**
     * Puts the thumb where the list's scroll position says.
     */
    protected abstract void synchronizeScrollBarThumbOffsetToViewScroll(int scrollY, int availableScrollHeight);

    /**
     * @return the current scroll position: 0 at the top, more negative further down.
     */
    public abstract int getCurrentScrollY();

    public int getVisibleHeight() {
        return getHeight();
    }

    public BaseRecyclerViewFastScrollBar getScrollBar() {
        return mScrollbar;
    }

    /**
     * @return the left of the scroll bar: the right edge, or the left one right-to-left.
     */
    public int getScrollBarX() {
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            // In right-to-left layouts the bar starts at the left edge.
            return 0;
        }
        // Room is left for the widest, active thumb. For example, a 1080 px wide view with an 8 px
        // active thumb puts the bar at 1072.
        return getWidth() - mScrollbar.getThumbMaxWidth();
    }
}
