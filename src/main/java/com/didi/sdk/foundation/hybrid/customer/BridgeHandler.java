/*
 * Abstract contract for a customer-service voice bridge: subclasses take JSON from the page,
 * start, stop, resume and release voice handling, and report results through the BridgeCallback
 * stored in callback.
 */
package com.didi.sdk.foundation.hybrid.customer;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 对客服语音桥接逻辑的抽象。
 */
public abstract class BridgeHandler {
      /**
       * self 与 delegate 的回调联系在一起，需要用到下面的回调函数
       */
      public interface BridgeCallback {
            /**
             * 语音上传完成
             */
            void onVoiceUploadFinish(JSONObject jsonObject);

            /**
             * 语音本地处理完成
             */
            void onVoiceLocalFinish(JSONObject jsonObject);

            /**
             * Failures arrive as a plain string rather than a JSON payload like the two finish
             * events.
             */
            void onError(String error);
      }

      public abstract void receive(JSONObject jsonObject);

      public abstract void start();

      public abstract void stop();

      /**
       * The Activity is passed along for subclasses but not stored here; only the callback is
       * kept.
       */
      protected BridgeHandler(BridgeCallback callback, Activity context) {
            this.callback = callback;
      }

      public abstract void sendMessage(JSONObject msg);

      public abstract void resume();

      public abstract void release();

      protected final BridgeCallback callback;
}
