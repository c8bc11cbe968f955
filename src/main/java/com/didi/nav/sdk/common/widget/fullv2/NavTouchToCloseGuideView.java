/*
 * A guide overlay that plays a looping set of animations on its inflated images: pulsing text, a
 * finger sliding left and fading, a ripple, and three arrows that blink in sequence. It hides
 * itself after AUTO_CLOSE_DELAY_MS. startAnimation makes the view visible, cancels any earlier
 * set, builds and starts a new AnimatorSet, and posts the auto-hide. hide clears the handler,
 * cancels the set and sets the view to GONE.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.utils.DisplayUtils2;
import com.didi.nav.sdk.common.widget.skin.SkinRelativeLayout;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

public class NavTouchToCloseGuideView extends SkinRelativeLayout {

    /**
     * Milliseconds from startAnimation until the posted autoHide calls hide.
     */
    public static final int AUTO_CLOSE_DELAY_MS = 5000;

    private View statusBarLayout;
    private RelativeLayout animLayout;
    private ImageView textImage;
    private ImageView fingerImage;
    private ImageView rippleImage;
    private View rippleArrowLayout;
    private ImageView rippleArrow1, rippleArrow2, rippleArrow3;
    private AnimatorSet animatorSet;
    /**
     * Handler on the looper of the thread that builds the view. Its only post is the auto-hide
     * runnable, which hide removes.
     */
    private Handler handler = new Handler();

    public NavTouchToCloseGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public NavTouchToCloseGuideView(Context context) {
        this(context, null);
    }

    public NavTouchToCloseGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void initViews() {
        inflate(getContext(), R.layout.nav_touch_to_close_guide_view, this);
        statusBarLayout = findViewById(R.id.nav_touch_to_close_guide_view_statusbar_layout);
        animLayout = (RelativeLayout) findViewById(R.id.nav_touch_to_close_guide_view_anim_layout);
        textImage = (ImageView) findViewById(R.id.nav_touch_to_close_guide_view_anim_of_text);
        fingerImage = (ImageView) findViewById(R.id.nav_touch_to_close_guide_view_anim_of_finger);
        rippleImage = (ImageView) findViewById(R.id.nav_touch_to_close_guide_view_anim_of_ripple);
        rippleArrowLayout = findViewById(R.id.nav_touch_to_close_guide_view_anim_of_ripple_arrow_layout);
        // The ripple and arrows stay hidden until the set's onAnimationStart makes them visible.
        rippleImage.setVisibility(View.GONE);
        rippleArrowLayout.setVisibility(View.GONE);
        rippleArrow1 = (ImageView) findViewById(R.id.nav_touch_to_close_guide_view_anim_of_ripple_arrow_1);
        rippleArrow2 = (ImageView) findViewById(R.id.nav_touch_to_close_guide_view_anim_of_ripple_arrow_2);
        rippleArrow3 = (ImageView) findViewById(R.id.nav_touch_to_close_guide_view_anim_of_ripple_arrow_3);
    }

    @Override
    public void applySkin(SkinResources skinResources) {
        super.applySkin(skinResources);
    }

    public void setStatusBarHeight(int statusBarHeight) {
        // The cast requires the spacer's parent to give it RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) statusBarLayout.getLayoutParams();
        lp.height = statusBarHeight;
        statusBarLayout.setLayoutParams(lp);
    }

    public void startAnimation() {
        setVisibility(VISIBLE);
        // Drops any running set so repeated calls do not stack animators on the same views.
        cancelAnimator();

        // The text grows to 108% and moves 8.5 dp left over 1000 ms, then reverses, so one full
        // back-and-forth takes 2000 ms.
        PropertyValuesHolder scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.08f);
        PropertyValuesHolder scaleY1 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.08f);
        PropertyValuesHolder translationX1 = PropertyValuesHolder.ofFloat("translationX", 0f, -DisplayUtils2.dipToPxFloat(getContext(), 8.5f));
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(textImage, scaleX1, scaleY1, translationX1);
        animator1.setDuration(1000L);
        animator1.setRepeatMode(ObjectAnimator.REVERSE);
        animator1.setRepeatCount(ObjectAnimator.INFINITE);

        // Within each 2000 ms cycle the finger reaches -62 dp at fraction 0.5, i.e. 1000 ms in.
        PropertyValuesHolder translationX = PropertyValuesHolder.ofKeyframe("translationX",
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.5f, -DisplayUtils2.dipToPx(getContext(), 62)));
        // The finger fades from opaque to transparent from fraction 0.825 (1650 ms) to the end of
        // the cycle, the last 350 ms. RESTART then snaps it back to the start.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe("alpha",
                Keyframe.ofFloat(0.825f, 1f),
                Keyframe.ofFloat(1f, 0f));
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(fingerImage, translationX, alpha);
        animator2.setDuration(2000L);
        animator2.setRepeatMode(ObjectAnimator.RESTART);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);

        // The arrows' delays are 350 ms apart, so their peaks fall at 700, 1050 and 1400 ms. The
        // third arrow is fully faded at 1850 ms, inside the 2000 ms period.
        Animator arrow1 = createArrowAnimator(rippleArrow1, 250, 850, 2000);
        Animator arrow2 = createArrowAnimator(rippleArrow2, 600, 850, 2000);
        Animator arrow3 = createArrowAnimator(rippleArrow3, 950, 850, 2000);

        PropertyValuesHolder rippleScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.08f);
        PropertyValuesHolder rippleAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        // The ripple widens to 108% while fading in over 1000 ms, then reverses.
        ObjectAnimator animator3 = ObjectAnimator.ofPropertyValuesHolder(rippleImage, rippleScaleX, rippleAlpha);
        animator3.setDuration(1000);
        animator3.setRepeatMode(ObjectAnimator.REVERSE);
        animator3.setRepeatCount(ObjectAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        // Every animator repeats with a 2000 ms cycle: 2000 ms RESTART, or 1000 ms each way with
        // REVERSE. This keeps the text, finger, ripple and arrows in step.
        animatorSet.playTogether(animator1, animator2, animator3, arrow1, arrow2, arrow3);
        animatorSet.setStartDelay(50);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rippleImage.setVisibility(View.VISIBLE);
                rippleArrowLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();

        // Calls hide after 5000 ms unless hide has already removed this post.
        handler.postDelayed(()->autoHide(),AUTO_CLOSE_DELAY_MS);
    }

    private void autoHide() {
        hide();
    }

    /**
     * delay and totalPeriod are in ms and become keyframe fractions of the period. For example,
     * delay 250 with a 2000 ms period gives fractions 0, 0.125, 0.35, 0.575 and 1, so the arrow is
     * brightest at 700 ms and gone at 1150 ms.
     */
    private Animator createArrowAnimator(View view, int delay, int dispearTime, int totalPeriod) {
        // Within each period: hidden until delay, fades in over 450 ms, fades out over 450 ms, then stays hidden.
        Keyframe[] keyframes = new Keyframe[]{
                Keyframe.ofFloat(0.0f, 0f),
                Keyframe.ofFloat(delay*1.0f / totalPeriod, 0f),
                Keyframe.ofFloat((delay+450f)/totalPeriod, 1f),
                Keyframe.ofFloat((delay+450f+450f)/totalPeriod, 0f),
                Keyframe.ofFloat(1f, 0f),
        };
        PropertyValuesHolder pv1 = PropertyValuesHolder.ofKeyframe("alpha", keyframes);
        ObjectAnimator anim3 = ObjectAnimator
                .ofPropertyValuesHolder(view, pv1);
        // The duration equals totalPeriod, so the keyframe fractions map back to the millisecond
        // times used to build them.
        anim3.setDuration(totalPeriod);
        anim3.setRepeatMode(ObjectAnimator.RESTART);
        anim3.setRepeatCount(ObjectAnimator.INFINITE);
        return anim3;
    }

    private void cancelAnimator() {
        if (animatorSet != null) {
            animatorSet.cancel();
            // Clearing the field makes a second cancel a no-op and forces startAnimation to build
            // a fresh set.
            animatorSet = null;
        }
    }

    public void hide() {
        // The null token removes every pending post on this handler, including the auto-hide, so
        // no timed hide fires after a manual one.
        handler.removeCallbacksAndMessages(null);
        // The cancel listener does nothing, so the ripple views stay VISIBLE inside the now-GONE
        // overlay.
        cancelAnimator();
        setVisibility(GONE);
    }
}
