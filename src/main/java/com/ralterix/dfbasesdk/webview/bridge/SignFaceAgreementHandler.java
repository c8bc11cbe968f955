/*
 * Handles only the signFaceAgreement action by posting three events in order: a BridgeMessage
 * carrying agree, a SignFaceAgreementEvent, then a CloseWebViewEvent. On release it posts an
 * argument-less SignFaceAgreementEvent when vaEnabled is false.
 */
package com.ralterix.dfbasesdk.webview.bridge;

import com.ralterix.dfbasesdk.event.SignFaceAgreementEvent;
import com.ralterix.dfbasesdk.utils.EventUtils;
import com.ralterix.dfbasesdk.webview.BridgeMessage;
import com.ralterix.dfbasesdk.webview.CloseWebViewEvent;

import org.json.JSONObject;

public class SignFaceAgreementHandler implements BridgeHandler {

    private final boolean vaEnabled;

    SignFaceAgreementHandler(boolean vaEnabled) {
        this.vaEnabled = vaEnabled;
    }

    @Override
    public boolean handle(String action, JSONObject args) {
        switch(action) {
        case "signFaceAgreement":
            // optInt gives 0 when agree is absent or not numeric.
            int agree = args.optInt("agree");
            EventUtils.post(new BridgeMessage(action)
                    .put("agree", agree)
                    .build());
            EventUtils.post(new SignFaceAgreementEvent(agree));
            EventUtils.post(new CloseWebViewEvent());
            return true;

        default:
            // False tells the caller this handler does not own the action.
            return false;
        }
    }

    @Override
    public void release() {
        if (!vaEnabled) {
            EventUtils.post(new SignFaceAgreementEvent());
        }
    }
}
