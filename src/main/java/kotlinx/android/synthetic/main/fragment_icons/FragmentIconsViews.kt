/*
 * Extension properties on Fragment that find the fragment_icons views by id in the fragment's
 * view. Nothing is cached, and each read runs a fresh findViewById.
 */
package kotlinx.android.synthetic.main.fragment_icons

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.ProgressBar
import com.brilaro.supadupa.R
import com.brilaro.supadupa.ui.widget.SuggestedIconsView

/**
 * Views of layout fragment_icons, looked up in the fragment's view.
 */
val Fragment.toolbar: Toolbar
    get() = view!!.findViewById(R.id.toolbar)

/**
 * The !! throws when the fragment has no view, so these may only be read while its view exists.
 */
val Fragment.tabs: RecyclerView
    get() = view!!.findViewById(R.id.tabs)

val Fragment.list: RecyclerView
    get() = view!!.findViewById(R.id.list)

val Fragment.progressBar: ProgressBar
    get() = view!!.findViewById(R.id.progressBar)

val Fragment.suggestedIconsView: SuggestedIconsView
    get() = view!!.findViewById(R.id.suggestedIconsView)
