/*
 * Shows the available color packs as a list followed by one trailing "Add" item. Tapping a pack
 * opens a confirmation dialog whose Install button hands that pack to the presenter. Tapping "Add"
 * opens the colors screen. As in the other adapters, selectedColors drives the text colors and the
 * accent tint of a shared circle drawable, which is loaded on first view creation and is used only
 * by the Add item's icon.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brilaro.supadupa.R
import com.brilaro.supadupa.model.theme.SupadupaColors
import com.brilaro.supadupa.ui.widget.ColorCircleView

class ColorPacksAdapter(
        val colorsList: List<SupadupaColors>,
        val presenter: ThemePresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type ids returned by getItemViewType and checked again in onCreateViewHolder and
     * onBindViewHolder.
     */
    private var typeColors = 0
    private val typeAdd = 1

    var circleDrawable: Drawable? = null
        private set

    /**
     * Reassigning re-tints the circle and rebinds every item, including the Add item.
     */
    var selectedColors: SupadupaColors? = null
        set(value) {
            field = value
            tintCircle()
            notifyDataSetChanged()
        }

    /**
     * Skips tinting until both the circle and the colors exist; the tinted drawable replaces the
     * stored one.
     */
    fun tintCircle() {
        val circle = circleDrawable
        val selected = selectedColors
        if (circle != null && selected != null) {
            circleDrawable = ThemeHelper.tintDrawable(circle, selected.getColor(SupadupaColors.ID.ACCENT))
        }
    }

    inner class ColorAddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.themeIcon) as ImageView
        private val name: TextView = itemView.findViewById(R.id.themeName) as TextView

        init {
            icon.setImageResource(R.drawable.ic_add_white_24dp)
            name.setText("Add")
            itemView.setOnClickListener {
                // -1 opens the colors screen for a new pack.
                ThemeNavigator.openColors(itemView.context, -1L)
            }
        }

        fun bind() {
            selectedColors?.let {
                name.setTextColor(it.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT))
                icon.background = circleDrawable
            }
        }
    }

    inner class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val circle: ColorCircleView = itemView.findViewById(R.id.themeIcon) as ColorCircleView
        private val name: TextView = itemView.findViewById(R.id.themeName) as TextView

        init {
            itemView.setOnClickListener {
                // Guards against the -1 position of a holder that is no longer bound, which would
                // make colorsList throw.
                if (adapterPosition != -1) {
                    val selected = colorsList[adapterPosition]

                    val builder = AlertDialog.Builder(itemView.context)
                    builder.setTitle("Install ${selected?.name}")
                    // The pack is installed only from the positive button; Cancel just dismisses
                    // the dialog.
                    builder.setPositiveButton("Install") { _, _ ->
                        presenter.setInstalledColors(selected)
                    }
                    builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    builder.create().show()
                }
            }
        }

        fun bind(supadupaColors: SupadupaColors) {
            circle.setColor(supadupaColors.getColor(SupadupaColors.ID.PRIMARY))
            name.setText(supadupaColors.name)

            // The pack circle keeps its own primary color; only the name follows the selected
            // theme.
            selectedColors?.let {
                name.setTextColor(it.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The circle is loaded here because it needs the parent's context, which first becomes
        // available at this point.
        if (circleDrawable == null) {
            circleDrawable = ContextCompat.getDrawable(parent.context, R.drawable.cyan_circle)
            tintCircle()
        }
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == typeColors) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_settings_colors_item, parent, false)
            ColorViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.view_settings_hor_add_item, parent, false)
            ColorAddViewHolder(view)
        }
    }

    override fun onBindViewHolder(ih: RecyclerView.ViewHolder, position: Int) {
        // The same position test as getItemViewType picks the holder cast, so the two must stay in
        // agreement or the cast fails.
        if (getItemViewType(position) == typeColors) {
            (ih as ColorViewHolder).bind(colorsList[position])
        } else {
            (ih as ColorAddViewHolder).bind()
        }
    }

    // One extra item for the "Add" button at the end
    override fun getItemCount() = colorsList.size + 1

    /**
     * With 3 packs, positions 0–2 give typeColors and position 3, the extra item counted by
     * getItemCount, gives typeAdd.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < colorsList.size) typeColors else typeAdd
    }
}
