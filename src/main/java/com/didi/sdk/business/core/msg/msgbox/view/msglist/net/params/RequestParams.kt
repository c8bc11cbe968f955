package com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params

/**
 * A list request: the tab, whether it loads more (pageNumber 1) or refreshes the first page (pageNumber 2),
 * and the page to ask the server for (refreshType).
 */
class RequestParams(val tabType: Int, val pageNumber: Int, val refreshType: Int)
