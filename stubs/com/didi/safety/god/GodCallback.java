/* Stand-in for the safety-god SDK (outside SDK): results of a safety check, and pages it asks the app to open. */
package com.didi.safety.god;

import org.json.JSONObject;

public interface GodCallback {
    void onResult(JSONObject jsonObject);

    void openUrl(String url);
}
