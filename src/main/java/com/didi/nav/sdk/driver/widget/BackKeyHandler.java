/*
 * Contract for handling back presses and key-down events, each returning a boolean.
 */
package com.didi.nav.sdk.driver.widget;

import android.view.KeyEvent;

public interface BackKeyHandler {
    /**
     * 处理Back事件
     */
    boolean handleBack();

    /**
     * 处理Key事件
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
