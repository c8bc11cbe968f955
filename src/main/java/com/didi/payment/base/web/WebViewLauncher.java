/*
 * Turns launcher calls into WebViewRequest objects and hands each one to the ActionHandler
 * currently registered in ActionHost. open takes an Activity or a Fragment as a plain Object and
 * marks its request as coming from the bridge, while show, reload, hide and close each pass their
 * own TYPE_ constant through dispatch. Bad input or an unregistered handler makes each entry point
 * return silently.
 */
package com.didi.payment.base.web;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.didi.payment.base.bridge.ActionHost;

/**
 * Builds web view requests and forwards them to the handler registered in
 * {@link com.didi.payment.base.bridge.ActionHost}.
 */
public class WebViewLauncher {

    public static void open(Object activityOrFragment, String url, String title) {
        // The call ends here on an empty url or on a target that is neither an Activity nor a
        // Fragment, for example a plain Context.
        if (!isValidTarget(activityOrFragment, url)) {
            return;
        }

        ActionHost.ActionHandler handler = ActionHost.getProvider();
        if (handler == null) {
            return;
        }

        WebViewRequest request = new WebViewRequest();
        request.type = WebViewRequest.TYPE_OPEN;
        // Exactly one of activity and fragment ends up non-null, because isValidTarget has already
        // confirmed that the target is one of the two.
        request.activity = asActivity(activityOrFragment);
        request.fragment = asFragment(activityOrFragment);
        request.url = url;
        request.title = title;
        request.fromBridge = true;

        handler.handle(request);
    }

    public static void show(WebViewConfig config) {
        dispatch(WebViewRequest.TYPE_SHOW, config);
    }

    public static void reload(WebViewConfig config) {
        dispatch(WebViewRequest.TYPE_RELOAD, config);
    }

    public static void hide(WebViewConfig config) {
        dispatch(WebViewRequest.TYPE_HIDE, config);
    }

    public static void close(WebViewConfig config) {
        dispatch(WebViewRequest.TYPE_CLOSE, config);
    }

    private static void dispatch(int type, WebViewConfig config) {
        if (config == null || TextUtils.isEmpty(config.url)) {
            return;
        }
        // Only one of the two targets is required here and both may be set, whereas open always
        // yields exactly one.
        if (config.fragment == null && config.activity == null) {
            return;
        }

        ActionHost.ActionHandler handler = ActionHost.getProvider();
        if (handler == null) {
            return;
        }

        // Fields are copied from the config unchanged, while showLoading and keepAlive keep their
        // default of true.
        WebViewRequest request = new WebViewRequest();
        request.type = type;
        request.activity = config.activity;
        request.fragment = config.fragment;
        request.url = config.url;
        request.backUrl = config.backUrl;
        request.cancelUrl = config.cancelUrl;
        request.title = config.title;
        request.postData = config.postData;
        request.requestCode = config.requestCode;

        handler.handle(request);
    }

    private static boolean isValidTarget(Object target, String url) {
        if (target == null) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return target instanceof Activity || target instanceof Fragment;
    }

    private static Activity asActivity(Object target) {
        if (target instanceof Activity) {
            return (Activity) target;
        }
        return null;
    }

    private static Fragment asFragment(Object target) {
        if (target instanceof Fragment) {
            return (Fragment) target;
        }
        return null;
    }
}
