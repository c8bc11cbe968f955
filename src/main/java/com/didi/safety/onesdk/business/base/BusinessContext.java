package com.didi.safety.onesdk.business.base;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.business.detect.DetectResult;
import com.didi.safety.onesdk.util.VoiceHelper;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.security.facesound.FaceSounds;

import java.io.File;

/**
 * What a running check shares with its steps: the page, the voice prompts (a downloaded file of the scene, else
 * the sound the SDK ships), whether the driver may leave, loadings, and the detection's result.
 */
public class BusinessContext {
    protected final FragmentActivity activity;
    private final BIZ_TYPE bizType;
    private boolean voiceEnabled = true;
    private boolean cancelable = true;
    private MediaPlayer player;
    private DetectResult detectResult = new DetectResult();

    public BusinessContext(FragmentActivity activity, BIZ_TYPE bizType) {
        this.activity = activity;
        this.bizType = bizType;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void setVoiceEnabled(boolean voiceEnabled) {
        this.voiceEnabled = voiceEnabled;
    }

    public void playVoice(String scene) {
        playVoiceWithListener(scene, null);
    }

    /** Plays the scene's prompt; the listener is told when it has played (at once when nothing plays). */
    public void playVoiceWithListener(String scene, MediaPlayer.OnCompletionListener listener) {
        stopVoice();
        MediaPlayer mp = voiceEnabled ? createPlayer(scene) : null;
        if (mp == null) {
            if (listener != null) {
                listener.onCompletion(null);
            }
            return;
        }
        player = mp;
        if (listener != null) {
            mp.setOnCompletionListener(listener);
        }
        try {
            mp.start();
        } catch (Throwable e) {
            stopVoice();
            if (listener != null) {
                listener.onCompletion(null);
            }
        }
    }

    private MediaPlayer createPlayer(String scene) {
        Context context = activity.getApplicationContext();
        try {
            File file = new File(VoiceHelper.getVoicePath(bizType, scene));
            if (file.exists()) {
                MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(file.getPath());
                mp.prepare();
                return mp;
            }
            int resId = FaceSounds.getResId(scene);
            return resId > 0 ? MediaPlayer.create(context, resId) : null;
        } catch (Throwable e) {
            return null;
        }
    }

    public void stopVoice() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public LoadingFactory getLoadingFactory() {
        return new LoadingFactory();
    }

    public DetectResult getDetectResult() {
        return detectResult;
    }

    public void setDetectResult(DetectResult detectResult) {
        this.detectResult = detectResult;
    }

    /** Loadings shown over the check's page. */
    public class LoadingFactory {
        public DiSafetyLoading createLoading(String text) {
            return new DiSafetyLoading(activity).setText(text);
        }
    }
}
