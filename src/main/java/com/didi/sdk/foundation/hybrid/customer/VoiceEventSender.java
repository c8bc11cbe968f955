/*
 * Implements BridgeCallback by turning voice results into JavaScript calls on the host web view.
 * Each finish event wraps its payload with a handlerName, and evaluateCallback runs
 * window.didi.bridge._callback with that object as its argument. onError has an empty body, so
 * error reports produce no script.
 */
package com.didi.sdk.foundation.hybrid.customer;

import com.didi.sdk.foundation.hybrid.view.WebViewContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class VoiceEventSender implements BridgeHandler.BridgeCallback {
      final WebViewContainer bridgeHost;
      static final String CALLBACK_OBJECT = "window.didi.bridge._callback";

      public VoiceEventSender(WebViewContainer bridgeHost) {
            this.bridgeHost = bridgeHost;
      }

      @Override
      public void onVoiceUploadFinish(JSONObject data) {
            Map<String, String> map = new HashMap<>();
            // data is stored as its JSON text, so the page receives a string it must parse rather
            // than a nested object.
            map.put("data", data.toString());
            map.put("handlerName", "voiceUploadFinish");
            JSONObject object = new JSONObject(map);
            this.evaluateCallback(CALLBACK_OBJECT, object);
      }

      @Override
      public void onVoiceLocalFinish(JSONObject data) {
            Map<String, String> map = new HashMap<>();
            map.put("data", data.toString());
            map.put("handlerName", "voiceLocalFinish");
            JSONObject object = new JSONObject(map);
            this.evaluateCallback(CALLBACK_OBJECT, object);
      }

      @Override
      public void onError(String root) {

      }

      /**
       * Example: the message {"handlerName":"voiceLocalFinish","data":"{}"} yields
       * javascript:window.didi.bridge._callback({...}); while a null message yields a call with no
       * arguments.
       */
      private void evaluateCallback(final String callbackName, JSONObject message) {
            if (message == null) {
                  this.bridgeHost.getWebView().getJavascriptBridge().executeJavascript("javascript:" + callbackName + "();");
            } else {
                  this.bridgeHost.getWebView().getJavascriptBridge().executeJavascript("javascript:" + callbackName + "(" + message + ");");
            }

      }
}
