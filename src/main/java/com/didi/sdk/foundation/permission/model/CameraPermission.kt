/*
 * Supplies camera permission descriptors for three scenes (scan code, face verification, H5 photo
 * capture) and reacts to the outcome of a request. Each getter builds a fresh descriptor carrying
 * the CAMERA permission, a request code, the checker class and a scene constant from the companion
 * object. The grant path records statistics and forwards to the callback. The denial path records
 * statistics and shows a dialog that either reports the denial or opens settings. One lazily
 * created instance is exposed through get().
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionStatistics
import com.didi.sdk.foundation.permission.PermissionRequests
import com.didi.sdk.foundation.permission.PermissionTexts
import com.didi.sdk.foundation.permission.R

internal class CameraPermission : AbsPermission(), PermissionServiceProvider.CameraPermission {

    /**
     * Each call returns a new anonymous object. It differs from the face-verify descriptor only in
     * returning true from checkOnPageStarted and in its scene value.
     */
    override fun getOnScanCode(): PermissionServiceProvider.Permission {
        return object : PermissionServiceProvider.Permission {
            override fun getString(): Array<String> {
                return arrayOf(Manifest.permission.CAMERA)
            }

            override fun checkOnPageStarted(): Boolean {
                return true
            }

            /**
             * All three descriptors use request code 3, so the code alone does not say which scene
             * made the request.
             */
            override fun getRequestCode(): Int {
                return 3
            }

            override fun getCheckerClz(): Class<CameraPermission> {
                return CameraPermission::class.java
            }

            override fun isCompulsive(): Boolean {
                return false
            }

            override fun getScene(): Int {
                return SCENE_SCAN_CODE
            }

            override fun getDesc(): String {
                return "相机"
            }
        }
    }

    /**
     * Unlike the other two scenes, this descriptor returns false from checkOnPageStarted.
     */
    override fun getOnFaceVerify(): PermissionServiceProvider.Permission {
        return object : PermissionServiceProvider.Permission {
            override fun getString(): Array<String> {
                return arrayOf(Manifest.permission.CAMERA)
            }

            override fun checkOnPageStarted(): Boolean {
                return false
            }

            override fun getRequestCode(): Int {
                return 3
            }

            override fun getCheckerClz(): Class<CameraPermission> {
                return CameraPermission::class.java
            }

            override fun isCompulsive(): Boolean {
                return false
            }

            override fun getScene(): Int {
                return SCENE_FACE_VERITY
            }

            override fun getDesc(): String {
                return "相机"
            }
        }
    }

    override fun getOnH5TakePic(): PermissionServiceProvider.Permission {
        return object : PermissionServiceProvider.Permission {
            override fun getString(): Array<String> {
                return arrayOf(Manifest.permission.CAMERA)
            }

            override fun checkOnPageStarted(): Boolean {
                return true
            }

            override fun getRequestCode(): Int {
                return 3
            }

            override fun getCheckerClz(): Class<CameraPermission> {
                return CameraPermission::class.java
            }

            override fun isCompulsive(): Boolean {
                return false
            }

            override fun getScene(): Int {
                return SCENE_H5_TAKE_PIC
            }

            override fun getDesc(): String {
                return "相机"
            }
        }
    }

    /**
     * The grant is recorded with the statistics singleton even when the callback is null; only the
     * notification is skipped.
     */
    public override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        PermissionStatistics.getInstance().onGranted(1, permission)
        callback?.onGranted(permission)
    }

    public override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        // The statistics call used here is onRequest, not a denial event. The callback's onDenied
        // runs only if the user picks the not-open button.
        PermissionStatistics.getInstance().onRequest(1, permission)
        // Ask the user to enable the permission; declining reports the denial to the callback.
        requestPermissionFromDialog(activity, PermissionRequests.dialogTitle(), PermissionRequests.dialogMessage(),
                PermissionTexts.text(R.string.not_open), {
            callback?.onDenied(permission)
        }, PermissionTexts.text(R.string.go_open), {
            // The callback is passed on to openPermissionSettings instead of being notified here,
            // so this branch leaves reporting to that method.
            openPermissionSettings(activity, permission, callback)
        })
    }

    /**
     * The permission argument is not used, so every scene shows the same request title and
     * description.
     */
    public override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        showPermissionRequestDesc(activity, PermissionRequests.requestTitle(), PermissionRequests.requestDesc())
    }

    /**
     * Scene ids returned by getScene: 0 is H5 photo capture, 1 is face verification and 2 is scan
     * code.
     */
    companion object {
        const val SCENE_H5_TAKE_PIC = 0
        const val SCENE_FACE_VERITY = 1
        const val SCENE_SCAN_CODE = 2
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls to get() share one
         * instance.
         */
        private val instanceLazy = lazy { CameraPermission() }
        private val instance get() = instanceLazy.value
        @JvmStatic
        fun get(): CameraPermission {
            return instance
        }
    }
}
