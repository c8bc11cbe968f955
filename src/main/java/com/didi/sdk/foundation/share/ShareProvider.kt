package com.didi.sdk.foundation.share

import androidx.fragment.app.FragmentActivity
import com.didi.onekeyshare.callback.ICallback
import com.didi.onekeyshare.entity.SharePlatform
import org.json.JSONObject

/**
 * 分享服务（经 drouter 路由创建）：把业务的分享请求交给 ShareManager
 */
class ShareProvider {

    fun shareToWeChat(
        activity: FragmentActivity?, title: String?, content: String?, url: String?, imageUrl: String?,
        miniapp: JSONObject?, moments: Boolean, callback: ICallback.IPlatformShareCallback?
    ) {
        val platform = if (moments) SharePlatform.WXMOMENTS_PLATFORM else SharePlatform.WXCHAT_PLATFORM
        ShareManager.showWXShare(activity, title, content, url, imageUrl, miniapp, platform, callback)
    }
}
