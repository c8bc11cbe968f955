/*
 * Holds top-level compile-time constants for the hybrid kit: flag values, business interface
 * names, error codes, offline-package load types and modes, tracking keys, cache limits and a
 * JavaScript template for FKMetrics. Since each is a const val, Kotlin inlines it at every use
 * site, so callers must be recompiled to see a changed value. FK_METRICS_SCRIPT has eight %s
 * placeholders that are filled in order. The first, webviewLoadTime, is unquoted and so goes in as
 * a raw JavaScript expression. The other seven sit inside quotes and become string literals.
 */
package com.didi.onehybrid.business

/*
 * 常量定义
 */

// kit版本
const val FUSION_KIT_VERSION = "FusionKit/2.0.0"

/**
 * DEFAULT_FLAG and TRUE_FLAG are Int 1, while DISABLED_FLAG and ENABLED_FLAG are the Strings "0"
 * and "1", so a comparison must use the matching type: Int 1 never equals String "1".
 */
const val DEFAULT_FLAG = 1
const val DISABLED_FLAG = "0"

const val DEFAULT_SOURCE = 2
const val TRUE_FLAG = 1
const val ENABLED_FLAG = "1"
const val VERSION_CODE = 202206

const val PARAM_NAME = "param"

// ------------------------业务接口名定义------------------------
const val WEB_ASSEMBLER = "webAssembler"
const val WHITE_CHECKER = "whiteChecker"
const val WEB_DELEGATE = "webDelegate"


// ------------------------接口返回错误码定义（业务接口错误码查询->Fusion）------------------------
// 查询不到对应模块或模块为空
const val ERROR_CODE_NO_MODULE = "401"

// 查询不到对应接口或接口为空
const val ERROR_CODE_NO_INTERFACE = "402"

// 业务接口回调某个数据的时候失败
const val ERROR_CODE_CALLBACK = "403"

// 业务接口调用参数非法
const val ERROR_CODE_INVALID_ARGUMENTS = "400"

// 接口未知错误码
const val ERROR_CODE_UNKNOWN = 10023


// ------------------------离线包检测检测状态定义------------------------
const val MIN_RATIO = 0f
const val CACHE_TYPE = "cache"
const val NET_TYPE = "net"
const val OFFLINE_TYPE = "offline"
const val OFFLINE_EVENT_TYPE_KEY = "fusion_offline_event_type"

const val URL_SENSITIVE_PARAM_KEY = "fusion_url_sensitive_param"

const val DEBUG_MONITOR_ENABLE_KEY = "webview_debug_monitor_enable"
const val MAX_LOG_LEVEL = 11

// -------------------------来源统计key描述------------------------
const val SOURCE_KEY = "fusion_source"

const val OFFLINE_EVENT_KEY = "fusion_offline_event"

// -------------------------离线加载模式------------------------
const val MODE_ZERO = 0
/**
 * The mode values run 0, 1, 2, 3, 5, so checks over them cannot assume a contiguous range.
 */
const val MODE_ONE = 1
const val MODE_TWO = 2
const val MODE_THREE = 3
const val MODE_FIVE = 5

// -------------------------跨域配置信息------------------------
const val ACCESS_CONTROL_ALLOW_ORIGIN = "Access-Control-Allow-Origin"

const val PATH_KEY = "path"

// 技术埋点事件名
const val SENSITIVE_PARAM_MONITOR_TECH_KEY = "tech_sensitive_param_monitor"
const val WEB_PERFORMANCE_TECH_KEY = "tech_fusion_web_performace"

//离线包缓存文件大小限制
const val MAX_CACHE_SIZE = 150 * 1024 * 1024L
const val ENTRY_LIMIT = 4

//离线包缓存文件夹名称
const val CACHE_DIR_NAME: String = "fusioncache"

const val FROM_KEY = "from"

const val SAMPLE_RATE = 0.1f

// 向页面注入 FKMetrics 指标的 js 模板
const val FK_METRICS_SCRIPT = "javascript:(function () { \n" +
        "                             window.FKMetrics={}; \n" +
        "                              window.FKMetrics.webviewLoadTime = %s;\n" +
        "                               window.FKMetrics.behavior_id='%s'; \n" +
        "                               window.FKMetrics.launch_state='%s'; \n" +
        "                               window.FKMetrics.net_state='%s'; \n" +
        "                               window.FKMetrics.brand='%s'; \n" +
        "                               window.FKMetrics.async_load='%s'; \n" +
        "                               window.FKMetrics.login_state='%s'; \n" +
        "                               window.FKMetrics.prior_start_web='%s'; \n" +
        "                              })();"

/**
 * PARAM_KEY and PARAM_VALUE are a key/value name pair and are separate from PARAM_NAME, which is
 * "param".
 */
const val PARAM_KEY = "param_key"
const val PARAM_VALUE = "param_value"
