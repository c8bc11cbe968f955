package com.didi.greatwall.frame;

import android.content.Context;

/**
 * 通用组件
 */
public interface FrameComponent {
    /**
     * 初始化 调用
     */
    void init(Context context);

    /**
     * 释放 调用
     */
    void release(Context context);
}
