/*
 * Shows an icon pack's icons, one cell per launcher app that the pack has a drawable for.
 * setIconPack fills the shared items list and refreshes the adapter. The create and bind methods
 * then read that list by adapter position, and each holder's click listener reads it again at
 * click time to pass the app to clickCallback. Sizes and strings taken from resources are loaded
 * on the first onCreateViewHolder call and reused for every later holder.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilaro.supadupa.R
import com.brilaro.supadupa.SupadupaApplication
import com.brilaro.supadupa.model.theme.ColorsModel
import com.brilaro.supadupa.ui.widget.SupadupaBubbleTextView
import com.eldalix.dragworkspace.entity.AppInfo
import com.eldalix.dragworkspace.util.Utilities
import javax.inject.Inject

/**
 * Shows the icons of an icon pack in a staggered grid
 */
class IconPackDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These injected fields are filled by the inject call in init, so they must not be read before
     * the constructor finishes.
     */
    @Inject lateinit var colorsModel: ColorsModel
    @Inject lateinit var launcher: SupadupaLauncher
    @Inject lateinit var iconPackManager: IconPackManager

    /**
     * Starts empty, so the item count is 0 until setIconPack fills it.
     */
    private var items: ArrayList<IconItem>

    /**
     * Single grid item
     */
    inner class IconItem {
        // Defaults to 0, the same value as iconViewType, so every item built by setIconPack gets
        // an icon holder.
        var viewType: Int = 0
        var appInfo: AppInfo? = null
        var icon: Drawable? = null
        // Index among the kept items, set when the item is added, and used by onBindViewHolder to
        // pick the first two cells' margins.
        var position: Int = 0
    }

    /**
     * @param itemView Icon view
     */
    inner class IconViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val iconView: SupadupaBubbleTextView

        init {
            // The root of the inflated layout must be a SupadupaBubbleTextView, or this cast
            // throws ClassCastException.
            iconView = itemView as SupadupaBubbleTextView

            iconView.setOnClickListener({
                // The position is looked up at click time, so the click uses the current items
                // list even after setIconPack replaced it. NO_POSITION appears while the holder is
                // being removed or its data is pending.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val info = items[adapterPosition]
                    if (info.appInfo != null) {
                        // appInfo is a mutable property, so it is read again with !! after the
                        // null check.
                        clickCallback(iconView, info.appInfo!!)
                    }
                }
            })
        }
    }

    /**
     * Null until the first onCreateViewHolder call, which uses it as the flag to load the cached
     * resource values.
     */
    private var inflater: LayoutInflater? = null
    private var iconPadding: Int = 0
    private var horizontalMargin: Int = 0
    private var iconSize: Int = 0

    /**
     * The default ignores clicks until a caller assigns a handler.
     */
    var clickCallback: (View, AppInfo) -> Unit = { _, _ -> }

    private var iconViewType = 0

    private var setIconPackText: String? = null
    private var unsetIconPackText: String? = null

    /**
     * Used here only to produce default StaggeredGridLayoutManager.LayoutParams for inflated
     * cells: two spans, horizontal orientation.
     */
    private var layoutManager: StaggeredGridLayoutManager

    init {
        SupadupaApplication.getComponent().inject(this)
        items = ArrayList<IconItem>()

        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
    }

    /**
     * Shows the pack's icon for each of the launcher's apps that the pack covers, in app order.
     */
    fun setIconPack(iconPack: IconPack) {
        // The pack's drawables are populated before the lookups below.
        iconPackManager.iconPackLoader.populateDrawables(iconPack)
        items.clear()
        for (app in launcher.appInfos) {
            // Apps without a drawable in the pack are skipped, so the list can be shorter than
            // launcher.appInfos. The pack is keyed by the component name's string form.
            val icon = iconPackManager.getDrawableFromPack(iconPack, app.componentName.toString()) ?: continue
            val item = IconItem()
            item.appInfo = app
            item.icon = icon
            // The position counts only kept apps. For example, if apps A, B and C are visited and
            // A has no icon, B gets 0 and C gets 1.
            item.position = items.size
            items.add(item)
        }
        // Refreshes the whole list, because items was cleared and rebuilt in place.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val context = parent.context
        var holder: RecyclerView.ViewHolder? = null

        // Runs only once, with the first parent's context. Every later holder reuses these values.
        if (inflater == null) {
            val res = context.resources
            setIconPackText = res.getString(R.string.set_icon_pack)
            unsetIconPackText = res.getString(R.string.unset_icon_pack)
            inflater = LayoutInflater.from(context)
            // A 4dp padding is converted to pixels for the current display density.
            iconPadding = Utilities.pxFromDp(4f, res.displayMetrics)
            horizontalMargin = res.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        }
        // create view holder according to the view type
        val layoutManagerParams = layoutManager.generateDefaultLayoutParams() as StaggeredGridLayoutManager.LayoutParams
        // Only iconViewType creates a holder. Every item must use it, or holder!! throws.
        if (viewType == iconViewType) {
            val view = inflater!!.inflate(R.layout.packs_icon, null) as SupadupaBubbleTextView
            // These params come from the staggered layout manager, so onBindViewHolder can cast
            // them back to StaggeredGridLayoutManager.LayoutParams.
            view.layoutParams = layoutManagerParams

            view.setTextColor(Color.GRAY)
            // A zero radius with a transparent color removes the text shadow.
            view.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
            holder = IconViewHolder(view)
        }

        return holder!!
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val item = items[position]

        if (viewType == iconViewType) {
            val holder = viewHolder as IconViewHolder

            val view = holder.iconView
            view.setIcon(item.icon)

            // The margins are set again on every bind, because recycled holders keep the params of
            // whatever item they showed before.
            val p = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            // Position 0 gets horizontalMargin on its left and position 1 on its right, with
            // iconPadding on the other sides. Every other item gets iconPadding on all four sides.
            if (item.position == 0) {
                p.setMargins(horizontalMargin, iconPadding, iconPadding, iconPadding)
            } else if (item.position == 1) {
                p.setMargins(iconPadding, iconPadding, horizontalMargin, iconPadding)
            }
            else {
                p.setMargins(iconPadding, iconPadding, iconPadding, iconPadding)
            }
            val app = item.appInfo
            // The title is cleared when the item has no app.
            view.text = if (app != null) app.title else null
            view.setIcon(item.icon, iconSize)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This returns each item's own viewType, which onCreateViewHolder must recognise.
        return items[position].viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
