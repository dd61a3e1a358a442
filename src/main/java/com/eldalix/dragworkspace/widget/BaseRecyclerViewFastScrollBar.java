/*
 * Draws and drives a list's fast-scroll bar, keeping its sizes in px converted from dp constants
 * and its gesture state in a few flags. The owning BaseRecyclerView passes each touch to
 * handleTouchEvent. A down near the thumb arms it; a move past the touch slop starts a drag that
 * maps the finger to a fraction of the track, asks the list to scroll there and moves the thumb;
 * up or cancel ends it. draw runs after the list's children and paints the track, thumb and
 * section popup from that state. The touch callback and the popup background must be set before
 * the thumb is first touched or dragged.
 */
package com.eldalix.dragworkspace.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.eldalix.dragworkspace.util.Utilities;

/**
 * The fast-scroll bar of a {@link BaseRecyclerView}: a thumb on a track along the edge, and while
 * the thumb is dragged, a popup with the name of the section scrolled to.
 */
public class BaseRecyclerViewFastScrollBar {

    /**
     * Told about the steps of a fast scroll.
     */
    public interface TouchCallback {
        /**
         * Sent on a down that lands near the thumb.
         */
        void onTouched();

        /**
         * Sent on each drag move, after the list has scrolled and the thumb has moved.
         */
        void onDrag();

        /**
         * Sent on up or cancel, only for a gesture that began on the thumb.
         */
        void onUp();

        /**
         * Sent once per drag, on its first move past the slop, before the first scroll to a
         * section.
         */
        void onPopupShown();
    }

    /**
     * Sizes are in dp and become px once in the constructor; the track's alpha is on Paint's 0 to
     * 255 scale.
     */
    private static final float THUMB_INACTIVE_WIDTH_DP = 4;
    private static final float THUMB_ACTIVE_WIDTH_DP = 8;
    private static final float THUMB_HEIGHT_DP = 56;
    private static final float TOUCH_INSET_DP = 16;
    private static final float POPUP_SIZE_DP = 72;
    private static final float POPUP_TEXT_SIZE_DP = 40;
    private static final int TRACK_ALPHA = 30;

    private final BaseRecyclerView mRv;
    /**
     * How far the finger must move vertically before a touch on the thumb becomes a drag.
     */
    private final int mTouchSlop;

    private final int mThumbInactiveWidth;
    private final int mThumbActiveWidth;
    private final int mThumbHeight;
    private final int mTouchInset;
    /**
     * The drawn width, switching between the inactive and active widths; hit testing and placement
     * always use the active width.
     */
    private int mThumbWidth;

    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTrackPaint = new Paint();

    /** The thumb's left and top; -1, -1 while it is hidden. */
    private final Point mThumbOffset = new Point(-1, -1);

    /**
     * Space kept clear above and below the track; the thumb and the popup are clamped between
     * these insets.
     */
    private int mInsetTop;
    private int mInsetBottom;

    private boolean mVisible = true;
    /**
     * True when the touch began near the thumb; it only becomes a drag after the slop is passed.
     */
    private boolean mIsTouchingThumb;
    private boolean mIsDragging;
    private boolean mIsThumbDetached;
    /**
     * Distance from the thumb's top to the down point, kept so the thumb moves with the finger
     * instead of jumping to it.
     */
    private int mTouchOffset;

    private final int mPopupSize;
    private final Paint mPopupTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mPopupBounds = new Rect();
    private final Rect mTextBounds = new Rect();
    private Drawable mPopupBackground;
    /**
     * Starts empty, so draw shows no popup until a section name arrives.
     */
    private String mPopupSectionName = "";
    /**
     * True from the first drag move until up or cancel, and reset only there.
     */
    private boolean mPopupVisible;

    private TouchCallback mTouchCallback;

    public BaseRecyclerViewFastScrollBar(BaseRecyclerView rv, Resources res) {
        mRv = rv;
        // The slop comes from the platform's view configuration for this context.
        mTouchSlop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        mThumbInactiveWidth = Utilities.pxFromDp(THUMB_INACTIVE_WIDTH_DP, res.getDisplayMetrics());
        mThumbActiveWidth = Utilities.pxFromDp(THUMB_ACTIVE_WIDTH_DP, res.getDisplayMetrics());
        mThumbHeight = Utilities.pxFromDp(THUMB_HEIGHT_DP, res.getDisplayMetrics());
        mTouchInset = Utilities.pxFromDp(TOUCH_INSET_DP, res.getDisplayMetrics());
        mPopupSize = Utilities.pxFromDp(POPUP_SIZE_DP, res.getDisplayMetrics());
        mThumbWidth = mThumbInactiveWidth;
        mPopupTextPaint.setTextSize(Utilities.pxFromDp(POPUP_TEXT_SIZE_DP, res.getDisplayMetrics()));
        // setColor invalidates mRv, which is already assigned at this point.
        setColor(Color.GRAY);
    }

    /**
     * Colours the thumb, and the track in a faint shade of the same colour.
     */
    public void setColor(int color) {
        mThumbPaint.setColor(color);
        mTrackPaint.setColor(color);
        mTrackPaint.setAlpha(TRACK_ALPHA);
        mRv.invalidate();
    }

    /**
     * Sets the background and text colour of the section popup.
     */
    public void initPopup(int popupBackgroundRes, int textColor) {
        // Must run before a drag shows the popup, because draw uses this background without a null
        // check.
        mPopupBackground = mRv.getResources().getDrawable(popupBackgroundRes);
        mPopupTextPaint.setColor(textColor);
    }

    /**
     * Keeps the track clear of the top and bottom of the view.
     */
    public void setInsets(int top, int bottom) {
        mInsetTop = top;
        mInsetBottom = bottom;
        mRv.invalidate();
    }

    public void setTouchCallback(TouchCallback callback) {
        mTouchCallback = callback;
    }

    /**
     * Widens the thumb while it is touched.
     */
    public void showActiveScrollbar(boolean isScrolling) {
        mThumbWidth = isScrolling ? mThumbActiveWidth : mThumbInactiveWidth;
        mRv.invalidate();
    }

    /**
     * Moves the thumb; -1, -1 hides it.
     */
    public void setThumbOffset(int x, int y) {
        mThumbOffset.set(x, y);
        mRv.invalidate();
    }

    /**
     * @return whether the thumb was dragged away from where the list's scroll puts it; it stays
     * so until the list is touched elsewhere.
     */
    public boolean isThumbDetached() {
        return mIsThumbDetached;
    }

    public boolean isDraggingThumb() {
        return mIsDragging;
    }

    public int getThumbHeight() {
        return mThumbHeight;
    }

    public int getThumbMaxWidth() {
        return mThumbActiveWidth;
    }

    public boolean isVisible() {
        return mVisible;
    }

    /**
     * A hidden bar is not drawn and takes no touches.
     */
    public void setVisible(boolean visible) {
        mVisible = visible;
        mRv.invalidate();
    }

    private boolean isThumbShown() {
        // Both coordinates must be non-negative, so the -1, -1 set by setThumbOffset hides the
        // thumb and turns off its drawing and touch handling.
        return mVisible && mThumbOffset.x >= 0 && mThumbOffset.y >= 0;
    }

    private boolean isNearThumb(int x, int y) {
        // The hit box is the active-width thumb grown by mTouchInset on every side. For example, a
        // thumb at x 1072 with width 8 and inset 16 accepts x from 1056 to 1096.
        return isThumbShown()
                && x >= mThumbOffset.x - mTouchInset
                && x <= mThumbOffset.x + mThumbActiveWidth + mTouchInset
                && y >= mThumbOffset.y - mTouchInset
                && y <= mThumbOffset.y + mThumbHeight + mTouchInset;
    }

    /**
     * Follows a touch on the list: a touch that starts on the thumb and moves drags it, and the
     * list scrolls to the fraction of the track the thumb is at.
     */
    public void handleTouchEvent(MotionEvent ev, int downX, int downY, int lastY) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isNearThumb(downX, downY)) {
                    mIsTouchingThumb = true;
                    // For example, a down at y 500 on a thumb whose top is 480 gives an offset of
                    // 20, so a finger at 600 later puts the thumb top at 580.
                    mTouchOffset = downY - mThumbOffset.y;
                    showActiveScrollbar(true);
                    // The callback is called without a null check, so setTouchCallback must run
                    // before the thumb can be touched.
                    mTouchCallback.onTouched();
                } else {
                    // A touch elsewhere scrolls the list itself, so the thumb follows it again.
                    mIsThumbDetached = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical distance from the down point counts against the slop, and this
                // branch runs at most once per gesture because it sets mIsDragging.
                if (mIsTouchingThumb && !mIsDragging && Math.abs(lastY - downY) > mTouchSlop) {
                    mIsDragging = true;
                    mIsThumbDetached = true;
                    // From here on, no ancestor intercepts this gesture, so the drag keeps every
                    // move.
                    mRv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mIsDragging) {
                    int top = mInsetTop;
                    // The lowest top the thumb may have while staying clear of the bottom inset.
                    int bottom = mRv.getHeight() - mInsetBottom - mThumbHeight;
                    int boundedY = Math.max(top, Math.min(bottom, lastY - mTouchOffset));
                    // For example, insets of 20, a 1000 px view and a 56 px thumb give top 20 and
                    // bottom 924, so a thumb top of 472 gives (472 - 20) / 904 = 0.5. A track no
                    // taller than the thumb yields 0 instead of dividing by a zero or negative
                    // span.
                    float touchFraction = bottom > top ? (float) (boundedY - top) / (bottom - top) : 0f;
                    // The popup is shown first: it puts the section labels into the list, and
                    // the scroll to a section counts positions with them.
                    if (!mPopupVisible) {
                        mPopupVisible = true;
                        mTouchCallback.onPopupShown();
                    }
                    mPopupSectionName = mRv.scrollToPositionAtProgress(touchFraction);
                    // The thumb goes to the clamped finger position, not to where the list's
                    // scroll would put it, which is why the drag marks it detached.
                    setThumbOffset(mRv.getScrollBarX(), boundedY);
                    mTouchCallback.onDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Read before the reset, so onUp and the narrowing happen only for gestures that
                // began on the thumb.
                boolean wasTouching = mIsTouchingThumb;
                mIsTouchingThumb = false;
                // mIsThumbDetached is left as it is, so the thumb keeps its dragged place until a
                // down lands elsewhere.
                mPopupVisible = false;
                mIsDragging = false;
                if (wasTouching) {
                    showActiveScrollbar(false);
                    mTouchCallback.onUp();
                }
                break;
        }
    }

    /**
     * Draws the track, the thumb and, while dragging, the section popup.
     */
    public void draw(Canvas canvas) {
        // Nothing is drawn for a hidden bar or a thumb at -1.
        if (!isThumbShown()) {
            return;
        }
        // The thumb hugs the outer edge of the bar, whatever its width.
        int right = mThumbOffset.x + mThumbActiveWidth;
        int left = right - mThumbWidth;
        // The track spans the full height between the insets, at the thumb's current width.
        canvas.drawRect(left, mInsetTop, right, mRv.getHeight() - mInsetBottom, mTrackPaint);
        canvas.drawRect(left, mThumbOffset.y, right, mThumbOffset.y + mThumbHeight, mThumbPaint);

        if (mPopupVisible && !mPopupSectionName.isEmpty()) {
            // Left of the thumb, centred on it and kept inside the view.
            int popupTop = mThumbOffset.y + (mThumbHeight - mPopupSize) / 2;
            popupTop = Math.max(mInsetTop, Math.min(mRv.getHeight() - mInsetBottom - mPopupSize, popupTop));
            // The popup's right edge is where the thumb's hit box begins.
            int popupRight = mThumbOffset.x - mTouchInset;
            mPopupBounds.set(popupRight - mPopupSize, popupTop, popupRight, popupTop + mPopupSize);
            mPopupBackground.setBounds(mPopupBounds);
            mPopupBackground.draw(canvas);

            mPopupTextPaint.getTextBounds(mPopupSectionName, 0, mPopupSectionName.length(), mTextBounds);
            // measureText gives the advance width, so the string is centred horizontally.
            float textX = mPopupBounds.centerX() - mPopupTextPaint.measureText(mPopupSectionName) / 2;
            // The baseline drops from the centre by half the height of the glyph bounds, which
            // centres text whose bounds sit on the baseline.
            float textY = mPopupBounds.centerY() + mTextBounds.height() / 2f;
            canvas.drawText(mPopupSectionName, textX, textY, mPopupTextPaint);
        }
    }
}
