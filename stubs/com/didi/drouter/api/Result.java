/* Stand-in for DRouter (outside router SDK; its build-time route table is not available): what opening a route gave. */
package com.didi.drouter.api;

import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class Result {
    private final Uri uri;
    private final Object target;
    private final boolean activityStarted;

    Result(Uri uri, Object target, boolean activityStarted) {
        this.uri = uri;
        this.target = target;
        this.activityStarted = activityStarted;
    }

    public boolean isActivityStarted() {
        return activityStarted;
    }

    public Object getTarget() {
        return target;
    }

    public Fragment getFragment() {
        return target instanceof Fragment ? (Fragment) target : null;
    }

    public boolean isSuccess() {
        return activityStarted || target != null;
    }
}
