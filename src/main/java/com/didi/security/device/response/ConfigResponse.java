/*
 * Turns a configuration reply into public fields: API code, update flag, message, version, URL
 * array and reporting limits. Empty input or input that is not JSON keeps the defaults preset on
 * the fields.
 */
package com.didi.security.device.response;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigResponse {

   public static final int CODE_OK = 100000;
   public static final int CODE_ERROR = 100003;
   public static final int CODE_FAILED = 100002;


   /**
    * Starts as CODE_FAILED, so empty or unparsable input reads as a failure. A parsed reply that
    * lacks apiCode gets 0 instead.
    */
   public int apiCode = CODE_FAILED;
   public boolean requireUpdated = false;
   public String  message = null;
   public JSONArray urls = null;
   public long version  = 0;
   public int reportNum = 50;
   public int reportTime = 5;


   /**
    * Private, so instances come only from parse.
    */
   private ConfigResponse() {

   }

   public static ConfigResponse parse(String jsonStr) {
      ConfigResponse response = new ConfigResponse();
      try {
         if (TextUtils.isEmpty(jsonStr)) {
            return response;
         }
         JSONObject jsonObject = new JSONObject(jsonStr);
         response.apiCode = jsonObject.optInt("apiCode");
         response.requireUpdated = jsonObject.optBoolean("requireUpdated");
         response.message = jsonObject.optString("message");
         response.version = jsonObject.optLong("version");
         // Null when urls is absent or is not a JSON array.
         response.urls = jsonObject.optJSONArray("urls");
         // Unlike the other keys, reportTime and reportNum fall back to their defaults when
         // absent. For example, a reply holding only reportNum 20 yields reportNum 20 and
         // reportTime 5.
         response.reportTime = jsonObject.optInt("reportTime", response.reportTime);
         response.reportNum = jsonObject.optInt("reportNum", response.reportNum);
      } catch (Exception e) {

      }
      return response;
   }
}
