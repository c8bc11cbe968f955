/*
 * Turns a device ID reply into its apiCode and deviceId.
 */
package com.didi.security.device.response;

import android.text.TextUtils;

import org.json.JSONObject;

public class DeviceIdResponse {

   public int code;
   public String deviceId;

   /**
    * Catches Throwable, so a failure while building the JSON object leaves code 0 and deviceId
    * null. A reply without deviceId yields an empty string instead of null.
    */
   public static DeviceIdResponse parse(String jsonStr) {
      DeviceIdResponse response = new DeviceIdResponse();
      try {
         if (TextUtils.isEmpty(jsonStr)) {
            return response;
         }
         JSONObject jsonObject = new JSONObject(jsonStr);
         response.code = jsonObject.optInt("apiCode");
         response.deviceId = jsonObject.optString("deviceId");
      } catch (Throwable e) {

      }
      return response;
   }
}
