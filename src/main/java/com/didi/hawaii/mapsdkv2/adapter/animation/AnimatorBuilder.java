/*
 * Converts the map SDK's declarative Animation descriptions into Android property animators.
 * createAnimator dispatches on the concrete Animation subtype to a builder that reads its from/to
 * values, duration and interpolator. It then hands them to public factory methods, which each
 * build an ObjectAnimator through createObjectAnimator. Every animator gets only a property name
 * (alpha, angle, scale or position) and never a target, so callers must attach a target object
 * before starting it. An AnimationSet is handled recursively and yields an AnimatorSet whose
 * children run together.
 */
package com.didi.hawaii.mapsdkv2.adapter.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.didi.hawaii.mapsdkv2.common.evaluator.LatLngEvaluator;
import com.didi.hawaii.mapsdkv2.common.evaluator.PointEvaluator;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.animation.AlphaAnimation;
import com.didi.map.outer.model.animation.Animation;
import com.didi.map.outer.model.animation.AnimationSet;
import com.didi.map.outer.model.animation.RotateAnimation;
import com.didi.map.outer.model.animation.ScaleAnimation;
import com.didi.map.outer.model.animation.TranslateAnimation;

public final class AnimatorBuilder {

    /**
     * Fallback animation length in milliseconds, used whenever a requested duration is zero or
     * negative.
     */
    private static final long DEFAULT_DURATION = 1500L;
    /**
     * Shared linear interpolator used by the overloads that take no interpolator, and by an
     * AnimationSet that shares its interpolator but has none set.
     */
    private static Interpolator DEFAULT_INTERPOLATOR = new LinearInterpolator();

    private AnimatorBuilder() {

    }

    /**
     * Returns null when the animation is null or of a subtype no branch handles, since instanceof
     * is false for null.
     */
    public static Animator createAnimator(Animation animation) {
        Animator animator = null;
        if (animation instanceof AlphaAnimation) {
            animator = buildAlphaAnimator(animation);
        } else if (animation instanceof RotateAnimation) {
            animator = buildRotateAnimator(animation);
        } else if (animation instanceof ScaleAnimation) {
            animator = buildScaleAnimator(animation);
        } else if (animation instanceof TranslateAnimation) {
            animator = buildTranslateAnimator(animation);
        } else if (animation instanceof AnimationSet) {
            animator = buildAnimatorSet(animation);
        }
        return animator;
    }

    /**
     * Builds one child animator per contained Animation via createAnimator. Each child is passed
     * to play() with no ordering call, so all children start together.
     */
    private static Animator buildAnimatorSet(Animation animation) {
        AnimationSet animationSet = (AnimationSet) animation;
        long duration = animationSet.getDuration();
        boolean isShareInterpolator = animationSet.isShareInterpolator();
        Interpolator interpolator = animationSet.getInterpolator();

        AnimatorSet animatorSet = new AnimatorSet();
        // AnimatorSet.setDuration applies to every child, so a set duration of 0 becomes 1500 ms
        // for all children regardless of their own durations.
        animatorSet.setDuration(duration <= 0 ? DEFAULT_DURATION : duration);
        if (isShareInterpolator) {
            animatorSet.setInterpolator(interpolator == null ? DEFAULT_INTERPOLATOR : interpolator);
        }
        for (Animation item : animationSet.getAnimations()) {
            Animator animator = createAnimator(item);
            // With a shared interpolator, each child's own interpolator taken from its Animation
            // is dropped instead of being kept.
            if (isShareInterpolator) {
                animator.setInterpolator(null);
            }
            animatorSet.play(animator);
        }
        return animatorSet;
    }

    /**
     * Translation animates the position property between two LatLng values; a zero or negative
     * duration is later replaced by the 1500 ms default.
     */
    private static Animator buildTranslateAnimator(Animation animation) {
        TranslateAnimation translateAnimation = (TranslateAnimation) animation;
        LatLng from = translateAnimation.getLatLngFrom();
        LatLng to = translateAnimation.getLatLngTo();
        return positionAnimator(from, to, animation.getDuration(), animation.getInterpolator());
    }

    /**
     * The four scale factors are paired into a from point and a to point, with x in the first
     * coordinate and y in the second.
     */
    private static Animator buildScaleAnimator(Animation animation) {
        ScaleAnimation scaleAnimation = (ScaleAnimation) animation;
        float xFrom = scaleAnimation.getFromX();
        float xTo = scaleAnimation.getToX();
        float yFrom = scaleAnimation.getFromY();
        float yTo = scaleAnimation.getToY();
        return scaleAnimator(xFrom, xTo, yFrom, yTo, animation.getDuration(), animation.getInterpolator());
    }

    private static Animator buildRotateAnimator(Animation animation) {
        RotateAnimation angleAnimation = (RotateAnimation) animation;
        float from = angleAnimation.getFromAngle();
        float to = angleAnimation.getToAngle();
        return rotateAnimator(from, to, animation.getDuration(), animation.getInterpolator());
    }

    private static Animator buildAlphaAnimator(Animation animation) {
        AlphaAnimation alphaAnimation = (AlphaAnimation) animation;
        float from = alphaAnimation.getFromAlpha();
        float to = alphaAnimation.getToAlpha();
        return alphaAnimator(from, to, animation.getDuration(), animation.getInterpolator());
    }

    public static Animator alphaAnimator(float from, float to, long duration) {
        return floatPropertyAnimator("alpha", from, to, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator alphaAnimator(float from, float to, long duration, Interpolator interpolator) {
        return floatPropertyAnimator("alpha", from, to, duration, interpolator);
    }

    public static Animator rotateAnimator(float from, float to, long duration) {
        return floatPropertyAnimator("angle", from, to, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator rotateAnimator(float from, float to, long duration, Interpolator interpolator) {
        return floatPropertyAnimator("angle", from, to, duration, interpolator);
    }

    public static Animator scaleAnimator(float xFrom, float xTo, float yFrom, float yTo, long duration) {
        return scaleAnimator("scale", xFrom, xTo, yFrom, yTo, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator scaleAnimator(float xFrom, float xTo, float yFrom, float yTo, long duration, Interpolator interpolator) {
        return scaleAnimator("scale", xFrom, xTo, yFrom, yTo, duration, interpolator);
    }

    /**
     * Animates a PointF-valued property. For example, xFrom 1, xTo 2, yFrom 1, yTo 3 gives
     * endpoints (1,1) and (2,3), and PointEvaluator supplies the points in between.
     */
    public static Animator scaleAnimator(String propertyName, float xFrom, float xTo, float yFrom, float yTo, long duration, Interpolator interpolator) {
        ObjectAnimator animator = createObjectAnimator(propertyName, duration, interpolator);
        animator.setObjectValues(new PointF(xFrom, yFrom), new PointF(xTo, yTo));
        animator.setEvaluator(new PointEvaluator());
        return animator;
    }

    public static Animator positionAnimator(LatLng from, LatLng to, long duration) {
        return positionAnimator("position", from, to, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator positionAnimator(LatLng from, LatLng to, long duration, Interpolator interpolator) {
        return positionAnimator("position", from, to, duration, interpolator);
    }

    /**
     * Same pattern as the point-valued scale animator, but the LatLng endpoints are interpolated
     * by LatLngEvaluator.
     */
    public static Animator positionAnimator(String propertyName, LatLng from, LatLng to, long duration, Interpolator interpolator) {
        ObjectAnimator animator = createObjectAnimator(propertyName, duration, interpolator);
        animator.setObjectValues(from, to);
        animator.setEvaluator(new LatLngEvaluator());
        return animator;
    }

    /**
     * Common setup for every factory: it sets the interpolator as given, the duration with the
     * 1500 ms fallback, and the property name, leaving values, evaluator and target to the caller.
     */
    private static ObjectAnimator createObjectAnimator(String propertyName, long duration, Interpolator interpolator) {
        ObjectAnimator animator = new ObjectAnimator();
        animator.setInterpolator(interpolator);
        animator.setDuration(duration <= 0 ? DEFAULT_DURATION : duration);
        animator.setPropertyName(propertyName);
        return animator;
    }

    /**
     * Used by the alpha and rotate factories; setFloatValues needs no custom evaluator because
     * float values interpolate directly.
     */
    public static Animator floatPropertyAnimator(String propertyName, float from, float to, long duration, Interpolator interpolator) {
        ObjectAnimator animator = createObjectAnimator(propertyName, duration, interpolator);
        animator.setFloatValues(from, to);
        return animator;
    }
}
