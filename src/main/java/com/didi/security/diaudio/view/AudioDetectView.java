/*
 * Drives the screen of a face-then-voice recording check, switching between two visual states and
 * animating a recording progress ring. In the not-centered state the mask is white with the x1
 * close icon, the normal outline and a hidden voice card. The qualified state uses the dark mask,
 * the record close icon, the qualified outline and slides the card in. The progressAnimator field
 * is shared by startReading, showCountdownStart and cancelAnimator. onViewCreated must run first
 * because it assigns every view field, and the image URL setters and applyViewColor must run
 * before the show methods for their values to take effect.
 */
package com.didi.security.diaudio.view;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.detect.BaseDetectView;
import com.didi.safety.onesdk.business.detect.DetectController;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.safety.onesdk.util.ColorUtils;
import com.didi.safety.onesdk.util.HtmlUtils;
import com.didi.safety.onesdk.utils.ScreenUtils;
import com.didi.security.diaudio.R;
import com.didichuxing.dfbasesdk.utils.BrightnessUtils;
import com.didichuxing.dfbasesdk.utils.DisplayUtils;
import com.didichuxing.saimageloader.ImageLoader;

/**
 * Audio detection main view: face positioning, countdown before reading,
 * and recording progress (progress ring + sound wave + remaining time text).
 */
public class AudioDetectView extends BaseDetectView implements View.OnClickListener {

    private ConstraintLayout rootView;
    private AudioRoundMask roundMask;
    private ImageView backButton;
    private GLSurfaceView glSurfaceView;
    private TextView detectTip;
    private ImageView faceOutline;

    private View voiceCard;
    private TextView warnText;
    private AudioCardView voiceProgress;
    private TextView voiceText;
    private TextView voiceTextMask;
    private ImageView soundWave;
    private TextView bottomCountDown;
    private View bottomCountDownIcon;

    // Color policy:
    //   normal         → mask white      + 关闭 close_x1
    //   qualified/录制 → mask maskColor  + 关闭 audio_record_close
    public interface MaskColorListener {
        void onMaskColorChanged(int maskColor);
    }

    /**
     * Optional listener; while null, mask color changes are applied to roundMask only and nobody
     * else is told.
     */
    private MaskColorListener maskListener;

    public void setMaskListener(MaskColorListener listener) {
        this.maskListener = listener;
    }

    /**
     * Dark mask color used for the qualified and recording states, and passed unchanged to
     * maskListener.
     */
    private final int maskColor = 0xFF323334;

    /**
     * All three URLs stay null until their setters run, so no outline or wave image can be loaded
     * before then.
     */
    private String normalImageUrl;
    private String qualifiedImageUrl;
    private String readImageUrl;

    /**
     * Null until the first startReading call; each later call replaces it after cancelling the
     * previous one.
     */
    private ValueAnimator progressAnimator;

    /**
     * Stored from the last applyViewColor call and only written in this file.
     */
    GuideResponseResult.ViewColor viewColor;

    /**
     * Hex and int forms of the same theme color: the hex string is embedded in the HTML countdown
     * text, the int is set on views, and applyViewColor replaces both together.
     */
    private String themeColorHex = "#ffff7e33";
    private int themeColor = 0xffff7e33;

    @Override
    public void onViewCreated(FragmentActivity activity, DetectController controller) {
        super.onViewCreated(activity, controller);
        BrightnessUtils.setBrightness(activity, 0xFF);

        rootView = (ConstraintLayout) findViewById(R.id.rootView);
        rootView.setBackgroundColor(0xFFFFFFFF);
        roundMask = (AudioRoundMask) findViewById(R.id.onesdk_audio_mask_view);
        glSurfaceView = (GLSurfaceView) findViewById(R.id.onesdk_audio_gsv);
        detectTip = (TextView) findViewById(R.id.onesdk_audio_detect_tip);
        faceOutline = (ImageView) findViewById(R.id.onesdk_audio_face_outline);
        // 把人脸轮廓图的 top 对齐到 mask 圆弧的最高点 (mask.getArcTop()).
        faceOutline.setTranslationY(roundMask.getArcTop());

        voiceCard = findViewById(R.id.onesdk_audio_record_voice_card);
        warnText = (TextView) findViewById(R.id.onesdk_audio_record_warn);
        voiceProgress = (AudioCardView) findViewById(R.id.onesdk_audio_voice_progress);
        voiceText = (TextView) findViewById(R.id.onesdk_audio_voice_txt);
        voiceTextMask = (TextView) findViewById(R.id.onesdk_audio_voice_txt_mask);
        soundWave = (ImageView) findViewById(R.id.onesdk_audio_sound_wave);
        bottomCountDown = (TextView) findViewById(R.id.onesdk_audio_bottom_count_down);
        bottomCountDownIcon = findViewById(R.id.onesdk_audio_bottom_count_down_icon);

        backButton = (ImageView) findViewById(R.id.audio_detect_back);
        backButton.setOnClickListener(this);

        // 紧凑屏幕上缩小预览上边距、标题高度和录音卡片的位置 (dp→px).
        if (ScreenUtils.isCompactScreen(activity)) {
            ViewGroup.LayoutParams glParams = glSurfaceView.getLayoutParams();
            if (glParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) glParams).topMargin =
                        DisplayUtils.dp2px(55.0F);
                glSurfaceView.setLayoutParams(glParams);
            }
            View titleView = findViewById(R.id.rl_audio_title);
            ViewGroup.LayoutParams titleParams = titleView.getLayoutParams();
            titleParams.height = DisplayUtils.dp2px(30.0F);
            titleView.setLayoutParams(titleParams);

            ViewGroup.LayoutParams cardParams = voiceCard.getLayoutParams();
            if (cardParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) cardParams).topMargin =
                        DisplayUtils.dp2px(320.0F);
                voiceCard.setLayoutParams(cardParams);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.audio_detect_back) {
            // detectCallback comes from BaseDetectView; the back button is the only view
            // registered with this listener.
            detectCallback.onBack();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.onesdk_audio_detect_layout;
    }

    @Override
    public GLSurfaceView getGlSurfaceView() {
        return glSurfaceView;
    }

    @Override
    public boolean isTransparentStatus() {
        return true;
    }

    @Override
    public View getTitleView() {
        // Returns null, so no title view is supplied; the title row is resized directly in
        // onViewCreated instead.
        return null;
    }

    @Override
    public void applyViewColor(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;
        // An empty themeColor keeps the current pair, while a non-empty one overwrites
        // themeColorHex as given and parses the int with the default orange as fallback.
        if (!TextUtils.isEmpty(viewColor.themeColor)) {
            themeColorHex = viewColor.themeColor;
            themeColor = ColorUtils.parseColor(viewColor.themeColor, 0xffff7e33);
        }
        // Runs even when no theme color was sent, so the voice texts and ring always get the
        // current themeColor.
        voiceText.setTextColor(themeColor);
        voiceTextMask.setTextColor(themeColor);
        voiceProgress.setProgressColor(themeColor);
    }

    @Override
    public void setDetectTip(String msg) {
        // Null or empty messages fall back to the localized not-centered string.
        detectTip.setText(TextUtils.isEmpty(msg)
                ? OneSdkManager.getLocalizedString(R.string.audio_face_not_centered) : msg);
    }

    /**
     * Face qualified: qualified image + voice card slides up
     */
    public void showFaceQualified(String txtWord) {
        detectTip.setText(R.string.audio_face_qualified);
        detectTip.setTextColor(0xFFFFFFFF);
        voiceText.setText(txtWord);

        // The back icon swap sits inside this check, so icon and mask change together or not at
        // all.
        if (roundMask != null) {
            backButton.setImageResource(R.drawable.audio_record_close);
            roundMask.setMaskBackground(maskColor);
            if (maskListener != null) maskListener.onMaskColorChanged(maskColor);
        }
        // Without a qualified URL the outline keeps whatever image it last showed.
        if (!TextUtils.isEmpty(qualifiedImageUrl)) {
            ImageLoader.with(faceOutline.getContext())
                    .load(qualifiedImageUrl)
                    .into(faceOutline);
        }
        animateVoiceCardIn();
    }

    private void animateVoiceCardIn() {
        // The card is placed 400dp below its spot before it becomes visible, so it never flashes
        // at its final position.
        voiceCard.setTranslationY(DisplayUtils.dp2px(400.0F));
        voiceCard.setVisibility(View.VISIBLE);
        // Animates dp values 400 to 0 over 300ms and converts each to px; halfway, value 200 gives
        // dp2px(200). This animator is local, so cancelAnimator cannot stop it.
        ValueAnimator animator = ValueAnimator.ofInt(400, 0).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                voiceCard.setTranslationY(DisplayUtils.dp2px((float) value));
            }
        });
        animator.start();
    }

    /**
     * Stops only the progress ring animation; the ring keeps its current value and nothing is
     * reset.
     */
    public void cancelAnimator() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    /**
     * Face not in frame: normal image, voice card hidden
     */
    public void showFaceNotCentered() {
        detectTip.setText(OneSdkManager.getLocalizedString(R.string.audio_face_not_centered));
        detectTip.setTextColor(0xFF323233);

        if (roundMask != null) {
            backButton.setImageResource(R.drawable.audio_close_x1);
            // normal 阶段: 圆外纯白.
            roundMask.setMaskBackground(Color.WHITE);
            if (maskListener != null) maskListener.onMaskColorChanged(Color.WHITE);
        }
        if (!TextUtils.isEmpty(normalImageUrl)) {
            ImageLoader.with(faceOutline.getContext())
                    .load(normalImageUrl)
                    .into(faceOutline);
        }
        // Hiding the card is paired with the reset below, so a later showFaceQualified starts from
        // the "3" countdown state.
        voiceCard.setVisibility(View.GONE);
        // 人脸离开镜头 → 清空上一段录音的进度, 进度环复位, 文字复位成 3
        showCountdownStart();
    }

    public void setImageUrls(String normalUrl, String qualifiedUrl) {
        this.normalImageUrl = normalUrl;
        this.qualifiedImageUrl = qualifiedUrl;
    }

    public void setReadImageUrl(String url) {
        this.readImageUrl = url;
    }

    /**
     * A new text is about to be read.
     * - 卡片内提示切换为朗读提示, 显示底部倒计时
     * - 波形图显示
     * - 进度环归零并按每段时长开始跑
     */
    public void startReading(int durationSec) {
        warnText.setText(R.string.audio_read_loud_tip);
        bottomCountDownIcon.setVisibility(View.VISIBLE);
        bottomCountDown.setVisibility(View.VISIBLE);
        voiceTextMask.setVisibility(View.GONE);
        // Reloads readImageUrl into the wave view each time a reading segment starts.
        ImageLoader.with(soundWave.getContext())
                .load(readImageUrl)
                .into(soundWave);
        soundWave.setVisibility(View.VISIBLE);

        // Cancel before zeroing, otherwise the old animator's listener would keep writing progress
        // over the new run.
        if (progressAnimator != null) progressAnimator.cancel();
        voiceProgress.setProgress(0f);
        // Seconds become milliseconds; durationSec 5 gives 5000ms, and with the linear
        // interpolator the ring advances 20 per second from 0 to 100.
        progressAnimator = ValueAnimator.ofFloat(0f, 100f).setDuration(durationSec * 1000L);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator v) {
                float p = (Float) v.getAnimatedValue();
                voiceProgress.setProgress(p);
            }
        });
        progressAnimator.start();
    }

    /**
     * Countdown start: "3秒后请大声朗读以下文字", locked text "3", bottom countdown and waveform hidden.
     */
    private void showCountdownStart() {
        // The 3 here matches the "3" locked into voiceTextMask just below.
        warnText.setText(buildReadCountdownText(3));
        bottomCountDownIcon.setVisibility(View.INVISIBLE);
        bottomCountDown.setVisibility(View.INVISIBLE);
        voiceTextMask.setText("3");
        voiceTextMask.setVisibility(View.VISIBLE);
        // Cancelling first stops a running segment from pushing the ring forward again after it is
        // set to 0.
        if (progressAnimator != null) progressAnimator.cancel();
        voiceProgress.setProgress(0f);
        // 波形保留占位但不显示.
        soundWave.setVisibility(View.INVISIBLE);
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public int getPreviewWidth() {
        // Measured sizes are 0 until the GLSurfaceView has gone through a layout pass.
        return glSurfaceView.getMeasuredWidth();
    }

    @Override
    public int getPreviewHeight() {
        return glSurfaceView.getMeasuredHeight();
    }

    /**
     * Keeps the warning sentence and the large mask digit on the same number; 2 shows "2秒…" and
     * "2".
     */
    public void showReadCountdown(int seconds) {
        warnText.setText(buildReadCountdownText(seconds));
        voiceTextMask.setText(String.valueOf(seconds));
    }

    private CharSequence buildReadCountdownText(int seconds) {
        // The seconds part is colored with themeColorHex, so applyViewColor must run first for a
        // custom theme to show here.
        return HtmlUtils.fromHtml(
                String.format("<font color='%s'>%d秒</font><font color='#323233'>后请大声朗读以下文字</font>", themeColorHex, seconds));
    }

    public void updateBottomCountDown(int remainSec) {
        // Only sets text; visibility of the bottom countdown is controlled by startReading and
        // showCountdownStart.
        bottomCountDown.setText(buildBottomCountDownText(remainSec));
    }

    private CharSequence buildBottomCountDownText(int remainSec) {
        // The "recording" label and remaining seconds are red, and the surrounding text is dark
        // grey.
        return HtmlUtils.fromHtml(
                String.format("<font color='#ff0000'>录制中</font><font color='#323233'>(剩余录制时间</font><font color='#ff0000'>%d秒</font><font color='#323233'>)</font>", remainSec));
    }
}
