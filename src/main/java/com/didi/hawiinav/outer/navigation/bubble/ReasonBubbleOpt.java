package com.didi.hawiinav.outer.navigation.bubble;

/**
 * 不合理路线原因气泡的构建参数：在气泡参数之上加背景图资源
 */
public class ReasonBubbleOpt extends AccidentBubbleOpt {

    private int backgroundId;

    public ReasonBubbleOpt(long id, String loaderName) {
        super(id, loaderName);
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }
}
