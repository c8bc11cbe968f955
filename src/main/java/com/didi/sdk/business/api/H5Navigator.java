package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.didi.onehybrid.FusionWebActivity;

/**
 * Opens web (H5) pages: a VIEW intent with the url, a web url in the app's web container (FusionWebActivity),
 * another (the app's own links) by the page that answers it;
 * and names web pages for analytics ("h5").
 */
public class H5Navigator {
    public static final H5Navigator instance = new H5Navigator();

    public static final String PAGE_NAME = "h5";

    public static H5Navigator getInstance() {
        return instance;
    }

    public static H5Navigator instance() {
        return instance;
    }

    public boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (isWebUrl(url)) {
            intent.setClass(context, FusionWebActivity.class).putExtra("url", url);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            AppLogger.getInstance().warn("H5Navigator", "no page can open " + url, e);
            return false;
        }
    }

    public boolean open(Context context, String url) {
        return openUrl(context, url);
    }

    /** "h5" for an activity showing a web page, else null. */
    public String getPageName(Activity activity) {
        if (activity == null) {
            return null;
        }
        if (activity == WebPageHelper.getInstance().getWebActivity()) {
            return PAGE_NAME;
        }
        Intent intent = activity.getIntent();
        return intent != null && isWebUrl(intent.getDataString()) ? PAGE_NAME : null;
    }

    /** "h5" for a fragment given a web url to show, else null. */
    public String getPageName(Fragment fragment) {
        Bundle args = fragment == null ? null : fragment.getArguments();
        if (args == null) {
            return null;
        }
        for (String key : args.keySet()) {
            Object value = args.get(key);
            if (value instanceof String && isWebUrl((String) value)) {
                return PAGE_NAME;
            }
        }
        return null;
    }

    private static boolean isWebUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
