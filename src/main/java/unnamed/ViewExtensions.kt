/*
 * Kotlin extensions on views: one sets the top padding, two apply a 0..1 progress value as alpha
 * or as scale, and one hands a button and a colour pack to ThemeHelper for tinting.
 */
package unnamed

import android.support.v7.widget.AppCompatButton
import android.view.View
import com.brilaro.supadupa.model.theme.SupadupaColors

/**
 * Moves the view's content down by [offset] px from its top edge, keeping the other paddings.
 */
fun View.setTopOffset(offset: Int) {
    setPadding(paddingLeft, offset, paddingRight, paddingBottom)
}

/**
 * Fades the view in with [progress] (0 hidden, 1 fully shown) and returns it, so more can be set
 * on it in the same expression.
 */
fun View.withProgress(progress: Float): View {
    alpha = progress
    return this
}

/**
 * Grows the view with [progress], from nothing at 0 to its full size at 1.
 */
fun View.applyProgress(progress: Float) {
    // Both axes get the same factor; at 0.5 the view is drawn at half its width and half its
    // height around its pivot.
    scaleX = progress
    scaleY = progress
}

fun AppCompatButton.tintButton(colors: SupadupaColors) {
    ThemeHelper.tintButton(this, colors)
}
