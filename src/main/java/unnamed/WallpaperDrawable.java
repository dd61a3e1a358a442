/*
 * Paints the launcher background. When the blur setting is on, it draws a blurred copy of the
 * static system wallpaper, cropped to the part behind the workspace, then lays a tint color over
 * the whole canvas. loadWallpaper must run before the blur can appear, and it blurs again only
 * when needed. drawAtView paints the same crop shifted to a view's screen position. The
 * constructor injects the settings, colors and launcher fields.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.eldalix.dragworkspace.widget.Workspace;

import javax.inject.Inject;

public class WallpaperDrawable extends Drawable {

    private final WallpaperManager wallpaperManager;
    private final Rect screenRect;

    @Inject SettingsPrefs settings;
    @Inject ColorsModel colorsModel;
    @Inject SupadupaLauncher launcher;

    private Bitmap blurredWallpaper = null;
    private Bitmap lastWallpaper;

    private Workspace workspace;

    private Rect visibleRect = new Rect();

    private float screenWidth;
    private float screenHeight;

    private Context context;

    public WallpaperDrawable(Context context) {
        super();

        this.context = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wallpaperManager = WallpaperManager.getInstance(context);

        Display display = wm.getDefaultDisplay();
        Point displaySize = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(displaySize);
        } else {
            display.getSize(displaySize);
        }
        screenWidth = displaySize.x;
        screenHeight = displaySize.y;

        // Destination rectangle of the real display size, so the crop is stretched to cover the
        // screen.
        screenRect = new Rect(0, 0, (int) screenWidth, (int) screenHeight);

        SupadupaApplication.getComponent().inject(this);
    }

    public void loadWallpaper(Context context) {

        if(settings.isOptionChecked(SettingsPrefs.PrefKeys.getBlurEnabledKey())) {
            Bitmap wp = fetchWallpaper();
            if (blurredWallpaper == null ||
                    (wp != null && !wp.sameAs(lastWallpaper)) ||
                    (wp != null && wp.isRecycled())) {

                // Blurs again when nothing was blurred yet or the fetched bitmap differs from the
                // last one; a null fetch keeps the previous blur.
                blurredWallpaper = BlurUtils.blurBitmap(context, wp);
            }
            lastWallpaper = wp;
            updateVisibleRect();
        }
    }

    private void updateVisibleRect() {
        if(blurredWallpaper != null) {
            workspace = launcher.getLauncher().getWorkspace();
            //cropping factor
            float cropping = screenHeight / blurredWallpaper.getHeight() * blurredWallpaper.getWidth();
            // Bitmap pixels that fall off screen: (3840-1080)/3840*2000 = 1437.5.
            float offsetWidth = (cropping - screenWidth) / cropping * blurredWallpaper.getWidth();
            float offsetPercent = workspace.mWallpaperOffset.getCurrX();
            // The offset slides the window across that hidden share: at 0.5, left is 718 and right
            // is 2000-718.75, cast to 1281.
            visibleRect.left = (int) (offsetPercent * offsetWidth);
            visibleRect.right = (int) (blurredWallpaper.getWidth() - (1f - offsetPercent) * offsetWidth);
            visibleRect.top = 0;
            visibleRect.bottom = blurredWallpaper.getHeight();
        }
    }

    private Bitmap fetchWallpaper() {
        Bitmap wpBitmap = null;
        //if default wallpaper
        if(wallpaperManager.getWallpaperInfo() == null) {
            // Only a static wallpaper yields a bitmap here; a live one leaves this null.
            wpBitmap = ((BitmapDrawable) wallpaperManager.getDrawable()).getBitmap();
        }

        return wpBitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        if(settings.isOptionChecked(SettingsPrefs.PrefKeys.getBlurEnabledKey())) {

            if (blurredWallpaper != null) {
                canvas.drawBitmap(blurredWallpaper, visibleRect, screenRect, null);
            }
        }
        // The tint is drawn whether or not blur is on.
        canvas.drawColor(colorsModel.getInstalled().getColor(SupadupaColors.ID.TINT));
    }

    public void drawAtView(Canvas c, View v, Paint p) {
        if(settings.isOptionChecked(SettingsPrefs.PrefKeys.getBlurEnabledKey())) {
            if (blurredWallpaper != null) {
                int[] pos = new int[2];
                v.getLocationOnScreen(pos);
                int left = pos[0];
                int top = pos[1];
                workspace = launcher.getLauncher().getWorkspace();

                // Recomputed on every call, so the crop follows the current wallpaper offset while
                // the workspace scrolls.
                updateVisibleRect();
                int save = c.save();
                // Shifting by the view's screen position lines the screen-sized bitmap up with
                // what lies behind the view.
                c.translate(-left, -top);
                c.drawBitmap(blurredWallpaper, visibleRect, screenRect, p);
                c.restoreToCount(save);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
