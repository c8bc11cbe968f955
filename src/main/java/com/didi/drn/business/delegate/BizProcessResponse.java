package com.didi.drn.business.delegate;

/**
 * 业务方对加载失败的处理：bizDownGrade 为 true 表示业务已降级处理，DRN 不再处理
 */
public class BizProcessResponse {
    private boolean bizDownGrade;

    public boolean isBizDownGrade() {
        return bizDownGrade;
    }

    public BizProcessResponse setBizDownGrade(boolean bizDownGrade) {
        this.bizDownGrade = bizDownGrade;
        return this;
    }
}
