/*
 * An app-drawer grid RecyclerView that drives a fast-scroll bar from the adapter's row offsets and
 * section list. setAdapter and setLayoutManager cache the AppDrawerAdapter and GridLayoutManager,
 * and most methods dereference those with !!, so both must be set before scrolling or scrollbar
 * updates run. getCurrentScrollY turns the first visible item into a scroll distance, and
 * computeThumbOffset maps that distance onto the bar. Scrollbar touch callbacks toggle fast-scroll
 * mode, show the adapter's indicators and schedule hideScrollbarRunnable, which hides them again
 * and notifies the ScrollListener.
 */
package com.brilaro.supadupa.ui.widget

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.brilaro.supadupa.R
import com.brilaro.supadupa.SupadupaApplication
import com.brilaro.supadupa.model.theme.ColorsModel
import com.brilaro.supadupa.model.theme.SupadupaColors
import com.eldalix.dragworkspace.util.DeviceProfile
import com.eldalix.dragworkspace.widget.BaseRecyclerView
import com.eldalix.dragworkspace.widget.BaseRecyclerViewFastScrollBar
import javax.inject.Inject
import kotlin.math.ceil
import unnamed.AppDrawerAdapter
import unnamed.SectionScroller

class AllAppsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        BaseRecyclerView(context, attrs, defStyle), BaseRecyclerViewFastScrollBar.TouchCallback {


    /**
     * Injected only inside initScrollbar, so resetScrollbar depends on initScrollbar having run
     * first.
     */
    @Inject
    lateinit var manager: ColorsModel

    companion object {
        /**
         * Delay in milliseconds before the indicators are hidden; it lives in the companion, so
         * every instance shares it.
         */
        private var indicatorHideDelay = 5000
    }

    private var scrollListener: ScrollListener? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var adapter: AppDrawerAdapter? = null
    private var numAppsPerRow: Int = 0
    private var rowsPerScreen: Int = 0
    /**
     * True from onPopupShown until onUp.
     */
    var isInFastScrollMode = false
        private set
    /**
     * Posted with indicatorHideDelay; onUpdateScrollbar, onTouched and onDrag remove pending
     * copies before the hide can fire.
     */
    private val hideScrollbarRunnable = Runnable {
        adapter!!.hideIndicators()
        // Notify the listener that the indicators are hidden
        scrollListener?.onIndicatorHide()
    }

    private val sectionScrollHelper = SectionScroller(this)

    interface ScrollListener {
        fun onFastScrollStart()
        fun onScrolled(yTotal: Int, yDy: Int)
        fun onFastScrollEnd()
        fun onIndicatorHide()
    }

    init {
        setHasFixedSize(true)
        mScrollbar.showActiveScrollbar(false)
    }

    /**
     * Sets the number of apps per row.
     */
    fun setNumAppsPerRow(grid: DeviceProfile, numAppsPerRow: Int) {
        this.numAppsPerRow = numAppsPerRow

        val recycledViewPool = recycledViewPool
        // Rows that fit on one screen, e.g. 1920 px available with 192 px icons gives 10.
        this.rowsPerScreen = ceil((grid.availableHeightPx / grid.allAppsIconSizePx).toDouble()).toInt()
        // The pool for view type 1 holds a full screen of cells, e.g. 10 rows × 5 apps = 50.
        recycledViewPool.setMaxRecycledViews(
                1, this.rowsPerScreen * numAppsPerRow)
        recycledViewPool.setMaxRecycledViews(
                0, numAppsPerRow)
        // View type 3 keeps a single recycled view.
        recycledViewPool.setMaxRecycledViews(
                3, 1)
        recycledViewPool.setMaxRecycledViews(
                2, numAppsPerRow)
    }

    override fun initScrollbar(): BaseRecyclerViewFastScrollBar {

        // Injection must come before the manager colour lookup below.
        SupadupaApplication.component.inject(this)

        val bar = BaseRecyclerViewFastScrollBar(this, resources)
        bar.setColor(manager.installed.getColor(SupadupaColors.ID.PRIMARY_DARK))
        bar.initPopup(R.drawable.container_fastscroll_popup_bg, Color.WHITE)
        // updateScrollbarInsets re-applies these insets when the padding changes later.
        bar.setInsets(paddingTop, paddingBottom)
        bar.setTouchCallback(this)
        return bar
    }

    /**
     * Restarts the adapter, re-reads the theme colour, recomputes the thumb with dy 0 and leaves
     * the bar inactive; scrollBar!! throws if no bar exists.
     */
    fun resetScrollbar() {
        val color = manager.installed.getColor(SupadupaColors.ID.PRIMARY_DARK)

        adapter?.onStart()
        val scrollBar = scrollBar
        scrollBar!!.setColor(color)

        onUpdateScrollbar(0)
        mScrollbar.showActiveScrollbar(false)
    }

    /**
     * Only rows whose view holder is attached get a target, e.g. row offset 300 and vel 20 gives
     * -320; other rows give 0.
     */
    override fun getPositionScroll(row: Int, vel: Int): Int {
        return if (row >= 0 && adapter!!.findAttachedViewHolder(row) != null) {
            adapter!!.getRowOffset(row) * -1 - vel
        } else 0

    }

    /**
     * Total scrollable distance, e.g. list 3000 + padding 20 + 20 − visible 1200 = 1840; zero or
     * less means nothing scrolls.
     */
    override fun getAvailableScrollHeight(): Int {
        return adapter!!.listHeight + paddingBottom + paddingTop - visibleHeight
    }

    override fun setLayoutManager(layout: RecyclerView.LayoutManager) {
        super.setLayoutManager(layout)
        // Throws ClassCastException for any manager that is not a GridLayoutManager.
        gridLayoutManager = layout as GridLayoutManager
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        super.setAdapter(adapter)
        // Throws ClassCastException for any adapter that is not an AppDrawerAdapter.
        this.adapter = adapter as AppDrawerAdapter
    }

    // returns the name of the section scrolled to
    override fun scrollToPositionAtProgress(touchFraction: Float): String {

        // An empty drawer returns an empty section name without scrolling.
        if (adapter!!.rowCount == 0) {
            return ""
        }

        // Stops any running fling so it does not carry on past the section jump.
        stopScroll()

        //find the top, using sections
        val sections = adapter!!.fastScrollerSections
        // The first section is the fallback, which covers a touch below its fraction.
        var lastInfo = sections[0]
        for (i in sections.indices) {
            val info = sections[i]
            val nextInfo = if (i < sections.size - 1)
                sections[i + 1]
            else
                null

            // Picks the first section whose range from its fraction to the next section's contains
            // the touch, and the last section is open-ended. With sections at 0, 0.4 and 0.7, a
            // touch at 0.5 picks the second and 0.4 picks the first, because both bounds are
            // inclusive.
            if (info.touchFraction <= touchFraction && (nextInfo == null || touchFraction <= nextInfo.touchFraction)) {
                lastInfo = info
                break
            }
        }


        sectionScrollHelper.scrollToSection(lastInfo)
        return lastInfo.sectionName
    }

    // Tell the fastscroller to update its thumb and popup indicator
    override fun onUpdateScrollbar(ignoredDy: Int) {
        // Update the fast scroller
        removeCallbacks(hideScrollbarRunnable)

        // Offset -1, -1 hides the thumb.
        if (adapter!!.getItems().isEmpty() || numAppsPerRow == 0) {
            // Don't show the fast scroller when there are no items or no columns
            mScrollbar.setThumbOffset(-1, -1)
        } else {
            // currentScrollY is non-positive while scrolled down, so negating it gives the
            // distance scrolled; a negative result means the content is pulled past the top.
            val yOffset = (currentScrollY * -1).toFloat()
            if (yOffset < 0) {
                mScrollbar.setThumbOffset(-1, -1)
            } else {
                // Don't show the fast scroller if there is no room to scroll
                val yRange = availableScrollHeight.toFloat()
                if (yRange <= 0) {
                    mScrollbar.setThumbOffset(-1, -1)
                } else {
                    // The thumb is left alone while the user drags it or while it is detached from
                    // the list position.
                    if (!mScrollbar.isThumbDetached && !mScrollbar.isDraggingThumb)
                        synchronizeScrollBarThumbOffsetToViewScroll(yOffset.toInt(), yRange.toInt())

                    // Hide the indicators after a delay
                    if (adapter!!.isInIndicatorMode && !mScrollbar.isDraggingThumb) {
                        postDelayed(hideScrollbarRunnable, indicatorHideDelay.toLong())
                    }
                    // Pass onto the scroll listener
                    if (scrollListener != null) {
                        // Passes the positive scroll distance together with the raw dy.
                        scrollListener!!.onScrolled(yOffset.toInt(), ignoredDy)
                    }
                }
            }
        }
    }

    /**
     * Both parameters are ignored, and the offset is recomputed from the current scroll state.
     */
    override fun synchronizeScrollBarThumbOffsetToViewScroll(yOffset: Int, yRange: Int) {
        val offset = computeThumbOffset()
        mScrollbar.setThumbOffset(scrollBarX, offset)
    }

    /**
     * E.g. scrolled 920 of 1840 gives 0.5; with bar height 1100 and padding 20/20, 0.5 × 1060 =
     * 530, plus 20 gives 550. Returns -1 when nothing can scroll.
     */
    private fun computeThumbOffset(): Int {
        val yOffset = (currentScrollY * -1).toFloat()
        val availableScrollBarHeight = availableScrollBarHeight.toFloat()
        val availableScrollHeight = availableScrollHeight.toFloat()
        if (availableScrollHeight <= 0) {
            return -1
        }

        val fraction = yOffset / availableScrollHeight
        val y = fraction * (availableScrollBarHeight - paddingTop - paddingBottom)
        return y.toInt() + paddingTop
    }

    fun setOnScrollListener(scrollListener: ScrollListener) {
        this.scrollListener = scrollListener
    }

    /**
     * Track length left for the thumb's top edge.
     */
    override fun getAvailableScrollBarHeight(): Int {
        return visibleHeight - mScrollbar.thumbHeight
    }

    override fun getCurrentScrollY(): Int {
        // pos is -1 when nothing is visible, and the lookup then finds no holder, so 0 is
        // returned.
        val pos = gridLayoutManager!!.findFirstVisibleItemPosition()
        val vh = adapter!!.findAttachedViewHolder(pos)
        if (pos == -1 || vh == null) {
            return 0
        }

        // How far the first row sits above the top padding; this is negative once the row is
        // partly scrolled off.
        val itemHeight = layoutManager.getDecoratedTop(vh.itemView) - paddingTop
        // E.g. row offset 900 and decorated top -40 with padding 20 gives -900 + -60 = -960, which
        // callers negate to 960.
        val maxBoundOffset = adapter!!.getRowOffset(pos) * -1
        return maxBoundOffset + itemHeight
    }

    fun updateScrollbarInsets() {
        val scrollBar = scrollBar
        scrollBar!!.setInsets(paddingTop, paddingBottom)
    }

    /**
     * Restores the scrollbar that search hid.
     */
    fun onSearchCleared() {
        adapter?.onSearchClosed()
        mScrollbar.isVisible = true
    }

    /**
     * The scrollbar stays hidden while search results are shown.
     */
    fun search(text: String) {
        adapter?.onSearch(text)
        mScrollbar.isVisible = false
    }

    override fun onTouched() {
        removeCallbacks(hideScrollbarRunnable)
    }

    override fun onDrag() {
        removeCallbacks(hideScrollbarRunnable)
    }

    /**
     * Releasing the bar schedules the indicator hide, unsnaps the adapter, leaves fast-scroll mode
     * and reports the end 100 ms later.
     */
    override fun onUp() {
        postDelayed(hideScrollbarRunnable, indicatorHideDelay.toLong())
        adapter!!.onPositionUnsnapped()
        isInFastScrollMode = false
        if (scrollListener != null) {
            postDelayed({ scrollListener!!.onFastScrollEnd() }, 100)
        }

    }


    /**
     * Showing the popup is what enters fast-scroll mode and shows the adapter indicators.
     */
    override fun onPopupShown() {
        adapter!!.showIndicators()
        isInFastScrollMode = true
        if (scrollListener != null) {
            scrollListener!!.onFastScrollStart()
        }
    }
}
