/*
 * Stand-in for the garmetro Hebe finance SDK (outside SDK): its callbacks.
 */
package com.garmetro.finance.hebe;

import org.json.JSONObject;

public interface IHebeCallBack {

    /** The Hebe page closed, with the data it hands back (null when none). */
    interface ClosePageCallBack {
        void onClosePage(JSONObject hebeData);
    }

    /** Outcome of the password-free contract page. */
    interface FreePwdCallBack {
        void onSuccess();

        void onFail();

        void onCancel();
    }
}
