/*
 * Greys out app screens based on a locally stored flag that a server request refreshes. init must
 * run first. It hands the white list to the lazily built strategy and saves the storage. It
 * applies the strategy at once if the stored flag is set, then requests the server flag to
 * overwrite the stored one. hookActivity checks that same stored flag for each activity.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Activity
import android.app.Application
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didi.sdk.tools.widgets.graystyle.flag.GreyStyleFlagStorage
import com.didi.sdk.tools.widgets.graystyle.strategy.GreyStyleStrategy
import com.didi.sdk.tools.widgets.graystyle.strategy.normal.NormalGreyStyleStrategy

object GreyStyleManager {

    /**
     * 初始化置灰效果
     *
     * @param app Application
     * @param bizRequest GreyStyleFlagRequest
     * @param bizStorage GreyStyleFlagStorage 获取|保存标记
     * @param whitePage List<String> 页面白名单，不置灰
     */
    @JvmStatic
    fun init(app: Application,
             bizRequest: GreyStyleFlagRequest,
             bizStorage: GreyStyleFlagStorage,
             whitePage: List<String>) {
        // 白名单为空时不启用置灰
        if (whitePage.isEmpty()) return
        mStyleStrategy.setWhitePage(whitePage)
        // 先用本地保存的标记对页面进行置灰
        mBizStorage = bizStorage
        if (bizStorage.isGreyStyleEnabled()) {
            mStyleStrategy.apply(app)
        }
        // 再请求服务端flag，以决定是否需要修改本地保存的标记、置灰与否
        bizRequest.request(object : GreyStyleFlagRequest.Callback {
            // Both callbacks only write the stored flag and never call apply, so a changed flag
            // reaches later hookActivity calls, not pages already greyed.
            override fun onNeedApplyGreyStyle() {
                bizStorage.setGreyStyleEnabled(true)
            }

            override fun onNoNeedApplyGreyStyle() {
                bizStorage.setGreyStyleEnabled(false)
            }
        })
    }

    /**
     * 只有当本地标记为置灰时，才会修改页面的属性，从而达到置灰效果。
     */
    @JvmStatic
    fun hookActivity(activity: Activity) {
        if (mBizStorage?.isGreyStyleEnabled() == true) {
            mStyleStrategy.hookActivity(activity)
        }
    }

    /**
     * Stays null until init passes the empty-list check, so hookActivity does nothing before then.
     */
    private var mBizStorage: GreyStyleFlagStorage? = null

    /**
     * Built on first use, inside init, and then shared with hookActivity.
     */
    private val mStyleStrategy: GreyStyleStrategy by lazy {
        getGreyStyleStrategy()
    }

    private fun getGreyStyleStrategy(): NormalGreyStyleStrategy = NormalGreyStyleStrategy()
}
