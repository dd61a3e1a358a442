/*
 * Adapter for the icon grid of the icons screen. It keeps its own copy of the apps, plus the
 * current icon-pack settings and colours. Each of the three setters redraws the whole grid, while
 * applyIconOverride redraws one app. Binding shows the app's title and the override icon from the
 * icon-pack manager, or the app's own bitmap when there is none. It applies the primary light text
 * colour when colours are set. Its launcher and icon-pack manager are injected during
 * construction.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.brilaro.supadupa.SupadupaApplication
import com.brilaro.supadupa.model.theme.SupadupaColors
import com.brilaro.supadupa.ui.widget.SupadupaBubbleTextView
import com.eldalix.dragworkspace.entity.AppInfo
import com.eldalix.dragworkspace.widget.BubbleTextView
import javax.inject.Inject

/**
 * Grid of the apps on the icons screen. Each app shows its icon-pack override when it has one,
 * else its own icon. A tap goes to [onClick], a long press to [onRemoveOverride].
 */
class AppIconsAdapter(
        layoutManager: GridLayoutManager,
        private val onClick: (BubbleTextView, AppInfo) -> Unit,
        private val onRemoveOverride: (AppInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by the injection in init; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var launcher: SupadupaLauncher
    @Inject lateinit var iconPackManager: IconPackManager

    private val apps = ArrayList<AppInfo>()
    private var settings: IconPackSettings? = null
    /**
     * Null until setColors runs; while it is null, binding leaves the text colour of each view as
     * it was.
     */
    private var colors: SupadupaColors? = null

    init {
        // Runs during construction, so both lateinit fields are set before any view is bound.
        SupadupaApplication.getComponent().inject(this)
    }

    inner class AppViewHolder(val icon: SupadupaBubbleTextView) : RecyclerView.ViewHolder(icon) {
        init {
            icon.setOnClickListener {
                // The position is NO_POSITION while the item is being removed or before the layout
                // catches up; skipping then avoids reading a wrong or missing index.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onClick(icon, apps[adapterPosition])
                }
            }
            icon.setOnLongClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onRemoveOverride(apps[adapterPosition])
                }
                // Consumes the long press, so no click follows it.
                true
            }
        }
    }

    fun setData(data: List<AppInfo>) {
        apps.clear()
        // Copies the items, so later changes to the caller's list do not show here.
        apps.addAll(data)
        notifyDataSetChanged()
    }

    fun setIconsOverride(settings: IconPackSettings) {
        this.settings = settings
        notifyDataSetChanged()
    }

    fun setColors(colors: SupadupaColors?) {
        this.colors = colors
        notifyDataSetChanged()
    }

    /**
     * Redraws the one app with the given settings.
     */
    fun applyIconOverride(appInfo: AppInfo, settings: IconPackSettings) {
        this.settings = settings
        // indexOf matches by equals. For an app not in the list, only the stored settings change,
        // and they show on the next bind.
        val position = apps.indexOf(appInfo)
        if (position >= 0) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = SupadupaBubbleTextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return AppViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val appInfo = apps[position]
        // Every holder comes from onCreateViewHolder, which only makes AppViewHolder.
        val view = (holder as AppViewHolder).icon
        view.text = appInfo.title
        // Overrides are keyed by the string form of the component name; missing settings or a
        // missing entry gives null.
        val override = settings?.getOverrides()?.get(appInfo.componentName.toString())
        val icon = iconPackManager.getSupadupaIcon(override)
                ?: BitmapDrawable(view.resources, appInfo.iconBitmap)
        // The size comes from the launcher's device profile, not from the view's own default.
        view.setIcon(icon, launcher.deviceProfile.iconSizePx)
        colors?.let { view.setTextColor(it.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT)) }
    }

    override fun getItemCount(): Int {
        return apps.size
    }
}
