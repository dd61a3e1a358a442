/*
 * Runs a two-page onboarding overlay above the launcher. The first page plays staggered entry
 * animations and has a button that scrolls to the second page, where the user picks one of two
 * color themes and then finishes. Scrolling is driven by an animator after
 * setScrollEnabled(false). A scroll listener maps the scroll fraction onto the launcher's drag
 * layer, its search view and this view's own layers, so the launcher fades in and shrinks from
 * double size to normal as the overlay moves away. Picking a theme updates the launcher's colors
 * model and re-tints this view through setUpColors.
 */
package com.brilaro.supadupa.ui.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import com.brilaro.supadupa.R
import com.brilaro.supadupa.SupadupaApplication
import com.brilaro.supadupa.model.theme.SupadupaColors

import javax.inject.Inject

import kotlinx.android.synthetic.main.view_welcome.view.*

import unnamed.SettingsPrefs
import unnamed.StickyColorsEvent
import unnamed.SupadupaLauncher
import unnamed.ViewAnimations
import unnamed.applyProgress
import unnamed.setTopOffset
import unnamed.tintButton
import unnamed.withProgress

class WelcomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val TAG: String = WelcomeView::class.java.simpleName
    @Inject
    lateinit var launcher: SupadupaLauncher
    @Inject
    lateinit var prefs: SettingsPrefs
    /**
     * Color model ids looked up in onFinishInflate; only the first two entries are read.
     */
    val ids = listOf(1, 4)

    init {
        // Must run before launcher is read at backgroundView below and in onFinishInflate, or the
        // lateinit fields throw.
        SupadupaApplication.component.inject(this)
        LayoutInflater.from(context).inflate(R.layout.view_welcome, this)
        // Deferred until after layout so the measured heights used here are real rather than zero.
        firstScreen.post {
            // Moves the first screen's content a little above the vertical centre
            val offset: Int = ((measuredHeight - firstScreen.measuredHeight) / 2 * 0.8f).toInt()
            // For example, a 1000 px view and a 600 px first page give (400 / 2 * 0.8) = 160.
            firstScreen.setTopOffset(offset)
            // Both pages are made exactly one view-height tall, so the second page starts at
            // scrollY == measuredHeight, which is the animator's end value.
            firstScreen.layoutParams.height = measuredHeight
            secondScreen.layoutParams.height = measuredHeight
            scroll.setScrollEnabled(false)

            toSecondScreen.setOnClickListener {
                val animator = ObjectAnimator.ofInt(0, measuredHeight)
                with(animator) {
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = 500
                    addUpdateListener { animation -> run { scroll.scrollTo(0, animation?.animatedValue as Int) } }
                    start()
                }
            }
        }
        backgroundView.background = launcher.backgroundDrawable
        finish.setOnClickListener {
            // The preference is written and the view hidden only in onAnimationEnd.
            ViewAnimations.of(secondScreen).alpha(0f).setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    prefs.isShowAllApps = true
                    visibility = View.GONE
                }

            }).start()
        }
        scroll.viewTreeObserver.addOnScrollChangedListener {
            val scrollY: Float = scroll.scrollY.toFloat()
            // Fraction of the way to the second page, for example scrollY 250 of height 1000 gives
            // 0.25.
            val percent = scrollY / measuredHeight
            Log.d(TAG, "scrollY: $scrollY percent: $percent")
            // Brings the launcher in as the welcome screens scroll away
            val dragLayer = launcher.dragLayer
            // At 0.25 the drag layer sits 0.35 of its height down, with alpha 0.25 and scale 1.75.
            // From 0.6 onward y stays 0, and at 1 it is fully opaque at normal scale.
            dragLayer?.y = dragLayer?.measuredHeight!! * Math.max(0f, 0.6f - percent)
            dragLayer?.alpha = percent
            dragLayer?.scaleX = 2 - percent
            dragLayer?.scaleY = 2 - percent
            firstScreen.alpha = 1 - percent
            backgroundView.alpha = 1 - percent
            // Slides the search view from one of its own heights above its top down to its top.
            launcher.dummySearchView?.y = launcher.dummySearchView!!.top - launcher.dummySearchView?.measuredHeight!! * (1 - percent)
            launcher.hotseat?.invalidateAllAppsButton()

            secondScreenCard.withProgress(percent).applyProgress(percent)
            description2.withProgress(percent).y = description2.top - measuredHeight * (1 - percent)

            // Exact equality holds when the animator lands on measuredHeight, since the same
            // integers are divided.
            if (percent == 1f) {
                ViewAnimations.of(themeHolder1).scale(1f).alpha(1f).start()
                ViewAnimations.of(themeHolder2).scale(1f).alpha(1f).start()
                ViewAnimations.of(finish).startDelay(300).scale(1f).alpha(1f).start()
                // Redraws once the 300 ms reveal above has played. finish gets 600 ms to cover its
                // extra start delay.
                themeHolder1.postDelayed({ themeHolder1.invalidate() }, 300)
                themeHolder2.postDelayed({ themeHolder2.invalidate() }, 300)
                finish.postDelayed({ finish.invalidate() }, 600)
            }
        }
    }

    /**
     * Called after init when this view is inflated from XML, so the injected fields and child
     * views already exist.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        post {
            val animatorSet: AnimatorSet = AnimatorSet()
            // Starts the button off-screen to the right so it can slide in
            toSecondScreen.x = toSecondScreen.left + measuredWidth.toFloat()
            val iconAnimator: Animator = ViewAnimations.of(icon).alpha(1f).scale(1f).duration(300).startDelay(200).build()
            val titleAnimator: Animator = ViewAnimations.of(title).alpha(1f).scale(1f).duration(200).startDelay(200).build()
            val descriptionAnimator: Animator = ViewAnimations.of(description).alpha(1f).scale(1f).duration(200).build()
            val buttonAnimator: Animator = ViewAnimations.of(toSecondScreen).alpha(1f).scale(1f).translationX(toSecondScreen.left.toFloat()).duration(500).startDelay(500).build()
            // Delays add up in sequence: 500 + 400 + 200 + 1000 gives roughly 2.1 s in total.
            animatorSet.playSequentially(iconAnimator, titleAnimator, descriptionAnimator, buttonAnimator)
            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            animatorSet.start()
        }
        // Fetches the two offered themes by id.
        val colorInfo1 = launcher.colorsModel.get(ids[0].toLong())
        themeIcon1.setColor(colorInfo1.getColor(SupadupaColors.ID.PRIMARY))
        themeName1.text = colorInfo1.name
        val colorInfo2 = launcher.colorsModel.get(ids[1].toLong())
        themeIcon2.setColor(colorInfo2.getColor(SupadupaColors.ID.PRIMARY))
        themeName2.text = colorInfo2.name
        setUpColors()
        themeHolder1.setOnClickListener {
            // The theme is installed and the event posted before setUpColors, which reads the
            // installed theme back.
            launcher.colorsModel.installed = colorInfo1
            StickyColorsEvent.postColors(colorInfo1)
            launcher.hotseat?.invalidateAllAppsButton()
            setUpColors()
        }
        themeHolder2.setOnClickListener {
            launcher.colorsModel.installed = colorInfo2
            StickyColorsEvent.postColors(colorInfo2)
            launcher.hotseat?.invalidateAllAppsButton()
            setUpColors()
        }
    }

    /**
     * Re-reads the installed theme on every call, so it shows the latest choice both at setup and
     * after each theme click.
     */
    fun setUpColors() {
        val colors = launcher.colorsModel.installed
        secondScreenCard.setBackgroundColor(colors.getColor(SupadupaColors.ID.BACKGROND))
        val textColor = colors.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT)
        description2.setTextColor(textColor)
        themeName1.setTextColor(textColor)
        themeName2.setTextColor(textColor)
        finish.tintButton(colors)
        toSecondScreen.tintButton(colors)
    }
}
