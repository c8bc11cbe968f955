/*
 * Drives a camera detection screen and passes user actions on to the inherited presenter.
 * bindViews must run first: it looks up the views, registers this class as click listener and
 * wires the touch handler, and the later setters assume those views exist. The presenter then
 * calls setters to switch between detecting and reviewing a capture. setUploadMode picks a video
 * or a picture review from videoShown and can play an audio cue through AudioCueListener. A
 * fallback path is kept in fallbackShown, and a scan-line animation and a movable focus icon give
 * feedback inside the detect area.
 */
package com.didichuxing.security.carface.transport;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.didi.safety.onesdk.business.detect.BaseDetectView;
import com.didi.safety.onesdk.business.detect.DetectParam;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.config.CameraParams;
import com.didi.safety.onesdk.util.DrawableUtils;
import com.didi.safety.onesdk.ui.HollowEffectView;
import com.didichuxing.dfbasesdk.utils.WebUtils;
import com.didichuxing.saimageloader.ImgLoaderManager;
import com.didichuxing.security.carface.R;

/**
 * Acts as the single OnClickListener for every clickable view it binds, telling them apart by view
 * id in onClick.
 */
public class TransportDetectFragment extends BaseDetectView implements View.OnClickListener {

    private GLSurfaceView detectionSurface;
    private ImageView flashlightIcon;
    private ImageView volumeIcon;
    private Placeholder volumePlaceholder;
    private ImageView shootButton;
    private ImageView focusIcon;
    private TextView pageTitle;
    private ImageView outlineIcon;
    private ImageView outlineRect;
    private TextView confirmGuideText;
    /**
     * Last tip text applied to tipText, compared in setTipMessage so an unchanged message does not
     * call setText again.
     */
    private String tipMessage;
    private TextView tipText;
    private TextView confirmButton;
    private TextView recaptureButton;
    private ImageView bigUploadImage;
    private ImageView scanLine;
    private HollowEffectView hollowEffectView;
    private View detectArea;
    private ImageView uploadImage;
    private View detectFunctionArea;
    private View uploadFunctionArea;
    private View bigUploadContainer;
    private String faqUrl;
    private View fragmentContainer;
    private ImageView quitIcon;
    private TextView faqIcon;
    private GuideResponseResult.ViewColor viewColor;
    private VideoView guideVideo;
    private View uploadImageContainer;

    private String sessionId;
    private String mode;
    private String hintText;
    /**
     * Optional receiver of audio cues; when it is null, setUploadMode plays nothing.
     */
    private AudioCueListener audioCueListener;
    private String orderId;
    private String sceneCode;
    private String bizToken;
    private boolean uploadMode;
    /**
     * Translation last applied to focusIcon so that its center sits on the most recent touch-down
     * point.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    private Bitmap cachedBitmap;

    private View fallbackTextArea;
    private View fallbackDetailArea;
    private View shutterIcon;
    private String fallbackDetail;
    /**
     * Set by setOffsetConfig; bindViews reads it only to shift the guide video's top margin, so it
     * counts there only if it was set before binding.
     */
    private CameraParams cameraParams;
    /**
     * volumeVisible and volumeOn must both be true before setUploadMode plays an audio cue.
     */
    private boolean volumeVisible;
    private boolean volumeOn;
    /**
     * Non-null only between startScanAnimation and stopScanAnimation; its presence stops a second
     * animation from starting.
     */
    private AnimatorSet scanAnimator;
    /**
     * Set by setVideoVisible and read by setUploadMode to choose the video review layout over the
     * picture review layout.
     */
    private boolean videoShown = false;
    /**
     * Becomes true once the user opens the fallback detail; after that showFallbackGuide skips the
     * prompt and returning to detection shows the detail again.
     */
    private boolean fallbackShown = false;

    /**
     * The listener can be replaced at any time; setUploadMode reads the current one each time it
     * runs.
     */
    public void setListener(AudioCueListener audioCueListener) {
        this.audioCueListener = audioCueListener;
    }


    @Override
    public void bindViews(FragmentActivity activity, DetectParam detectParam) {
        // The base class must bind first because findView, activity and presenter are used below.
        super.bindViews(activity, detectParam);
        detectionSurface = (GLSurfaceView) findView(R.id.shannon_detection_real_rect);
        flashlightIcon = (ImageView) findView(R.id.shannon_detect_flashlight_icon);
        flashlightIcon.setOnClickListener(this);
        volumeIcon = (ImageView) findView(R.id.shannon_detect_volume_icon);
        volumeIcon.setOnClickListener(this);
        volumePlaceholder = (Placeholder) findView(R.id.volume_placeholder);

        shootButton = (ImageView) findView(R.id.shannon_detect_shoot_require);
        shootButton.setOnClickListener(this);
        focusIcon = (ImageView) findView(R.id.detection_focus_icon);
        pageTitle = (TextView) findView(R.id.shannon_detect_page_title);
        outlineIcon = (ImageView) findView(R.id.shannon_detect_outline);
        outlineRect = (ImageView) findView(R.id.carface_detect_outline_rect);
        confirmGuideText = (TextView) findView(R.id.confirm_guide_text);
        outlineIcon.setVisibility(View.VISIBLE);
        tipText = (TextView) findView(R.id.shannon_detect_tip);
        // Seeds the tip cache with the layout's initial text, so setTipMessage can tell whether a
        // new message differs.
        tipMessage = tipText.getText() != null ? tipText.getText().toString() : null;
        confirmButton = (TextView) findView(R.id.shannon_upload_confirm);
        recaptureButton = (TextView) findView(R.id.shannon_upload_recapture_btn);
        bigUploadImage = (ImageView) findView(R.id.shannon_big_upload_img);
        scanLine = (ImageView) findView(R.id.shannon_detection_recording_scan);
        hollowEffectView = (HollowEffectView) findView(R.id.vertical_detection_hollow_effect_view);
        detectArea = findView(R.id.shannon_detection_detect_area);
        detectArea.setOnClickListener(this);
        // The detect area starts enabled; setUploadMode turns it off while a capture is being
        // reviewed so taps there stop reaching the presenter.
        detectArea.setEnabled(true);
        uploadImage = (ImageView) findView(R.id.shannon_upload_img);

        detectFunctionArea = findView(R.id.shannon_detect_function_area);
        uploadFunctionArea = findView(R.id.shannon_upload_function_area);
        bigUploadContainer = findView(R.id.shannon_big_upload_img_container);
        bigUploadContainer.findViewById(R.id.shannon_close_big_upload_img).setOnClickListener(this);
        confirmButton = (TextView) findView(R.id.shannon_upload_confirm);
        confirmButton.setOnClickListener(this);
        recaptureButton = (TextView) findView(R.id.shannon_upload_recapture_btn);
        recaptureButton.setOnClickListener(this);

        fragmentContainer = findView(R.id.shannon_detection_fragment_container);

        quitIcon = (ImageView) findView(R.id.shannon_detection_quit);
        quitIcon.setOnClickListener(this);

        // Makes the hollow overlay cut out the detect area's bounds, leaving the camera preview
        // visible only there.
        hollowEffectView.setHollowTarget(detectArea, true);

        faqIcon = (TextView) findView(R.id.carface_transport_faq_icon);
        faqIcon.setOnClickListener(this);

        guideVideo = (VideoView) findView(R.id.carface_video_view);

        //move video to offset
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideVideo.getLayoutParams();
        // Without camera parameters the video keeps the margin from the layout file.
        if (cameraParams != null) {
            layoutParams.topMargin = (int) cameraParams.topMargin;
            guideVideo.setLayoutParams(layoutParams);
        }

        uploadImageContainer = findView(R.id.upload_img_container);

        // The touch listener only positions the focus icon, and the click on the detect area still
        // reaches onDetectAreaClick.
        detectArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    // move the focus icon so that its center lies on the touch point
                    float originX = focusIcon.getLeft();
                    float originY = focusIcon.getTop();
                    int w = focusIcon.getWidth();
                    int h = focusIcon.getHeight();
                    // Example: a 40 px wide icon whose left is 100 and a touch at x 300 give viewX
                    // 280 and an offset of 180, so the icon spans 280 to 320 and is centered on
                    // 300.
                    float viewX = event.getX() - w / 2f;
                    float viewY = event.getY() - h / 2f;

                    touchOffsetX = viewX - originX;
                    touchOffsetY = viewY - originY;

                    focusIcon.setTranslationX(touchOffsetX);
                    focusIcon.setTranslationY(touchOffsetY);
                }

                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs and onClick receives the detect area tap.
                return false;
            }
        });

        fallbackTextArea = findView(R.id.carface_fallback_text_area);
        fallbackTextArea.setOnClickListener(this);

        fallbackDetailArea = findView(R.id.carface_fallback_detail_area);
        // Both fallback views and the shutter start hidden; only showFallbackGuide and
        // showFallbackDetail reveal them.
        fallbackDetailArea.setVisibility(View.GONE);

        shutterIcon = findView(R.id.carface_transport_shutter_icon);
        shutterIcon.setOnClickListener(this);
        shutterIcon.setVisibility(View.GONE);
    }

    @Override
    public void showFallbackGuide() {
        // The first call only shows the tappable prompt. Once the user has opened the detail,
        // later calls go straight into the presenter's fallback mode.
        if (fallbackShown) {
            presenter.enterFallbackMode();
        } else {
            fallbackTextArea.setEnabled(true);
            fallbackTextArea.setVisibility(View.VISIBLE);
            TextView textView = (TextView) findView(R.id.fallback_text_front);
            String tip = activity.getResources().getString(R.string.dcf_car_fallback_guide_text);
            textView.setText(buildHighlightedText("", tip, ""));
        }
    }

    @Override
    public void setFallbackDetail(String s) {
        this.fallbackDetail = s;
    }

    /**
     * Builds the text by formatting content with highlight as its argument, then colors a span
     * that begins at the computed start index and is as long as highlight (zero length when
     * highlight is null). highlightColor must be a string Color.parseColor accepts.
     */
    private SpannableString buildHighlightedText(String highlightColor,String content, String highlight) {
        String str = String.format(content, highlight);
        SpannableString spannableString = new SpannableString(str);
        int startIndex = content.indexOf("");
        int endIndex = startIndex;
        if(highlight!=null){
            endIndex += highlight.length();
        }

        int color=Color.parseColor(highlightColor);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(redSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    @Override
    public void setSessionInfo(String sessionInfo, String mode) {
        this.sessionId = sessionInfo;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.shannon_detect_flashlight_icon) {
            presenter.onFlashlightClick();
        } else if (id == R.id.shannon_detect_shoot_require) {
            presenter.onShootRequireClick();
            final boolean copyright = !mode.equals("0");
            ShootRequireFragment shootRequireFragment = ShootRequireFragment.newInstance(sceneCode, orderId,
                    bizToken, 0, sessionId, copyright, presenter, viewColor.themeColor);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.hundredtwentyfivezwrtbqr(R.id.shannon_detection_fragment_container, shootRequireFragment);
            // Adding to the back stack lets the Back key remove the shoot-requirement fragment and
            // return to detection.
            transaction.addToBackStack((String) null);
            transaction.hundredtwentyfiveonbdp();
        } else if (id == R.id.shannon_upload_confirm) {
            presenter.onUploadConfirm();
        } else if (id == R.id.shannon_upload_recapture_btn) {
            presenter.onRecapture();
        } else if (id == R.id.shannon_detection_quit) {
            presenter.onQuit();
        } else if (id == R.id.shannon_detection_detect_area) {
            presenter.onDetectAreaClick();
        } else if (id == R.id.shannon_close_big_upload_img) {
            presenter.onCloseBigImage();
        } else if (id == R.id.carface_transport_faq_icon) {
            WebUtils.openUrl(activity.getApplicationContext(), faqUrl);
        } else if (id == R.id.shannon_detect_volume_icon) {
            presenter.onVolumeClick();
        } else if (id == R.id.carface_fallback_text_area) {
            // Views change first, then the presenter switches to fallback mode, and only then is
            // the text click itself reported.
            showFallbackDetail();
            presenter.enterFallbackMode();
            presenter.onFallbackTextClick();
        } else if (id == R.id.carface_transport_shutter_icon) {
            presenter.onShutterClick();
        }
    }

    private void showFallbackDetail() {
        // Marking the flag here is what lets setUploadMode restore this detail view when the user
        // returns from upload review to detection.
        fallbackShown = true;
        faqIcon.setVisibility(View.GONE);
        shutterIcon.setEnabled(true);
        shutterIcon.setVisibility(View.VISIBLE);
        fallbackTextArea.setVisibility(View.GONE);
        fallbackDetailArea.setVisibility(View.VISIBLE);
        TextView textView = (TextView) findView(R.id.fallback_detail_text);
        String string = activity.getResources().getString(R.string.dcf_car_fallback_detail);
        // The detail text is colored around fallbackDetail, so setFallbackDetail should have been
        // called before this runs.
        textView.setText(buildHighlightedText("", string, fallbackDetail));
    }

    @Override
    public int getLayoutId() {
        return R.layout.carface_transport_detect_layout;
    }

    @Override
    public GLSurfaceView getSurfaceView() {
        return detectionSurface;
    }

    @Override
    public View getDetectArea() {
        return detectArea;
    }

    @Override
    public void applyViewColor(GuideResponseResult.ViewColor viewColor) {
        // The colors are kept because setVolumeOn, setFlashlightOn and the shoot-requirement
        // fragment read themeColor later.
        this.viewColor = viewColor;
        confirmButton.setBackground(DrawableUtils.createGradientDrawable(viewColor.gradientStartColor, viewColor.gradientEndColor));
        recaptureButton.setBackground(DrawableUtils.createThemeDrawable(viewColor.themeColor));
        recaptureButton.setTextColor(DrawableUtils.parseThemeColor(viewColor.themeColor));
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    @Override
    public void setPageTitle(String title) {
        pageTitle.setText(title);
    }

    @Override
    public void setVolumeIconVisible(boolean visible) {
        volumeVisible = visible;
        // The placeholder holds the volume icon only when the flashlight icon is hidden. Content
        // id -1 empties it, so the volume icon keeps its own layout position beside a visible
        // flashlight icon.
        if (visible) {
            if (flashlightIcon.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(-1);
            } else {
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            volumeIcon.setVisibility(View.VISIBLE);
        } else {
            volumePlaceholder.setContentId(-1);
            volumeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVolumeOn(boolean on) {
        // Guards against a call before bindViews. The "on" branch also needs viewColor from
        // applyViewColor.
        if (volumeIcon == null) {
            return;
        }
        // The stored state gates the audio cue in setUploadMode as well as picking the icon.
        volumeOn = on;
        if (on) {
            volumeIcon.setBackground(DrawableUtils.createThemeIconBackground(viewColor.themeColor));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_volume_on);
        } else {
            volumeIcon.setBackground(DrawableUtils.createColorIconBackground(0xffffffff));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_volume_off);
        }
    }

    @Override
    public void setFlashlightVisible(boolean visible) {
        // Mirror of setVolumeIconVisible: a visible flashlight empties the placeholder, and a
        // hidden one hands the slot to the volume icon if that icon is showing.
        if (visible) {
            volumePlaceholder.setContentId(-1);
            flashlightIcon.setVisibility(View.VISIBLE);
        } else {
            if (volumeIcon.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            flashlightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFlashlightOn(boolean on) {
        if (flashlightIcon == null) {
            return;
        }
        // On uses a theme-colored background and the torch-on image; off uses a white background
        // and the torch-off image, the same scheme as setVolumeOn.
        if (on) {
            flashlightIcon.setBackground(DrawableUtils.createThemeIconBackground(viewColor.themeColor));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_torch_on);
        } else {
            flashlightIcon.setBackground(DrawableUtils.createColorIconBackground(0xffffffff));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_torch_off);
        }
    }

    @Override
    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    @Override
    public void loadOutlineRect(String url) {
        // Empty or null URLs are skipped, so the outline image already shown stays in place.
        if (!TextUtils.isEmpty(url)) {
            ImgLoaderManager.with(activity).load(url).into(outlineRect);
        }
    }

    @Override
    public void loadOutlineIcon(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImgLoaderManager.with(activity).load(url).into(outlineIcon);
        }
    }

    @Override
    public void setOutlineIconVisible(boolean visible) {
        if (outlineIcon != null) {
            outlineIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setFocusIconVisible(boolean visible) {
        if (focusIcon != null) {
            focusIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isDetecting() {
        // There are only two states: whenever the screen is not reviewing an upload, it counts as
        // detecting.
        return !isUploadMode();
    }

    @Override
    public boolean isFragmentShown() {
        // Reports whether the container that holds overlay fragments, such as the
        // shoot-requirement page, is visible.
        return fragmentContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    @Override
    public void setUploadImage(Bitmap bitmap) {
        if (uploadImage != null) {
            uploadImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setUploadMode(boolean uploadMode) {
        // The mode is stored first so isUploadMode and isDetecting see the new value even while
        // the views change.
        this.uploadMode = uploadMode;
        // Video review hides the detection controls and outlines but does not show the picture
        // container, since the guide video stays on screen.
        if (uploadMode && videoShown) {
            tipText.setVisibility(View.INVISIBLE);
            detectFunctionArea.setVisibility(View.GONE);
            outlineRect.setVisibility(View.GONE);
            outlineIcon.setVisibility(View.GONE);
            confirmGuideText.setText(R.string.dcf_carface_upload_page_info_video);
            if (volumeVisible && volumeOn && audioCueListener != null) {
                audioCueListener.playAudio("carface_verify_video.mp3");
            }
            confirmGuideText.setVisibility(View.VISIBLE);
            uploadFunctionArea.setVisibility(View.VISIBLE);
            detectArea.setEnabled(false);
        } else if (uploadMode && !videoShown) {
            tipText.setVisibility(View.INVISIBLE);
            uploadImageContainer.setVisibility(View.VISIBLE);
            uploadImage.setVisibility(View.VISIBLE);
            confirmGuideText.setText(R.string.dcf_carface_upload_page_info_pic);
            if (volumeOn && volumeVisible && audioCueListener != null) {
                audioCueListener.playAudio("carface_verify.mp3");
            }
            confirmGuideText.setVisibility(View.VISIBLE);
            detectFunctionArea.setVisibility(View.GONE);
            outlineRect.setVisibility(View.GONE);
            outlineIcon.setVisibility(View.GONE);
            uploadFunctionArea.setVisibility(View.VISIBLE);
            detectArea.setEnabled(false);
        } else {
            // Back to detection: the old tip is cleared, the captured image is hidden and the
            // outlines and detect area come back.
            tipText.setVisibility(View.VISIBLE);
            tipText.setText("");
            uploadImageContainer.setVisibility(View.INVISIBLE);
            uploadImage.setVisibility(View.GONE);
            detectFunctionArea.setVisibility(View.VISIBLE);
            uploadFunctionArea.setVisibility(View.GONE);
            outlineRect.setVisibility(View.VISIBLE);
            outlineIcon.setVisibility(View.VISIBLE);
            detectArea.setEnabled(true);
        }
        // Fallback views are handled apart from the three branches: they are always hidden during
        // review, and are restored on return to detection only if the user had opened them before.
        if (uploadMode) {
            fallbackDetailArea.setVisibility(View.GONE);
            fallbackTextArea.setVisibility(View.GONE);
            shutterIcon.setVisibility(View.GONE);
        } else {
            if (fallbackShown) {
                tipText.setText("\u8bf7\u70b9\u51fb\u5c4f\u5e55\u4e2d\u592e\u5bf9\u7126");
                // Calling showFallbackDetail again also re-hides the FAQ icon and re-shows the
                // shutter, which the detect branch alone would not do.
                showFallbackDetail();
            } else {
                fallbackDetailArea.setVisibility(View.GONE);
                fallbackTextArea.setVisibility(View.GONE);
                shutterIcon.setVisibility(View.GONE);
                faqIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isUploadMode() {
        return uploadMode;
    }

    @Override
    public void setBigUploadImage(Bitmap bitmap) {
        if (bigUploadImage != null) {
            bigUploadImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setBigUploadVisible(boolean visible) {
        if (bigUploadContainer != null) {
            bigUploadContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void playVideo(String path) {
        // The controller is attached but kept invisible. show with Integer.MAX_VALUE keeps it from
        // timing out, so the video plays with no visible controls.
        MediaController mc = new MediaController(activity);
        mc.setVisibility(View.INVISIBLE);
        mc.show(Integer.MAX_VALUE);
        guideVideo.setMediaController(mc);

        guideVideo.setVideoPath(path);
        guideVideo.requestFocus();
        guideVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Playback starts once the player is prepared and then loops, because the guide
                // video repeats until hidden.
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });
        guideVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and the completion listener is not called.
                return true;
            }
        });
    }

    /**
     * Uses INVISIBLE rather than GONE, so the video keeps its space in the layout. The flag
     * changes only when the view exists.
     */
    public void setVideoVisible(boolean visible) {
        if (guideVideo != null) {
            if (visible) {
                videoShown = true;
                guideVideo.setVisibility(View.VISIBLE);
            } else {
                videoShown = false;
                guideVideo.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setOffsetConfig(CameraParams params) {
        this.cameraParams = params;
        // Shifts the video down by distanceMax as soon as the parameters arrive, while the top
        // margin is applied only during bindViews.
        guideVideo.setTranslationY(params.distanceMax);
    }

    @Override
    public void startScanAnimation(int duration) {
        scanLine.setVisibility(View.VISIBLE);
        // The line slides from one detect-area height above its resting position down to that
        // position, for example from -600 to 0 when the area measures 600 px. Before layout the
        // height is 0 and the line does not move.
        float start = -detectArea.getMeasuredHeight();
        float end = 0;
        ObjectAnimator scanAnim = ObjectAnimator.ofFloat(scanLine, "translationY", start, end).setDuration(duration);
        // While an animation is active, repeated calls only make the line visible. The new
        // ObjectAnimator is dropped, so the first duration stays in effect.
        if (scanAnimator == null) {
            scanAnimator = new AnimatorSet();
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.play(scanAnim);
            scanAnimator.start();
        }
    }

    @Override
    public void stopScanAnimation() {
        if (scanLine != null) {
            scanLine.setVisibility(View.INVISIBLE);
        }
        if (scanAnimator != null) {
            scanAnimator.cancel();
            // Clearing the reference allows the next startScanAnimation to build a new animator.
            scanAnimator = null;
        }
    }

    @Override
    public void setTipMessage(String msg) {
        // True when exactly one of the two is null or when both are non-null and unequal. Two
        // nulls or equal strings leave the text alone.
        boolean difference = (tipMessage != null && !tipMessage.equals(msg)) || (msg != null && !msg.equals(tipMessage));
        if (difference) {
            TextView tip = tipText;
            this.tipMessage = msg;
            tip.setText(msg);
        }
        // Visibility is updated even when the text is unchanged: null or empty hides the tip and
        // anything else shows it.
        if (!TextUtils.isEmpty(msg)) {
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getSurfaceWidth() {
        // Measured sizes are zero until the surface has been laid out.
        return detectionSurface.getMeasuredWidth();
    }

    @Override
    public int getSurfaceHeight() {
        return detectionSurface.getMeasuredHeight();
    }

    @Override
    public void getDetectLocation(int[] pos) {
        // Fills pos[0] and pos[1] with the detect area's window coordinates, so the caller must
        // pass an array of at least two elements.
        detectArea.getLocationInWindow(pos);
    }

    @Override
    public int getDetectWidth() {
        return detectArea.getMeasuredWidth();
    }

    @Override
    public int getDetectHeight() {
        return detectArea.getMeasuredHeight();
    }

    @Override
    public int getContainerId() {
        // The container id comes from the SDK's resources, not this module's.
        return com.didi.safety.onesdk.R.id.detect_layout_container;
    }

}
