/* Stand-in for the POI SDK's models (outside SDK): the commute-reminder answer. */
package com.sdk.poibase.model.commute;

import com.sdk.poibase.model.HttpResultBase;

public class CommuteResult extends HttpResultBase {
    public CommuteInfo commuteInfo;

    public static class CommuteInfo {
        public String toWorkTime;
        public String toHomeTime;
        public int isTripMessageTipsOpen;

        @Override
        public String toString() {
            return "CommuteInfo{toWorkTime='" + toWorkTime + "', toHomeTime='" + toHomeTime
                    + "', isTripMessageTipsOpen=" + isTripMessageTipsOpen + "}";
        }
    }

    @Override
    public String toString() {
        return "CommuteResult{errno=" + errno + ", commuteInfo=" + commuteInfo + "}";
    }
}
