package com.didi.sdk.business.api;

import android.content.Context;

import com.didichuxing.foundation.spi.annotation.ServiceInterface;

/** The permission component: checks and requests permissions and tells listeners the results. */
@ServiceInterface
public interface PermissionService {
    void setCallback(PermissionCallback callback);

    PermissionCallback getCallback();

    void addListener(int permissionId, PermissionListener listener);

    void removeListener(int permissionId, PermissionListener listener);

    void notifyResultListeners(int permissionId, PermissionInfo permissionInfo);

    void notifyRequestListeners(int permissionId, PermissionInfo permissionInfo);

    int checkPermission(PermissionInfo permissionInfo, PermissionListener listener);

    void requestPermission(PermissionInfo permissionInfo, boolean showDialog, RequestCallback callback);

    boolean isPermissionGranted(PermissionInfo permission, boolean allowEmulatorSdkApiLevel4Git);

    void openPermissionSettings(Context context, String permissionName);

    RequestModel getRequestModel();

    PageModel getPageModel();

    LocationModel getLocationPermission();

    InfoModel getPermissionInfo();

    SdCardModel getSdCardPermission();

    /** What a permission request is about. */
    interface PermissionInfo {
        /** The Android permission names. */
        String[] getString();

        int getRequestCode();

        String getDesc();

        /** True when the app cannot work without it. */
        boolean isCompulsive();

        Class<?> getCheckerClz();

        /** True when it is checked as the page starts. */
        boolean checkOnPageStarted();

        int getScene();
    }

    interface PermissionListener {
        void onPermissionResult(PermissionInfo permissionInfo);

        void onPermissionRequest(PermissionInfo permissionInfo);
    }

    interface RequestCallback extends PermissionServiceProvider.RequestCallback {
    }

    /** The calendar permission. */
    interface RequestModel {
    }

    /** The camera permission of pages. */
    interface PageModel {
    }

    interface LocationModel {
    }

    interface InfoModel {
    }

    interface SdCardModel {
    }
}
