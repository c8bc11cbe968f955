package com.didi.sdk.map.common.base.util;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.RpcPoi;

public class GeoUtils {

    private static double degreeToRadian = 0.01745329252;//Math.PI/180;

    private static double earthRadius = 6370693.5;//地球半径 单位米

    public static boolean isNearlyEqual(LatLng l1, LatLng l2) {
        if (l1 == null || l2 == null) {
            return false;
        }
        //此处取经纬度的最大误差范围为（0.00001，0.00001）
        return isApproxEqual(l1.latitude, l2.latitude) && isApproxEqual(l1.longitude
                , l2.longitude);
    }

    public static boolean isExactlyEqual(LatLng l1, LatLng l2) {
        if (l1 == null || l2 == null) {
            return false;
        }

        return l1.latitude == l2.latitude && l1.longitude == l2.longitude;
    }

    /**
     * 判断两个RpcPoi是否表示同一个点。使用完全一致经纬度对比。
     */
    public static boolean isSamePoiLocation(RpcPoi rpcPoi1, RpcPoi rpcPoi2) {
        if (rpcPoi1 == null || !rpcPoi1.isBaseInfoValid() || rpcPoi2 == null || !rpcPoi2.isBaseInfoValid()) {
            return false;
        }

        LatLng l1 = new LatLng(rpcPoi1.base_info.lat, rpcPoi1.base_info.lng);
        LatLng l2 = new LatLng(rpcPoi2.base_info.lat, rpcPoi2.base_info.lng);
        return isExactlyEqual(l1, l2);
    }

    private static boolean isApproxEqual(double d1, double d2) {
        double eps = 0.00001f;
        return (Math.abs(d1 - d2) <= eps);
    }

    /**
     * 根据经纬度计算大圆距离
     */
    public static double getGreatCircleDistance(double lng1, double lat1, double lng2, double lat2) {
        double ew1, ns1, ew2, ns2;
        double distance;
        // 角度转换为弧度
        ew1 = lng1 * degreeToRadian;
        ns1 = lat1 * degreeToRadian;
        ew2 = lng2 * degreeToRadian;
        ns2 = lat2 * degreeToRadian;
        // 求大圆劣弧与球心所夹的角(弧度)
        double cos = Math.sin(ns1) * Math.sin(ns2) + Math.cos(ns1) * Math.cos(ns2)
                * Math.cos(ew1 - ew2);
        if (cos > 1) {
            cos = 1;
        } else if (cos < -1) {
            cos = -1;
        }
        // 求大圆劣弧长度
        distance = earthRadius * Math.acos(cos);
        return distance;
    }

    /**
     * 获取坐标系
     */
    public static String getCoordinateSystem(MapVendor vendor) {
        if (MapVendor.GOOGLE == vendor) {
            return "wgs84";
        }
        return "gcj02";
    }
}
