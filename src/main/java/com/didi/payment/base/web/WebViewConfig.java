/*
 * Parameter bag whose fields WebViewLauncher's dispatch copies one by one into a WebViewRequest.
 */
package com.didi.payment.base.web;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Parameters for WebViewLauncher's show, reload, hide and close.
 */
public class WebViewConfig {

    /**
     * dispatch drops the config if both targets are null.
     */
    public Activity activity = null;
    public Fragment fragment = null;
    public String url = "";
    public String title = "";
    public String backUrl = "";
    public String cancelUrl = "";
    public String postData = "";
    public int requestCode = -1;
}
