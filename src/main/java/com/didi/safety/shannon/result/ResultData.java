/*
 * Mutable holder for a status code, a token and a JSON object, filled through setters and read
 * through the matching getters.
 */
package com.didi.safety.shannon.result;

import org.json.JSONObject;

public class ResultData {
    /**
     * Status reads 100 until setStatus is called, while token and json stay null until set.
     */
    private int status = 100;
    private String token;
    private JSONObject json;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public String getToken() {
        return token;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getStatus() {
        return status;
    }
}
