package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.business.detect.DetectView;

import org.json.JSONObject;

/** What a business gives the detect page: its view for a step, and where the page's end goes. */
public interface BusinessOption {
    DetectView createDetectView(int step);

    void onStepChanged(int step);

    void dispatchResult(ResultCode code, JSONObject data);
}
