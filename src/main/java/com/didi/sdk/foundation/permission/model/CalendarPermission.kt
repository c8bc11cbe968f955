/*
 * Supplies the write-calendar permission to the shared permission flow inherited from
 * AbsPermission, through one lazily created instance. getDefault describes what to request, and
 * the handle overrides react to the outcome. A grant is recorded and passed straight to the
 * callback. A denial is recorded, then a dialog lets the user either accept the denial or start
 * the same request again.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionRecorder
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.PermissionResources
import com.didi.sdk.foundation.permission.PermissionTexts
import com.didi.sdk.foundation.permission.R

class CalendarPermission : AbsPermission(), PermissionServiceProvider.CalendarPermission {

    companion object {
        /**
         * Default scene of the calendar permission
         */
        const val SCENE_DEFAULT = 0

        /**
         * The lazy delegate builds the instance once, under a lock, on the first call to get();
         * every later call returns that same object.
         */
        private val instance: CalendarPermission by lazy { CalendarPermission() }

        @JvmStatic
        fun get(): CalendarPermission {
            return instance
        }

        /**
         * Only the denial path uses this, and a null callback means the user's refusal is reported
         * to no one.
         */
        private fun notifyCallback(callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
            if (null != callback) {
                callback.onPermissionDenied(permission)
            }
        }

        /**
         * Hands the original activity, permission and callback back to requestPermission, so a
         * retry uses exactly the arguments of the first attempt.
         */
        private fun performRequest(calendarPermission: CalendarPermission, activity: FragmentActivity, permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.RequestCallback?) {
            calendarPermission.requestPermission(activity, permission, callback)
        }
    }


    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        // The same code 5 goes to recordGranted here and to recordDenied below, so both outcomes
        // are logged under one key.
        PermissionRecorder.getInstance().recordGranted(5, permission)
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        // The denial is recorded before the dialog opens; the callback hears nothing until the
        // user picks a button.
        PermissionRecorder.getInstance().recordDenied(5, permission)
        // "not open" leaves the permission denied, "go open" asks for it again
        requestPermissionFromDialog(activity,
                PermissionTexts.calendarTitle(),
                PermissionTexts.calendarDesc(),
                PermissionResources.getString(R.string.not_open),
                { notifyCallback(callback, permission) }, PermissionResources.getString(R.string.go_open), { performRequest(this, activity, permission, callback) })
    }

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        showPermissionRequestDesc(activity, PermissionTexts.calendarTitle(), PermissionTexts.calendarDesc())
    }

    override fun getDefault(): PermissionServiceProvider.Permission {
        // Each call builds a new object: request code 7, a single WRITE_CALENDAR string,
        // compulsive, not checked when a page starts, scene SCENE_DEFAULT.
        return object : PermissionServiceProvider.Permission {

            override fun getRequestCode(): Int {
                return 7
            }

            override fun getString(): Array<String> {
                return kotlin.arrayOf(Manifest.permission.WRITE_CALENDAR)
            }

            override fun getDesc(): String {
                return PermissionResources.getString(R.string.hh_calendar_permission_name)
            }

            override fun isCompulsive(): Boolean {
                return true
            }

            override fun getCheckerClz(): Class<out CalendarPermission> {
                return CalendarPermission::class.java
            }

            override fun checkOnPageStarted(): Boolean {
                return false
            }

            override fun getScene(): Int {
                return SCENE_DEFAULT
            }

        }
    }
}
