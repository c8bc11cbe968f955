package com.peltelin.driver.ui.servingpopup

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityTracker
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse

/**
 * 服务页推荐乘客的 H5 弹窗：盖在当前页面之上，点关闭或页面加载失败时收起
 */
object RecommendPsgPanel {
    private const val TAG = "RecommendPsgPanel"

    @JvmStatic
    fun show(data: RecommendPsgResponse.Data) {
        val activity = ActivityTracker.getInstance().getTopActivity() as? FragmentActivity ?: return
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved || manager.findFragmentByTag(TAG) != null) {
            return
        }
        lateinit var fragment: PopupWebViewFragment
        fragment = PopupWebViewFragment(data, object : PopupWebViewFragment.DialogEventListener {
            override fun onClose() {
                if (!manager.isStateSaved && fragment.isAdded) {
                    manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
            }
        })
        manager.beginTransaction().add(android.R.id.content, fragment, TAG).commitAllowingStateLoss()
    }
}
