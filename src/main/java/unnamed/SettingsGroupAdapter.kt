/*
 * Shows a list of settings rows, each either an on/off switch or a number picked from a popup
 * menu, and passes every change the user makes to the injected presenter. getItemViewType chooses
 * the row kind from the option's class, and onCreateViewHolder and onBindViewHolder follow that
 * choice. The two inner holders read from and write back into the shared options list at their
 * adapterPosition. Setting colors redraws all rows with the new palette.
 */
package unnamed

import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import com.brilaro.supadupa.R
import com.brilaro.supadupa.SupadupaApplication
import com.brilaro.supadupa.entity.BooleanSettingsOption
import com.brilaro.supadupa.entity.IntSettingsOption
import com.brilaro.supadupa.entity.SettingsOption
import com.brilaro.supadupa.model.theme.SupadupaColors
import javax.inject.Inject

class SettingsGroupAdapter(options: List<SettingsOption>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a palette calls notifyDataSetChanged, so every visible row runs bindOption again
     * and picks up the new colors; while it is null, rows keep the default colors from their
     * layouts.
     */
    var colors: SupadupaColors? = null
        set(value) {
            field = value
            this.notifyDataSetChanged()
        }
    /**
     * Set by the injection in init. Both holders call applySetting on it, so it must be injected
     * before any row can be touched.
     */
    @Inject lateinit var presenter: ThemePresenter
    /**
     * View type ids; getItemViewType, onCreateViewHolder and onBindViewHolder must all use these
     * same two values.
     */
    private val intViewType = 0
    private val booleanViewType = 1

    val options = options

    init {
        SupadupaApplication.component.inject(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The cast depends on getItemViewType, which treats any option that is not a
        // BooleanSettingsOption as an int row.
        if (getItemViewType(position) == intViewType) {
            (holder as SettingsGroupAdapter.IntViewHolder)
                    .bindOption(options[position] as IntSettingsOption)
        } else {
            (holder as SettingsGroupAdapter.BooleanViewHolder)
                    .bindOption(options[position] as BooleanSettingsOption)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup?, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group?.context)
        val holder: RecyclerView.ViewHolder
        if (i == intViewType) {
            val view = inflater.inflate(R.layout.view_settings_int,
                group, false)
            holder = IntViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.view_settings_boolean,
                group, false)
            holder = BooleanViewHolder(view)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun getItemViewType(position: Int)
            = if (options[position] is BooleanSettingsOption) booleanViewType
        else intViewType

    inner class BooleanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val toggle: Switch = itemView.findViewById(R.id.toggle) as Switch
        val divider: View = itemView.findViewById(R.id.divider)
        init {
            // On ACTION_UP the switch has not flipped yet, so the new state is the inverse of
            // isChecked; writing it here first means the click listener below finds option.checked
            // already matching and does not apply the setting a second time. Returning false lets
            // the switch still handle the touch and toggle.
            toggle.setOnTouchListener { _: View, motionEvent: MotionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    val option = options[adapterPosition] as BooleanSettingsOption
                    if (option.checked != !toggle.isChecked) {
                        option.checked = !toggle.isChecked
                        presenter.applySetting(option)
                    }
                }
                false
            }
            // Covers toggles that do not pass through the touch listener. It only applies the
            // setting when the option and the switch disagree.
            toggle.setOnClickListener {
                val option = options[adapterPosition] as BooleanSettingsOption
                if (option.checked != toggle.isChecked) {
                    option.checked = toggle.isChecked
                    presenter.applySetting(option)
                }
            }
        }

        fun bindOption(option: BooleanSettingsOption) {
            toggle.setText(option.label)
            toggle.isChecked = option.checked
            // Without a palette the row keeps its inflated colors; the label and checked state are
            // still bound.
            if (colors != null) {
                toggle.setBackgroundColor(colors!!.getColor(SupadupaColors.ID.BACKGROND))
                toggle.setTextColor(colors!!.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT))
                divider.setBackgroundColor(colors!!.getColor(SupadupaColors.ID.DIVIDER))
            }
        }
    }

    inner class IntViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.label) as TextView
        val valueButton: AppCompatButton = itemView.findViewById(R.id.value) as AppCompatButton
        val divider: View = itemView.findViewById(R.id.divider)
        init {
            valueButton.setOnClickListener { _: View ->
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val option = options[adapterPosition] as IntSettingsOption
                    val menu = PopupMenu(itemView.context, valueButton)
                    // Each allowed value is shown as a whole number, so a value of 2.7 would
                    // appear as "2".
                    for (number: Number in option.options) {
                        menu.menu.add(number.toInt().toString())
                    }
                    // The chosen title is parsed back to an Int, stored on the option, sent to the
                    // presenter, and shown on the button right away without waiting for a rebind.
                    menu.setOnMenuItemClickListener { item: MenuItem? ->
                        val text = item?.title as String
                        option.value = text.toInt()
                        presenter.applySetting(option)
                        valueButton.text = text
                        true
                    }
                    menu.show()
                }
            }
        }

        fun bindOption(option: IntSettingsOption) {
            label.setText(option.label)
            valueButton.text = option.value.toString()
            if (colors != null) {
                label.setBackgroundColor(colors!!.getColor(SupadupaColors.ID.BACKGROND))
                label.setTextColor(colors!!.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT))
                ThemeHelper.tintButton(valueButton, colors)
                divider.setBackgroundColor(colors!!.getColor(SupadupaColors.ID.DIVIDER))
            }
        }
    }
}
