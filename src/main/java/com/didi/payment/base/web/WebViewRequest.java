/*
 * Data object that WebViewLauncher fills and passes to the registered ActionHandler, with type
 * holding one TYPE_ constant.
 */
package com.didi.payment.base.web;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Request passed from WebViewLauncher to the handler registered in ActionHost.
 */
public class WebViewRequest {

    public static final int TYPE_OPEN = 0;
    public static final int TYPE_SHOW = 1;
    public static final int TYPE_RELOAD = 2;
    public static final int TYPE_HIDE = 3;
    public static final int TYPE_CLOSE = 4;

    public int type;
    public Activity activity;
    public Fragment fragment;
    public String url;
    public String backUrl;
    public String cancelUrl;
    public String title;
    public String postData;
    /**
     * open leaves this at 0, while dispatch copies the config's value, which defaults to -1.
     */
    public int requestCode;
    public boolean showLoading = true;
    public boolean keepAlive = true;
    /**
     * Only open sets this true, and dispatch leaves it false.
     */
    public boolean fromBridge;
}
