/* Stand-in for the map engine's native bridge (outside SDK, native library MapEngineJNI): the engine structs the
 * SWIG proxies make are kept in Java memory, field by field, under the pointer handed out when they are created. */
package com.didi.hawaii.mapsdkv2.jni;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MapEngineJNIBridge {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Map<String, Object>> MEMORY = new ConcurrentHashMap<>();

    private static long allocate() {
        long ptr = NEXT.getAndIncrement();
        MEMORY.put(ptr, new HashMap<>());
        return ptr;
    }

    private static void put(long ptr, String field, Object value) {
        Map<String, Object> fields = MEMORY.get(ptr);
        if (fields != null) {
            fields.put(field, value);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long ptr, String field, T defaultValue) {
        Map<String, Object> fields = MEMORY.get(ptr);
        Object value = fields == null ? null : fields.get(field);
        return value == null ? defaultValue : (T) value;
    }

    public static long new_MOLine() {
        return allocate();
    }

    public static void delete_MOLine(long ptr) {
        MEMORY.remove(ptr);
    }

    public static void MOLine_p1_set(long ptr, MOLine self, long valuePtr, MOPoint value) {
        put(ptr, "p1", valuePtr);
    }

    public static void MOLine_p2_set(long ptr, MOLine self, long valuePtr, MOPoint value) {
        put(ptr, "p2", valuePtr);
    }

    public static long MOLine_p1_get(long ptr, MOLine self) {
        return get(ptr, "p1", 0L);
    }

    public static long MOLine_p2_get(long ptr, MOLine self) {
        return get(ptr, "p2", 0L);
    }

    public static long new_DMapFreeBubblePointInfo() {
        return allocate();
    }

    public static void delete_DMapFreeBubblePointInfo(long ptr) {
        MEMORY.remove(ptr);
    }

    public static void DMapFreeBubblePointInfo_imageName_set(long ptr, DMapFreeBubblePointInfo self, String value) {
        put(ptr, "imageName", value);
    }

    public static String DMapFreeBubblePointInfo_imageName_get(long ptr, DMapFreeBubblePointInfo self) {
        return get(ptr, "imageName", null);
    }

    public static long new_MapOverlayNotingRect() {
        return allocate();
    }

    public static void delete_MapOverlayNotingRect(long ptr) {
        MEMORY.remove(ptr);
    }

    public static void MapOverlayNotingRect_ptImg_set(long ptr, MapOverlayNotingRect self, String value) {
        put(ptr, "ptImg", value);
    }

    public static void MapOverlayNotingRect_lineX_set(long ptr, MapOverlayNotingRect self, int value) {
        put(ptr, "lineX", value);
    }

    public static void MapOverlayNotingRect_lineY_set(long ptr, MapOverlayNotingRect self, int value) {
        put(ptr, "lineY", value);
    }

    public static void MapOverlayNotingRect_lineImg_set(long ptr, MapOverlayNotingRect self, String value) {
        put(ptr, "lineImg", value);
    }

    public static void MapOverlayNotingRect_anchorX2Line_set(long ptr, MapOverlayNotingRect self, float value) {
        put(ptr, "anchorX2Line", value);
    }

    public static void MapOverlayNotingRect_anchorY2Line_set(long ptr, MapOverlayNotingRect self, float value) {
        put(ptr, "anchorY2Line", value);
    }

    public static String MapOverlayNotingRect_ptImg_get(long ptr, MapOverlayNotingRect self) {
        return get(ptr, "ptImg", null);
    }

    public static int MapOverlayNotingRect_lineX_get(long ptr, MapOverlayNotingRect self) {
        return get(ptr, "lineX", 0);
    }

    public static int MapOverlayNotingRect_lineY_get(long ptr, MapOverlayNotingRect self) {
        return get(ptr, "lineY", 0);
    }

    public static String MapOverlayNotingRect_lineImg_get(long ptr, MapOverlayNotingRect self) {
        return get(ptr, "lineImg", null);
    }

    public static float MapOverlayNotingRect_anchorX2Line_get(long ptr, MapOverlayNotingRect self) {
        return get(ptr, "anchorX2Line", 0f);
    }

    public static float MapOverlayNotingRect_anchorY2Line_get(long ptr, MapOverlayNotingRect self) {
        return get(ptr, "anchorY2Line", 0f);
    }

    public static long new_MOPoint() {
        return allocate();
    }

    public static void delete_MOPoint(long ptr) {
        MEMORY.remove(ptr);
    }

    public static void MOPoint_x_set(long ptr, MOPoint self, double value) {
        put(ptr, "x", value);
    }

    public static void MOPoint_y_set(long ptr, MOPoint self, double value) {
        put(ptr, "y", value);
    }

    public static double MOPoint_x_get(long ptr, MOPoint self) {
        return get(ptr, "x", 0.0);
    }

    public static double MOPoint_y_get(long ptr, MOPoint self) {
        return get(ptr, "y", 0.0);
    }

    public static long new_DMapFreeBubbleLineInfo() {
        return allocate();
    }

    public static void delete_DMapFreeBubbleLineInfo(long ptr) {
        MEMORY.remove(ptr);
    }

    public static void DMapFreeBubbleLineInfo_imageName_set(long ptr, DMapFreeBubbleLineInfo self, String value) {
        put(ptr, "imageName", value);
    }

    public static String DMapFreeBubbleLineInfo_imageName_get(long ptr, DMapFreeBubbleLineInfo self) {
        return get(ptr, "imageName", null);
    }

    public static long new_DDMapPointD() {
        return allocate();
    }

    public static void delete_DDMapPointD(long ptr) {
        MEMORY.remove(ptr);
    }

    public static void DDMapPointD_x_set(long ptr, DDMapPointD self, double value) {
        put(ptr, "x", value);
    }

    public static void DDMapPointD_y_set(long ptr, DDMapPointD self, double value) {
        put(ptr, "y", value);
    }

    public static void DDMapPointD_z_set(long ptr, DDMapPointD self, double value) {
        put(ptr, "z", value);
    }

    public static double DDMapPointD_x_get(long ptr, DDMapPointD self) {
        return get(ptr, "x", 0.0);
    }

    public static double DDMapPointD_y_get(long ptr, DDMapPointD self) {
        return get(ptr, "y", 0.0);
    }

    public static double DDMapPointD_z_get(long ptr, DDMapPointD self) {
        return get(ptr, "z", 0.0);
    }

    public static long new_DMapGradientStop() {
        return allocate();
    }

    public static void delete_DMapGradientStop(long ptr) {
        MEMORY.remove(ptr);
    }

    public static void DMapGradientStop_color_set(long ptr, DMapGradientStop self, long valuePtr) {
        put(ptr, "color", valuePtr);
    }

    public static void DMapGradientStop_position_set(long ptr, DMapGradientStop self, float value) {
        put(ptr, "position", value);
    }

    public static long DMapGradientStop_color_get(long ptr, DMapGradientStop self) {
        return get(ptr, "color", 0L);
    }

    public static float DMapGradientStop_position_get(long ptr, DMapGradientStop self) {
        return get(ptr, "position", 0f);
    }

    public static long new_SwigEnlargeCallback() {
        return allocate();
    }

    public static void delete_SwigEnlargeCallback(long ptr) {
        MEMORY.remove(ptr);
    }

    public static void SwigEnlargeCallback_director_connect(SwigEnlargeCallback self, long ptr, boolean memOwn, boolean weakGlobal) {
        put(ptr, "director", self);
    }

    public static void SwigEnlargeCallback_change_ownership(SwigEnlargeCallback self, long ptr, boolean takeOrRelease) {
        put(ptr, "owned", takeOrRelease);
    }

    // The engine's own callback gives no picture: only an overriding director answers.
    public static Object SwigEnlargeCallback_OnGetImage(long ptr, SwigEnlargeCallback self, int id, String path) {
        return null;
    }

    public static Object SwigEnlargeCallback_OnGetImageSwigExplicitSwigEnlargeCallback(long ptr, SwigEnlargeCallback self, int id, String path) {
        return null;
    }

    public static Object SwigEnlargeCallback_OnGetActionBubble(long ptr, SwigEnlargeCallback self, String details, int width, int height) {
        return null;
    }

    public static Object SwigEnlargeCallback_OnGetActionBubbleSwigExplicitSwigEnlargeCallback(long ptr, SwigEnlargeCallback self, String details, int width, int height) {
        return null;
    }
}
