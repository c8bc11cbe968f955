package com.didi.nav.sdk.common.pb.yawreason;

import com.squareup.wire.ProtoEnum;

/**
 * 司机行为上报类型
 */
public enum ActionReportType implements ProtoEnum {
    ReportTypeUNKNOWN(0),
    YAWREASON(1);

    private final int value;

    ActionReportType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
