package com.didi.sdk.business.api;

import android.app.Activity;

/**
 * Sorts the app's pages: campaign (web) pages and order-serving pages.
 */
public class PageMatcher {
    private static final PageMatcher INSTANCE = new PageMatcher();

    /** The package of the order-serving pages. */
    private static final String SERVING_PACKAGE = "com.peltelin.driver.order_serving.";

    public static PageMatcher getInstance() {
        return INSTANCE;
    }

    /** Whether the activity shows a campaign web page. */
    public boolean isActivityPage(Activity activity) {
        return H5Navigator.getInstance().getPageName(activity) != null;
    }

    /** Whether the activity is one of the order-serving pages. */
    public boolean isServingPage(Activity activity) {
        return activity != null && activity.getClass().getName().startsWith(SERVING_PACKAGE);
    }
}
