/*
 * Shows icon packs as horizontal items and can add a trailing store item that opens a market
 * search for icon packs. Tapping a pack passes it to the call lambda supplied by the caller.
 * selectedColors sets the text colors, and it tints a shared circle drawable, loaded on first view
 * creation, that backs the store item's icon. showAdd does two things: it adds the extra item, and
 * it picks light or dark text for the pack names.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brilaro.supadupa.R
import com.brilaro.supadupa.model.theme.SupadupaColors

class IconPacksAdapter(
        val iconPacks: List<IconPack>,
        val showAdd: Boolean = false,
        val call: (IconPack) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var typeIcon = 0
    private val typeAdd = 1

    var circleDrawable: Drawable? = null
        private set

    var selectedColors: SupadupaColors? = null
        set(value) {
            field = value
            tintCircle()
            notifyDataSetChanged()
        }

    /**
     * Replaces circleDrawable with a tint in the accent color, but only once both the circle and
     * the colors are present.
     */
    fun tintCircle() {
        val circle = circleDrawable
        val selectedColors = this.selectedColors
        if (circle != null && selectedColors != null) {
            this.circleDrawable = ThemeHelper.tintDrawable(circle, selectedColors.getColor(SupadupaColors.ID.ACCENT))
        }
    }

    inner class IconPackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.themeIcon) as ImageView
        private val name: TextView = itemView.findViewById(R.id.themeName) as TextView

        init {
            itemView.setOnClickListener {
                // A -1 position means the holder is unbound, and passing it to iconPacks would
                // throw.
                if (adapterPosition != -1) {
                    call(iconPacks[adapterPosition])
                }
            }
        }

        fun bind(iconPack: IconPack) {
            icon.setImageDrawable(iconPack.icon)

            // A pack with a null or empty name hides the label entirely (GONE), so the item
            // collapses to just the icon.
            if (!TextUtils.isEmpty(iconPack.name)) {
                name.visibility = View.VISIBLE
                name.text = iconPack.name
            } else {
                name.visibility = View.GONE
            }

            selectedColors?.let {
                // Light text is used in the showAdd layout and dark text otherwise, presumably to
                // match different backgrounds.
                val color = if (showAdd) it.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT) else it.getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK)
                name.setTextColor(color)
            }
        }
    }

    inner class IconPackAddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.themeIcon) as ImageView
        private val name: TextView = itemView.findViewById(R.id.themeName) as TextView

        init {
            icon.setImageResource(R.drawable.ic_store_white_24px)
            name.setText(R.string.icon_packs_empty_button)
            // Starts the intent that CommonUtils builds from the query "icon pack" from the item's
            // context.
            itemView.setOnClickListener {
                val intent = CommonUtils.buildMarketSearchIntent("icon pack")
                itemView.context.startActivity(intent)
            }
        }

        fun bind() {
            selectedColors?.let {
                name.setTextColor(it.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT))
                icon.background = circleDrawable
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // The circle is loaded lazily and tinted straight away, so colors set earlier are not
        // lost.
        if (circleDrawable == null) {
            circleDrawable = ContextCompat.getDrawable(parent?.context, R.drawable.cyan_circle)
            tintCircle()
        }
        val inflater = LayoutInflater.from(parent?.context)
        return if (viewType == typeIcon) {
            val view = inflater.inflate(R.layout.view_settings_hor_item, parent, false)
            IconPackViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.view_settings_hor_add_item, parent, false)
            IconPackAddViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (getItemViewType(position) == typeIcon) {
            (holder as IconPackViewHolder).bind(iconPacks[position])
        } else {
            (holder as IconPackAddViewHolder).bind()
        }
    }

    /**
     * Any position at or past the pack count maps to typeAdd. That position exists only when
     * showAdd adds it in getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < iconPacks.size) typeIcon else typeAdd
    }

    /**
     * For example, with 2 packs the count is 3 when showAdd is true, making position 2 the store
     * item; otherwise it is 2, and no Add holder is ever created.
     */
    override fun getItemCount(): Int {
        return if (showAdd) iconPacks.size + 1 else iconPacks.size
    }
}
