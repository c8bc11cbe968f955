/*
 * Stand-in for the DiDi dfbasesdk (outside code): the outcome of a permission request.
 */
package com.didichuxing.dfbasesdk.camera2;

public interface PermissionCallback {
    void onResult(boolean granted);

    void onCancel();

    void onFail(String error);
}
