/* Stand-in for the map-setting SDK's quick-setting window (outside SDK): closeWindow finishes the window if shown. */
package com.didi.map.setting.sdk.driver;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class MapDriverQuickSettingWindowActivity extends Activity {

    private static WeakReference<Activity> shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shown = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        if (shown != null && shown.get() == this) {
            shown = null;
        }
        super.onDestroy();
    }

    public static void closeWindow() {
        Activity activity = shown == null ? null : shown.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
