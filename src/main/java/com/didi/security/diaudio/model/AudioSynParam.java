/*
 * Request body for agreement signing. Its dataJson is a JSON object string that starts as SDK info
 * and grows through repeated merges. Each buildDataJson call parses the current string, puts the
 * new keys (replacing any equal keys), and writes the string back.
 */
package com.didi.security.diaudio.model;

import com.didi.security.diaudio.config.RequestConfig;
import com.didichuxing.dfbasesdk.utils.ExceptionLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AudioSynParam implements Serializable {

    public int bizCode;

    public String token;

    public String oneId;

    public String dataJson;

    public int getBizCode() {
        return bizCode;
    }

    public String getToken() {
        return token;
    }

    public String getOneId() {
        return oneId;
    }

    public String getDataJson() {
        return dataJson;
    }

    public AudioSynParam() {
        dataJson = RequestConfig.buildSdkInfoJson("1.0");
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void buildDataJson(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        buildDataJson(map);
    }

    public void buildDataJson(Map<String, Object> paramMap) {
        JSONObject jsonObject = null;
        try {
            // If dataJson cannot be parsed, for example after setDataJson with a non-object, the
            // old content is dropped and merging starts from an empty object.
            jsonObject = new JSONObject(dataJson);
        } catch (Exception e) {
            ExceptionLogger.log(e);
            jsonObject = new JSONObject();
        }
        try {
            for(Map.Entry<String,Object> entry : paramMap.entrySet()){
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            // A failing put stops the loop, but keys already put are kept.
            ExceptionLogger.log(e);
        }
        dataJson = jsonObject.toString();

    }

}
