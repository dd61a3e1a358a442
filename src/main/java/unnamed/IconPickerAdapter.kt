/*
 * Lists every drawable-name key of an icon pack, loading each icon when its cell is bound and
 * handing the chosen icon to the call callback when it is tapped. The keys are copied once at
 * construction into componentNames, which binding, clicking and the item count all index by
 * position. Each holder keeps the subscription of its pending load, so a rebind can cancel the old
 * load before starting a new one.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilaro.supadupa.R
import com.brilaro.supadupa.SupadupaApplication
import com.brilaro.supadupa.ui.widget.SupadupaBubbleTextView
import rx.Subscription
import javax.inject.Inject

/**
 * Shows the icons of an icon pack; [call] receives the picked icon and its mapped name.
 *
 * @param iconPack Icon pack to show
 */
class IconPickerAdapter(val iconPack: IconPack, val call: (Drawable, String?) -> Unit)
: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both injected fields are filled by the inject call in init, which runs before iconSizePx
     * reads launcher.
     */
    @Inject lateinit var launcher: SupadupaLauncher
    @Inject lateinit var iconPackManager: IconPackManager

    /**
     * A copy of the map's keys taken at construction, in the map's iteration order. Later changes
     * to drawableNames are not reflected here.
     */
    val componentNames = ArrayList<String>()
    val iconSizePx: Int

    init {
        SupadupaApplication.getComponent().inject(this)
        componentNames += iconPack.drawableNames.keys
        // The icon size is read once from the device profile and used for every bound icon.
        iconSizePx = launcher.deviceProfile.iconSizePx
    }

    /**
     * Icon item view holder

     * @param icon Icon view
     */
    inner class IconViewHolder(val icon: SupadupaBubbleTextView) : RecyclerView.ViewHolder(icon) {
        init {
            icon.setOnClickListener({
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // The drawable is loaded again, synchronously, at click time, apart from the
                    // load started during binding. Both the drawable and its mapped name go to
                    // call.
                    val componentName = componentNames[position]
                    val mappedName = iconPack.drawableNames[componentName]
                    val drawable = iconPackManager.loadDrawable(iconPack, mappedName)
                    call(drawable, mappedName)
                }
            })
        }

        /**
         * The pending icon load for this holder, kept so the next bind can cancel it.
         */
        var subscription: Subscription? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return createIconViewHolder(parent, viewType)
    }

    fun createIconViewHolder(parent: ViewGroup?, viewType: Int): IconViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // adds the view itself.
        val view = inflater.inflate(R.layout.picker_icon, parent, false) as SupadupaBubbleTextView
        return IconViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        bindIconViewHolder(holder as IconViewHolder?, position)
    }

    fun bindIconViewHolder(holder: IconViewHolder?, position: Int) {
        val componentName = componentNames[position]
        // Cancels the previous load, so a recycled holder cannot later receive the icon of the
        // position it showed before.
        if (holder != null && holder.subscription != null && !holder.subscription!!.isUnsubscribed) {
            holder.subscription!!.unsubscribe()
        }
        // The drawable is loaded inside the callable, and the subscriber sets it at iconSizePx.
        // The safe call allows for a null observable, in which case no subscription is stored.
        val subscription = Observables.fromCallable {
            iconPackManager.loadDrawable(iconPack, iconPack.drawableNames[componentName])
        }?.subscribe {
            holder?.icon?.setIcon(it, iconSizePx)
        }
        // Stored so the next bind of this holder can unsubscribe it.
        holder?.subscription = subscription
    }


    override fun getItemCount(): Int {
        // One cell per component name copied at construction.
        return componentNames.size
    }
}
