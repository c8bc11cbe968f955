/*
 * Holds back bridge messages while audio is being recorded, so that sending does not happen during
 * a recording. A listener registered with HybridSpiDepsApi keeps the recording flag current. A
 * message that arrives during recording is stored as a pending action and recording is paused.
 * When the listener later reports a pause or a stop, the stored message is sent. resume() restarts
 * recording if a message had been held. The listener is unregistered on the activity's destroy
 * event or by release().
 */
package com.didi.sdk.foundation.hybrid.customer;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;

import org.json.JSONObject;

public final class VoiceBridgeHandler extends KefuBridgeHandler {
      private Lifecycle lifecycle;
      private boolean recording;
      private boolean hasPendingMessage;
      private Runnable pendingAction;
      private LifecycleStateObserver lifecycleObserver;

      public VoiceBridgeHandler(BridgeCallback callback, FragmentActivity activity) {
            super(callback, activity);
            // Reads the current state so a recording already running before construction still
            // holds messages back.
            recording = HybridSpiDepsApi.isAudioRecording();
            HybridSpiDepsApi.registerAudioRecordListener(audioRecordListener);
            this.lifecycle = activity.getLifecycle();
            lifecycle.addObserver(lifecycleObserver = new LifecycleStateObserver() {
                  @Override
                  public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                              // Detaches on destroy so the listener stops changing this handler
                              // once the activity is gone.
                              lifecycle.removeObserver(this);
                              HybridSpiDepsApi.unregisterAudioRecordListener(audioRecordListener);
                        }
                  }
            });
      }

      @Override
      public void release() {
            HybridSpiDepsApi.unregisterAudioRecordListener(audioRecordListener);
            lifecycle.removeObserver(lifecycleObserver);
            // Once lifecycle is null, a second release() call throws NullPointerException at
            // removeObserver, so release must run at most once.
            this.lifecycle = null;
            this.lifecycleObserver = null;
            super.release();
      }

      @Override
      public void sendMessage(JSONObject msg) {
            // 录音进行中时暂存消息，待录音停止后再处理
            if (this.recording) {
                  // Only one message is kept: a second message during the same recording replaces
                  // the first, which is then never sent.
                  this.hasPendingMessage = true;
                  this.pendingAction = new PendingMessage(msg);
                  HybridSpiDepsApi.pauseAudioRecord();
            } else {
                  super.sendMessage(msg);
            }
      }

      @Override
      public void resume() {
            super.resume();
            if (this.hasPendingMessage) {
                  this.hasPendingMessage = false;
                  // The flag stays set after the held message is sent, so only this call restarts
                  // the recording.
                  HybridSpiDepsApi.resumeAudioRecord();
            }

      }

      private class PendingMessage implements Runnable {
            JSONObject message;

            PendingMessage(JSONObject message) {
                  this.message = message;
            }

            @Override
            public void run() {
                  // Calls the parent's sendMessage directly so the message skips the recording
                  // check and is not held again.
                  VoiceBridgeHandler.super.sendMessage(message);
            }
      }

      private final HybridSpiDepsApi.AudioRecordListener audioRecordListener = new HybridSpiDepsApi.AudioRecordListener() {
            @Override
            public void onAudioRecordStart() {
                  VoiceBridgeHandler.this.recording = true;
            }

            @Override
            public void onAudioRecordPause() {
                  // A pause counts as a stop, so a held message is sent on either event.
                  this.onAudioRecordStop();
            }

            @Override
            public void onAudioRecordResume() {
                  this.onAudioRecordStart();
            }

            @Override
            public void onAudioRecordStop() {
                  VoiceBridgeHandler.this.recording = false;
                  if (VoiceBridgeHandler.this.pendingAction != null) {
                        Runnable action = VoiceBridgeHandler.this.pendingAction;
                        // Cleared before running so the action runs only once.
                        VoiceBridgeHandler.this.pendingAction = null;
                        action.run();
                  }
            }
      };

      interface LifecycleStateObserver extends LifecycleEventObserver {
      }
}
