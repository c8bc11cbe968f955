package com.didi.map.sdk.assistant;

/**
 * 语音助手要求开启导航时交给宿主的导航目标（由宿主的 NaviHost 实现解读）
 */
public class NaviModel {
}
