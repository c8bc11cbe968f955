/*
 * Stand-in for the Omega feedback SDK (outside code): loads the dynamic menu of the feedback floating view.
 * The real SDK fetches the menu from its server; this stand-in has none, so the menu holds the one
 * built-in "feedback" item.
 */
package com.didichuxing.omega.sdk.feedback;

import android.app.Application;
import android.util.Log;

public class FeedbackActivator {
    public static void loadDynamicMenu(Application application) {
        FloatingViewState state = FloatingViewState.getInstance();
        state.clearDynamicMenuItem();
        state.addDynamicMenuItem("feedback");
        Log.i("FeedbackActivator", "dynamic menu loaded: " + state.getDynamicMenuItems());
    }
}
