/*
 * Translates an outer collision marker option into the core GLCollisionMarker option. The convert
 * method copies the display and collision fields and turns each anchor bitmap descriptor into an
 * anchor bitmap through the host's texture manager. It also copies an optional route section and
 * maps the optional animation setting's integer codes to engine enum values. The host supplies
 * both the Android context used to decode bitmaps and the texture manager, so it must be non-null
 * whenever the option carries anchor bitmaps.
 */
package com.didi.hawaii.mapsdkv2.adapter.collision;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.didi.hawaii.mapsdkv2.core.AnchorBitmapFactory;
import com.didi.hawaii.mapsdkv2.core.MapHost;
import com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionMarker;
import com.didi.hawaii.mapsdkv2.jni.DiAnimationType;
import com.didi.hawaii.mapsdkv2.jni.DiInterpolatorType;
import com.didi.hawaii.mapsdkv2.jni.MapVisibleChangeAnimateAttrs;
import com.didi.map.base.bubble.AnimationSetting;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.CollisionMarkerOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts a {@link CollisionMarkerOption} into the core collision marker options.
 */
public class CollisionMarkerConverter implements Converter<GLCollisionMarker.Option, CollisionMarkerOption> {

    /**
     * Shared instance; the converter keeps no fields, so one object can serve every call.
     */
    public static final CollisionMarkerConverter INSTANCE = new CollisionMarkerConverter();

    @Override
    public GLCollisionMarker.Option convert(CollisionMarkerOption option, MapHost throneWeatherView) {

        GLCollisionMarker.Option aMarkerParams = new GLCollisionMarker.Option();

        aMarkerParams.setAlpha(option.getAlpha());
        aMarkerParams.setVisible(option.isVisible());
        // The cast narrows the z-index to int, so a fractional value such as 2.7 is truncated to
        // 2.
        aMarkerParams.setZIndex((int) option.getZIndex());

        aMarkerParams.setAvoidAnnotation(option.isAvoidAnnocation());
        aMarkerParams.setClockwise(option.isClockwise());
        aMarkerParams.setClickable(option.isClickable());
        // A 3D marker is also sent as flat, so flat is true when either source flag is set.
        aMarkerParams.setFlat(option.isFlat() || option.is3D());
        aMarkerParams.setGeoAngle(option.isGeoAngle());
        if (option.getPosition() != null) {
            // The core setter takes longitude first and latitude second; a null position skips the
            // call entirely.
            aMarkerParams.setPosition(option.getPosition().longitude, option.getPosition().latitude);
        }
        aMarkerParams.setRotateAngle(option.getRotateAngle());
        PointF scaleXY = option.getScaleXY();
        if (scaleXY != null) {
            // Scale and offset are set only when present; a null value leaves the core option as
            // it was constructed.
            aMarkerParams.setScale(scaleXY.x, scaleXY.y);
        }
        PointF startOffset = option.getOffset();
        if (null != startOffset) {
            aMarkerParams.setOffset(startOffset.x, startOffset.y);
        }
        aMarkerParams.setNoDistanceScale(option.isNoDistanceScale());
        aMarkerParams.setType(option.getType());


        aMarkerParams.setCollisionType(option.getCollisionType());
        aMarkerParams.setGroupId(option.getGroupId());
        aMarkerParams.setPriority(option.getPriority());
        aMarkerParams.setInfoWindowCollied(option.isInfoWindowCollied());

        // Anchor bitmaps are gathered in the order the outer option returns them and attached near
        // the end. getAllAnchorBitmap must not return null, because the loop iterates it directly.
        List<com.didi.hawaii.mapsdkv2.core.GLAnchorBitmap> anchorParamsList = new ArrayList<>();
        List<AnchorBitmapDescriptor> anchorBitmapList = option.getAllAnchorBitmap();
        for (AnchorBitmapDescriptor anchorBitmapDescriptor : anchorBitmapList) {
            // Each descriptor decodes its bitmap with the host's Android context. The bitmap's own
            // size is read only when a dimension is -1; for example, a width of -1 on a
            // 64-pixel-wide bitmap gives 64.
            Bitmap bitmap = anchorBitmapDescriptor.getBitmap(throneWeatherView.getMapContext().getContext());
            // A size of -1 means the bitmap's own size is used
            anchorParamsList.add(AnchorBitmapFactory.create(throneWeatherView.getMapContext().getTextureManager(),
                    bitmap,
                    anchorBitmapDescriptor.getWidth() == -1 ? bitmap.getWidth() : anchorBitmapDescriptor.getWidth(),
                    anchorBitmapDescriptor.getHeight() == -1 ? bitmap.getHeight() : anchorBitmapDescriptor.getHeight(),
                    anchorBitmapDescriptor.getAnchorX(),
                    anchorBitmapDescriptor.getAnchorY()));
        }


        CollisionMarkerOption.Section section = option.getSection();
        // A section is copied only when it exists and has route points; its start and end arrays
        // are then read without further null checks.
        if(null != section && null != section.routePoints) {
            GLCollisionMarker.Option.Section markerSection = new GLCollisionMarker.Option.Section();
            // Route points are shared by reference. The start and end index arrays below are
            // copied into new arrays, so later edits to the outer arrays do not reach the core
            // section.
            markerSection.routePoints = section.routePoints;
            markerSection.startNums = new int[section.startNums.length];
            System.arraycopy(section.startNums, 0, markerSection.startNums, 0, section.startNums.length);
            markerSection.endNums = new int[section.endNums.length];
            System.arraycopy(section.endNums, 0, markerSection.endNums, 0, section.endNums.length);
            markerSection.routeId = section.routeID;
            // The section count comes from the length of the end array; with three end indices,
            // the core section reports three sections.
            markerSection.sectionCount = section.endNums.length;
            aMarkerParams.setSection(markerSection);
        }

        AnimationSetting anim = option.getAnimationSetting();
        if (anim != null) {
            MapVisibleChangeAnimateAttrs animateAttrs = new MapVisibleChangeAnimateAttrs();
            animateAttrs.setNeedAnimate(anim.needAnimation);
            // The duration is narrowed to int by the cast before it reaches the engine attributes.
            animateAttrs.setDuration((int) anim.duration);
            // Type code 0 selects alpha and code 1 selects scale. Any other code falls back to
            // alpha, so the animation type is always set.
            switch (anim.type) {
                case 0:
                    animateAttrs.setAnimationType(DiAnimationType.DiAlpha);
                    break;
                case 1:
                    animateAttrs.setAnimationType(DiAnimationType.DiScale);
                    break;
                default:
                    animateAttrs.setAnimationType(DiAnimationType.DiAlpha);
                    break;
            }
            // Interpolator codes 0 to 3 map to linear, decelerate, fast-out-slow and
            // linear-out-slow. Any other code, such as 7, uses linear.
            switch (anim.interpolatorType) {
                case 0:
                    animateAttrs.setInterpolatorType(DiInterpolatorType.DiLinear);
                    break;
                case 1:
                    animateAttrs.setInterpolatorType(DiInterpolatorType.DiDecelerate);
                    break;
                case 2:
                    animateAttrs.setInterpolatorType(DiInterpolatorType.DiFastOutSlow);
                    break;
                case 3:
                    animateAttrs.setInterpolatorType(DiInterpolatorType.DiLinearOutSlow);
                    break;
                default:
                    animateAttrs.setInterpolatorType(DiInterpolatorType.DiLinear);
                    break;
            }
            aMarkerParams.setAnimateAttrs(animateAttrs);
        }
        // The anchor list is attached after every other field; it is empty when the outer option
        // has no anchor bitmaps.
        aMarkerParams.setAnchorBitmaps(anchorParamsList);
        return aMarkerParams;
    }
}
