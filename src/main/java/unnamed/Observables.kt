/*
 * Wraps blocking work in RxJava observables that compute on the io scheduler and emit on the
 * Android main thread. It also adds two small UI helpers: one starts the icon picker for a
 * component, and one measures a view on screen. The @JvmStatic members let Java callers reach the
 * object's functions as statics, and defer and fromCallable both route to the same top-level
 * observable function.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import com.brilaro.supadupa.ui.activity.IconPickerActivity
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Runs [f] on the io scheduler once per subscription and delivers its result on the main thread,
 * where the subscribers touch views.
 */
fun <T> observable(f: () -> T): Observable<T>? {
    return Observable.fromCallable { f() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

object Observables {

    /**
     * Nothing runs until subscribe.
     */
    @JvmStatic
    fun <T> defer(f: () -> T): Observable<T>? = observable(f)

    @JvmStatic
    fun <T> fromCallable(f: () -> T): Observable<T>? = observable(f)

    /**
     * Opens the icon picker for one app. The view is the tapped icon.
     */
    @JvmStatic
    fun openComponentDetail(activity: Activity, view: View, componentName: String) {
        val intent = Intent(activity, IconPickerActivity::class.java)
        intent.putExtra(IntentUtil.COMPONENT_NAME, componentName)
        activity.startActivity(intent)
    }

    /**
     * Bounds of the view in screen coordinates.
     */
    @JvmStatic
    fun getViewRect(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Worked example: a 100 by 40 view drawn at screen position (20, 300) gives Rect(20, 300,
        // 120, 340).
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
