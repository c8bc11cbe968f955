package com.didi.sdk.foundation.share.view

import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.foundation.share.ShareOmegaUtil

/**
 * 截图分享面板：在默认面板上记录展示、渠道点击与取消（页面取自分享信息的 extra["page"]）
 */
class CustomShareView : DefaultShareView() {

    override fun onShow(shareInfo: ShareInfo?) {
        ShareOmegaUtil.kf_screenshot_share_card_sw(page(shareInfo))
    }

    override fun onPlatformClick(shareInfo: ShareInfo?, platform: SharePlatform) {
        if (platform == SharePlatform.WXMOMENTS_PLATFORM) {
            ShareOmegaUtil.kf_screenshot_share_moment_ck(page(shareInfo))
        } else {
            ShareOmegaUtil.kf_screenshot_share_wechat_ck(page(shareInfo))
        }
    }

    override fun onCancel(shareInfo: ShareInfo?) {
        ShareOmegaUtil.kf_screenshot_share_cancel_ck(page(shareInfo))
    }

    private fun page(shareInfo: ShareInfo?): String? = shareInfo?.extra?.get("page")
}
