package com.garmetro.finance.hebe.util;

import android.app.Activity;

/**
 * Activity 状态工具
 */
public class ActivityUtil {

    /**
     * @return activity 不为空, 且未在关闭或已销毁
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
