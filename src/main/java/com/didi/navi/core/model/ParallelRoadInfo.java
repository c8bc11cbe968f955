package com.didi.navi.core.model;

/** A parallel road (main/side, bridge up/down) the driver may be on, with the engine's confidence. */
public class ParallelRoadInfo {
    private boolean show;
    private int roadType;
    private int confidence;
    private int mainSideYawType;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public int getConfidence() {
        return confidence;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public int getMainSideYawType() {
        return mainSideYawType;
    }

    public void setMainSideYawType(int mainSideYawType) {
        this.mainSideYawType = mainSideYawType;
    }
}
