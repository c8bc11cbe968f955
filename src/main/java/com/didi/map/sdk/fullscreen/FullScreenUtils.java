package com.didi.map.sdk.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/** Full-screen helpers: the status bar's height, and the display cutout's safe insets of an activity. */
public final class FullScreenUtils {

    private FullScreenUtils() {
    }

    /** Tells callback the safe insets of the activity's display cutout each time the window's insets change. */
    public static void register(Activity activity, final FullScreenListeners.FullScreenCallback callback) {
        if (activity == null || callback == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    callback.onRectChanged(new Rect(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(),
                            cutout.getSafeInsetRight(), cutout.getSafeInsetBottom()));
                }
                return v.onApplyWindowInsets(insets);
            }
        });
        decor.requestApplyInsets();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
