/*
 * An EditText that offers the release of the back key to a listener ahead of the input method, and
 * falls back to normal handling otherwise.
 */
package com.eldalix.dragworkspace.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText that hands the back key to a listener before the input method sees it.
 */
public class ExtendedEditText extends EditText {

    private OnBackKeyListener backKeyListener;

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackKeyListener(OnBackKeyListener listener) {
        backKeyListener = listener;
    }

    /**
     * On the release of the back key the listener decides whether the key is consumed.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // A key down goes to super untouched; only the release is offered, and only when a
        // listener is set.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && backKeyListener != null) {
            // The listener's answer is returned as it is, so super never sees this release.
            return backKeyListener.onBackKey();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnBackKeyListener {
        /**
         * Returns true when the back key was handled.
         */
        boolean onBackKey();
    }
}
