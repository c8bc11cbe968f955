package com.sdk.address.commute.presenter

/**
 * 通勤提醒(上下班时间、行程消息开关)
 */
interface ITripRemindContract {

    interface IView {
        val isFinish: Boolean
        var workTime: String?
        var homeTime: String?
        var tripMessageTipsVisible: Boolean
        var loading: Boolean
        fun setTripMessageSwitch(switchOn: Boolean)
        fun hideLoading()
    }

    interface IPresenter {
        fun getCommuteInfo()
        fun updateWorkTime(oldTime: String, newTime: String?)
        fun updateHomeTime(oldTime: String, newTime: String?)
        fun updateTripMessageTips(isSwitchOn: Boolean)
    }
}
