/*
 * A dimmed overlay that shows a horizontal row of alternative icons above a tapped BubbleTextView,
 * with a white triangle pointing at it. The constructor builds the tree once, adding the arrow and
 * a horizontal scroll root with the inflated layout inside it, and the overlay starts transparent
 * and GONE. showSuggestions fills the row with one icon view per suggestion and wires the
 * callbacks, then showAt places the root and arrow after layout and fades the background,
 * container and arrow in sequence. A click on an icon or on "more", or a touch outside
 * contentRoot, calls hide, which fades out and sets GONE.
 */
package com.brilaro.supadupa.ui.widget

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brilaro.supadupa.R
import com.brilaro.supadupa.SupadupaApplication
import com.brilaro.supadupa.entity.SupadupaIcon
import com.eldalix.dragworkspace.graphics.TriangleShape
import com.eldalix.dragworkspace.util.Utilities
import com.eldalix.dragworkspace.widget.BubbleTextView
import javax.inject.Inject
import unnamed.IconPackManager
import unnamed.Observables
import unnamed.SupadupaLauncher
import unnamed.ViewAnimations

@SuppressLint("NewApi")
class SuggestedIconsView : FrameLayout {

    /**
     * Both injected fields are set only at the end of the constructor, so they cannot be used
     * earlier in it.
     */
    @Inject
    lateinit var iconPackManager: IconPackManager

    @Inject
    lateinit var launcher: SupadupaLauncher

    val root: SupadupaHorizontalScrollView
    var appName: TextView? = null
    val content: LinearLayout
    /**
     * Its screen bounds decide whether onTouchEvent keeps a touch or dismisses the overlay.
     */
    var contentRoot: View
    /**
     * Stays 0 unless set from outside; showAt uses twice this value.
     */
    var contentPadding = 0

    val TAG = SuggestedIconsView::class.java.simpleName

    val arrowView: View

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        // Starts invisible so the first showSuggestions can fade it in from 0.
        alpha = 0f
        visibility = View.GONE
        root = SupadupaHorizontalScrollView(context, attrs, defStyle)
        root.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)

        val inflate = LayoutInflater.from(context)
                .inflate(R.layout.layout_suggested_icons, null)

        appName = inflate.findViewById<View>(R.id.appName) as TextView
        content = inflate.findViewById<View>(R.id.content) as LinearLayout
        contentRoot = inflate.findViewById(R.id.contentRoot)

        // Used below as the root's elevation on Lollipop and later.
        val shadowPadding = Utilities.pxFromDp(6f, resources.displayMetrics).toFloat()
        if (Utilities.ATLEAST_LOLLIPOP) {
            content.elevation = Utilities.pxFromDp(2f, resources.displayMetrics).toFloat()
            root.elevation = shadowPadding
        }

        arrowView = View(context)
        // The arrow is a 20 dp square filled by a white triangle.
        val arrowSize = Utilities.pxFromDp(20f, resources.displayMetrics)
        arrowView.layoutParams = FrameLayout.LayoutParams(arrowSize, arrowSize)
        arrowView.background = ShapeDrawable(TriangleShape.create(arrowSize.toFloat(), arrowSize.toFloat(), false)).apply {
            this.paint.color = Color.WHITE
        }
        if (Utilities.ATLEAST_LOLLIPOP) {
            arrowView.elevation = Utilities.pxFromDp(6f, resources.displayMetrics).toFloat()
        }
        // Added before root, so with the same 6 dp elevation the root draws over the arrow.
        addView(arrowView)
        addView(root)

        root.addView(inflate)

        setBackgroundResource(R.color.transparent_black)

        SupadupaApplication.component.inject(this)
    }

    fun showSuggestions(target: BubbleTextView, icons: List<SupadupaIcon>, call: (SupadupaIcon) -> Unit, moreCall: () -> Unit) {

        // Icons from the previous call are cleared first.
        content.removeAllViews()

        // An empty list hides at once, with no animation and no callbacks wired.
        if (icons.isEmpty()) {
            visibility = View.GONE

            return
        }

        // Resets alpha and horizontal scale so the show animations start from zero every time.
        alpha = 0f
        root.alpha = 0f
        root.scaleX = 0f
        visibility = View.VISIBLE


        appName?.text = target.getText()

        arrowView.alpha = 0f

        // Each row is sized to the all-apps icon height, while the icon itself is drawn at
        // iconSizePx.
        val iconHeight = launcher.deviceProfile.allAppsIconSizePx

        for (i in icons.indices) {

            val icon = icons[i]
            val view = SupadupaBubbleTextView(getContext())
            view.setIcon(iconPackManager.getSupadupaIcon(icon), launcher.deviceProfile.iconSizePx)

            val layout = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    iconHeight)

            // The margin is only placed between icons, not after the last one.
            if (i < icons.size - 1) {
                layout.rightMargin = resources.getDimensionPixelSize(R.dimen.half_content_padding)
            }

            view.layoutParams = layout

            // Runs the caller's choice and then dismisses the overlay.
            view.setOnClickListener {
                call(icon)
                hide()
            }

            content.addView(view)
        }

        (findViewById<View>(R.id.themeIcon) as ImageView).setImageResource(R.drawable.ic_more_horiz_white_24dp)
        (findViewById<View>(R.id.themeIcon) as ImageView).setBackgroundResource(R.drawable.cyan_circle)
        (findViewById<View>(R.id.themeName) as TextView).setText(R.string.more)

        findViewById<View>(R.id.more).setOnClickListener {
            moreCall()
            hide()
        }

        // The visible content is only placed relative to the target inside showAt.
        showAt(target)
    }

    /**
     * Builds contentRoot's screen rectangle from its location and measured size. Touches inside go
     * to the normal handling, while touches outside dismiss the overlay and are consumed; a null
     * event throws.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        val point = IntArray(2)
        contentRoot.getLocationOnScreen(point)

        val rect = Rect(
                point[0],
                point[1],
                point[0] + contentRoot.measuredWidth,
                point[1] + contentRoot.measuredHeight)

        return if (rect.contains(event!!.rawX.toInt(), event.rawY.toInt())) {

            super.onTouchEvent(event)

        } else {
            hide()
            true
        }
    }

    /**
     * GONE is set only after the fade ends, so the overlay keeps taking touches until then.
     */
    fun hide() {
        ViewAnimations.animate(this)
                .alpha(0f)
                .withEndAction(Runnable {
                    visibility = View.GONE
                })
                .start()
    }

    /**
     * Work is posted so the view rectangles and measured sizes reflect a finished layout.
     */
    fun showAt(icon: BubbleTextView) {

        root.post {

            val iconRect = Observables.getViewRect(icon as View)
            val viewRect = Observables.getViewRect(this)

            // Left padding and the later scrollTo use the same amount, e.g. icon left 300 with
            // contentPadding 8 gives 316 for both.
            root.setPadding(iconRect.left + contentPadding * 2, root.paddingTop, contentPadding * 2, root.paddingBottom)

            android.util.Log.d(TAG, "icon -> left: ${iconRect.left} top: ${iconRect.top}" +
                    " root-> x: ${root.x} y: ${root.y}")

            // Posted again so the scroll happens after the new padding is laid out.
            root.post {
                this.root.scrollTo(iconRect.left + contentPadding * 2, 0)
            }

            val showBackground = ViewAnimations.animate(this)
                    .duration(200)
                    .alpha(1f)
                    .withEndAction(Runnable {

                        // Places the arrow just above the icon in this view's coordinates, e.g.
                        // icon top 800, arrow 60 and view top 0 gives 740.
                        arrowView.y = (iconRect.top - arrowView.measuredHeight - viewRect.top).toFloat()

                        // Centres the arrow over the icon, e.g. left 100, width 150 and arrow 60
                        // gives 145.
                        arrowView.x = (iconRect.left + (iconRect.width() - arrowView.measuredWidth) / 2).toFloat()
                        // The root sits directly above the arrow; these positions are set when the
                        // background fade ends, before the container scales in.
                        this.root.y = arrowView.y - this.root.measuredHeight
                    })
                    .build()

            val showContainer = ViewAnimations.animate(this.root)
                    .alpha(1f)
                    .scaleX(1f)
                    .build()

            val showArrow = ViewAnimations.animate(arrowView)
                    .alpha(1f)
                    .build()

            AnimatorSet().apply {
                // The background, then the container, then the arrow, each waiting for the
                // previous one to finish.
                playSequentially(showBackground, showContainer, showArrow)
                start()
            }
        }
    }
}
