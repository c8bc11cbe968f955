package com.didi.sdk.keyreport.ui.widge;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The gallery page of the live view (the order's card shown outside the app). When the order's live-view data is
 * cleared, {@link #reset()} closes the gallery still showing it.
 */
public class LiveViewGalleryActivity extends Activity {
    private static WeakReference<LiveViewGalleryActivity> shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shown = new WeakReference<>(this);
    }

    /** The live-view data was cleared: the open gallery, if any, closes. */
    public static void reset() {
        LiveViewGalleryActivity activity = shown == null ? null : shown.get();
        shown = null;
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
