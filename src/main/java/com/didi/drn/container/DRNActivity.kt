package com.didi.drn.container

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.didi.drn.ApplicationProvider
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.business.delegate.PageLoadResult
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.core.DRNInstanceManager
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.router.adapter.Const
import com.didi.drn.router.constant.DRNRouter
import com.didi.drn.util.DRNLogger
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.model.DRNBundleResult
import com.facebook.react.ReactHost
import org.json.JSONObject

/**
 * DRN 页面容器：按启动参数中的页面配置取得 bundle，把加载结果交给业务代理；加载失败而业务未降级处理时关闭页面
 */
open class DRNActivity : FragmentActivity(), DrnContainer {

    private val TAG = "DRNActivity"
    private var delegate: DRNBusinessDelegate? = null
    private var containerState = DrnContainer.STATE_NORMAL
    private var reactHost: ReactHost? = null
    private var instanceInfo: DRNInstanceInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        DRNRouter.takeDelegate(intent.extras)?.let { delegate = it }
        delegate?.onActivityCreated(this)
        @Suppress("DEPRECATION")
        val config = intent.getSerializableExtra(Const.DRN_INSTANCE_CONFIG) as? DRNInstanceConfig
        if (config == null || !ApplicationProvider.isAvailable()) {
            onLoadFailed(config, "DRN is not available or the page has no config")
            return
        }
        instanceInfo = DRNInstanceInfo(config, config, DRNInstanceState.UNKNOWN, this, null, null)
        DRNBundleManager.getBundle(config.bundleId) { result ->
            runOnUiThread { onBundleResult(config, result) }
        }
    }

    private fun onBundleResult(config: DRNInstanceConfig, result: DRNBundleResult) {
        if (isFinishing || isDestroyed) {
            return
        }
        val meta = result.meta
        if (result.status != 0 || meta == null) {
            onLoadFailed(config, result.message)
            return
        }
        DRNLogger.log(TAG, "bundle ready: ${meta.name}@${meta.version}, module = ${config.moduleName}")
        instanceInfo?.let { info -> DRNInstanceManager.getReactHost(application, info)?.let { attachReactNative(it) } }
        delegate?.onPageLoadSuccess(PageLoadResult().setUrl(config.url.ifEmpty { meta.subModules.firstOrNull()?.path ?: "" }))
    }

    private fun onLoadFailed(config: DRNInstanceConfig?, message: String) {
        DRNLogger.e("DRN page load failed: $message")
        containerState = DrnContainer.STATE_ERROR
        val result = PageLoadResult().setUrl(config?.url ?: "")
        result.setErrorCode(-1).setErrorMsg(message)
        if (delegate?.onPageLoadFailed(result)?.isBizDownGrade != true) {
            finish()
        }
    }

    override fun getContainerState(): Int = containerState

    override fun setContainerState(state: Int) {
        containerState = state
    }

    override fun fetchArguments(drnInstanceInfo: DRNInstanceInfo, args: JSONObject?) {
        instanceInfo = drnInstanceInfo
        drnInstanceInfo.args = args
    }

    override fun getCurrentContext(): Context = this

    override fun getReactHost(): ReactHost? = reactHost

    override fun getDelegate(): DRNBusinessDelegate? = delegate

    override fun setDelegate(delegate: DRNBusinessDelegate) {
        this.delegate = delegate
    }

    override fun attachReactNative(reactHost: ReactHost) {
        this.reactHost = reactHost
    }
}
