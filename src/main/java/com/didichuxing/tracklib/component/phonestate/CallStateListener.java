package com.didichuxing.tracklib.component.phonestate;

/**
 通话状态监听
 接口名称：CallStateListener
 功能描述：接收通话事件（响铃、接听、挂断）的回调
 */
public interface CallStateListener {

    /** onRinging
     功能描述：来电响铃时被调用
     被调用时机：当系统检测到来电响铃状态时触发 */
    void onRinging(String phoneNumber);

    /** onIdle
     功能描述：通话结束或挂断后
     被调用时机：当通话状态切换到空闲时被触发 */
    void onIdle(boolean wasRinging);

    /** onOffHook
     功能描述：接听电话或通话开始时触发
     被调用时机：当电话接听或通话进行时回调 */
    void onOffHook(String phoneNumber);
}
