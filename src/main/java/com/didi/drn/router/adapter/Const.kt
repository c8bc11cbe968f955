package com.didi.drn.router.adapter

/**
 * @desc :drn router module const value
 */
object Const {

    /** scheme中drn参数key */
    const val DRN: String = "drn"

    /** scheme 中drnDelegate参数key */
    const val DRN_DELEGATE_PARAM: String = "drnDelegate"

    /** scheme 中drnURLs参数key */
    const val DRN_URLS_PARAM: String = "drnURLs"

    /** scheme 中drnBundle参数key */
    const val DRN_BUNDLE_PARAM: String = "drnBundle"

    /** scheme 中 router host */
    const val SCHEME_DRN_HOST: String = "router"

    /** DRN 容器Activity类名字 */
    const val DRN_DEFAULT_CONTAINER = "com.didi.drn.container.DRNActivity"

    /** dev bundle 标记 */
    const val DRN_DEV_PATH: String = "dev"

    const val DRN_IS_NEW_BUNDLE_MANAGER_PARAM: String = "isNewBundleManager"

    const val DRN_CONTAINER_DELEGATE: String = "DRN_CONTAINER_DELEGATE"

    const val DRN_INSTANCE_CONFIG: String = "DRN_INSTANCE_CONFIG"

    /**
     * Unlike the other constants, this keeps its leading slash, matching a URI path such as
     * "/page" under host "router".
     */
    const val SCHEME_DRN_PATH: String = "/page"

    const val DRN_PAGE_PARAM: String = "drnPage"

    const val DRN_URL_PARAM: String = "drnUrl"
}
