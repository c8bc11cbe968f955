/*
 * Adapts BridgeHandler onto a KefuVoiceDelegate. Every lifecycle and message call is forwarded
 * unchanged to the delegate, and the delegate's three voice callbacks are relayed one-to-one to
 * the BridgeCallback given at construction. The delegate is created once in the constructor and
 * held for the handler's lifetime.
 */
package com.didi.sdk.foundation.hybrid.customer;

import android.app.Activity;

import org.json.JSONObject;

public class KefuBridgeHandler extends BridgeHandler {
      private final com.didi.kefu.KefuVoiceDelegate delegate;

      /**
       * Package-private, so only classes in this package, such as VoiceBridgeHandler, can
       * construct it; the delegate is assigned before any method can run, so the final field is
       * never null.
       */
      KefuBridgeHandler(BridgeCallback callback, Activity context) {
            super(callback, context);
            // The anonymous callback captures the constructor parameter, which is the same object
            // stored in the inherited callback field.
            this.delegate = new com.didi.kefu.KefuVoiceDelegate(new com.didi.kefu.KefuVoiceCallback() {
                  @Override
                  public void onVoiceUploadFinish(JSONObject data) {
                        callback.onVoiceUploadFinish(data);
                  }

                  @Override
                  public void onVoiceLocalFinish(JSONObject data) {
                        callback.onVoiceLocalFinish(data);
                  }

                  @Override
                  public void onError(String error) {
                        callback.onError(error);
                  }
            }, context);
      }


      @Override
      public void receive(JSONObject jsonObject) {
            this.delegate.receive(jsonObject);
      }

      @Override
      public void start() {
            this.delegate.start();
      }

      @Override
      public void stop() {
            this.delegate.stop();
      }

      @Override
      public void sendMessage(JSONObject msg) {
            this.delegate.sendMessage(msg);
      }

      @Override
      public void resume() {
            this.delegate.resume();
      }

      @Override
      public void release() {
            // VoiceBridgeHandler.release reaches this last, after its own listener and observer
            // cleanup.
            this.delegate.release();
      }

}
