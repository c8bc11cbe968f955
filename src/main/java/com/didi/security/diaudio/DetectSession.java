/*
 * Adapts the detection controller to an audio-mode session that shares state with a voiceprint
 * guide presenter. When detection starts it stamps the presenter's recordStartTime, and it takes
 * the tracking flag from the presenter. It wires the dialog's two buttons: one retries detection.
 * The other stops the detector, reports the elapsed seconds, may play an end prompt, and finishes
 * with a user-exit result.
 */
package com.didi.security.diaudio;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.safety.onesdk.PreviewCallbackStatus;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.business.BusinessOption;
import com.didi.safety.onesdk.business.base.BusinessContext;
import com.didi.safety.onesdk.business.detect.DetectCallback;
import com.didi.safety.onesdk.business.detect.DetectController;
import com.didi.safety.onesdk.business.detect.DetectResult;
import com.didi.safety.onesdk.config.DetectInfo;
import com.didi.safety.onesdk.ui.DetectDialog;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

class DetectSession extends DetectController {

  /**
   * This class writes recordStartTime on the presenter and reads trackingEnabled and
   * audioController from it.
   */
  final DiAudioVoiceprintGuidePresenter presenter;

  DetectSession(DiAudioVoiceprintGuidePresenter presenter, FragmentActivity activity, BusinessContext inspex, DetectCallback callback, BusinessOption option) {
    super(activity, inspex, callback, option);
    this.presenter = presenter;
  }

  @Override
  public void onResult(DetectResult result) {
    super.onResult(result);
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void onDetectStart() {
    super.onDetectStart();
    // The quit handler later subtracts this stamp to compute how long the session took.
    presenter.recordStartTime = System.currentTimeMillis();
  }

  @Override
  public void onFinish() {
    super.onFinish();
  }

  @Override
  protected DetectInfo[] getDetectInfos() {
    return super.getDetectInfos();
  }

  @Override
  protected int getStepCount() {
    return super.getStepCount();
  }

  @Override
  protected void bindCallbacks() {
    // The first listener retries detection. The second handles quitting.
    getDialog().setListeners(new DetectDialog.OnClickListener() {
      @Override
      public void onClick() {
        DetectSession.this.getDetector().retry();
      }
    }, new DetectDialog.OnClickListener() {
      @Override
      public void onClick() {
        OneSdkManager.setPreviewCallbackStatus(PreviewCallbackStatus.CALLBACK_LAST);
        DetectSession.this.getDetector().stop();
        Map<String, Object> params = new HashMap<String, Object>();
        // Uses integer division into whole seconds, so 12750 ms since the start gives 12.
        params.put("take_time", ((System.currentTimeMillis() - presenter.recordStartTime) / 1000));
        OmegaSDK.trackEvent("pub_sstg_onesdk_detect_quit_ck", OneSdkManager.buildCommonParams(params));
        // Both branches finish with USER_EXIT. The audio controller decides only whether the end
        // prompt plays first.
        if (presenter.audioController != null) {
          presenter.audioController.play("face_end");
          finishWithResult(ResultCode.USER_EXIT, null);
        } else {
          finishWithResult(ResultCode.USER_EXIT, null);
        }
      }
    });
  }

  @Override
  public boolean isTrackingEnabled() {
    return presenter.trackingEnabled;
  }

  @Override
  public boolean isAudioMode() {
    return true;
  }
}
