package com.didi.sdk.business.api;

/** The permissions the app asks for, by kind, and the callbacks of a request. */
public interface PermissionServiceProvider {

    /** One permission request: the Android permissions, the request code, the scene that asks, the checker class. */
    interface Permission extends PermissionService.PermissionInfo {
    }

    interface PermissionCallback extends com.didi.sdk.business.api.PermissionCallback {
    }

    /** Implement onPermissionGranted/onPermissionDenied; onGranted/onDenied lead to them. */
    interface RequestCallback extends PermissionCallback {
        default void onPermissionGranted(Permission permission) {
        }

        default void onPermissionDenied(Permission permission) {
        }

        @Override
        default void onGranted(Permission permission) {
            onPermissionGranted(permission);
        }

        @Override
        default void onDenied(Permission permission) {
            onPermissionDenied(permission);
        }
    }

    interface CalendarPermission extends PermissionService.RequestModel {
        Permission getDefault();
    }

    interface CameraPermission extends PermissionService.PageModel {
        Permission getOnScanCode();

        Permission getOnFaceVerify();

        Permission getOnH5TakePic();
    }

    interface SdCardPermission extends PermissionService.SdCardModel {
        Permission getOnH5TakePic();

        Permission getOnScanQrCode();
    }

    interface PhoneInfoPermission {
        Permission getOnH5Take();
    }
}
