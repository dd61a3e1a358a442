/*
 * Shows the banned apps in a RecyclerView, each row with the app's label and a toggle that asks
 * the presenter to unban that app. Setting selectedColors re-tints a shared circle drawable with
 * the accent color and rebinds every row. The circle is loaded on the first onCreateViewHolder
 * call. Tinting therefore takes effect only once both the circle and the colors exist, whichever
 * comes first.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brilaro.supadupa.R
import com.brilaro.supadupa.model.theme.SupadupaColors
import com.brilaro.supadupa.ui.widget.SupadupaBubbleTextView
import com.eldalix.dragworkspace.entity.AppInfo

class BannedAppsAdapter(
        var banned: ArrayList<AppInfo>,
        val presenter: ThemePresenter
) : RecyclerView.Adapter<BannedAppsAdapter.BannedAppViewHolder>() {

    var circleDrawable: Drawable? = null
        private set

    /**
     * The setter re-tints the circle and rebinds all rows. Colors assigned before any holder
     * exists are still applied, because onCreateViewHolder calls tintCircle after loading the
     * circle.
     */
    var selectedColors: SupadupaColors? = null
        set(value) {
            field = value
            tintCircle()
            notifyDataSetChanged()
        }

    /**
     * Does nothing until both the circle and the colors are set. The tinted result replaces
     * circleDrawable, so every row shares that one background.
     */
    fun tintCircle() {
        val circle = circleDrawable
        val selected = selectedColors
        if (circle != null && selected != null) {
            this.circleDrawable = ThemeHelper.tintDrawable(circle, selected.getColor(SupadupaColors.ID.ACCENT))
        }
    }

    inner class BannedAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val label: SupadupaBubbleTextView = itemView.findViewById(R.id.label) as SupadupaBubbleTextView
        private val toggle: TextView = itemView.findViewById(R.id.enable) as TextView

        init {
            toggle.setOnClickListener {
                // adapterPosition is -1 when the holder is no longer tied to a row, and indexing
                // banned with it would throw.
                if (adapterPosition != -1) {
                    val app = banned[adapterPosition]
                    presenter.unbanApp(app)
                }
            }
        }

        fun bind(info: AppInfo) {
            label.applyFromApplicationInfo(info)

            // Without selected colors, the label keeps its layout color and the toggle keeps its
            // default background.
            selectedColors?.let {
                label.setTextColor(it.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT))
                toggle.background = circleDrawable
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BannedAppViewHolder {
        if (circleDrawable == null) {
            circleDrawable = ContextCompat.getDrawable(parent?.context, R.drawable.cyan_circle)
            tintCircle()
        }
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.view_settings_prediction, parent, false)
        return BannedAppViewHolder(view)
    }

    override fun onBindViewHolder(holder: BannedAppViewHolder?, position: Int) {
        holder?.bind(banned[position])
    }

    override fun getItemCount() = banned.size
}
