/*
 * Builds a vertical list of settings sections: icon packs, color packs, general settings and
 * banned predictions. Each section is a labelled row that holds its own nested RecyclerView and
 * adapter. Setting one of the list properties rebuilds the items list of section types, and
 * bindSectionHolder hands each holder the matching list as untyped content. The holders create
 * their nested adapter on their first bind and reuse it on later binds, pushing the current colors
 * into it. Each holder also records how far its horizontal list has been scrolled and restores
 * that position when it is bound again.
 */
package unnamed

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brilaro.supadupa.R
import com.brilaro.supadupa.entity.SettingsOption
import com.brilaro.supadupa.model.theme.SupadupaColors
import com.eldalix.dragworkspace.entity.AppInfo

class SettingsSectionAdapter(val presenter: ThemePresenter)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One view type per section. A holder is only ever created for and bound to its own section
     * type, which is why each holder can cast its content safely.
     */
    private val iconPacksType = 0
    private val colorPacksType = 1
    private val settingsType = 2
    private val bannedType = 3
    private val tag = SettingsSectionAdapter::class.java.simpleName

    /**
     * The sections shown, in display order. rebuildItems refills this list; getItemCount and
     * getItemViewType read from it.
     */
    private val items = ArrayList<Item>()

    /**
     * Changing colors only redraws the sections that already exist and leaves the items list as it
     * is. Each holder's bind then passes the new colors to its nested adapter.
     */
    var colors: SupadupaColors? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var iconPacks: List<IconPack>? = null
        set(value) {
            field = value
            rebuildItems()
        }
    var colorPacks: ArrayList<SupadupaColors>? = null
        set(value) {
            field = value
            rebuildItems()
        }
    var settingsOptions: ArrayList<SettingsOption>? = null
        set(value) {
            field = value
            rebuildItems()
        }

    var bannedPredictions: ArrayList<AppInfo>? = null
        set(value) {
            field = value
            rebuildItems()
        }

    /**
     * The icon packs section is always added. The other sections are added only when their list is
     * non-null and non-empty, and always in the same order. For example, three color packs, an
     * empty settingsOptions list and null bannedPredictions give [iconPacks, colorPacks], so the
     * item count is 2.
     */
    fun rebuildItems() {
        items.clear()
        Log.d(tag, "initItems")
        items.add(Item(iconPacksType))
        if (colorPacks != null && colorPacks!!.size > 0) items.add(Item(colorPacksType))
        if (settingsOptions != null && settingsOptions!!.size > 0)
            items.add(Item(settingsType))
        if (bannedPredictions != null && bannedPredictions!!.size > 0)
            items.add(Item(bannedType))
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int) {
        bindSectionHolder(holder as SectionViewHolder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return createSectionHolder(parent, viewType)
    }

    /**
     * Returns null for a view type that is not one of the four ids.
     */
    fun createSectionHolder(parent: ViewGroup, viewType: Int): SectionViewHolder? {
        val inflater = LayoutInflater.from(parent.context)
        val view: View?
        when (viewType) {
            iconPacksType -> {
                view = inflater.inflate(R.layout.view_settings_section, parent, false)
                return IconPacksHolder(view)
            }
            colorPacksType -> {
                view = inflater.inflate(R.layout.view_settings_section, parent, false)
                return ColorPacksHolder(view)
            }
            settingsType -> {
                view = inflater
                    .inflate(R.layout.view_settings_section_no_padding, parent, false)
                return SettingsHolder(view)
            }
            bannedType -> {
                view = inflater.inflate(R.layout.view_settings_section, parent, false)
                return BannedPredictionsHolder(view)
            }
        }
        return null
    }

    fun bindSectionHolder(holder: SectionViewHolder, position: Int) {
        // The content is chosen by view type, not by position, so positions shift correctly when
        // sections are left out.
        var content: Any? = null
        val type = getItemViewType(position)
        when (type) {
            iconPacksType -> content = iconPacks
            colorPacksType -> content = colorPacks
            settingsType -> content = settingsOptions
            bannedType -> content = bannedPredictions
        }
        holder.bind(content)
    }


    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun getItemCount(): Int {
        return items.size
    }


    data class Item(val type: Int)

    open inner class SectionViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        var adapter: RecyclerView.Adapter<*>? = null

        /**
         * Sum of horizontal scroll deltas for this holder, restored as an offset from the first
         * item on rebind.
         */
        var scrollOffset = 0

        open fun bind(content: Any?) {
        }

        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler) as RecyclerView
        val label: TextView = itemView.findViewById(R.id.label) as TextView

        init {
            recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                    scrollOffset += dx
                }
            })
        }
    }

    inner class IconPacksHolder(itemView: View) : SectionViewHolder(itemView) {

        override fun bind(content: Any?) {
            label.text = "Icon packs"
            // A null pack list becomes an empty list, so the section shows nothing until the packs
            // are set.
            if (adapter == null || (adapter as IconPacksAdapter).iconPacks.size != content) {
                // Until the packs are set the section shows an empty list.
                adapter = IconPacksAdapter(
                    content as List<IconPack>? ?: emptyList(), true) {
                    StoreOpener.open(itemView.context)
                }
                recyclerView.setOnClickListener { StoreOpener.open(itemView.context) }
                recyclerView.adapter = adapter
                recyclerView.layoutManager =
                        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            }
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, -scrollOffset)
            (adapter as IconPacksAdapter).selectedColors = colors
            if (colors != null) {
                label.setBackgroundColor(colors!!.getColor(SupadupaColors.ID.BACKGROND))
                label.setTextColor(colors!!.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT))
            }
        }
    }

    inner class ColorPacksHolder(itemView: View) : SectionViewHolder(itemView) {

        override fun bind(content: Any?) {
            label.text = "Color packs"

            // The color pack list is taken only on the first bind; later binds update colors and
            // scroll position alone.
            if (adapter == null) {
                adapter = ColorPacksAdapter(content as List<SupadupaColors>, presenter)
                recyclerView.adapter = adapter
                recyclerView.layoutManager =
                        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            }
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, -scrollOffset)

            (adapter as ColorPacksAdapter).selectedColors = colors
            if (colors != null) {
                label.setBackgroundColor(colors!!.getColor(SupadupaColors.ID.BACKGROND))
                label.setTextColor(colors!!.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT))
            }
        }
    }

    inner class SettingsHolder(itemView: View) : SectionViewHolder(itemView) {

        override fun bind(content: Any?) {
            // The nested SettingsGroupAdapter keeps the list from the first bind. Later binds only
            // pass colors, and that setter makes the nested list rebind all of its rows.
            val settingsOptions = content as List<SettingsOption>
            label.text = "Settings"

            // Uses a vertical layout manager and no scroll restore, unlike the horizontal
            // sections.
            if (adapter == null) {
                adapter = SettingsGroupAdapter(settingsOptions)
                recyclerView.adapter = adapter
                recyclerView.layoutManager = LinearLayoutManager(itemView.context)
            }

            (adapter as SettingsGroupAdapter).colors = colors
            if (colors != null) {
                label.setBackgroundColor(colors!!.getColor(SupadupaColors.ID.BACKGROND))
                label.setTextColor(colors!!.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT))
            }
        }
    }

    inner class BannedPredictionsHolder(itemView: View) : SectionViewHolder(itemView) {

        override fun bind(content: Any?) {
            val bannedApps = content as ArrayList<AppInfo>
            label.text = "Banned predictions"
            // Unlike the other sections, every bind hands the current banned list to the existing
            // adapter, not only the first one.
            if (adapter == null) {
                adapter = BannedAppsAdapter(bannedApps, presenter)
                recyclerView.adapter = adapter
                recyclerView.layoutManager = LinearLayoutManager(
                    itemView.context, LinearLayoutManager.HORIZONTAL, false)
            }

            (adapter as BannedAppsAdapter).banned = bannedApps
            (adapter as BannedAppsAdapter).selectedColors = colors
            if (colors != null) {
                label.setBackgroundColor(colors!!.getColor(SupadupaColors.ID.BACKGROND))
                label.setTextColor(colors!!.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT))
            }
        }
    }
}
