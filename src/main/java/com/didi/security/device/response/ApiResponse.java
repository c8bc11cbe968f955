/*
 * Turns a JSON reply into a response that holds an integer code, a message and a data string.
 */
package com.didi.security.device.response;

import android.text.TextUtils;

import org.json.JSONObject;

public class ApiResponse {

   public static final int SUCCESS_CODE = 200;
   public int code;
   public String msg;
   public String data;

   /**
    * A null or empty input, or a string that is not valid JSON, leaves code at 0 and msg and data
    * null. A missing key gives 0 for the code or an empty string for msg and data.
    */
   public static ApiResponse parse(String jsonStr) {
      ApiResponse response = new ApiResponse();
      try {
         if (TextUtils.isEmpty(jsonStr)) {
            return response;
         }
         JSONObject jsonObject = new JSONObject(jsonStr);
         response.code = jsonObject.optInt("apiCode");
         response.msg = jsonObject.optString("apiMsg");
         response.data = jsonObject.optString("data");
      } catch (Exception e) {

      }
      return response;
   }
}
