/*
 * Wraps the share library in three entry points: a direct share, a popup menu tagged with the
 * current page, and a single-platform share that can carry mini-program details. All of them
 * depend on the process-wide callback view held by ShareConfig. The init block installs
 * DefaultShareView the first time ShareManager is touched, and the popup swaps in CustomShareView
 * only around its own launch.
 */
package com.didi.sdk.foundation.share

import androidx.fragment.app.FragmentActivity
import com.didi.onekeyshare.OneKeyShare
import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.ShareLauncher
import com.didi.onekeyshare.callback.ICallback
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.foundation.share.view.CustomShareView
import com.didi.sdk.foundation.share.view.DefaultShareView
import org.json.JSONObject

object ShareManager {
    init {
        // Runs once, on first access to the object, so shares started elsewhere before that use
        // whatever callback ShareConfig already held.
        ShareConfig.getInstance().setCallback(DefaultShareView())
    }

    @JvmStatic
    @JvmOverloads
    fun shareToWxDirectly(activity: FragmentActivity, oneKeyShareInfo: OneKeyShareInfo, callback: ICallback.IPlatformShareCallback? = null) {
        OneKeyShare.shareDirectly(activity, oneKeyShareInfo, callback)
    }

    @JvmStatic
    fun showSharePopupMenu(activity: FragmentActivity?, shareInfo: ShareInfo) {
        //Set Extra Info of share
        val page = EventTracker.getInstance().getPageId(activity)
        val extra = HashMap<String, String>()
        extra["page"] = page
        // Replaces any extra map already set on shareInfo, so extras supplied by the caller are
        // discarded.
        shareInfo.extra = extra
        // Use the custom share view only for this popup, then restore the default one
        ShareConfig.getInstance().setCallback(CustomShareView())
        ShareLauncher.launch(activity, shareInfo, null, null, null)
        // Restoring the default straight after launch returns means the custom view is installed
        // only for the duration of that launch call.
        ShareConfig.getInstance().setCallback(DefaultShareView())
    }

    /**
     * @param miniapp  { appId, path, miniprogramType }
     */
    @JvmStatic
    fun showWXShare(activity: FragmentActivity?, title: String?, content: String?, url: String?, imageUrl: String?, miniapp: JSONObject?, platform: SharePlatform, callback: ICallback.IPlatformShareCallback?) {
        val list: MutableList<SharePlatform> = ArrayList()
        // Only the single given platform is offered.
        list.add(platform)
        val shareInfo = ShareInfo()
        shareInfo.title = title
        shareInfo.content = content
        shareInfo.url = url
        shareInfo.imageUrl = imageUrl
        shareInfo.platforms = list
        // The extras and the "miniApp" type are set only when miniapp is given. optString yields
        // "" for absent keys, so {"appId":"a","path":"p"} gives miniprogramType "".
        if (miniapp != null) {
            val extra = HashMap<String, String>()
            shareInfo.extra = extra
            extra["appId"] = miniapp.optString("appId")
            extra["path"] = miniapp.optString("path")
            extra["miniprogramType"] = miniapp.optString("miniprogramType")
            shareInfo.type = "miniApp"
        }
        ShareLauncher.launch(activity, shareInfo, null, callback, null)
    }
}
