// Stand-in for androidx.core.content.ContextCompat (androidx.core:core), whose resources cannot be linked beside
// support 28. Only the one method TapTargetView 1.13.3 calls at run time.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        // Context.getColor needs API 23, whereas androidx falls back to Resources below that.
        return context.getColor(id);
    }
}
