/*
 * Looks up permission-tip strings for camera, microphone, storage, location and location-toggle
 * states from the app's resources, each getter returning one fixed string resource. All getters go
 * through one shared Resources object that is fetched lazily from ContextProviderService's
 * application context on the first lookup. That first call must therefore come after the service
 * can supply an app context. Only the Resources object is kept; each getter reads its string again
 * on every call.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.ContextProviderService
import kotlin.Lazy
import kotlin.jvm.JvmStatic

/**
 * Has no instance state or members; every accessor lives in the companion object, so creating an
 * instance gains nothing.
 */
class KFPermissionConstants {

    companion object {

        /**
         * The initializer runs on the first getRes call, not when the class loads, and its result
         * is kept for the life of the process. Kotlin's default lazy is synchronized, so
         * concurrent first calls initialize it once. If the initializer throws, the value stays
         * uninitialized and the next call tries again.
         */
        private val resDelegate: Lazy<Resources> = lazy { ContextProviderService.getInstance().appContext.resources }

        /**
         * Is the single path to the cached Resources, so every getter below shares one lookup of
         * the application context.
         */
        private fun getRes(): Resources {
            return resDelegate.value
        }

        @JvmStatic
        fun getCameraWindowTitle(): String {
            // Resources.getString throws Resources.NotFoundException if the id has no value for
            // the current configuration, and each getter lets that propagate.
            return getRes().getString(R.string.kf_camera_permission_tips_window_title)
        }

        @JvmStatic
        fun getCameraWindowContent(): String {
            return getRes().getString(R.string.kf_camera_permission_tips_window_content)
        }

        @JvmStatic
        fun getCameraDialogTitle(): String {
            return getRes().getString(R.string.kf_camera_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getCameraDialogContent(): String {
            return getRes().getString(R.string.kf_camera_permission_tips_dialog_content)
        }

        @JvmStatic
        fun getMicWindowTitle(): String {
            return getRes().getString(R.string.kf_mic_permission_tips_window_title)
        }

        @JvmStatic
        fun getMicWindowContent(): String {
            return getRes().getString(R.string.kf_mic_permission_tips_window_content)
        }

        /**
         * The microphone group has one dialog title but three dialog contents (start-off,
         * auto-end-off, trip check), so callers pair this title with whichever content variant
         * fits.
         */
        @JvmStatic
        fun getMicDialogTitle(): String {
            return getRes().getString(R.string.kf_mic_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getMicDialogContentForStartOff(): String {
            return getRes().getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)
        }

        @JvmStatic
        fun getMicDialogContentForAutoEndOff(): String {
            return getRes().getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)
        }

        @JvmStatic
        fun getMicDialogContentForTrip(): String {
            return getRes().getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)
        }

        /**
         * The storage getters read keys with the sdcard prefix, so renaming the methods does not
         * change which resources they load.
         */
        @JvmStatic
        fun getStorageWindowTitle(): String {
            return getRes().getString(R.string.kf_sdcard_permission_tips_window_title)
        }

        @JvmStatic
        fun getStorageWindowContent(): String {
            return getRes().getString(R.string.kf_sdcard_permission_tips_window_content)
        }

        @JvmStatic
        fun getStorageDialogTitle(): String {
            return getRes().getString(R.string.kf_sdcard_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getStorageDialogContent(): String {
            return getRes().getString(R.string.kf_sdcard_permission_tips_dialog_content)
        }

        @JvmStatic
        fun getLocationWindowTitle(): String {
            return getRes().getString(R.string.kf_loc_permission_tips_window_title)
        }

        @JvmStatic
        fun getLocationWindowContent(): String {
            return getRes().getString(R.string.kf_loc_permission_tips_window_content)
        }

        /**
         * Foreground location has only card texts here, while background location below has both
         * card and dialog texts.
         */
        @JvmStatic
        fun getForegroundLocationCardTitle(): String {
            return getRes().getString(R.string.kf_loc_foreground_permission_tips_card_title)
        }

        @JvmStatic
        fun getForegroundLocationCardContent(): String {
            return getRes().getString(R.string.kf_loc_foreground_permission_tips_card_content)
        }

        @JvmStatic
        fun getBackgroundLocationCardTitle(): String {
            return getRes().getString(R.string.kf_loc_background_permission_tips_card_title)
        }

        @JvmStatic
        fun getBackgroundLocationCardContent(): String {
            return getRes().getString(R.string.kf_loc_background_permission_tips_card_content)
        }

        @JvmStatic
        fun getBackgroundLocationDialogTitle(): String {
            return getRes().getString(R.string.kf_loc_background_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getBackgroundLocationDialogContent(): String {
            return getRes().getString(R.string.kf_loc_background_permission_tips_dialog_content)
        }

        /**
         * Each location-toggle state (off, GPS-only, network-only) has four getters: card title,
         * card content, dialog title and dialog content. Adding a state means adding all four keys
         * and getters.
         */
        @JvmStatic
        fun getLocationToggleOffCardTitle(): String {
            return getRes().getString(R.string.kf_loc_toggle_tips_card_title_for_off)
        }

        @JvmStatic
        fun getLocationToggleOffCardContent(): String {
            return getRes().getString(R.string.kf_loc_toggle_tips_card_content_for_off)
        }

        @JvmStatic
        fun getLocationToggleOffDialogTitle(): String {
            return getRes().getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)
        }

        @JvmStatic
        fun getLocationToggleOffDialogContent(): String {
            return getRes().getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)
        }

        /**
         * Uses the mode_gps_only key set; it mirrors the off group above with the same four-getter
         * shape.
         */
        @JvmStatic
        fun getLocationToggleGpsOnlyCardTitle(): String {
            return getRes().getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocationToggleGpsOnlyCardContent(): String {
            return getRes().getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocationToggleGpsOnlyDialogTitle(): String {
            return getRes().getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocationToggleGpsOnlyDialogContent(): String {
            return getRes().getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)
        }

        /**
         * Uses the mode_net_only key set, the last toggle state, again as card title, card
         * content, dialog title and dialog content.
         */
        @JvmStatic
        fun getLocationToggleNetOnlyCardTitle(): String {
            return getRes().getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)
        }

        @JvmStatic
        fun getLocationToggleNetOnlyCardContent(): String {
            return getRes().getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)
        }

        @JvmStatic
        fun getLocationToggleNetOnlyDialogTitle(): String {
            return getRes().getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)
        }

        @JvmStatic
        fun getLocationToggleNetOnlyDialogContent(): String {
            return getRes().getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)
        }

    }

}
