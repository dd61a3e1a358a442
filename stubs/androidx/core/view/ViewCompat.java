// Stand-in for androidx.core.view.ViewCompat (androidx.core:core), whose resources cannot be linked beside
// support 28. Only the one method TapTargetView 1.13.3 calls at run time.
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    public static boolean isLaidOut(View view) {
        // View.isLaidOut needs API 19, whereas androidx checks the width and height below that.
        return view.isLaidOut();
    }
}
