/*
 * Shows the launcher's apps in a grid with their current icons, plus a horizontal strip of icon
 * packs, and lets the user switch packs or change one app's icon. The injected presenter drives
 * the screen: once attachView has run, it hands over packs, override settings and apps through
 * onIconPacksLoaded, which wires up the grid adapter and the pack tabs. Tapping an app searches
 * the icon pack manager for icons matching its lowercased title, then either offers suggestions or
 * opens the component detail. Colours from ColorsModel, or from onColorsChanged, tint the
 * background, toolbar and tabs.
 */
package com.brilaro.supadupa.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brilaro.supadupa.R
import com.brilaro.supadupa.SupadupaApplication
import com.brilaro.supadupa.model.theme.ColorsModel
import com.brilaro.supadupa.model.theme.SupadupaColors
import com.brilaro.supadupa.ui.activity.IconsActivity
import com.brilaro.supadupa.ui.activity.SupadupaActivity
import com.eldalix.dragworkspace.entity.AppInfo
import com.eldalix.dragworkspace.model.LauncherAppState

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_icons.*

import unnamed.AppIconsAdapter
import unnamed.IconPack
import unnamed.IconPackListPresenter
import unnamed.IconPackManager
import unnamed.IconPackSettings
import unnamed.IconPacksAdapter
import unnamed.GreetzlyProgressDialog
import unnamed.IconPackListView
import unnamed.observable

class IconsFragment : Fragment(), IconPackListView {

    override fun onColorsChanged(colors: SupadupaColors?) {
        setColors(colors)
    }

    /**
     * Stores the colours so that a later onIconPacksLoaded hands them to the adapter again. The
     * colours must not be null, because the background step uses !!. Before onCreateView the view
     * is null, and then only the background step is skipped.
     */
    fun setColors(colors: SupadupaColors?) {
        this.colors = colors
        adapter.setColors(colors)
        view?.setBackgroundColor(colors!!.getColor(SupadupaColors.ID.BACKGROND))
    }

    @Inject
    lateinit var presenter: IconPackListPresenter

    @Inject
    lateinit var colorsModel: ColorsModel

    @Inject
    lateinit var iconPackManager: IconPackManager

    /**
     * Set in onCreateView and read by setColors and onViewCreated.
     */
    private var view: View? = null

    private var activity: SupadupaActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onStart and onViewCreated touch the lateinit
        // fields, which throw if read while still unset.
        SupadupaApplication.getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        view = inflater!!.inflate(R.layout.fragment_icons, container, false)
        return view
    }

    /**
     * The column count comes from the launcher's invariant device profile.
     */
    private val layoutManager: GridLayoutManager =
            GridLayoutManager(context, LauncherAppState.getInstance().invariantDeviceProfile.numColumns)

    /**
     * The first callback handles a tap on an app; the second receives an AppInfo whose override
     * should be removed.
     */
    private val adapter = AppIconsAdapter(
            layoutManager,
            { view, appInfo ->
                val progressDialog = GreetzlyProgressDialog.show(context)

                // Suggest icons matching the app title; without matches open the component detail
                observable { iconPackManager.searchIcons(appInfo.title.toString().toLowerCase()) }
                        ?.subscribe {
                            // With no matching icons, the suggestion popup is skipped and the
                            // component detail opens directly.
                            if (it.isNotEmpty()) {
                                suggestedIconsView
                                        .showSuggestions(view, it,
                                                {
                                                    // Overrides are keyed by the component name string.
                                                    // Afterwards, only this app's entry is refreshed,
                                                    // which needs the presenter's iconPackSettings to be
                                                    // non-null.
                                                    iconPackManager.putIconOverride(
                                                            appInfo.componentName.toString(), it)
                                                    applyIconOverride(appInfo, presenter.iconPackSettings!!)
                                                },
                                                {
                                                    (activity as IconsActivity).openComponentDetail(view, appInfo.componentName.toString())
                                                })
                            } else {
                                (activity as IconsActivity).openComponentDetail(view, appInfo.componentName.toString())
                            }
                            // Dismissed after whichever branch ran.
                            progressDialog.dismiss()
                        }
            },
            {
                // Removing the override and re-applying the settings puts the pack icon back for
                // that app.
                iconPackManager.removeIconOverride(it)
                applyIconOverride(it, presenter.iconPackSettings!!)
            }
    )

    private var colors: SupadupaColors? = null

    fun applyIconOverride(appInfo: AppInfo, installedIconPack: IconPackSettings) {
        adapter.applyIconOverride(appInfo, installedIconPack)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onAttach runs before onViewCreated, so activity is set here as long as the host is a
        // SupadupaActivity.
        activity!!.setSupportActionBar(toolbar)
        activity!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        activity!!.supportActionBar!!.setHomeButtonEnabled(true)
        activity!!.supportActionBar!!.title = "Icons"
        toolbar.setNavigationOnClickListener { activity!!.onBackPressed() }

        // Uses the installed theme's colours rather than the colors field.
        val installedColors = colorsModel.installed
        this.view!!.setBackgroundColor(installedColors.getColor(SupadupaColors.ID.BACKGROND))
        toolbar.setBackgroundColor(installedColors.getColor(SupadupaColors.ID.PRIMARY_DARK))

        tabs.setBackgroundColor(installedColors.getColor(SupadupaColors.ID.PRIMARY_DARK))
    }

    fun refreshPresenter() {
        presenter.resetIconPack()
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        // The cast throws if the host is not a SupadupaActivity; the tap handler also casts it to
        // IconsActivity.
        this.activity = activity as SupadupaActivity?
    }

    override fun onStart() {
        super.onStart()
        // attachView runs in both onStart and onResume, so each start reaches the presenter twice,
        // while detachView runs only in onDetach.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onIconPacksLoaded(iconPacks: List<IconPack>,
                                   iconsOverride: IconPackSettings,
                                   data: List<AppInfo>) {
        // The layout manager, data, overrides and colours are all set before the adapter is
        // attached to the list.
        list.layoutManager = layoutManager
        adapter.setData(data)
        adapter.setIconsOverride(iconsOverride)
        adapter.setColors(colors)
        list.adapter = adapter

        val installedColors = colorsModel.installed

        val iconPackAdapter = IconPacksAdapter(iconPacks) {
            // Shown while a pack loads; onIconPacksLoaded hides it again at its end.
            progressBar.visibility = View.VISIBLE
            presenter.selectIconPack(it)
        }

        iconPackAdapter.selectedColors = installedColors
        tabs.adapter = iconPackAdapter
        tabs.layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false)
        // Hides the progress bar that a pack selection made visible.
        progressBar.visibility = View.GONE
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
