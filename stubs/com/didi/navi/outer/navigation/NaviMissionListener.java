/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** Told when the navigation has a mission (a task card) to show or hide. */
public interface NaviMissionListener {
    void needShowMission(NaviMissionInfo info);

    void needHideMission();

    /** A mission to show. */
    class NaviMissionInfo {
        public long missionId;

        @Override
        public String toString() {
            return "NaviMissionInfo{missionId=" + missionId + "}";
        }
    }
}
