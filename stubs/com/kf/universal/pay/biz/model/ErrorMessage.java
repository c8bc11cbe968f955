/*
 * Stand-in for the kf universal pay SDK (outside SDK): an error to show, with its message and buttons.
 */
package com.kf.universal.pay.biz.model;

import android.view.View;

public class ErrorMessage {
    public String message;
    public Button cancelBtn;
    public Button confirmBtn;

    public static class Button {
        public String text;
        public View.OnClickListener listener;
    }
}
