/* Stand-in for the map SDK renderer's route-label bubble types (outside SDK): the kinds of traffic-section bubbles by
 * their section type. 0 is a jam and 5 a jam with an event picture; 1-4 are single traffic events (accident,
 * construction, closure, control); 6-9 are POI events (each with its name); 100 and above are events reported by
 * drivers (ecology events). */
package com.didi.map.alpha.maps.internal;

public interface ILableBubble {

    final class LableBubbleUtils {
        private static final String[] POI_EVENT_NAMES = {"加油站", "服务区", "收费站", "停车场"};

        private LableBubbleUtils() {
        }

        public static boolean isTrafficSingleEvent(int type) {
            return type >= 1 && type <= 4;
        }

        public static boolean isPOIEvent(int type) {
            return type >= 6 && type <= 9;
        }

        public static String getPoiEventName(int type) {
            return isPOIEvent(type) ? POI_EVENT_NAMES[type - 6] : "";
        }

        public static boolean isEcologyEvent(int type) {
            return type >= 100;
        }
    }
}
