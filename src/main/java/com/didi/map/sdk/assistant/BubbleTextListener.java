/*
 * Single-method callback that hands over one TextContent result.
 */
package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

/**
 * 弹窗语音识别
 */
public interface BubbleTextListener {

    void onTextContent(TextContent textContent);
}
