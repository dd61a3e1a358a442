/*
 * Produces a blurred, smaller copy of a bitmap. The input is scaled to 40 percent and copied into
 * an output bitmap. It then runs through the RenderScript intrinsic blur from one Allocation into
 * another, and the result is copied back. Every RenderScript object made for the call is destroyed
 * before returning, so nothing is held between calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Helper class for blurring bitmaps
 */

public class BlurUtils {

    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        // A null bitmap or context yields null instead of an exception.
        if (bitmap == null || context == null) {
            return null;
        }

        float unboundedScaleFactor = .4f;
        float radius = 25.0f;

        // Example: a 1000 by 500 bitmap becomes 400 by 200. A side of 1 pixel rounds to 0, which
        // createScaledBitmap rejects.
        int newWidth = Math.round(bitmap.getWidth() * unboundedScaleFactor);
        int newHeight = Math.round(bitmap.getHeight() * unboundedScaleFactor);

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
        Bitmap vignetteBitmap = Bitmap.createBitmap(scaledBitmap);

        RenderScript renderScript = RenderScript.create(context);

        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation inAlloc = Allocation.createFromBitmap(renderScript, scaledBitmap);
        Allocation outAlloc = Allocation.createFromBitmap(renderScript, vignetteBitmap);

        // Below API 17 the blur steps are skipped, and the scaled copy is returned unblurred.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            blur.setRadius(radius);
            blur.setInput(inAlloc);
            blur.forEach(outAlloc);
        }
        outAlloc.copyTo(vignetteBitmap);
        inAlloc.destroy();
        outAlloc.destroy();
        blur.destroy();
        renderScript.destroy();

        return vignetteBitmap;
    }
}
