/*
 * Loads a page of messages for one tab through MsgTabRequest and turns each reply into LiveData
 * that the list screen observes: the messages, the tab strip, the empty view, the footer state and
 * two loading flags. requestListWithTabs must run first, because it stores the tab type, page
 * number and refresh type that every callback reads. On a good reply, page number 1 appends to the
 * accumulated mInfos list, while any other page number replaces the list and caches the page. On
 * failure, page number 2 falls back to that cached page. Tab type -9999 only updates the tabs and
 * hides the footer.
 */
package com.didi.sdk.business.core.msg.msgbox.view.msglist.net

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.msg.api.cache.MsgPageCache
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParams
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParamsManager
import com.didi.sdk.tools.utils.ThreadHelper

class MsgViewModel : ViewModel(), MsgTabRequest.Callback {
    companion object {
        /**
         * Values posted to moreType that tell the list footer whether to hide, show an end marker,
         * or offer loading more.
         */
        const val HIDE_MORE = "HIDE_MORE"
        const val SHOW_NO_MORE = "SHOW_NO_MORE"
        const val SHOW_LOAD_MORE = "SHOW_LOAD_MORE"
    }

    private val _homeMsgList = MutableLiveData<ArrayList<HomeMsg>>()
    val homeMsgList: LiveData<ArrayList<HomeMsg>> get() = _homeMsgList

    private val _emptyShowing = MutableLiveData<Boolean>()
    val emptyShowing: LiveData<Boolean> get() = _emptyShowing

    private val _msgCount = MutableLiveData<UnReadMsgCountChangedMsg>()
    val msgCount: LiveData<UnReadMsgCountChangedMsg> get() = _msgCount

    private val _loadmoretype = MutableLiveData<String>()
    val moreType: LiveData<String> get() = _loadmoretype

    /**
     * _showRefresh is exposed as showLoading, and _showLoading as showRefresh. Every reply clears
     * _showRefresh, but _showLoading is cleared only when the list is replaced or the footer is
     * hidden.
     */
    private val _showRefresh = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> get() = _showRefresh

    private val _showLoading = MutableLiveData<Boolean>()
    val showRefresh: LiveData<Boolean> get() = _showLoading

    private val _tabs = MutableLiveData<List<PagerInfo.Tab>>()
    val tabs: LiveData<List<PagerInfo.Tab>> get() = _tabs

    private val _currentType = MutableLiveData<Int>()
    val currentType: LiveData<Int> get() = _currentType

    var mRefreshType = 0
    var mTabType = 0
    private var mParamsManager: RequestParamsManager? = null
    var mPageNumber = 0
    var request: MsgTabRequest? = null

    /**
     * Accumulates messages across pages. The same instance is posted to homeMsgList each time, so
     * observers see later appends and clears.
     */
    private val mInfos: ArrayList<HomeMsg> = ArrayList()

    /**
     * Registers this view model as the request's callback, so replies arrive in onReceiveResponse
     * or onReceiveError.
     */
    init {
        request = MsgTabRequest()
        request?.setCallback(this)
    }

    fun requestListWithTabs(paramsManager: RequestParamsManager, params: RequestParams) {
        mParamsManager = paramsManager
        mTabType = params.tabType
        mPageNumber = params.pageNumber
        mRefreshType = params.refreshType

        // The page passed to loadList is the refresh type, not mPageNumber. The refresh type is
        // updated through mParamsManager after each reply that is handled.
        val pageNum: Int = mRefreshType
        request?.loadList(mTabType, pageNum)
    }

    /**
     * 数据不为空
     */
    private fun valid(info: PagerInfo?): Boolean {
        // True only when the reply holds a list with at least one message.
        return info?.data?.mList != null && info.data?.mList!!.size > 0
    }

    override fun onReceiveResponse(result: PagerInfo?) {
        _currentType.postValue(mTabType)
        // This parses as (data present and errno 0) or tab -9999, so tab -9999 goes ahead even
        // with a null result, which dealData then ignores.
        if (result?.data != null && result.errno == 0 || mTabType == -9999) {
            ThreadHelper.post {
                // Pages other than 1 are cached so that onError can restore them when the page
                // number is 2.
                if (mPageNumber != 1) {
                    // save data in cache.
                    MsgPageCache.getInstance().cachePage(mTabType, result)
                }
                _showRefresh.postValue(false)
                dealData(result)
            }
        } else {
            onError()
        }
    }

    override fun onReceiveError() {
        _currentType.postValue(mTabType)
        onError()
    }

    private fun onError() {
        ThreadHelper.post {
            _showRefresh.postValue(false)
            // Only page number 2 falls back to the cache. If nothing was cached, dealData returns
            // on the null page and only the refresh flag changes.
            if (mPageNumber == 2) {
                var pagerInfo: PagerInfo? = null
                val page = MsgPageCache.getInstance().loadPage(mTabType)
                if (page != null) {
                    pagerInfo = page
                }
                dealData(pagerInfo)
            } else {
                doNothingElse()
            }
        }
    }

    private fun dealData(info: PagerInfo?) {
        if (info?.data == null) {
            return
        }

        // Tags every message with the tab it was loaded for, before any branch runs.
        info.data?.mList?.forEach {
            it.msgTabType = mTabType
        }

        if ((info.data?.mTabDatas?.size ?: 0) > 0) {
            _tabs.postValue(info.data?.mTabDatas)
        }

        if (mTabType == -9999) {
            doNothingElse()
        } else {
            if (mPageNumber == 1) {
                dealMoreData(info, mRefreshType)
            } else {
                dealRefreshData(info)
            }
        }
    }

    private fun doNothingElse() {
        _loadmoretype.postValue(HIDE_MORE)
        _showLoading.postValue(false)
    }

    private fun dealMoreData(info: PagerInfo?, currentPage: Int) {
        _emptyShowing.postValue(false)
        if (valid(info)) {
            info?.data?.mList?.let { list -> mInfos.addAll(list) }
            // Stores the loaded page as the refresh type, but only after a non-empty page.
            mParamsManager?.setRefreshType(currentPage)
            var needMore = false
            val size = if (info != null && info.data?.mList != null) info.data?.mList?.size else 0
            // A page of 10 or more items suggests there are more to load: 10 items post
            // SHOW_LOAD_MORE, while 9 post SHOW_NO_MORE.
            needMore = (size ?: 0) >= 10
            controlMore(showLoadingMore = needMore)
            _homeMsgList.postValue(mInfos)
        } else {
            _loadmoretype.postValue(SHOW_NO_MORE)
        }
    }

    private fun dealRefreshData(info: PagerInfo?) {
        _showLoading.postValue(false)
        // Resets the refresh type to 1 even when the reply is empty.
        mParamsManager?.setRefreshType(1)
        if (valid(info)) {
            _emptyShowing.postValue(false)
            mInfos.clear()
            mInfos.addAll(info?.data?.mList!!)
            val needMore = mInfos.size >= 10
            controlMore(showLoadingMore = needMore)
            _homeMsgList.postValue(mInfos)
        } else {
            // An empty reply keeps existing messages on screen and hides the footer. The empty
            // view shows only when nothing was loaded before.
            if (mInfos.size > 0) {
                doNothingElse()
            } else {
                _emptyShowing.postValue(true)
            }
        }
    }


    /**
     * 控制加量更多
     *
     * @param showLoadingMore
     * 是否显示加载更多
     */
    private fun controlMore(showLoadingMore: Boolean) {
        if (showLoadingMore) {
            _loadmoretype.postValue(SHOW_LOAD_MORE)
        } else {
            _loadmoretype.postValue(SHOW_NO_MORE)
        }
    }

    /**
     * Posted as given, without touching any list state.
     */
    fun updateMsgCount(msgCount: UnReadMsgCountChangedMsg) {
        _msgCount.postValue(msgCount)
    }

}
