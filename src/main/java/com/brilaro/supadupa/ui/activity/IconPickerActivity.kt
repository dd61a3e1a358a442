/*
 * Lets the user choose a replacement icon, from a list of icon packs, for one component named by
 * an intent extra. onCreate injects dependencies, attaches this view to the presenter and
 * registers on the event bus. bindAppItem, declared by AppItemBinder, draws the current icon,
 * colors the screen and builds one pager tab per pack. An IconPickedEvent stores the chosen pack
 * and drawable and shows a preview with confirm and cancel buttons. Confirm saves the override
 * through iconPackManager and closes the screen, cancel clears the pick, and onDetachedFromWindow
 * undoes the presenter and bus registrations.
 */
package com.brilaro.supadupa.ui.activity

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v4.view.ViewPager

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.brilaro.supadupa.R
import com.brilaro.supadupa.SupadupaApplication
import com.brilaro.supadupa.model.theme.SupadupaColors
import com.brilaro.supadupa.ui.widget.SupadupaBubbleTextView
import com.eldalix.dragworkspace.entity.AppInfo

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

import unnamed.AppItemBinder
import unnamed.BusRegistrar
import unnamed.IconPackPagerAdapter
import unnamed.IconPackPresenter
import unnamed.IconPack
import unnamed.IconPackManager
import unnamed.IconPickedEvent
import unnamed.IntentUtil
import unnamed.SupadupaLauncher
import unnamed.ThemeHelper

class IconPickerActivity : SupadupaActivity(), AppItemBinder {

    @Inject lateinit var presenter: IconPackPresenter
    @Inject lateinit var launcher: SupadupaLauncher
    @Inject lateinit var iconPackManager: IconPackManager

    /**
     * The pending pick: onEvent sets both fields together and cancel clears both together; both
     * are null until an icon is picked.
     */
    var selectedIconPack: IconPack? = null
    var drawableName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before presenter or the other lateinit fields are read, or Kotlin throws
        // UninitializedPropertyAccessException.
        SupadupaApplication.component.inject(this)
        setContentView(R.layout.activity_icon_picker)
        presenter.attachView(this)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), "Tap on icon to update it")
        Answers.getInstance().logCustom(CustomEvent("Icon Picker Viewed"))
        // From here on, onEvent receives IconPickedEvent posts until onDetachedFromWindow
        // unregisters.
        BusRegistrar.register(this)
    }

    override fun bindAppItem(appInfo: AppInfo?, iconPacks: List<IconPack>, nextIndex: Int, colors: SupadupaColors) {
        // Only the first pack is consulted, so iconPacks must be non-empty; a null result falls
        // back to the app's own bitmap.
        var iconDrawable = iconPackManager.getDrawableFromPack(iconPacks[0], getLabel())
        if (iconDrawable == null) iconDrawable = BitmapDrawable(appInfo?.iconBitmap)

        findViewById<SupadupaBubbleTextView>(R.id.icon)
                .setIcon(iconDrawable, launcher.getDeviceProfile().iconSizePx)


        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(colors.getColor(SupadupaColors.ID.PRIMARY))
        findViewById<LinearLayout>(R.id.toolbarHolder).setBackgroundColor(colors.getColor(SupadupaColors.ID.PRIMARY))
        findViewById<LinearLayout>(R.id.root).setBackgroundColor(colors.getColor(SupadupaColors.ID.BACKGROND))
        findViewById<TabLayout>(R.id.tabs).setBackgroundColor(colors.getColor(SupadupaColors.ID.BACKGROND))

        // setupWithViewPager creates the tabs from this adapter's pages, and the loop below then
        // replaces each tab's view by index.
        findViewById<ViewPager>(R.id.pager).adapter = IconPackPagerAdapter(supportFragmentManager, iconPacks)
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(findViewById<ViewPager>(R.id.pager))

        // Both buttons are tinted with the same ICON_SELECTED color.
        val cancelIcon = ThemeHelper.tintDrawable(findViewById<AppCompatImageView>(R.id.cancel).drawable, colors.getColor(SupadupaColors.ID.ICON_SELECTED))
        val confirmIcon = ThemeHelper.tintDrawable(findViewById<AppCompatImageView>(R.id.confirm).drawable, colors.getColor(SupadupaColors.ID.ICON_SELECTED))
        findViewById<AppCompatImageView>(R.id.cancel).setImageDrawable(cancelIcon)
        findViewById<AppCompatImageView>(R.id.confirm).setImageDrawable(confirmIcon)

        // onEvent is the only code that makes this button visible, so a pick is normally pending
        // here. It saves the override, hides the preview row, shows the new icon in the main slot
        // and finishes 200 ms later so the change is briefly visible.
        findViewById<AppCompatImageView>(R.id.confirm).setOnClickListener { view -> run {
            iconPackManager.setIconOverride(getLabel(), selectedIconPack, drawableName)
            findViewById<SupadupaBubbleTextView>(R.id.toIcon).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.cancel).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.confirm).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.toRight).visibility = View.GONE
            findViewById<SupadupaBubbleTextView>(R.id.icon).setIcon(iconPackManager.loadDrawable(selectedIconPack, drawableName))
            findViewById<SupadupaBubbleTextView>(R.id.icon).postDelayed({ finish() }, 200)
        }}

        // Drops the pending pick without saving anything and hides the same four preview views
        // that onEvent shows.
        findViewById<AppCompatImageView>(R.id.cancel).setOnClickListener { view -> run {
            selectedIconPack = null
            drawableName = null
            findViewById<SupadupaBubbleTextView>(R.id.toIcon).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.cancel).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.confirm).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.toRight).visibility = View.GONE
        }}

        val inflater: LayoutInflater = LayoutInflater.from(this)
        // Tab i matches pack i because the adapter was built from this same list. getTabAt gives
        // null for a missing index, and the safe call then skips that pack.
        for (i in 0..iconPacks.size - 1) {
            val pack = iconPacks[i]
            val view = inflater.inflate(R.layout.tab_icon_pack, null)
            val packIcon: ImageView = view.findViewById<View>(R.id.icon) as ImageView
            val packName: TextView = view.findViewById<View>(R.id.title) as TextView
            packName.setTextColor(colors.getColor(SupadupaColors.ID.SECONDARY_TEXT_LIGHT))

            packIcon.setImageDrawable(pack.icon)
            packName.text = pack.title
            findViewById<TabLayout>(R.id.tabs).getTabAt(i)?.customView = view
        }
    }

    /**
     * getStringExtra returns a platform type, so a missing extra throws here when it is returned
     * as a non-null String.
     */
    override fun getLabel(): String {
        return intent.getStringExtra(IntentUtil.COMPONENT_NAME)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the attachView and register calls in onCreate.
        presenter.detachView(this)
        BusRegistrar.unregister(this)
    }

    /**
     * Runs for each IconPickedEvent while registered; a later event replaces the earlier pick and
     * its preview.
     */
    @Subscribe
    fun onEvent(event: IconPickedEvent) {
        selectedIconPack = event.iconPack
        drawableName = event.drawableName
        findViewById<SupadupaBubbleTextView>(R.id.toIcon).setIcon(iconPackManager.loadDrawable(event.iconPack, event.drawableName))
        findViewById<SupadupaBubbleTextView>(R.id.toIcon).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.cancel).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.confirm).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.toRight).visibility = View.VISIBLE
    }
}
