/*
 * Feeds a grid RecyclerView with an app drawer: installed apps sorted by name and grouped into
 * alphabetic sections, an optional horizontal row of predicted apps followed by a divider, and
 * circular section-indicator items. setApps and the add, update and remove methods reorder the app
 * list and call rebuildItems, which builds allItems (indicator plus app items, in order) and
 * displayItems (what is shown). showIndicators, hideIndicators and onSearch switch modes by
 * editing displayItems in place and notifying the view, then renumber positions and recompute the
 * section touch fractions the fast scroller reads. Snap state is kept in snappedSectionId and in
 * attachedHolders, which follows the RecyclerView's attach and detach calls.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import android.annotation.SuppressLint
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.brilaro.supadupa.R
import com.brilaro.supadupa.SupadupaApplication
import com.brilaro.supadupa.model.PredictionsDB
import com.brilaro.supadupa.model.theme.ColorsModel
import com.brilaro.supadupa.model.theme.SupadupaColors
import com.eldalix.dragworkspace.adapter.AbstractAllAppsAdapter
import com.eldalix.dragworkspace.adapter.AbstractAllAppsAdapter.AllAppsViewHolder
import com.eldalix.dragworkspace.adapter.AbstractAllAppsAdapter.Item
import com.eldalix.dragworkspace.adapter.AbstractAllAppsAdapter.SectionInfo
import com.eldalix.dragworkspace.entity.AlphabeticIndexCompat
import com.eldalix.dragworkspace.entity.AppInfo
import com.eldalix.dragworkspace.util.AppNameComparator
import com.eldalix.dragworkspace.widget.BaseRecyclerView
import com.eldalix.dragworkspace.widget.BubbleTextView
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.TreeMap
import javax.inject.Inject

/**
 * The three listeners are set on every app icon and also handed to each predictions row's
 * DragAdapter, so predicted icons behave like grid icons.
 */
class AppDrawerAdapter(context: Context, touchListener: View.OnTouchListener, iconClickListener: View.OnClickListener, iconLongClickListener: View.OnLongClickListener) : AbstractAllAppsAdapter() {

    companion object {
        private val TAG = AppDrawerAdapter::class.java.simpleName
        /**
         * View types used below: 0 is a section indicator, 1 an app icon, 2 the predictions row
         * and 3 a divider; these mode values are separate and only stored in mode.
         */
        private const val indicatorMode = 0
        private const val normalMode = 1
        private const val searchMode = 2
        /**
         * Used only as the log tag of the scale animations.
         */
        private var animTag: String = "scale"
        /**
         * A snapped indicator's label and backgrounds are drawn at this scale, 20% larger than
         * normal.
         */
        private var selectedScale: Float = 1.2f
    }

    @Inject lateinit var colorsModel: ColorsModel
    @Inject lateinit var predictionsDB: PredictionsDB

    /**
     * Sum of every horizontal dx the predictions row has scrolled, kept here so a rebound row
     * returns to the same spot; e.g. scrolls of 30 and 50 give 80, and bindPredictions shifts item
     * 0 by -80.
     */
    private var scrollOffset: Int = 0

    private val clickListener: View.OnClickListener
    private val touchListener: View.OnTouchListener
    private val longClickListener: View.OnLongClickListener
    /**
     * setApps keeps the list it is given and sorts and reorders it in place.
     */
    private var apps: ArrayList<AppInfo>? = null

    /**
     * The type 2 item rebuilt by updatePredictions on every rebuildItems; it holds the predicted
     * apps even when there are none.
     */
    private var predictionsItem: Item? = null
    /**
     * One SectionInfo per name from computeSectionName; rebuildItems points each one's
     * fastScrollToItem at its indicator item.
     */
    private val sectionsByName = HashMap<String, SectionInfo>()
    /**
     * Holders currently attached to the window; the snap animations walk this list, so views
     * outside it get their snap state on the next bind instead.
     */
    private val attachedHolders = ArrayList<AllAppsViewHolder?>()
    /**
     * Height of one grid row in pixels; 0 until the first icon or predictions row has been laid
     * out.
     */
    private var itemHeight: Int = 0

    private var inflater: LayoutInflater? = null
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Copied from the GridLayoutManager on attach; the predictions adapter and
     * updateSectionFractions read it.
     */
    private var spanCount: Int = 0

    /**
     * Both drawables are shared by every indicator holder, so a color change in onStart reaches
     * all indicators at once.
     */
    private val defaultIndicatorDrawable: CircleDrawable
    private val selectedIndicatorDrawable: CircleDrawable


    private val nameComparator: AppNameComparator
    private val sectionIndex: AlphabeticIndexCompat
    private val locale: Locale
    private var mode = AppDrawerAdapter.normalMode
    /**
     * Every section indicator followed by its apps, in display order; each item's position is
     * first set to its index here.
     */
    private val allItems = ArrayList<Item>()
    /**
     * The items the RecyclerView shows; positions and view types are read from this list.
     */
    private val displayItems = ArrayList<Item>()
    /**
     * Id of the section whose indicator is enlarged, or -1 when none is.
     */
    private var snappedSectionId = -1

    init {
        // Injection must run first; colorsModel is read below.
        SupadupaApplication.getComponent().inject(this)
        this.clickListener = iconClickListener
        this.touchListener = touchListener
        this.longClickListener = iconLongClickListener


        val res = context.resources
        val indicatorDefaultColor = res.getColor(R.color.group_indicator_default_color)
        defaultIndicatorDrawable = CircleDrawable(indicatorDefaultColor)

        // The selected circle takes the primary dark color of the installed theme.
        val primaryDarkColor = colorsModel.installed.getColor(SupadupaColors.ID.PRIMARY_DARK)
        selectedIndicatorDrawable = CircleDrawable(primaryDarkColor)

        nameComparator = AppNameComparator(context)
        sectionIndex = AlphabeticIndexCompat(context)

        // Read once here; setApps compares it with simplified Chinese to decide whether to regroup
        // apps by section.
        locale = res.configuration.locale
    }

    /**
     * Holds one app icon; bound in onBindViewHolder from the item's AppInfo.
     */
    inner class IconViewHolder internal constructor(val icon: BubbleTextView) : AllAppsViewHolder(icon)

    /**
     * Wraps the horizontal list of predicted apps that fills one cell of the grid, with its own
     * DragAdapter.
     */
    inner class PredictionViewHolder internal constructor(val list: RecyclerView) : AllAppsViewHolder(list) {
        private val adapter: DragAdapter

        init {
            list.layoutManager = LinearLayoutManager(list.getContext(), RecyclerView.HORIZONTAL, false)
            adapter = DragAdapter(touchListener, clickListener, longClickListener, list.layoutManager as LinearLayoutManager, spanCount)
            list.adapter = adapter
            // Every predictions row adds to the same adapter-wide scrollOffset, so the offset
            // outlives the holder.
            list.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                    scrollOffset += dx
                    Log.v(TAG, "predictions scrolled: " + scrollOffset)
                }
            })
        }

        /**
         * Posting the scroll waits until the new items are laid out; scrolling to item 0 with
         * -scrollOffset restores the row's total horizontal shift.
         */
        internal fun bindPredictions() {
            adapter.setItems(predictionsItem?.infos)
            //scroll horizontal
            list.post { (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, -scrollOffset) }
        }
    }

    /**
     * The label sits over two stacked circles; the snap animations cross-fade them by alpha and
     * scale them together.
     */
    inner class IndicatorViewHolder internal constructor(view: View) : AllAppsViewHolder(view) {
        internal val label: TextView
        internal val defaultBackground: View
        internal val selectedBackground: View

        init {
            label = view.findViewById(R.id.all_apps_view_label) as TextView
            defaultBackground = view.findViewById(R.id.indicator_default_bgd)
            selectedBackground = view.findViewById(R.id.indicator_selected_bgd)
        }
    }

    /**
     * Shows the line below the predictions row; it has no data to bind.
     */
    inner class DividerViewHolder(itemView: View) : AllAppsViewHolder(itemView)

    /**
     * The layout manager must be a GridLayoutManager; any other one makes this cast throw a
     * ClassCastException.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView?) {
        gridLayoutManager = recyclerView!!.layoutManager as GridLayoutManager
        spanCount = gridLayoutManager!!.spanCount
    }

    override fun onViewAttachedToWindow(holder: AllAppsViewHolder?) {
        attachedHolders.add(holder)
    }


    /**
     * Collects the installed apps that match the predicted hits into the predictions item.
     */
    private fun updatePredictions() {
        val resultApps = ArrayList<AppInfo>()
        for (hit in predictionsDB.hits) {
            // Each hit gives a class name first and then a package name.
            val className = hit.component1()
            val pckgName = hit.component2()

            // Ignoring case, only the first installed app that matches both names is taken; hits
            // with no installed app are dropped, and results follow the order of the hits.
            for (app in apps!!) {
                val appClassName = app.componentName.className
                val appPckgName = app.componentName.packageName
                if (appClassName.equals(className, ignoreCase = true) && appPckgName.equals(pckgName, ignoreCase = true)) {
                    resultApps.add(app)
                    break
                }
            }
        }
        // The item is built even when the list is empty; rebuildItems and hideIndicators check its
        // size before showing it.
        predictionsItem = Item.predictions(2, resultApps)
    }

    /**
     * Replaces the app list, sorts it by name and regroups it so each section is contiguous, then
     * rebuilds both item lists.
     */
    fun setApps(apps: ArrayList<AppInfo>?) {

        this.apps = apps
        // The sections are named anew from these apps, so one whose last app went is gone too.
        sectionsByName.clear()
        Collections.sort(apps, nameComparator.appInfoComparator)
        // The TreeMap orders sections by the section-name comparator and keeps each section's apps
        // in their sorted order, so every section forms one run; rebuildItems starts a new
        // indicator whenever the name changes, so a split section would get two indicators.
        if (locale == Locale.SIMPLIFIED_CHINESE) {
            val sectionNameComparator = nameComparator.sectionNameComparator
            val map = TreeMap<String, ArrayList<AppInfo>>(sectionNameComparator)
            for (app in apps!!) {
                val label = app.title
                val sectionInfo = getSectionInfo(label)
                var sectionApps: ArrayList<AppInfo>? = map[sectionInfo.sectionName]
                if (sectionApps == null) {
                    sectionApps = ArrayList<AppInfo>()
                    map.put(sectionInfo.sectionName, sectionApps)
                }
                sectionApps.add(app)
            }
            val arr = ArrayList<AppInfo>(apps.size)
            for (entry in map.entries) {
                arr.addAll(entry.value)
            }
            // this.apps and apps are the same list, which is why arr is filled first and copied
            // back after the clear.
            this.apps!!.clear()
            this.apps!!.addAll(arr)
        } else {
            // In the default case getSectionInfo is called only so that every section is
            // registered in sectionsByName before rebuildItems.
            for (app in apps!!) {
                val label = app.title
                val sectionInfo = getSectionInfo(label)
            }
        }

        rebuildItems()
    }

    /**
     * E.g. apps Alarm, Atlas and Browser give allItems [A, Alarm, Atlas, B, Browser], with A at 0
     * and B at 3, and displayItems [predictions, divider, Alarm, Atlas, Browser] when there are
     * predictions.
     */
    private fun rebuildItems() {

        if (apps == null) return
        this.allItems.clear()
        var lastSectionName: String? = null
        var currentSectionInfo: SectionInfo?
        var lastSectionInfo: SectionInfo? = null

        for (app in apps!!) {
            val label = app.title
            currentSectionInfo = getSectionInfo(label)
            val currentSectionName = currentSectionInfo.sectionName

            // a section indicator item starts every new section
            if (lastSectionInfo == null || currentSectionName != lastSectionName) {
                lastSectionName = currentSectionName
                lastSectionInfo = currentSectionInfo
                // The type 0 item is the section's indicator; the fast scroller jumps to it.
                currentSectionInfo.fastScrollToItem = Item.divider(0, currentSectionInfo)
                // Its position is its index in allItems; it keeps that index while hidden, because
                // updateSectionFractions renumbers only displayed items.
                currentSectionInfo.fastScrollToItem.position = allItems.size
                this.allItems.add(currentSectionInfo.fastScrollToItem)
            }
            val item = Item.app(1, app, currentSectionInfo)
            this.allItems.add(item)
        }
        updatePredictions()

        displayItems.clear()

        // The predictions row and its divider (type 3) appear only when at least one predicted app
        // is installed.
        if (predictionsItem?.infos?.size!! > 0) {
            displayItems.add(predictionsItem!!)
            displayItems.add(Item.predictions(3, null))
        }
        // Normal mode leaves out the indicators.
        for (i in allItems) {
            if (i.type != 0) {
                displayItems.add(i)
            }
        }

        updateSectionFractions()

        notifyDataSetChanged()
    }

    /**
     * Writes each displayed item with its index to the debug log.
     */
    fun logPositions() {
        Log.d(TAG, "log positions_____________________")
        var i = 0
        for (item in displayItems) {
            Log.d(TAG, "pos: " + i++ + " " + item.log())
        }
    }

    /**
     * Renumbers the displayed items and recomputes each section's fast-scroll touch fraction.
     */
    private fun updateSectionFractions() {
        for (i in displayItems.indices) {
            displayItems.get(i).position = i
        }
        // Each section is computed on its own, so the sorted order only affects iteration.
        val sectionNames = ArrayList(sectionsByName.keys)
        sectionNames.sort()

        // Fractions are based on the full list's rows and size, indicators included, whatever is
        // displayed.
        val listAppsRowCount = getAllItemRowCount()
        val listAppsCount = allItems.size.toFloat()

        for (sectionName in sectionNames) {
            val section = sectionsByName[sectionName]
            if (section != null) {
                // The fraction is the indicator's row over the row count plus its column over the
                // item count; with 10 items in 4 columns (3 rows), an indicator at position 5 is
                // in row 1, column 1, giving 1/3 + 1/10, about 0.43.
                val rowAtItem = CommonUtils.divideFloor(section.fastScrollToItem.position.toFloat(), spanCount.toFloat()).toFloat()
                section.touchFraction = (rowAtItem / listAppsRowCount + (section.fastScrollToItem.position % spanCount).toFloat() / listAppsCount)
            }
        }
        Log.d(TAG, "sections: " + sectionsByName)
    }

    /**
     * Returns the one SectionInfo for the label's section name, creating and registering it on
     * first use; after setApps clears the map, fresh objects are made.
     */
    private fun getSectionInfo(label: CharSequence): SectionInfo {
        val sectionName = sectionIndex.computeSectionName(label)
        var sectionInfo: SectionInfo? = sectionsByName[sectionName]
        if (sectionInfo == null) {
            sectionInfo = SectionInfo(sectionName)
            sectionsByName.put(sectionName, sectionInfo)
        }
        return sectionInfo
    }

    /**
     * The inflater is created from the first parent's context and reused; a view type outside 0 to
     * 3 returns null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllAppsViewHolder? {
        val context = parent.context
        if (inflater == null) {
            inflater = LayoutInflater.from(context)
        }
        var holder: AllAppsViewHolder? = null
        when (viewType) {
            // section indicator
            0 -> {
                val view = inflater!!.inflate(R.layout.view_indicator, parent, false)
                holder = IndicatorViewHolder(view)

                // Every indicator shares the two drawables, one for the resting circle and one for
                // the snapped one.
                holder.defaultBackground.setBackgroundDrawable(defaultIndicatorDrawable)
                holder.selectedBackground.setBackgroundDrawable(selectedIndicatorDrawable)
                // On API 21 and later the selected circle gets an oval outline that matches its
                // measured size.
                if (Build.VERSION.SDK_INT >= 21) {
                    val outlineProvider = CircleOutlineProvider()
                    holder!!.selectedBackground.setOutlineProvider(outlineProvider)
                }
            }
            // app icon
            1 -> {
                val icon = inflater!!.inflate(R.layout.all_apps_icon, parent, false) as BubbleTextView
                icon.setOnTouchListener(touchListener)
                icon.setOnClickListener(clickListener)
                icon.setOnLongClickListener(longClickListener)
                // Icons use the system long-press timeout.
                icon.setLongPressTimeout(ViewConfiguration.getLongPressTimeout())
                icon.setTextColor(Color.WHITE)
                icon.setFocusable(true)
                holder = IconViewHolder(icon)
            }
            // predictions row
            2 -> {
                val predictionsView = inflater!!.inflate(R.layout.all_apps_predictions, parent, false)
                holder = PredictionViewHolder(predictionsView as RecyclerView)
            }
            // divider
            3 -> {
                val dividerView = inflater!!.inflate(R.layout.view_adapter_item_divider, parent, false)
                holder = DividerViewHolder(dividerView)
            }
        }
        return holder

    }

    override fun onBindViewHolder(ih: AllAppsViewHolder, position: Int) {
        // The view type is read from displayItems too, so type and item always describe the same
        // entry.
        val type = this.getItemViewType(position)
        val item = displayItems[position]
        when (type) {
            0 -> {
                val indicatorHolder = ih as IndicatorViewHolder
                val sectionInfo = item?.sectionInfo
                val label = sectionInfo?.sectionName
                indicatorHolder.label.text = label
                indicatorHolder.selectedBackground.setBackgroundDrawable(selectedIndicatorDrawable)
                // Holders are recycled across sections, so scale and alpha are reset on every bind
                // from snappedSectionId rather than left from an earlier animation.
                if (sectionInfo?.id == snappedSectionId) {
                    indicatorHolder.label.scaleX = selectedScale
                    indicatorHolder.label.scaleY = selectedScale
                } else {
                    indicatorHolder.label.scaleX = 1.0f
                    indicatorHolder.label.scaleY = 1.0f
                }
                // The backgrounds too take the state animateScaleUp or animateScaleDown leaves.
                val snapped = sectionInfo?.id == snappedSectionId
                for (background in arrayOf(indicatorHolder.selectedBackground, indicatorHolder.defaultBackground)) {
                    background.scaleX = if (snapped) selectedScale else 1f
                    background.scaleY = if (snapped) selectedScale else 1f
                }
                indicatorHolder.selectedBackground.alpha = if (snapped) 1f else 0f
                indicatorHolder.defaultBackground.alpha = if (snapped) 0f else 1f
            }
            1 -> {
                val app = if (item != null) item.info else null
                val appsHolder = ih as IconViewHolder
                // itemHeight is measured once, from the first bound icon or predictions row, after
                // layout. Until then getListHeight and getRowOffset return 0, so the fast-scroll bar
                // is placed again once it is known.
                if (itemHeight == 0) {
                    appsHolder.itemView.post { onItemHeightMeasured(appsHolder.itemView) }
                }
                appsHolder.icon.applyFromApplicationInfo(app)
            }
            // The predictions row also triggers the measure, as it can be the first row bound.
            2 -> {
                val predictionsHolder = ih as PredictionViewHolder
                if (itemHeight == 0) {
                    predictionsHolder.itemView.post { onItemHeightMeasured(predictionsHolder.itemView) }
                }
                predictionsHolder.bindPredictions()
            }
        }
    }

    /**
     * The scrollbar is updated only when the row's parent is a BaseRecyclerView.
     */
    private fun onItemHeightMeasured(row: View) {
        itemHeight = row.measuredHeight
        (row.parent as? BaseRecyclerView)?.onUpdateScrollbar(0)
    }

    /**
     * Counts displayed items only; in normal mode hidden indicators are not counted.
     */
    override fun getItemCount(): Int = displayItems.size

    override fun getItemViewType(position: Int): Int  = displayItems[position].type

    /**
     * Finds the section of the item at position and returns the display index of that section's
     * indicator after snapping to it; e.g. in indicator mode Browser's position returns B's index.
     * If no indicator of that section is displayed, nothing is snapped and 0 is returned.
     */
    override fun onPositionSnapped(position: Int): Int {
        val pressedItem = displayItems[position]
        pressedItem?.let {
            val pressedSectionId = pressedItem.sectionInfo.id
            for (i in displayItems.indices) {
                val item = displayItems[i]
                if (item?.type == 0 && item.sectionInfo?.id == pressedSectionId) {
                    snapToSection(pressedItem?.sectionInfo?.id!!)
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Only attached indicator holders are animated, and snappedSectionId changes only when one of
     * them shows the new section; others are set on bind.
     */
    private fun snapToSection(newSectionId: Int) {
        if (snappedSectionId == newSectionId) return
        for (holder in attachedHolders) {
            // Holders awaiting layout report NO_POSITION and are skipped.
            val position: Int? = holder!!.adapterPosition
            if (position == RecyclerView.NO_POSITION) continue
            val item: Item? = displayItems[position!!]
            if (item?.type == 0) {
                val indicatorHolder = holder as IndicatorViewHolder
                if (item.sectionInfo?.id == newSectionId) {
                    snappedSectionId = newSectionId
                    animateScaleUp(indicatorHolder)
                } else {
                    animateScaleDown(indicatorHolder)
                }
            }
        }
    }

    /**
     * Fades the selected circle in and the default one out while both grow, so the indicator looks
     * enlarged in the theme color.
     */
    private fun animateScaleUp(indicatorHolder: IndicatorViewHolder) {
        Log.d(animTag, "animate scale up")
        ViewAnimations.animate(indicatorHolder.selectedBackground).scale(selectedScale).alpha(1f).start()
        ViewAnimations.animate(indicatorHolder.defaultBackground).scale(selectedScale).alpha(0f).start()
    }

    /**
     * The reverse of animateScaleUp: both circles return to normal size and the default one
     * becomes visible again.
     */
    private fun animateScaleDown(indicatorHolder: IndicatorViewHolder) {
        Log.d(animTag, "animate scale down")
        ViewAnimations.animate(indicatorHolder.selectedBackground).scale(1f).alpha(0f).start()
        ViewAnimations.animate(indicatorHolder.defaultBackground).scale(1f).alpha(1f).start()
    }

    /**
     * Shrinks every attached indicator and clears the snapped section.
     */
    override fun onPositionUnsnapped() {
        for (holder in attachedHolders) {
            val position = holder!!.adapterPosition
            if (position == RecyclerView.NO_POSITION) continue

            val item = displayItems[position]
            if (item?.type == 0) {
                val indicatorHolder = holder as IndicatorViewHolder
                animateScaleDown(indicatorHolder)
            }

        }
        snappedSectionId = -1
    }

    /**
     * Returns the live list, so callers see later mode changes.
     */
    override fun getItems(): MutableList<Item> = displayItems

    /**
     * Rows needed for the displayed items: 10 items in 4 columns take 3 rows.
     */
    override fun getRowCount(): Int = CommonUtils.divideCeil(displayItems.size.toFloat(), gridLayoutManager!!.spanCount.toFloat())

    /**
     * Row count of the full item list, section indicators included.
     */
    fun getAllItemRowCount(): Int =
            CommonUtils.divideCeil(allItems.size.toFloat(), gridLayoutManager!!.spanCount.toFloat())

    /**
     * Assumes every row is itemHeight tall, so it is 0 until a row has been measured.
     */
    override fun getListHeight(): Int = rowCount * itemHeight

    /**
     * True only after showIndicators; search and normal mode both return false.
     */
    override fun isInIndicatorMode(): Boolean {
        return mode == indicatorMode
    }

    /**
     * Linear scan of attachedHolders; null when no attached holder is at that position.
     */
    override fun findAttachedViewHolder(position: Int): AllAppsViewHolder? {
        for (holder in attachedHolders) {
            if (holder?.adapterPosition == position) return holder
        }
        return null
    }

    override fun onViewDetachedFromWindow(holder: AllAppsViewHolder?) {
        attachedHolders.remove(holder)
    }

    /**
     * Pixel offset of the row holding position; e.g. position 9 in 4 columns is row 2, so the
     * offset is 2 × itemHeight.
     */
    override fun getRowOffset(position: Int): Int = CommonUtils.divideFloor(position.toFloat(), gridLayoutManager!!.spanCount.toFloat()) * itemHeight

    /**
     * Expects displayItems to hold every app item in allItems order, as rebuildItems leaves it;
     * inserting each indicator at its allItems index in ascending order then rebuilds allItems
     * exactly.
     */
    override fun showIndicators() {
        if (mode == AppDrawerAdapter.indicatorMode) {
            Log.e(AppDrawerAdapter.TAG, "in indicators mode, ignore!!")
            return
        }
        mode = AppDrawerAdapter.indicatorMode

        // drop the leading predictions row and its divider
        val iterator = displayItems.listIterator()
        while (iterator.hasNext()) {
            val index = iterator.nextIndex()
            val type = iterator.next().type
            if (type == 2 || type == 3) {
                iterator.remove()
                notifyItemRemoved(index)
            } else {
                // Only the leading run of predictions and divider items is removed.
                break
            }
        }

        run {
            var i = 0
            val to = allItems.size - 1
            while (i <= to) {
                val item = allItems[i]
                if (item.type == 0) {
                    // E.g. [Alarm, Atlas, Browser] becomes [A, Alarm, Atlas, Browser] after A at
                    // 0, then matches allItems after B at 3.
                    displayItems.add(i, item)
                    notifyItemInserted(i)
                }
                // Stops after the last index, ending the loop just as the while condition would.
                if (i == to) break
                i++
            }
        }
        updateSectionFractions()
    }

    /**
     * Returns to normal mode: puts the predictions row and its divider back at the front, then
     * removes every indicator.
     */
    override fun hideIndicators() {
        Log.d(AppDrawerAdapter.TAG, "#######HIDE INDICATORS#################")
        logPositions()

        // Calling it when already in normal mode changes nothing.
        if (mode == AppDrawerAdapter.normalMode) return
        mode = AppDrawerAdapter.normalMode

        if (predictionsItem != null && predictionsItem!!.infos?.size!! > 0) {
            displayItems.add(0, predictionsItem!!)
            notifyItemInserted(0)
            displayItems.add(1, Item.divider(3, null))
            notifyItemInserted(1)
        }

        val iterator = displayItems.listIterator()
        while (iterator.hasNext()) {
            // The index is taken before each removal, so each notifyItemRemoved names the item's
            // index in the list as it shrinks.
            val index = iterator.nextIndex()
            val type = iterator.next().type
            if (type == 0) {
                Log.e(AppDrawerAdapter.TAG, "removing: " + index)
                iterator.remove()
                notifyItemRemoved(index)
            }
        }
        updateSectionFractions()

        Log.e(AppDrawerAdapter.TAG, "#######HIDE INDICATORS!!!!!!!!!!")
        logPositions()
    }

    /**
     * Leaving search rebuilds everything from apps, which also restores the predictions row.
     */
    override fun onSearchClosed() {
        mode = AppDrawerAdapter.normalMode
        rebuildItems()
    }

    /**
     * Shows only app items whose title contains the text, in allItems order, without indicators or
     * predictions; an empty text matches every app.
     */
    override fun onSearch(text: String) {
        mode = AppDrawerAdapter.searchMode

        displayItems.clear()
        var i = 0
        val to = allItems.size - 1
        while (i <= to) {
            val item = allItems[i]
            if (item.type == 1) {
                if (matchesQuery(text, item)) {
                    displayItems.add(item)
                }
            }
            if (i == to) break
            i++
        }

        updateSectionFractions()
        notifyDataSetChanged()
    }


    /**
     * Case-insensitive substring match using the default locale's lowercasing; any exception, such
     * as an item with no info, counts as no match.
     */
    private fun matchesQuery(query: String, item: Item): Boolean {
        try {
            val title = item.info.title.toString().toLowerCase()
            val queryLowered = query.toLowerCase()
            return title.contains(queryLowered)
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Applies the current theme color to the shared selected drawable and rebuilds; rebuildItems
     * does nothing while apps is still null.
     */
    override fun onStart() {
        val colors = colorsModel.installed
        selectedIndicatorDrawable.setColor(colors.getColor(SupadupaColors.ID.PRIMARY_DARK))
        rebuildItems()
        mode = AppDrawerAdapter.normalMode
    }

    override fun isEmpty(): Boolean {
        return displayItems.isEmpty()
    }

    /**
     * Appends without removing duplicates; setApps then re-sorts and regroups the whole list.
     */
    override fun addApps(apps: ArrayList<AppInfo>) {
        if (this.apps == null) {
            this.apps = java.util.ArrayList<AppInfo>()
        }
        this.apps!!.addAll(apps)

        setApps(this.apps)
    }

    /**
     * The HashSet merges by AppInfo equality; current entries go in first, so an equal incoming
     * one does not replace them. The set's order is lost until setApps sorts again.
     */
    override fun updateApps(apps: ArrayList<AppInfo>) {
        val set = HashSet<AppInfo>()
        if (this.apps == null) {
            this.apps = java.util.ArrayList<AppInfo>()
        }
        set.addAll(this.apps!!)
        set.addAll(apps)
        this.apps!!.clear()
        this.apps!!.addAll(set)

        setApps(this.apps)
    }

    /**
     * Removes entries equal to the given ones; apps must already have been set.
     */
    override fun removeApps(apps: ArrayList<AppInfo>) {
        this.apps!!.removeAll(apps)
        setApps(this.apps)
    }

    /**
     * Outlines the view as an oval over its measured size.
     */
    private class CircleOutlineProvider : ViewOutlineProvider() {
        @SuppressLint("NewApi")
        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight())
        }
    }

    /**
     * Returns a new list of every section ordered by touchFraction, so the scroller sees them in
     * list order.
     */
    override fun getFastScrollerSections(): MutableList<SectionInfo> {
        val list = ArrayList<SectionInfo>(sectionsByName.values)
        list.sortWith(SectionTouchFractionComparator)
        return list
    }


    /**
     * Returns the item's position, on screen or not: its display index once shown, else its
     * index in allItems.
     */
    override fun getItemPosition(fastScrollToItem: Item): Int = fastScrollToItem.position

    /**
     * Orders sections by their precomputed touchFraction, smallest first; equal fractions compare
     * as equal.
     */
    object SectionTouchFractionComparator : Comparator<SectionInfo> {

        override fun compare(a: SectionInfo, b: SectionInfo): Int {
            return compareTouchFraction(a, b)
        }

        // Uses pre-calculated touch fraction as the key
        private fun compareTouchFraction(a: SectionInfo, b: SectionInfo): Int {
            // Sections with equal fractions compare as equal.
            return a.touchFraction.compareTo(b.touchFraction)
        }
    }
}
