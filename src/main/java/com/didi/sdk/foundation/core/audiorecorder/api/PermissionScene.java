package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 申请麦克风权限的场景，决定引导弹窗的文案 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({PermissionScene.DEFAULT, PermissionScene.START_OFF, PermissionScene.AUTO_END_OFF, PermissionScene.TRIP_CHECK})
public @interface PermissionScene {
    int DEFAULT = 0;
    int START_OFF = 1;
    int AUTO_END_OFF = 2;
    int TRIP_CHECK = 3;
}
