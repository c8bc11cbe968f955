package com.didi.drn.datamodel

import com.didi.drn.container.DrnContainer
import com.didi.drn.core.DRNInstanceConfig
import com.facebook.react.ReactHost
import org.json.JSONObject

/**
 * 一个 DRN 实例：配置（原始配置与处理后的配置）、状态、所在容器、React 宿主与页面参数
 */
class DRNInstanceInfo(
    var config: DRNInstanceConfig,
    val originConfig: DRNInstanceConfig,
    var state: DRNInstanceState,
    var container: DrnContainer?,
    var reactHost: ReactHost?,
    var args: JSONObject?,
)
