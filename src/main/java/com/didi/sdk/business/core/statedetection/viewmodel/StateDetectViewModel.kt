package com.didi.sdk.business.core.statedetection.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.data.StateDetectCommonData
import com.didi.sdk.business.core.statedetection.data.StateDetectEvent
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * The state-detection page's data: the blocking and advisory items the detection found (sent as JSON lists),
 * and the common blocks (orders nearby, recommended hot spots) asked from the server.
 */
class StateDetectViewModel : ViewModel() {

    val _strongInfoList = MutableLiveData<List<StateDetectBean.StrongInfo?>?>()
    val strongInfoList: LiveData<List<StateDetectBean.StrongInfo?>?> get() = _strongInfoList

    val _weakInfoList = MutableLiveData<List<StateDetectBean.WeakInfo>?>()
    val weakInfoList: LiveData<List<StateDetectBean.WeakInfo>?> get() = _weakInfoList

    val _stateDetectCommonData = MutableLiveData<StateDetectCommonData?>()
    val stateDetectCommonData: LiveData<StateDetectCommonData?> get() = _stateDetectCommonData

    val _stateDetectEvent = MutableLiveData<StateDetectEvent.Type>()
    val stateDetectEvent: LiveData<StateDetectEvent.Type> get() = _stateDetectEvent

    /** Reads the detection's items from their JSON lists. */
    fun setDetectResult(strongInfoJson: String?, weakInfoJson: String?) {
        val gson = Gson()
        _strongInfoList.value = strongInfoJson?.let { gson.fromJson(it, StrongInfoListType().type) }
        _weakInfoList.value = weakInfoJson?.let { gson.fromJson(it, WeakInfoListType().type) }
    }

    fun requestCyborgOrderAndHotMap() {
        viewModelScope.launch(block = RequestCyborgOrderAndHotMapLambda(this))
    }

    fun updateFeature(
        features: List<StateDetectBean.WeakInfo.FeatureEntry>?,
        callback: NetRequestCallback<BaseNetResponse>?
    ) {
        viewModelScope.launch(block = UpdateFeatureCoroutine(features, callback))
    }
}
