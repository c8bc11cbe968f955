/*
 * Holds two independent static hooks, a back-press policy and a dismisser that takes a force flag;
 * each has its own setter and getter, and reset clears both at once.
 */
package com.didi.payment.base.bridge;

import android.content.Context;

public class NavHost {

    public interface BackPolicy {
        boolean onBackPressed();
    }

    public interface Dismisser {
        void dismiss(Context context, boolean force);
    }

    private static BackPolicy backPolicy;
    private static Dismisser dismisser;

    /**
     * Nulls both hooks, so later getters return null.
     */
    public static void reset() {
        backPolicy = null;
        dismisser = null;
    }

    public static BackPolicy getBackPolicy() {
        return backPolicy;
    }

    public static void setBackPolicy(BackPolicy backPolicy) {
        NavHost.backPolicy = backPolicy;
    }

    public static Dismisser getDismisser() {
        return dismisser;
    }

    public static void setDismisser(Dismisser dismisser) {
        NavHost.dismisser = dismisser;
    }

}
