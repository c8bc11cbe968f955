/*
 * Stand-in for the pay base SDK (outside SDK): the pay confirm dialog's OK listener.
 */
package com.didi.payment.base.view;

public class ConfirmDialog {

    public interface OnOkListener {
        void onOk();
    }
}
