/* Stand-in for the route-guidance engine's native library (outside SDK, libhawiinav via SWIG/JNI): the JNI
 * entry points of the project's SWIG wrappers, over a Java heap of structs, lists and arrays addressed by
 * pointer-like ids. Fields keep what was set (embedded structs are created on first read); the guidance
 * algorithms themselves are not run here. */
package com.didi.hawiinav.swig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class swig_hawiinav_didiJNI {
    private static final Map<Long, Map<String, Object>> STRUCTS = new ConcurrentHashMap<>();
    private static final Map<Long, List<Object>> LISTS = new ConcurrentHashMap<>();
    private static final Map<Long, List<Long>> ARRAYS = new ConcurrentHashMap<>();
    private static long nextPtr = 1;

    static synchronized long alloc() {
        long ptr = nextPtr++;
        STRUCTS.put(ptr, new HashMap<String, Object>());
        return ptr;
    }

    static synchronized long allocList() {
        long ptr = nextPtr++;
        LISTS.put(ptr, new ArrayList<Object>());
        return ptr;
    }

    static synchronized long allocArray(int n) {
        List<Long> items = new ArrayList<>();
        for (int i = 0; i < Math.max(n, 1); i++) {
            items.add(alloc());
        }
        ARRAYS.put(items.get(0), items);
        return items.get(0);
    }

    static void free(long ptr) {
        STRUCTS.remove(ptr);
        LISTS.remove(ptr);
        ARRAYS.remove(ptr);
    }

    static void put(long ptr, String field, Object value) {
        Map<String, Object> s = STRUCTS.get(ptr);
        if (s != null) {
            s.put(field, value);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T get(long ptr, String field, T fallback) {
        Map<String, Object> s = STRUCTS.get(ptr);
        Object v = s == null ? null : s.get(field);
        return v == null ? fallback : (T) v;
    }

    /** An embedded struct field: created on first read. */
    static synchronized long struct(long ptr, String field) {
        Map<String, Object> s = STRUCTS.get(ptr);
        if (s == null) {
            return 0;
        }
        Object v = s.get(field);
        if (v == null) {
            v = alloc();
            s.put(field, v);
        }
        return (Long) v;
    }

    /** An embedded list field: created on first read. */
    static synchronized long listField(long ptr, String field) {
        Map<String, Object> s = STRUCTS.get(ptr);
        if (s == null) {
            return 0;
        }
        Object v = s.get(field);
        if (v == null) {
            v = allocList();
            s.put(field, v);
        }
        return (Long) v;
    }

    static List<Object> list(long ptr) {
        List<Object> l = LISTS.get(ptr);
        return l == null ? new ArrayList<Object>() : l;
    }

    static long item(long array, int index) {
        List<Long> items = ARRAYS.get(array);
        if (items != null) {
            return index < items.size() ? items.get(index) : 0;
        }
        return index == 0 ? array : 0;
    }

    public static long EnlargeCodeInfo_tArray_cast(long a0, EnlargeCodeInfo_tArray a1) {
        return a0;
    }

    public static long EnlargeCodeInfo_tArray_frompointer(long a0, EnlargeCodeInfo_t a1) {
        return a0;
    }

    public static long EnlargeCodeInfo_tArray_getitem(long a0, EnlargeCodeInfo_tArray a1, int a2) {
        return item(a0, a2);
    }

    public static void EnlargeCodeInfo_tArray_setitem(long a0, EnlargeCodeInfo_tArray a1, int a2, long a3, EnlargeCodeInfo_t a4) {
        List<Long> items = ARRAYS.get(a0); if (items != null) { items.set(a2, a3); }
    }

    public static long EnlargeCodeInfo_t_assistTypeCnt_get(long a0, EnlargeCodeInfo_t a1) {
        return get(a0, "EnlargeCodeInfo.t_assistTypeCnt", (long) 0L);
    }

    public static void EnlargeCodeInfo_t_assistTypeCnt_set(long a0, EnlargeCodeInfo_t a1, long a2) {
        put(a0, "EnlargeCodeInfo.t_assistTypeCnt", a2);
    }

    public static int[] EnlargeCodeInfo_t_assist_type_get(long a0, EnlargeCodeInfo_t a1) {
        return get(a0, "EnlargeCodeInfo.t_assist_type", (int[]) null);
    }

    public static void EnlargeCodeInfo_t_assist_type_set(long a0, EnlargeCodeInfo_t a1, int[] a2) {
        put(a0, "EnlargeCodeInfo.t_assist_type", a2);
    }

    public static int EnlargeCodeInfo_t_type_get(long a0, EnlargeCodeInfo_t a1) {
        return get(a0, "EnlargeCodeInfo.t_type", (Integer) 0);
    }

    public static void EnlargeCodeInfo_t_type_set(long a0, EnlargeCodeInfo_t a1, int a2) {
        put(a0, "EnlargeCodeInfo.t_type", a2);
    }

    public static long NewVecEnlargeInfoV4_t_codesCnt_get(long a0, NewVecEnlargeInfoV4_t a1) {
        return get(a0, "NewVecEnlargeInfoV4.t_codesCnt", (long) 0L);
    }

    public static void NewVecEnlargeInfoV4_t_codesCnt_set(long a0, NewVecEnlargeInfoV4_t a1, long a2) {
        put(a0, "NewVecEnlargeInfoV4.t_codesCnt", a2);
    }

    public static long NewVecEnlargeInfoV4_t_codes_get(long a0, NewVecEnlargeInfoV4_t a1) {
        return struct(a0, "NewVecEnlargeInfoV4.t_codes");
    }

    public static void NewVecEnlargeInfoV4_t_codes_set(long a0, NewVecEnlargeInfoV4_t a1, long a2, EnlargeCodeInfo_t a3) {
        put(a0, "NewVecEnlargeInfoV4.t_codes", a2);
    }

    public static long NewVecEnlargeInfoV4_t_exit_link_idsCnt_get(long a0, NewVecEnlargeInfoV4_t a1) {
        return get(a0, "NewVecEnlargeInfoV4.t_exit_link_idsCnt", (long) 0L);
    }

    public static void NewVecEnlargeInfoV4_t_exit_link_idsCnt_set(long a0, NewVecEnlargeInfoV4_t a1, long a2) {
        put(a0, "NewVecEnlargeInfoV4.t_exit_link_idsCnt", a2);
    }

    public static long NewVecEnlargeInfoV4_t_exit_link_ids_get(long a0, NewVecEnlargeInfoV4_t a1) {
        return struct(a0, "NewVecEnlargeInfoV4.t_exit_link_ids");
    }

    public static void NewVecEnlargeInfoV4_t_exit_link_ids_set(long a0, NewVecEnlargeInfoV4_t a1, long a2) {
        put(a0, "NewVecEnlargeInfoV4.t_exit_link_ids", a2);
    }

    public static long NewVecEnlargeInfoV4_t_linkIdsCnt_get(long a0, NewVecEnlargeInfoV4_t a1) {
        return get(a0, "NewVecEnlargeInfoV4.t_linkIdsCnt", (long) 0L);
    }

    public static void NewVecEnlargeInfoV4_t_linkIdsCnt_set(long a0, NewVecEnlargeInfoV4_t a1, long a2) {
        put(a0, "NewVecEnlargeInfoV4.t_linkIdsCnt", a2);
    }

    public static long NewVecEnlargeInfoV4_t_linkIds_get(long a0, NewVecEnlargeInfoV4_t a1) {
        return struct(a0, "NewVecEnlargeInfoV4.t_linkIds");
    }

    public static void NewVecEnlargeInfoV4_t_linkIds_set(long a0, NewVecEnlargeInfoV4_t a1, long a2) {
        put(a0, "NewVecEnlargeInfoV4.t_linkIds", a2);
    }

    public static long NewVecEnlargeInfoV4_t_multi_inter_insCnt_get(long a0, NewVecEnlargeInfoV4_t a1) {
        return get(a0, "NewVecEnlargeInfoV4.t_multi_inter_insCnt", (long) 0L);
    }

    public static void NewVecEnlargeInfoV4_t_multi_inter_insCnt_set(long a0, NewVecEnlargeInfoV4_t a1, long a2) {
        put(a0, "NewVecEnlargeInfoV4.t_multi_inter_insCnt", a2);
    }

    public static long NewVecEnlargeInfoV4_t_multi_inter_ins_get(long a0, NewVecEnlargeInfoV4_t a1) {
        return struct(a0, "NewVecEnlargeInfoV4.t_multi_inter_ins");
    }

    public static void NewVecEnlargeInfoV4_t_multi_inter_ins_set(long a0, NewVecEnlargeInfoV4_t a1, long a2) {
        put(a0, "NewVecEnlargeInfoV4.t_multi_inter_ins", a2);
    }

    public static long NewVecEnlargeInfoV4_t_multi_inter_outsCnt_get(long a0, NewVecEnlargeInfoV4_t a1) {
        return get(a0, "NewVecEnlargeInfoV4.t_multi_inter_outsCnt", (long) 0L);
    }

    public static void NewVecEnlargeInfoV4_t_multi_inter_outsCnt_set(long a0, NewVecEnlargeInfoV4_t a1, long a2) {
        put(a0, "NewVecEnlargeInfoV4.t_multi_inter_outsCnt", a2);
    }

    public static long NewVecEnlargeInfoV4_t_multi_inter_outs_get(long a0, NewVecEnlargeInfoV4_t a1) {
        return struct(a0, "NewVecEnlargeInfoV4.t_multi_inter_outs");
    }

    public static void NewVecEnlargeInfoV4_t_multi_inter_outs_set(long a0, NewVecEnlargeInfoV4_t a1, long a2) {
        put(a0, "NewVecEnlargeInfoV4.t_multi_inter_outs", a2);
    }

    public static long RGBIMultiEnlargeMap_t_infoDownloadEnlargeMap_get(long a0, RGBIMultiEnlargeMap_t a1) {
        return struct(a0, "RGBIMultiEnlargeMap.t_infoDownloadEnlargeMap");
    }

    public static void RGBIMultiEnlargeMap_t_infoDownloadEnlargeMap_set(long a0, RGBIMultiEnlargeMap_t a1, long a2, RGBIDownloadEnlargeMap_t a3) {
        put(a0, "RGBIMultiEnlargeMap.t_infoDownloadEnlargeMap", a2);
    }

    public static long RGBIMultiEnlargeMap_t_vecEnlargeMap_get(long a0, RGBIMultiEnlargeMap_t a1) {
        return struct(a0, "RGBIMultiEnlargeMap.t_vecEnlargeMap");
    }

    public static void RGBIMultiEnlargeMap_t_vecEnlargeMap_set(long a0, RGBIMultiEnlargeMap_t a1, long a2, RGBIVecEnlargeMap_t a3) {
        put(a0, "RGBIMultiEnlargeMap.t_vecEnlargeMap", a2);
    }

    public static int RGCameraRiskType_LocalStrictSnap_get() {
        return 2;
    }

    public static int RGCameraRiskType_ManyPeopleSnap_get() {
        return 1;
    }

    public static int RGCameraRiskType_RecentNewAddSnap_get() {
        return 4;
    }

    public static int RGCameraRiskType_SoonSnap_get() {
        return 3;
    }

    public static int RGCameraRiskType_Unknown_get() {
        return 0;
    }

    public static long RGDIMultiEnlargemap_t_infoDownloadEnlargeMap_get(long a0, RGDIMultiEnlargemap_t a1) {
        return struct(a0, "RGDIMultiEnlargemap.t_infoDownloadEnlargeMap");
    }

    public static void RGDIMultiEnlargemap_t_infoDownloadEnlargeMap_set(long a0, RGDIMultiEnlargemap_t a1, long a2, RGDIEnlargeMap_t a3) {
        put(a0, "RGDIMultiEnlargemap.t_infoDownloadEnlargeMap", a2);
    }

    public static long RGDIMultiEnlargemap_t_vecEnlargeMap_get(long a0, RGDIMultiEnlargemap_t a1) {
        return struct(a0, "RGDIMultiEnlargemap.t_vecEnlargeMap");
    }

    public static void RGDIMultiEnlargemap_t_vecEnlargeMap_set(long a0, RGDIMultiEnlargemap_t a1, long a2, RGDIVecEnlargeMap_t a3) {
        put(a0, "RGDIMultiEnlargemap.t_vecEnlargeMap", a2);
    }

    public static boolean RGDITrafficJamCauseToSDK_t_hasJamImage_get(long a0, RGDITrafficJamCauseToSDK_t a1) {
        return get(a0, "RGDITrafficJamCauseToSDK.t_hasJamImage", (Boolean) false);
    }

    public static void RGDITrafficJamCauseToSDK_t_hasJamImage_set(long a0, RGDITrafficJamCauseToSDK_t a1, boolean a2) {
        put(a0, "RGDITrafficJamCauseToSDK.t_hasJamImage", a2);
    }

    public static long RGDITrafficJamCauseToSDK_t_jamCauseInfo_get(long a0, RGDITrafficJamCauseToSDK_t a1) {
        return struct(a0, "RGDITrafficJamCauseToSDK.t_jamCauseInfo");
    }

    public static void RGDITrafficJamCauseToSDK_t_jamCauseInfo_set(long a0, RGDITrafficJamCauseToSDK_t a1, long a2, RGDITrafficJamCause_t a3) {
        put(a0, "RGDITrafficJamCauseToSDK.t_jamCauseInfo", a2);
    }

    public static long RGDITrafficJamCauseToSDK_t_jamImageInfo_get(long a0, RGDITrafficJamCauseToSDK_t a1) {
        return struct(a0, "RGDITrafficJamCauseToSDK.t_jamImageInfo");
    }

    public static void RGDITrafficJamCauseToSDK_t_jamImageInfo_set(long a0, RGDITrafficJamCauseToSDK_t a1, long a2, RGDITrafficImage_t a3) {
        put(a0, "RGDITrafficJamCauseToSDK.t_jamImageInfo", a2);
    }

    public static void RGRouteAvoidInterInfoList_add(long a0, RGRouteAvoidInterInfoList a1, long a2, RGRouteAvoidInterInfo a3) {
        list(a0).add(a2);
    }

    public static long RGRouteAvoidInterInfoList_capacity(long a0, RGRouteAvoidInterInfoList a1) {
        return list(a0).size();
    }

    public static void RGRouteAvoidInterInfoList_clear(long a0, RGRouteAvoidInterInfoList a1) {
        list(a0).clear();
    }

    public static long RGRouteAvoidInterInfoList_get(long a0, RGRouteAvoidInterInfoList a1, int a2) {
        return (Long) list(a0).get(a2);
    }

    public static boolean RGRouteAvoidInterInfoList_isEmpty(long a0, RGRouteAvoidInterInfoList a1) {
        return list(a0).isEmpty();
    }

    public static void RGRouteAvoidInterInfoList_reserve(long a0, RGRouteAvoidInterInfoList a1, long a2) {
        
    }

    public static void RGRouteAvoidInterInfoList_set(long a0, RGRouteAvoidInterInfoList a1, int a2, long a3, RGRouteAvoidInterInfo a4) {
        list(a0).set(a2, a3);
    }

    public static long RGRouteAvoidInterInfoList_size(long a0, RGRouteAvoidInterInfoList a1) {
        return list(a0).size();
    }

    public static int RGRouteAvoidInterInfo_dtype_get(long a0, RGRouteAvoidInterInfo a1) {
        return get(a0, "RGRouteAvoidInterInfo.dtype", (Integer) 0);
    }

    public static void RGRouteAvoidInterInfo_dtype_set(long a0, RGRouteAvoidInterInfo a1, int a2) {
        put(a0, "RGRouteAvoidInterInfo.dtype", a2);
    }

    public static int RGRouteAvoidInterInfo_explainType_get(long a0, RGRouteAvoidInterInfo a1) {
        return get(a0, "RGRouteAvoidInterInfo.explainType", (Integer) 0);
    }

    public static void RGRouteAvoidInterInfo_explainType_set(long a0, RGRouteAvoidInterInfo a1, int a2) {
        put(a0, "RGRouteAvoidInterInfo.explainType", a2);
    }

    public static boolean RGRouteAvoidInterInfo_hasShow_get(long a0, RGRouteAvoidInterInfo a1) {
        return get(a0, "RGRouteAvoidInterInfo.hasShow", (Boolean) false);
    }

    public static void RGRouteAvoidInterInfo_hasShow_set(long a0, RGRouteAvoidInterInfo a1, boolean a2) {
        put(a0, "RGRouteAvoidInterInfo.hasShow", a2);
    }

    public static int RGRouteAvoidInterInfo_iconAngle_get(long a0, RGRouteAvoidInterInfo a1) {
        return get(a0, "RGRouteAvoidInterInfo.iconAngle", (Integer) 0);
    }

    public static void RGRouteAvoidInterInfo_iconAngle_set(long a0, RGRouteAvoidInterInfo a1, int a2) {
        put(a0, "RGRouteAvoidInterInfo.iconAngle", a2);
    }

    public static String RGRouteAvoidInterInfo_iconHint_get(long a0, RGRouteAvoidInterInfo a1) {
        return get(a0, "RGRouteAvoidInterInfo.iconHint", (String) null);
    }

    public static void RGRouteAvoidInterInfo_iconHint_set(long a0, RGRouteAvoidInterInfo a1, String a2) {
        put(a0, "RGRouteAvoidInterInfo.iconHint", a2);
    }

    public static long RGRouteAvoidInterInfo_iconId_get(long a0, RGRouteAvoidInterInfo a1) {
        return get(a0, "RGRouteAvoidInterInfo.iconId", (long) 0L);
    }

    public static void RGRouteAvoidInterInfo_iconId_set(long a0, RGRouteAvoidInterInfo a1, long a2) {
        put(a0, "RGRouteAvoidInterInfo.iconId", a2);
    }

    public static long RGRouteAvoidInterInfo_iconSite_get(long a0, RGRouteAvoidInterInfo a1) {
        return struct(a0, "RGRouteAvoidInterInfo.iconSite");
    }

    public static void RGRouteAvoidInterInfo_iconSite_set(long a0, RGRouteAvoidInterInfo a1, long a2, RGGeoPoint_t a3) {
        put(a0, "RGRouteAvoidInterInfo.iconSite", a2);
    }

    public static int RGRouteAvoidInterInfo_iconType_get(long a0, RGRouteAvoidInterInfo a1) {
        return get(a0, "RGRouteAvoidInterInfo.iconType", (Integer) 0);
    }

    public static void RGRouteAvoidInterInfo_iconType_set(long a0, RGRouteAvoidInterInfo a1, int a2) {
        put(a0, "RGRouteAvoidInterInfo.iconType", a2);
    }

    public static String RGRouteAvoidInterInfo_imgUrl_get(long a0, RGRouteAvoidInterInfo a1) {
        return get(a0, "RGRouteAvoidInterInfo.imgUrl", (String) null);
    }

    public static void RGRouteAvoidInterInfo_imgUrl_set(long a0, RGRouteAvoidInterInfo a1, String a2) {
        put(a0, "RGRouteAvoidInterInfo.imgUrl", a2);
    }

    public static String RGRouteAvoidInterInfo_labelTitle_get(long a0, RGRouteAvoidInterInfo a1) {
        return get(a0, "RGRouteAvoidInterInfo.labelTitle", (String) null);
    }

    public static void RGRouteAvoidInterInfo_labelTitle_set(long a0, RGRouteAvoidInterInfo a1, String a2) {
        put(a0, "RGRouteAvoidInterInfo.labelTitle", a2);
    }

    public static String RGRouteAvoidInterInfo_locDescription_get(long a0, RGRouteAvoidInterInfo a1) {
        return get(a0, "RGRouteAvoidInterInfo.locDescription", (String) null);
    }

    public static void RGRouteAvoidInterInfo_locDescription_set(long a0, RGRouteAvoidInterInfo a1, String a2) {
        put(a0, "RGRouteAvoidInterInfo.locDescription", a2);
    }

    public static long RGRouteAvoidInterInfo_routeId_get(long a0, RGRouteAvoidInterInfo a1) {
        return get(a0, "RGRouteAvoidInterInfo.routeId", (long) 0L);
    }

    public static void RGRouteAvoidInterInfo_routeId_set(long a0, RGRouteAvoidInterInfo a1, long a2) {
        put(a0, "RGRouteAvoidInterInfo.routeId", a2);
    }

    public static long RGRouteAvoidInterInfo_show_get(long a0, RGRouteAvoidInterInfo a1) {
        return struct(a0, "RGRouteAvoidInterInfo.show");
    }

    public static void RGRouteAvoidInterInfo_show_set(long a0, RGRouteAvoidInterInfo a1, long a2, RGShowParams a3) {
        put(a0, "RGRouteAvoidInterInfo.show", a2);
    }

    public static long RGRouteAvoidInterInfo_vecGeos_get(long a0, RGRouteAvoidInterInfo a1) {
        return listField(a0, "RGRouteAvoidInterInfo.vecGeos");
    }

    public static void RGRouteAvoidInterInfo_vecGeos_set(long a0, RGRouteAvoidInterInfo a1, long a2, RGGeoPoint_tList a3) {
        put(a0, "RGRouteAvoidInterInfo.vecGeos", a2);
    }

    public static long RGRouteAvoidInterInfo_vecLabelDesc_get(long a0, RGRouteAvoidInterInfo a1) {
        return listField(a0, "RGRouteAvoidInterInfo.vecLabelDesc");
    }

    public static void RGRouteAvoidInterInfo_vecLabelDesc_set(long a0, RGRouteAvoidInterInfo a1, long a2, StringList a3) {
        put(a0, "RGRouteAvoidInterInfo.vecLabelDesc", a2);
    }

    public static void RGRouteNaviCodeList_add(long a0, RGRouteNaviCodeList a1, long a2, RGRouteNaviCode a3) {
        list(a0).add(a2);
    }

    public static long RGRouteNaviCodeList_capacity(long a0, RGRouteNaviCodeList a1) {
        return list(a0).size();
    }

    public static void RGRouteNaviCodeList_clear(long a0, RGRouteNaviCodeList a1) {
        list(a0).clear();
    }

    public static long RGRouteNaviCodeList_get(long a0, RGRouteNaviCodeList a1, int a2) {
        return (Long) list(a0).get(a2);
    }

    public static boolean RGRouteNaviCodeList_isEmpty(long a0, RGRouteNaviCodeList a1) {
        return list(a0).isEmpty();
    }

    public static void RGRouteNaviCodeList_reserve(long a0, RGRouteNaviCodeList a1, long a2) {
        
    }

    public static void RGRouteNaviCodeList_set(long a0, RGRouteNaviCodeList a1, int a2, long a3, RGRouteNaviCode a4) {
        list(a0).set(a2, a3);
    }

    public static long RGRouteNaviCodeList_size(long a0, RGRouteNaviCodeList a1) {
        return list(a0).size();
    }

    public static String RGRouteNaviCode_codeDes_get(long a0, RGRouteNaviCode a1) {
        return get(a0, "RGRouteNaviCode.codeDes", (String) null);
    }

    public static void RGRouteNaviCode_codeDes_set(long a0, RGRouteNaviCode a1, String a2) {
        put(a0, "RGRouteNaviCode.codeDes", a2);
    }

    public static int RGRouteNaviCode_codeValue_get(long a0, RGRouteNaviCode a1) {
        return get(a0, "RGRouteNaviCode.codeValue", (Integer) 0);
    }

    public static void RGRouteNaviCode_codeValue_set(long a0, RGRouteNaviCode a1, int a2) {
        put(a0, "RGRouteNaviCode.codeValue", a2);
    }

    public static int RGRouteNaviCode_distance_get(long a0, RGRouteNaviCode a1) {
        return get(a0, "RGRouteNaviCode.distance", (Integer) 0);
    }

    public static void RGRouteNaviCode_distance_set(long a0, RGRouteNaviCode a1, int a2) {
        put(a0, "RGRouteNaviCode.distance", a2);
    }

    public static long RGRouteNaviCode_geo_get(long a0, RGRouteNaviCode a1) {
        return struct(a0, "RGRouteNaviCode.geo");
    }

    public static void RGRouteNaviCode_geo_set(long a0, RGRouteNaviCode a1, long a2, RGGeoPoint_t a3) {
        put(a0, "RGRouteNaviCode.geo", a2);
    }

    public static java.math.BigInteger RGRouteNaviCode_routeId_get(long a0, RGRouteNaviCode a1) {
        return get(a0, "RGRouteNaviCode.routeId", (java.math.BigInteger) java.math.BigInteger.ZERO);
    }

    public static void RGRouteNaviCode_routeId_set(long a0, RGRouteNaviCode a1, java.math.BigInteger a2) {
        put(a0, "RGRouteNaviCode.routeId", a2);
    }

    public static long RGSegmentFeature_eventIdx_get(long a0, RGSegmentFeature a1) {
        return get(a0, "RGSegmentFeature.eventIdx", (long) 0L);
    }

    public static void RGSegmentFeature_eventIdx_set(long a0, RGSegmentFeature a1, long a2) {
        put(a0, "RGSegmentFeature.eventIdx", a2);
    }

    public static long RGSegmentFeature_segmentId_get(long a0, RGSegmentFeature a1) {
        return get(a0, "RGSegmentFeature.segmentId", (long) 0L);
    }

    public static void RGSegmentFeature_segmentId_set(long a0, RGSegmentFeature a1, long a2) {
        put(a0, "RGSegmentFeature.segmentId", a2);
    }

    public static long RGSegmentFeature_segmentLength_get(long a0, RGSegmentFeature a1) {
        return get(a0, "RGSegmentFeature.segmentLength", (long) 0L);
    }

    public static void RGSegmentFeature_segmentLength_set(long a0, RGSegmentFeature a1, long a2) {
        put(a0, "RGSegmentFeature.segmentLength", a2);
    }

    public static long RGSegmentFeature_timing_get(long a0, RGSegmentFeature a1) {
        return struct(a0, "RGSegmentFeature.timing");
    }

    public static void RGSegmentFeature_timing_set(long a0, RGSegmentFeature a1, long a2, RGEventCheckTiming_t a3) {
        put(a0, "RGSegmentFeature.timing", a2);
    }

    public static String RGShowParams_fillColor_get(long a0, RGShowParams a1) {
        return get(a0, "RGShowParams.fillColor", (String) null);
    }

    public static void RGShowParams_fillColor_set(long a0, RGShowParams a1, String a2) {
        put(a0, "RGShowParams.fillColor", a2);
    }

    public static String RGShowParams_strokeColor_get(long a0, RGShowParams a1) {
        return get(a0, "RGShowParams.strokeColor", (String) null);
    }

    public static void RGShowParams_strokeColor_set(long a0, RGShowParams a1, String a2) {
        put(a0, "RGShowParams.strokeColor", a2);
    }

    public static int RGShowParams_strokeWidth_get(long a0, RGShowParams a1) {
        return get(a0, "RGShowParams.strokeWidth", (Integer) 0);
    }

    public static void RGShowParams_strokeWidth_set(long a0, RGShowParams a1, int a2) {
        put(a0, "RGShowParams.strokeWidth", a2);
    }

    public static void StringList_add(long a0, StringList a1, String a2) {
        list(a0).add(a2);
    }

    public static long StringList_capacity(long a0, StringList a1) {
        return list(a0).size();
    }

    public static void StringList_clear(long a0, StringList a1) {
        list(a0).clear();
    }

    public static String StringList_get(long a0, StringList a1, int a2) {
        return (String) list(a0).get(a2);
    }

    public static boolean StringList_isEmpty(long a0, StringList a1) {
        return list(a0).isEmpty();
    }

    public static void StringList_reserve(long a0, StringList a1, long a2) {
        
    }

    public static void StringList_set(long a0, StringList a1, int a2, String a3) {
        list(a0).set(a2, a3);
    }

    public static long StringList_size(long a0, StringList a1) {
        return list(a0).size();
    }

    public static int TrajInfo_badCnt_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.badCnt", (Integer) 0);
    }

    public static void TrajInfo_badCnt_set(long a0, TrajInfo a1, int a2) {
        put(a0, "TrajInfo.badCnt", a2);
    }

    public static float TrajInfo_baseDir_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.baseDir", (Float) 0f);
    }

    public static void TrajInfo_baseDir_set(long a0, TrajInfo a1, float a2) {
        put(a0, "TrajInfo.baseDir", a2);
    }

    public static float TrajInfo_baseDist_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.baseDist", (Float) 0f);
    }

    public static void TrajInfo_baseDist_set(long a0, TrajInfo a1, float a2) {
        put(a0, "TrajInfo.baseDist", a2);
    }

    public static int TrajInfo_baseIdx_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.baseIdx", (Integer) 0);
    }

    public static void TrajInfo_baseIdx_set(long a0, TrajInfo a1, int a2) {
        put(a0, "TrajInfo.baseIdx", a2);
    }

    public static float TrajInfo_confDist_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.confDist", (Float) 0f);
    }

    public static void TrajInfo_confDist_set(long a0, TrajInfo a1, float a2) {
        put(a0, "TrajInfo.confDist", a2);
    }

    public static boolean TrajInfo_dirConf_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.dirConf", (Boolean) false);
    }

    public static void TrajInfo_dirConf_set(long a0, TrajInfo a1, boolean a2) {
        put(a0, "TrajInfo.dirConf", a2);
    }

    public static float TrajInfo_dir_diff_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.dir_diff", (Float) 0f);
    }

    public static void TrajInfo_dir_diff_set(long a0, TrajInfo a1, float a2) {
        put(a0, "TrajInfo.dir_diff", a2);
    }

    public static float TrajInfo_dist_to_prev_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.dist_to_prev", (Float) 0f);
    }

    public static void TrajInfo_dist_to_prev_set(long a0, TrajInfo a1, float a2) {
        put(a0, "TrajInfo.dist_to_prev", a2);
    }

    public static float TrajInfo_filterLineChangeDir_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.filterLineChangeDir", (Float) 0f);
    }

    public static void TrajInfo_filterLineChangeDir_set(long a0, TrajInfo a1, float a2) {
        put(a0, "TrajInfo.filterLineChangeDir", a2);
    }

    public static float TrajInfo_guessDir_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.guessDir", (Float) 0f);
    }

    public static void TrajInfo_guessDir_set(long a0, TrajInfo a1, float a2) {
        put(a0, "TrajInfo.guessDir", a2);
    }

    public static int TrajInfo_isCurPointTurn_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.isCurPointTurn", (Integer) 0);
    }

    public static void TrajInfo_isCurPointTurn_set(long a0, TrajInfo a1, int a2) {
        put(a0, "TrajInfo.isCurPointTurn", a2);
    }

    public static boolean TrajInfo_isLastTurnValid_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.isLastTurnValid", (Boolean) false);
    }

    public static void TrajInfo_isLastTurnValid_set(long a0, TrajInfo a1, boolean a2) {
        put(a0, "TrajInfo.isLastTurnValid", a2);
    }

    public static float TrajInfo_line_dir_change_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.line_dir_change", (Float) 0f);
    }

    public static void TrajInfo_line_dir_change_set(long a0, TrajInfo a1, float a2) {
        put(a0, "TrajInfo.line_dir_change", a2);
    }

    public static float TrajInfo_pt_dir_change_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.pt_dir_change", (Float) 0f);
    }

    public static void TrajInfo_pt_dir_change_set(long a0, TrajInfo a1, float a2) {
        put(a0, "TrajInfo.pt_dir_change", a2);
    }

    public static float TrajInfo_pt_line_dir_change_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.pt_line_dir_change", (Float) 0f);
    }

    public static void TrajInfo_pt_line_dir_change_set(long a0, TrajInfo a1, float a2) {
        put(a0, "TrajInfo.pt_line_dir_change", a2);
    }

    public static float TrajInfo_startIndex_dir_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.startIndex_dir", (Float) 0f);
    }

    public static void TrajInfo_startIndex_dir_set(long a0, TrajInfo a1, float a2) {
        put(a0, "TrajInfo.startIndex_dir", a2);
    }

    public static double TrajInfo_turnBaseDir_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.turnBaseDir", (Double) 0d);
    }

    public static void TrajInfo_turnBaseDir_set(long a0, TrajInfo a1, double a2) {
        put(a0, "TrajInfo.turnBaseDir", a2);
    }

    public static int TrajInfo_turnBaseIndex_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.turnBaseIndex", (Integer) 0);
    }

    public static void TrajInfo_turnBaseIndex_set(long a0, TrajInfo a1, int a2) {
        put(a0, "TrajInfo.turnBaseIndex", a2);
    }

    public static double TrajInfo_turnDirChangeLimit_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.turnDirChangeLimit", (Double) 0d);
    }

    public static void TrajInfo_turnDirChangeLimit_set(long a0, TrajInfo a1, double a2) {
        put(a0, "TrajInfo.turnDirChangeLimit", a2);
    }

    public static double TrajInfo_turnDirChangeSumFromBase_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.turnDirChangeSumFromBase", (Double) 0d);
    }

    public static void TrajInfo_turnDirChangeSumFromBase_set(long a0, TrajInfo a1, double a2) {
        put(a0, "TrajInfo.turnDirChangeSumFromBase", a2);
    }

    public static int TrajInfo_turnStrategy_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.turnStrategy", (Integer) 0);
    }

    public static void TrajInfo_turnStrategy_set(long a0, TrajInfo a1, int a2) {
        put(a0, "TrajInfo.turnStrategy", a2);
    }

    public static double TrajInfo_turnValidDist_get(long a0, TrajInfo a1) {
        return get(a0, "TrajInfo.turnValidDist", (Double) 0d);
    }

    public static void TrajInfo_turnValidDist_set(long a0, TrajInfo a1, double a2) {
        put(a0, "TrajInfo.turnValidDist", a2);
    }

    public static int TurnDesBz_t_code_get(long a0, TurnDesBz_t a1) {
        return get(a0, "TurnDesBz.t_code", (Integer) 0);
    }

    public static void TurnDesBz_t_code_set(long a0, TurnDesBz_t a1, int a2) {
        put(a0, "TurnDesBz.t_code", a2);
    }

    public static long TurnDesBz_t_endPos_get(long a0, TurnDesBz_t a1) {
        return struct(a0, "TurnDesBz.t_endPos");
    }

    public static void TurnDesBz_t_endPos_set(long a0, TurnDesBz_t a1, long a2, RGMapRoutePoint_t a3) {
        put(a0, "TurnDesBz.t_endPos", a2);
    }

    public static java.math.BigInteger TurnDesBz_t_in_linkId_get(long a0, TurnDesBz_t a1) {
        return get(a0, "TurnDesBz.t_in_linkId", (java.math.BigInteger) java.math.BigInteger.ZERO);
    }

    public static void TurnDesBz_t_in_linkId_set(long a0, TurnDesBz_t a1, java.math.BigInteger a2) {
        put(a0, "TurnDesBz.t_in_linkId", a2);
    }

    public static java.math.BigInteger TurnDesBz_t_out_linkId_get(long a0, TurnDesBz_t a1) {
        return get(a0, "TurnDesBz.t_out_linkId", (java.math.BigInteger) java.math.BigInteger.ZERO);
    }

    public static void TurnDesBz_t_out_linkId_set(long a0, TurnDesBz_t a1, java.math.BigInteger a2) {
        put(a0, "TurnDesBz.t_out_linkId", a2);
    }

    public static long TurnDesBz_t_startPos_get(long a0, TurnDesBz_t a1) {
        return struct(a0, "TurnDesBz.t_startPos");
    }

    public static void TurnDesBz_t_startPos_set(long a0, TurnDesBz_t a1, long a2, RGMapRoutePoint_t a3) {
        put(a0, "TurnDesBz.t_startPos", a2);
    }

    public static void delete_EnlargeCodeInfo_t(long a0) {
        free(a0);
    }

    public static void delete_EnlargeCodeInfo_tArray(long a0) {
        free(a0);
    }

    public static void delete_NewVecEnlargeInfoV4_t(long a0) {
        free(a0);
    }

    public static void delete_RGBIMultiEnlargeMap_t(long a0) {
        free(a0);
    }

    public static void delete_RGDIMultiEnlargemap_t(long a0) {
        free(a0);
    }

    public static void delete_RGDITrafficJamCauseToSDK_t(long a0) {
        free(a0);
    }

    public static void delete_RGRouteAvoidInterInfo(long a0) {
        free(a0);
    }

    public static void delete_RGRouteAvoidInterInfoList(long a0) {
        free(a0);
    }

    public static void delete_RGRouteNaviCode(long a0) {
        free(a0);
    }

    public static void delete_RGRouteNaviCodeList(long a0) {
        free(a0);
    }

    public static void delete_RGSegmentFeature(long a0) {
        free(a0);
    }

    public static void delete_RGShowParams(long a0) {
        free(a0);
    }

    public static void delete_StringList(long a0) {
        free(a0);
    }

    public static void delete_TrajInfo(long a0) {
        free(a0);
    }

    public static void delete_TurnDesBz_t(long a0) {
        free(a0);
    }

    public static long new_EnlargeCodeInfo_t() {
        return alloc();
    }

    public static long new_EnlargeCodeInfo_tArray(long a0) {
        return allocArray((int) a0);
    }

    public static long new_NewVecEnlargeInfoV4_t() {
        return alloc();
    }

    public static long new_RGBIMultiEnlargeMap_t() {
        return alloc();
    }

    public static long new_RGDIMultiEnlargemap_t() {
        return alloc();
    }

    public static long new_RGDITrafficJamCauseToSDK_t() {
        return alloc();
    }

    public static long new_RGRouteAvoidInterInfo() {
        return alloc();
    }

    public static long new_RGRouteAvoidInterInfoList__SWIG_0() {
        return allocList();
    }

    public static long new_RGRouteAvoidInterInfoList__SWIG_1(long a0) {
        return allocList();
    }

    public static long new_RGRouteNaviCode() {
        return alloc();
    }

    public static long new_RGRouteNaviCodeList__SWIG_0() {
        return allocList();
    }

    public static long new_RGRouteNaviCodeList__SWIG_1(long a0) {
        return allocList();
    }

    public static long new_RGSegmentFeature() {
        return alloc();
    }

    public static long new_RGShowParams() {
        return alloc();
    }

    public static long new_StringList__SWIG_0() {
        return allocList();
    }

    public static long new_StringList__SWIG_1(long a0) {
        return allocList();
    }

    public static long new_TrajInfo() {
        return alloc();
    }

    public static long new_TurnDesBz_t() {
        return alloc();
    }
}
