/*
 * Provides one shared storage-permission handler that hands out two permission descriptors and
 * reacts to request outcomes. Each descriptor asks for WRITE_EXTERNAL_STORAGE with request code 5,
 * is not compulsive and names this class as its checker class. The overrides show the storage
 * explanation, and on grant or denial record the result with PermissionRecorder under 4 before
 * notifying the optional callback. A denial also offers a dialog that leads to the settings
 * screen.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionRecorder
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.PermissionTexts
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.getString

class SdCardPermission : AbsPermission(), PermissionServiceProvider.SdCardPermission {

    /**
     * Descriptor for the image-saving scene; it differs from the QR code descriptor only in scene
     * and in checkOnPageStarted being false.
     */
    override fun getOnH5TakePic(): PermissionServiceProvider.Permission {
        return object : PermissionServiceProvider.Permission {
            override fun getString(): Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            override fun getRequestCode(): Int = 5
            override fun isCompulsive(): Boolean = false
            override fun checkOnPageStarted(): Boolean = false
            override fun getDesc(): String = "\u5b58\u50a8"
            override fun getCheckerClz(): Class<SdCardPermission> = SdCardPermission::class.java
            override fun getScene(): Int = SCENE_SAVE_IMAGE
        }
    }

    /**
     * Uses the same request code 5 as the image descriptor, so the two cannot be told apart by
     * code, only by scene.
     */
    override fun getOnScanQrCode(): PermissionServiceProvider.Permission {
        return object : PermissionServiceProvider.Permission {
            override fun getString(): Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            override fun getRequestCode(): Int = 5
            override fun isCompulsive(): Boolean = false
            override fun checkOnPageStarted(): Boolean = true
            override fun getDesc(): String = "\u5b58\u50a8"
            override fun getCheckerClz(): Class<SdCardPermission> = SdCardPermission::class.java
            override fun getScene(): Int = SCENE_SCAN_QR_CODE
        }
    }

    /**
     * The permission argument is not read, so both scenes get the same storage title and text.
     */
    override fun performShowPermissionRequestDesc(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission) {
        showPermissionRequestDesc(activity,
                PermissionTexts.storageRequestTitle(),
                PermissionTexts.storageRequestDesc())
    }

    override fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        // The result is recorded before the callback runs, so the record is written even if the
        // callback throws.
        PermissionRecorder.getInstance().recordGranted(4, permission)
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity,
                                        callback: PermissionServiceProvider.RequestCallback?,
                                        permission: PermissionServiceProvider.Permission) {
        PermissionRecorder.getInstance().recordDenied(4, permission)
        // The caller learns of the denial before the dialog appears, whatever the user then picks
        // there.
        callback?.onPermissionDenied(permission)
        requestPermissionFromDialog(activity,
            PermissionTexts.storageDeniedTitle(),
            PermissionTexts.storageDeniedDesc(),
            getString(R.string.not_open),
            positiveText = getString(R.string.go_open),
            positiveAction = {
                // "go open" leads the user to enable the permission
                openPermissionSettings(activity, permission, callback)
            }
        )
    }

    companion object {

        @JvmStatic
        fun get(): SdCardPermission {
            return instance
        }

        /**
         * Kotlin's lazy is synchronized by default, so concurrent get() calls share one instance.
         */
        private val instance: SdCardPermission by lazy {
            SdCardPermission()
        }

        /**
         * Values returned by getScene: 0 for image saving, 1 for QR code scanning.
         */
        const val SCENE_SAVE_IMAGE = 0
        const val SCENE_SCAN_QR_CODE = 1
    }
}
