package com.didi.drn.container

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.datamodel.DRNInstanceInfo
import com.facebook.react.ReactHost
import org.json.JSONObject

/**
 * 以 Fragment 承载的 DRN 容器：arguments 中带 DRN_INSTANCE_CONFIG
 */
open class DRNFragment : Fragment(), DrnContainer {

    private var delegate: DRNBusinessDelegate? = null
    private var containerState = DrnContainer.STATE_NORMAL
    private var reactHost: ReactHost? = null
    private var instanceInfo: DRNInstanceInfo? = null

    /** 页面配置 */
    val instanceConfig: DRNInstanceConfig?
        get() = arguments?.getSerializable(DrnContainer.INSTANCE_CONFIG_KEY) as? DRNInstanceConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context)
    }

    override fun getContainerState(): Int = containerState

    override fun setContainerState(state: Int) {
        containerState = state
    }

    override fun fetchArguments(drnInstanceInfo: DRNInstanceInfo, args: JSONObject?) {
        instanceInfo = drnInstanceInfo
        drnInstanceInfo.args = args
    }

    override fun getCurrentContext(): Context? = context

    override fun getReactHost(): ReactHost? = reactHost

    override fun getDelegate(): DRNBusinessDelegate? = delegate

    override fun setDelegate(delegate: DRNBusinessDelegate) {
        this.delegate = delegate
    }

    override fun attachReactNative(reactHost: ReactHost) {
        this.reactHost = reactHost
    }
}
