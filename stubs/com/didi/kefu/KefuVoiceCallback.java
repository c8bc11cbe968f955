/* Stand-in for the customer-service voice SDK (outside SDK): results of the voice input of a service page. */
package com.didi.kefu;

import org.json.JSONObject;

public interface KefuVoiceCallback {
    void onVoiceUploadFinish(JSONObject data);

    void onVoiceLocalFinish(JSONObject data);

    void onError(String error);
}
