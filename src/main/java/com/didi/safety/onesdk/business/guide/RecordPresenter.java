package com.didi.safety.onesdk.business.guide;

import com.didi.safety.onesdk.core.OneSdkManager;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/** Records what the driver does on a guide page (its kind, the agreement, the switches) as Omega events. */
public class RecordPresenter {
    private String recordType = "";
    private int needAgreement = -1;

    private void track(String event, Map<String, Object> params) {
        params.put("record_type", recordType);
        params.put("need_agreement", needAgreement);
        OmegaSDK.trackEvent("pub_sstg_onesdk_guide_" + event, OneSdkManager.buildCommonParams(params));
    }

    /** The guide's kind, and its agreement: 1 checked by default, 0 to check, -1 none. */
    public void setRecordType(String recordType, int needAgreement) {
        this.recordType = recordType;
        this.needAgreement = needAgreement;
        track("sw", new HashMap<String, Object>());
    }

    /** The driver opened the agreement. */
    public void onRecordStart() {
        track("agreement_ck", new HashMap<String, Object>());
    }

    public void setFlashEnabled(int enabled) {
        Map<String, Object> params = new HashMap<>();
        params.put("flash", enabled);
        track("flash_ck", params);
    }

    public void setSoundEnabled(int enabled) {
        Map<String, Object> params = new HashMap<>();
        params.put("sound", enabled);
        track("start_ck", params);
    }
}
