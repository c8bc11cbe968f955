/*
 * Holds the shared string keys for routing paths, scheme and host names, timing points of engine
 * fetch, page open, render and bundle request or load, and the event names and Chinese display
 * titles for page view, page quit and bundle download or load. Some values repeat: PAGE_FCP and
 * FCP_NAME are both "FCP", and BIZ_BUNDLE_DOWNLOAD_TITLE and BIZ_BUNDLE_DOWNLOAD_TEXT have the
 * same text.
 */
package com.didi.drn.util

object DrnConstants {
    /**
     * path
     */
    const val PAGE_PATH = "/page"

    /**
     * The fragment path sits under PAGE_PATH, so it starts with the same "/page" prefix.
     */
    const val FRAGMENT_PATH = "/page/fragment"

    /**
     * drn
     */
    const val DRN_TAG = "drn"
    const val DRN_BASE_HOST = "drn-base"
    const val DRN_BASE_NAME = "drn_base"
    const val ROUTER_HOST = "router"

    /**
     * isFatal
     */
    const val IS_FATAL = "isFatal"
    /**
     * The timing keys below come in start and end pairs for each stage, except END, RENDER_START,
     * RENDER_FINISH and OPEN_PAGE_START, which have no matching key.
     */
    const val END = "end"
    const val RENDER_START = "renderStart"
    const val RENDER_FINISH = "renderFinish"
    const val GET_ENGINE_START = "getEngineStart"
    const val GET_ENGINE_END = "getEngineEnd"
    const val OPEN_PAGE_START = "openPageStart"
    const val BIZ_BUNDLE_REQUEST_START = "bizBundleRequestStart"
    const val BIZ_BUNDLE_REQUEST_END = "bizBundleRequestEnd"
    const val BIZ_BUNDLE_LOAD_START = "bizBundleLoadStart"
    const val BIZ_BUNDLE_LOAD_END = "bizBundleLoadEnd"
    const val BASE_BUNDLE_LOAD_START = "baseBundleLoadStart"
    const val BASE_BUNDLE_LOAD_END = "baseBundleLoadEnd"

    /**
     * 页面访问能力
     */
    const val PAGE_FCP = "FCP"
    const val PAGE_QUIT_NAME = "drn_page_quit"
    const val PAGE_VIEW_NAME = "pageView"
    const val FCP_NAME = "FCP"
    const val PAGE_FCP_NAME = "page_fcp"

    const val PAGE_VIEW_TITLE = "页面访问"
    const val PAGE_QUIT_TITLE = "页面退出"
    const val BIZ_BUNDLE_DOWNLOAD_TITLE = "Biz Bundle 下载"
    const val BIZ_BUNDLE_LOAD_TITLE = "Biz Bundle 加载"
    const val BASE_BUNDLE_LOAD_TITLE = "Base Bundle 加载"
    const val BASE_BUNDLE_DOWNLOAD_TITLE = "Base Bundle 下载"

    const val BIZ_BUNDLE_DOWNLOAD_TEXT = "Biz Bundle 下载"

    /**
     * bundle 下载能力
     */
    const val BUNDLE_FETCH_BIZ_NAME = "drn_bundle_fetch_biz"
    /**
     * Download event names are split into base and biz bundles, and fetch has only a biz form.
     */
    const val BUNDLE_DOWNLOAD_BASE_NAME = "drn_bundle_download_base"
    const val BUNDLE_DOWNLOAD_BIZ_NAME = "drn_bundle_download_biz"

    /**
     * bundle加载能力
     */
    const val BUNDLE_LOAD_BASE_NAME = "drn_bundle_load_base"
    const val BUNDLE_LOAD_BIZ_NAME = "drn_bundle_load_biz"
}
