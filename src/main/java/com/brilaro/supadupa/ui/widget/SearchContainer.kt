/*
 * Hosts the launcher's search overlay: a text field, a results list grouped by result type, and a
 * row of four index icons that jump to and signal each group. A query flows from text changes on
 * the field through handleQueryText and search into the injected presenter. The presenter answers
 * one group at a time through onSearchResults, onHistoryLoaded and onLoadingChanged. A three-value
 * state (idle, opened, typing) and a suppression flag decide which calls act: enterSearch only
 * starts from idle, exitSearch only acts when not idle, and text or results that arrive while
 * suppressed are dropped. Taps on rows and row buttons become intents for contacts, calls, SMS,
 * files and web search, and initialize must run after the children are inflated.
 */
package com.brilaro.supadupa.ui.widget

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.provider.ContactsContract
import android.support.customtabs.CustomTabsIntent
import android.support.v4.app.ActivityCompat
import android.support.v4.content.FileProvider
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.brilaro.supadupa.R
import com.brilaro.supadupa.SupadupaApplication
import com.brilaro.supadupa.entity.SearchHistoryInfo
import com.brilaro.supadupa.entity.data.search.file.FileEntity
import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionEntity
import com.brilaro.supadupa.entity.view.search.SearchResult
import com.brilaro.supadupa.model.theme.ColorsModel
import com.brilaro.supadupa.model.theme.SupadupaColors
import com.brilaro.supadupa.ui.activity.WebActivity
import com.brilaro.supadupa.ui.adapter.SearchAdapter
import com.eldalix.dragworkspace.util.Utilities
import com.eldalix.dragworkspace.widget.ExtendedEditText
import com.eldalix.dragworkspace.widget.interfaces.LauncherSearchCallbacks
import com.eldalix.dragworkspace.widget.listener.EndAnimatorListener

import com.jakewharton.rxbinding.widget.RxTextView

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import unnamed.BusRegistrar
import unnamed.CommonUtils
import unnamed.EditTextHelper
import unnamed.PermissionHelper
import unnamed.SearchIndexAnimations
import unnamed.SearchListener
import unnamed.SearchPresenter
import unnamed.SearchResultListener
import unnamed.StickyColorsEvent
import unnamed.SupadupaLauncher
import unnamed.ThemeHelper

/**
 * The overlay view. It is the back-key listener of its own field and also the view the presenter
 * reports to, so bindPresenter and exitSearch attach and detach it as a pair.
 */
class SearchContainer : FrameLayout, ExtendedEditText.OnBackKeyListener, SearchResultListener, SearchListener {

    /**
     * Launcher hooks that are told when the overlay opens or closes. setLauncherSearchCallback
     * must set them before openOverlay or closeOverlay runs, since both use them with !!.
     */
    private var launcherSearchCallbacks: LauncherSearchCallbacks? = null
    /**
     * Set by exitSearch and cleared by enterSearch. While true, handleQueryText and
     * onSearchResults return at once, so the text change from clearing the field during exit and
     * any results still arriving are ignored.
     */
    private var suppressQueryChanges: Boolean = false

    @Inject
    lateinit var launcher: SupadupaLauncher

    @BindView(R.id.search_coordinator)
    lateinit var searchCoordinator: FrameLayout

    @BindView(R.id.search_field)
    lateinit var searchField: ExtendedEditText

    @BindView(R.id.search_box)
    lateinit var searchBox: SearchContainerInput

    @BindView(R.id.search_dummy_container)
    lateinit var searchDummyContainer: DummySearchView

    @BindView(R.id.search_results)
    lateinit var searchResultsView: RecyclerView

    @BindView(R.id.search_index_apps)
    lateinit var searchIndexApps: ImageView

    @BindView(R.id.search_index_files)
    lateinit var searchIndexFiles: ImageView

    @BindView(R.id.search_index_contacts)
    lateinit var searchIndexContacts: ImageView

    @BindView(R.id.search_index_sms)
    lateinit var searchIndexSms: ImageView

    @BindView(R.id.search_index_container)
    lateinit var searchIndexContainer: ViewGroup

    @Inject
    lateinit var permissionHelper: PermissionHelper

    @Inject
    lateinit var colorsModel: ColorsModel

    @BindView(R.id.status_bgd_view)
    lateinit var statusBgd: View

    @BindView(R.id.navigation_bgd)
    lateinit var navigationBgd: View

    /**
     * Holds STATE_IDLE (0), STATE_OPENED (1) or STATE_TYPING (2). openOverlay sets opened, the
     * first accepted text change moves to typing, and closeOverlay returns to idle.
     */
    private var searchState: Int = STATE_IDLE
    /**
     * Measured width of the contacts icon, filled in after layout by a posted read in initialize.
     * It stays 0 until then and is handed to the slide-in and fade animators for every icon.
     */
    private var indexIconWidth: Int = 0
    /**
     * Running sum of the vertical scroll deltas of the results list, passed to the search box
     * along with each delta.
     */
    private var scrollOffset: Int = 0
    /**
     * While true, scroll events neither update scrollOffset nor reach the search box.
     */
    private var scrollLocked: Boolean = false
    private var insets: Rect? = null
    private var searchBarTop: Int = 0
    private var resultsPaddingTop: Int = 0

    @BindView(R.id.progress_bar)
    lateinit var progressBar: View

    /**
     * Last query handed to search; it is passed to the adapter with each result group.
     */
    private var query: String? = null
    private var searchAdapter: SearchAdapter? = null
    /**
     * Live text-change subscription. observeSearchText creates it on each enterSearch, and
     * exitSearch unsubscribes it.
     */
    private var queryTextSubscription: Subscription? = null

    @Inject
    lateinit var searchPresenter: SearchPresenter

    val TAG = SearchContainer::class.java.simpleName
    /**
     * Builds the slide and fade animators for the index icons; each constructor creates it from
     * the context.
     */
    private val indexAnimator: SearchIndexAnimations

    constructor(context: Context) : super(context) {
        SupadupaApplication.getComponent().inject(this)
        indexAnimator = SearchIndexAnimations(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        SupadupaApplication.getComponent().inject(this)
        indexAnimator = SearchIndexAnimations(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        SupadupaApplication.getComponent().inject(this)
        indexAnimator = SearchIndexAnimations(context)
    }

    fun initialize() {
        SupadupaApplication.getComponent().inject(this)
        BusRegistrar.register(this)
        ButterKnife.bind(this)

        // The measured width is only known after layout, so the read is posted to run once the
        // icon has been measured.
        searchIndexContacts.post { indexIconWidth = searchIndexContacts.measuredWidth }
        val colors = colorsModel.installed
        setColors(colors)
        // Unless scrolling is locked, each scroll step feeds dy and the running total to the
        // search box and hides the dummy search view.
        searchResultsView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!scrollLocked) {
                    scrollOffset += dy
                    searchBox.onResultsScrolled(dy, scrollOffset)
                    searchDummyContainer.visibility = View.GONE
                }
            }
        })
        // Touching the results hides the keyboard. Returning false leaves the touch to the list,
        // so it still scrolls and handles clicks.
        searchResultsView.setOnTouchListener { view, motionEvent ->
            CommonUtils.hideKeyboard(searchResultsView)
            false
        }
        applyCurrentColors()
    }

    /**
     * Does nothing unless idle, so repeated calls cannot open the overlay or bind the presenter
     * twice. The suppression flag is cleared before binding so that events from the new text
     * subscription are handled.
     */
    fun enterSearch() {
        if (searchState == STATE_IDLE) {
            suppressQueryChanges = false
            openOverlay()
            bindPresenter()
        }
    }

    /**
     * Consumes back only while search is open and the field is empty, and then closes search. When
     * the field holds text it returns false, leaving the key to normal handling.
     */
    override fun onBackKey(): Boolean {
        if (searchState == STATE_OPENED || searchState == STATE_TYPING) {
            val text = searchField.text
            if (TextUtils.isEmpty(text)) {
                exitSearch()
                return true
            }
        }
        return false
    }

    /**
     * Order matters here. Suppression is raised before the field is cleared, so the resulting text
     * change cannot start a search. The adapter is dropped and the subscription cut before the
     * presenter is detached and the overlay closed.
     */
    fun exitSearch() {
        if (searchState != STATE_IDLE) {
            suppressQueryChanges = true
            CommonUtils.hideKeyboard(searchField)
            searchField.text.clear()
            searchAdapter = null
            queryTextSubscription?.unsubscribe()
            searchPresenter.detachView(this)
            closeOverlay()
        }
    }

    /**
     * Returns true only when it actually closed an open search, so the caller knows the event was
     * used.
     */
    fun dismissSearch(): Boolean {
        if (searchState == STATE_TYPING || searchState == STATE_OPENED) {
            exitSearch()
            return true
        }
        return false
    }

    /**
     * Detaches the presenter when the view leaves the window, even if exitSearch never ran.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        searchPresenter.detachView(this)
    }

    /**
     * Opens the overlay and sets STATE_OPENED. The results list starts hidden and only appears
     * once history or a result group arrives.
     */
    private fun openOverlay() {
        launcher.setDrawerOpen(true)
        searchBox.clearAnimation()
        searchBox.visibility = View.VISIBLE
        searchDummyContainer.onSearchOpened()
        searchCoordinator.visibility = View.VISIBLE
        searchBox.visibility = View.VISIBLE
        searchBox.alpha = 1f
        launcherSearchCallbacks!!.onSearchOverlayOpened()
        searchState = STATE_OPENED
        searchResultsView.visibility = View.GONE
    }

    /**
     * Slides the index icons out, hides the coordinator, restores the dummy view, notifies the
     * launcher and returns to idle.
     */
    private fun closeOverlay() {
        animateIndexesOut()
        searchCoordinator.visibility = View.GONE
        searchDummyContainer.onSearchClosed()
        searchResultsView.visibility = View.VISIBLE
        launcherSearchCallbacks!!.onSearchOverlayClosed()
        searchState = STATE_IDLE
        launcher.setDrawerOpen(false)
    }

    /**
     * Shows the index container and slides the four icons in one after another: contacts, SMS,
     * files, apps. AnimatorSet.setDuration gives each child 100 ms, so the whole run takes about
     * 400 ms. The contacts icon's height serves as the start offset for all four icons.
     */
    private fun animateIndexesIn() {
        Log.v(TAG, "runEnterIndexesAnimation")
        val startOffset = searchIndexContacts.measuredHeight.toFloat()
        searchIndexContainer.visibility = View.VISIBLE
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(
                indexAnimator.createSlideAnimator(searchIndexContacts, startOffset, indexIconWidth),
                indexAnimator.createSlideAnimator(searchIndexSms, startOffset, indexIconWidth),
                indexAnimator.createSlideAnimator(searchIndexFiles, startOffset, indexIconWidth),
                indexAnimator.createSlideAnimator(searchIndexApps, startOffset, indexIconWidth))
        animatorSet.duration = 100
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.start()
    }

    /**
     * Mirrors animateIndexesIn, with the same order and 100 ms per child. The container becomes
     * INVISIBLE only when the whole set ends, so it keeps its layout space and the icons stay
     * shown while they slide.
     */
    private fun animateIndexesOut() {
        Log.v(TAG, "runExitIndexesAnimation")
        val exitOffset = searchIndexContacts.measuredHeight.toFloat()
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(
                indexAnimator.createSlideOutAnimator(searchIndexContacts, exitOffset, 0),
                indexAnimator.createSlideOutAnimator(searchIndexSms, exitOffset, 0),
                indexAnimator.createSlideOutAnimator(searchIndexFiles, exitOffset, 0),
                indexAnimator.createSlideOutAnimator(searchIndexApps, exitOffset, 0))
        animatorSet.addListener(object : EndAnimatorListener() {

            override fun onAnimationEnd(animator: Animator) {
                hideIndexContainer()
            }
        })
        animatorSet.duration = 100
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.start()
    }

    private fun hideIndexContainer() {
        searchIndexContainer.visibility = View.INVISIBLE
    }

    private fun bindPresenter() {
        searchField.setOnBackKeyListener(this)
        setupResults()
        observeSearchText()
        searchPresenter.attachView(this)
    }

    /**
     * Each index icon's tag holds its result type as a decimal string, e.g. "4" parses to 4, and
     * parseInt throws if a tag is not a number. The icon flashes and the list scrolls to the first
     * row of that type. This needs a bound adapter, so it only works while search is open.
     */
    @OnClick(*(intArrayOf(R.id.search_index_sms, R.id.search_index_apps, R.id.search_index_files, R.id.search_index_contacts)))
    fun handleIndexClicked(indexView: View) {
        val typeStr = indexView.tag as String
        val type = Integer.parseInt(typeStr)
        highlightIndex(type, 100)
        val position = searchAdapter!!.findPosition(type)

        // The scroll is posted so it runs after any pending layout of the results. A group with no
        // rows (-1) scrolls nowhere.
        if (position >= 0) searchResultsView.post(Runnable { searchResultsView.smoothScrollToPosition(position) })
    }

    /**
     * Fades the icon from the normal to the selected color over the given duration. When that
     * ends, animateIndexIcon fades it back over 100 ms after a 300 ms delay, so with a duration of
     * 100 the flash lasts about 500 ms.
     */
    private fun highlightIndex(type: Int, duration: Long) {
        val icon = getIndexIcon(type)
        val startColor = colorsModel.installed.getColor(SupadupaColors.ID.ICON_NORMAL)
        val endColor = colorsModel.installed.getColor(SupadupaColors.ID.ICON_SELECTED)
        animateIconColor(icon, duration, startColor, endColor, 0, Runnable {
            animateIndexIcon(type, 100, 300)

        })
    }

    /**
     * Fades from selected back to normal; this is the second half of the flash that highlightIndex
     * starts.
     */
    private fun animateIndexIcon(type: Int, duration: Long, delay: Long) {
        val icon = getIndexIcon(type)
        val startColor = colorsModel.installed.getColor(SupadupaColors.ID.ICON_SELECTED)
        val endColor = colorsModel.installed.getColor(SupadupaColors.ID.ICON_NORMAL)
        animateIconColor(icon, duration, startColor, endColor, delay, null)
    }

    /**
     * Blends the tint through ArgbEvaluator, so colors change per channel, and runs the optional
     * runnable when the animation ends. A null icon still runs the animator, and the tint updater
     * simply skips it.
     */
    private fun animateIconColor(icon: ImageView?, duration: Long, startColor: Int, endColor: Int, delay: Long, listener: Runnable?) {
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
        animator.duration = duration
        animator.startDelay = delay
        animator.addUpdateListener(IconTintUpdater(icon))
        if (listener != null) {
            animator.addListener(RunnableEndListener(listener))
        }
        animator.start()
    }

    // Result types: 1 contacts, 2 files, 3 suggestions, 4 apps, 5 sms
    private fun getIndexIcon(type: Int): ImageView? {
        // Suggestions and any unknown type map to null, so callers must cope with having no icon.
        return when (type) {
            SearchResult.TYPE_CONTACT -> searchIndexContacts
            SearchResult.TYPE_FILE -> searchIndexFiles
            SearchResult.TYPE_APP -> searchIndexApps
            SearchResult.TYPE_SMS -> searchIndexSms
            else -> null
        }
    }

    /**
     * On each frame, re-tints the icon's current drawable with the interpolated color; a null view
     * makes every frame a no-op.
     */
    private class IconTintUpdater(private val view: ImageView?) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val drawable = view?.drawable
            val drawable2 = ThemeHelper.tintDrawable(drawable, animation.animatedValue as Int)
            view?.setImageDrawable(drawable2)
        }
    }

    /**
     * Adapts a Runnable to the end-only animator listener.
     */
    private class RunnableEndListener(private val runnable: Runnable) : EndAnimatorListener() {

        override fun onAnimationEnd(animator: Animator) {
            runnable.run()
        }
    }

    /**
     * textChanges emits the field's current text on subscribe, and skip(1) drops that, so opening
     * search does not query the initial text. Events are delivered on the main thread, where
     * handleQueryText touches views.
     */
    private fun observeSearchText() {
        queryTextSubscription = RxTextView.textChanges(searchField).skip(1).observeOn(AndroidSchedulers.mainThread()).subscribe { this.handleQueryText(it) }
    }

    /**
     * Builds a fresh adapter each time search opens. Nested scrolling is turned off, so the list's
     * scrolls are not passed on to a scrolling parent.
     */
    private fun setupResults() {
        val layoutManager = SnappingLinearLayoutManager(context)
        searchAdapter = SearchAdapter()
        searchAdapter!!.setListener(this)
        searchResultsView.layoutManager = layoutManager
        searchResultsView.isNestedScrollingEnabled = false
        searchResultsView.adapter = searchAdapter
    }

    /**
     * The first accepted change after opening moves to typing and brings the index icons in.
     * Emptying the field slides them out again, but the empty string is still searched; for
     * example, deleting the only letter of "a" sends "" to search.
     */
    private fun handleQueryText(query: CharSequence) {
        if (suppressQueryChanges) return
        if (searchState == STATE_OPENED) {
            searchState = STATE_TYPING
            animateIndexesIn()
        }
        val queryStr = query.toString()
        if (TextUtils.isEmpty(queryStr)) {
            animateIndexesOut()
        }
        search(queryStr)
    }

    /**
     * Stores the query and clears the old rows before asking for new ones. The adapter is null
     * after exitSearch, hence the guard.
     */
    private fun search(query: String) {
        Log.d(TAG, "search: " + query)
        this.query = query
        val context = context
        if (searchAdapter != null) searchAdapter!!.clear()
        // Without permissions no search runs. Only the request is made; the home activity runs the
        // query again once the answer arrives.
        if (permissionHelper.refreshPermissions(context)) {
            searchPresenter.search(query)
        } else {
            permissionHelper.requestMissingPermissions(context)
        }
    }

    /**
     * Turns each history text into a suggestion result and shows them with an empty query. Null or
     * empty history leaves the list as it is.
     */
    override fun onHistoryLoaded(history: ArrayList<SearchHistoryInfo>?) {
        if (history != null && history.size > 0) {
            val results = ArrayList<SearchResult>()
            for (entry in history) {
                results.add(SearchResult(SuggestionEntity(entry.text)))
            }
            searchAdapter!!.updateResults(results, "", SearchResult.TYPE_SUGGESTION)
            searchResultsView.visibility = View.VISIBLE
        }
    }

    /**
     * Results come one type at a time. For contacts, apps, files and SMS, an empty group slides
     * that type's icon out by its own height, while a non-empty group fades it using the icon
     * width, and the group then goes to the adapter under its type. Any call not dropped by
     * suppression makes the list visible, even for a type that no branch matches.
     */
    override fun onSearchResults(results: List<SearchResult>, type: Int) {
        if (suppressQueryChanges) return

        when (type) {
            SearchResult.TYPE_SUGGESTION -> {
                searchAdapter!!.updateResults(results, query, SearchResult.TYPE_SUGGESTION)
                // Posted so the scroll to the top runs after the adapter change has been laid out.
                searchResultsView.post({ searchResultsView.smoothScrollToPosition(0) })
            }
            SearchResult.TYPE_CONTACT -> {
                if (results.isEmpty()) {
                    Log.v(TAG, "exitSwipeUp -> TYPE_CONTACT " + searchIndexContacts.measuredHeight.toFloat())
                    indexAnimator.createSlideOutAnimator(searchIndexContacts, searchIndexContacts.measuredHeight.toFloat(), 0).start()
                } else {
                    indexAnimator.createFadeAnimator(searchIndexContacts, indexIconWidth).start()
                }
                searchAdapter!!.updateResults(results, query, SearchResult.TYPE_CONTACT)
            }
            SearchResult.TYPE_APP -> {
                if (results.isEmpty()) {
                    Log.v(TAG, "exitSwipeUp -> TYPE_APP " + searchIndexApps.measuredHeight.toFloat())
                    indexAnimator.createSlideOutAnimator(searchIndexApps, searchIndexApps.measuredHeight.toFloat(), 0).start()
                } else {
                    indexAnimator.createFadeAnimator(searchIndexApps, indexIconWidth).start()
                }
                searchAdapter!!.updateResults(results, query, SearchResult.TYPE_APP)
            }
            SearchResult.TYPE_FILE -> {
                if (results.isEmpty()) {
                    Log.v(TAG, "exitSwipeUp -> TYPE_FILE " + searchIndexFiles.measuredHeight.toFloat())
                    indexAnimator.createSlideOutAnimator(searchIndexFiles, searchIndexFiles.measuredHeight.toFloat(), 0).start()
                } else {
                    indexAnimator.createFadeAnimator(searchIndexFiles, indexIconWidth).start()
                }
                searchAdapter!!.updateResults(results, query, SearchResult.TYPE_FILE)
            }
            SearchResult.TYPE_SMS -> {
                if (results.isEmpty()) {
                    Log.v(TAG, "exitSwipeUp -> TYPE_SMS " + searchIndexSms.measuredHeight.toFloat())
                    indexAnimator.createSlideOutAnimator(searchIndexSms, searchIndexSms.measuredHeight.toFloat(), 0).start()
                } else {
                    indexAnimator.createFadeAnimator(searchIndexSms, indexIconWidth).start()
                }
                searchAdapter!!.updateResults(results, query, SearchResult.TYPE_SMS)
            }
        }
        searchResultsView.visibility = View.VISIBLE
    }

    /**
     * Shows the progress bar only while the presenter reports loading.
     */
    override fun onLoadingChanged(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun setLauncherSearchCallback(callbacks: LauncherSearchCallbacks) {
        launcherSearchCallbacks = callbacks
    }

    fun canSearch(): Boolean {
        return true
    }

    /**
     * Searches the field's current text directly through the presenter, without the adapter clear
     * or the permission check that search performs.
     */
    fun submitCurrentQuery() {
        val query = searchField.text.toString()
        searchPresenter.search(query)
    }

    /**
     * Counterpart of initialize: unregisters from the bus and detaches the search box.
     */
    fun onDetach() {
        BusRegistrar.unregister(this)
        searchBox.onDetach()
    }

    /**
     * Repaints the overlay with the colors the event carries.
     */
    @Subscribe
    fun onEvent(event: StickyColorsEvent) {
        val colors = event.colors
        setColors(colors)
    }

    private fun applyCurrentColors() {
        val colors = colorsModel.installed
        setColors(colors)
    }

    /**
     * Sets the field's text and hint colors, an opaque search bar background, and the normal tint
     * on all four index icons. Each icon is tinted starting from its current drawable.
     */
    fun setColors(colors: SupadupaColors) {
        searchField.setHintTextColor(colors.getColor(SupadupaColors.ID.HINT))
        searchField.setTextColor(colors.getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK))
        searchBox.setBackgroundColor(ThemeHelper.makeOpaque(colors.getColor(SupadupaColors.ID.SEARCH_BAR_COLOR)))
        val normalColor = colors.getColor(SupadupaColors.ID.ICON_NORMAL)
        val normalContact = ThemeHelper.tintDrawable(searchIndexContacts.drawable, normalColor)

        searchIndexContacts.setImageDrawable(normalContact)
        searchIndexSms.setImageDrawable(ThemeHelper.tintDrawable(searchIndexSms.drawable, normalColor))
        searchIndexFiles.setImageDrawable(ThemeHelper.tintDrawable(searchIndexFiles.drawable, normalColor))
        searchIndexApps.setImageDrawable(ThemeHelper.tintDrawable(searchIndexApps.drawable, normalColor))
    }

    /**
     * Places the search bar and the dummy view 4 dp below the top inset and pads the results below
     * the bar. Example: a top inset of 24 px at density 2 gives searchBarTop 24 + 8 = 32, and with
     * a 112 px bar and 8 px half padding, resultsPaddingTop is 152. The status background is twice
     * the top inset (48), and the navigation background equals the bottom inset.
     */
    fun setInsets(insets: Rect) {
        searchBox.setInsets(insets)
        this.insets = insets
        searchBarTop = insets.top + Utilities.pxFromDp(4f, resources.displayMetrics)
        val searchLP = searchBox.layoutParams as FrameLayout.LayoutParams
        searchLP.topMargin = searchBarTop
        // The layout params are reassigned after editing so that the new margin is applied.
        searchBox.layoutParams = searchLP
        val dummyLP = searchDummyContainer.layoutParams as FrameLayout.LayoutParams
        dummyLP.topMargin = searchBarTop
        searchDummyContainer.layoutParams = dummyLP
        val context = context
        val resources = context.resources
        val halfPadding = resources.getDimensionPixelSize(R.dimen.half_content_padding).toFloat()
        // halfPadding is a float, so the sum is truncated back to whole pixels.
        resultsPaddingTop = (searchBarTop + resources.getDimensionPixelSize(R.dimen.search_bar_height) + halfPadding).toInt()
        searchResultsView.setPadding(0, resultsPaddingTop, 0, Utilities.getNavBarHeight(context))
        val statusLP = statusBgd.layoutParams
        statusLP.height = insets.top * 2
        statusBgd.layoutParams = statusLP
        val navLP = navigationBgd.layoutParams
        navLP.height = insets.bottom
        navigationBgd.layoutParams = navLP

    }

    /**
     * Moves only the dummy search view sideways.
     */
    fun setDummyTranslation(translate: Float) {
        searchDummyContainer.translationX = translate
    }

    /**
     * Handles row taps by type: contacts open the contact card, files open in a viewer,
     * suggestions start a web search, and SMS rows open a message to the address. App rows and
     * other types do nothing here.
     */
    override fun onResultClicked(result: SearchResult) {
        val type = result.type
        when (type) {
            SearchResult.TYPE_CONTACT -> {
                val contactEntity = result.contact
                val key = contactEntity.lookupKey
                openContact(key, contactEntity.id)
            }
            SearchResult.TYPE_FILE -> {
                openFile(result.file)
            }
            SearchResult.TYPE_SUGGESTION -> {
                openWebSearch(result.suggestion.data)
            }
            SearchResult.TYPE_SMS -> {
                val smsEntity = result.sms
                val address = smsEntity.address
                sendSms(address)
            }
        }
    }

    /**
     * Handles taps on row buttons, keyed by the tapped view's id. Call and message both use
     * getPhoneNumber. The arrow copies the suggestion into the field, and the normal text-change
     * path then handles it.
     */
    override fun onResultChanged(viewId: Int, result: SearchResult) {
        when (viewId) {
            R.id.search_result_call_contact_icon -> callNumber(getPhoneNumber(result))
            R.id.search_result_message_contact_icon -> sendSms(getPhoneNumber(result))
            R.id.search_result_delete_sugesstion_icon -> searchPresenter.deleteSuggestion(result.suggestion)
            R.id.search_result_suggestion_arrow_top -> EditTextHelper.fillText(searchField, result.suggestion.data)
        }
    }

    /**
     * Uses the contact's phone number when the result has a contact, and the SMS address
     * otherwise; for example, an SMS-only result returns its address.
     */
    fun getPhoneNumber(result: SearchResult): String {
        val contactEntity = result.contact

        var number = ""
        when {
            contactEntity != null -> number = contactEntity.phoneNumber
            else -> {
                val sms = result.sms
                number = sms.address
            }
        }

        return number
    }

    /**
     * Records the query as a hit, then opens a search page for the encoded text, so "a b" becomes
     * "a%20b". Custom Tabs are used when available and require the context to be an Activity;
     * otherwise the in-app web activity opens the URL.
     */
    private fun openWebSearch(data: String) {
        val baseUrl = "http://www.google.com/#q="
        val url = baseUrl + Uri.encode(data)
        val context = context
        searchPresenter.recordHit(data)
        if (CommonUtils.isCustomTabsAvailable(context)) {
            val builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(colorsModel.installed.getColor(SupadupaColors.ID.PRIMARY))
            val intent = builder.build()
            intent.launchUrl(context as Activity, Uri.parse(url))
        } else {
            WebActivity.start(context, url)
        }
    }

    /**
     * ACTION_SENDTO with an smsto: URI opens a new message addressed to the number without sending
     * anything.
     */
    fun sendSms(phoneNumber: String) {
        val uri = Uri.parse("smsto:$phoneNumber")
        val it = Intent(Intent.ACTION_SENDTO, uri)
        context.startActivity(it)
    }

    /**
     * Builds a lookup URI from the key and id and resolves it through the contacts provider. When
     * no contact matches, lookupContact yields null and nothing opens.
     */
    fun openContact(lookupKey: String, id: Long) {
        val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
        val contactUri = Uri.withAppendedPath(uri, id.toString())

        val numberUri = ContactsContract.Contacts.lookupContact(context.contentResolver, contactUri)
        if (numberUri != null) {
            val intent = Intent(Intent.ACTION_VIEW, numberUri)
            context.startActivity(intent)
        }
    }

    /**
     * ACTION_CALL dials at once, so it is only started when CALL_PHONE is granted; otherwise the
     * tap does nothing.
     */
    fun callNumber(phoneNumber: String) {
        val uri = Uri.parse("tel:$phoneNumber")
        val it = Intent(Intent.ACTION_CALL, uri)
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            context.startActivity(it)
        }
    }

    /**
     * Shares the file through the app's FileProvider, whose authority is the package name plus
     * ".provider" and must match the manifest entry, and grants the viewer read access. The MIME
     * type comes from the extension and is null when the extension is unknown.
     */
    fun openFile(fileEntity: FileEntity) {
        val file = File(fileEntity.absolutePath)
        val uri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
        val mime = MimeTypeMap.getSingleton()
        val type = mime.getMimeTypeFromExtension(fileEntity.extension)

        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.setDataAndType(uri, type)
        context.startActivity(intent)
    }

    /**
     * Values for searchState; STATE_IDLE is the starting state.
     */
    companion object SearchState {
        private var STATE_OPENED = 1
        private var STATE_TYPING = 2
        private val STATE_IDLE = 0

    }
}
