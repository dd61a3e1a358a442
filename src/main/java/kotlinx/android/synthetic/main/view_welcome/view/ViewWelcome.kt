/*
 * Extension properties on View for the views of layout view_welcome, each typed to match its id
 * and found in the receiver's subtree. Every read runs a fresh findViewById, so the receiver must
 * be the inflated layout or a view that contains it.
 */
package kotlinx.android.synthetic.main.view_welcome.view

import android.support.v7.widget.AppCompatButton
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brilaro.supadupa.R
import com.brilaro.supadupa.ui.widget.ColorCircleView
import com.brilaro.supadupa.ui.widget.SupadupaScrollView

// The views of layout view_welcome, looked up in the view they were inflated into.

val View.backgroundView: View get() = findViewById(R.id.backgroundView)
/**
 * Repeated reads repeat the search, so code that uses one view often can hold it in a local.
 */
val View.scroll: SupadupaScrollView get() = findViewById(R.id.scroll)
val View.firstScreen: ViewGroup get() = findViewById(R.id.firstScreen)
val View.icon: ImageView get() = findViewById(R.id.icon)
val View.title: TextView get() = findViewById(R.id.title)
val View.description: TextView get() = findViewById(R.id.description)
val View.toSecondScreen: AppCompatButton get() = findViewById(R.id.toSecondScreen)
val View.secondScreen: ViewGroup get() = findViewById(R.id.secondScreen)
val View.secondScreenCard: View get() = findViewById(R.id.secondScreenCard)
val View.description2: TextView get() = findViewById(R.id.description2)
/**
 * Each numbered group is found through three separate ids: holder, icon and name.
 */
val View.themeHolder1: ViewGroup get() = findViewById(R.id.themeHolder1)
val View.themeIcon1: ColorCircleView get() = findViewById(R.id.themeIcon1)
val View.themeName1: TextView get() = findViewById(R.id.themeName1)
val View.themeHolder2: ViewGroup get() = findViewById(R.id.themeHolder2)
val View.themeIcon2: ColorCircleView get() = findViewById(R.id.themeIcon2)
val View.themeName2: TextView get() = findViewById(R.id.themeName2)
val View.finish: AppCompatButton get() = findViewById(R.id.finish)
