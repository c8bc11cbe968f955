/*
 * Turns per-segment traffic status into polyline color runs. The entry points produce
 * status/startIndex/endIndex triples plus one split point per triple, placed a percentage of the
 * way along the segment that follows its start index. genLineColorsWithStEnPoints splices those
 * points into the options' traffic point list and rebuilds the map from original point index to
 * expanded index. It then passes color and start-index arrays to options.applyLineColors. Every
 * public method catches its exceptions and hands them to ReportUtils instead of throwing, so a
 * failure can leave the options partly updated.
 */
package com.didi.map.common.utils;

import android.util.Log;

import com.didi.hawaii.log.HWLog;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.util.ReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 线段颜色生成工具类
public class LineColorGeneratorUtil {

    /**
     * Compared against GeoMathUtil.distanceBetween: a split point closer than this to the last
     * appended point is not inserted. The float literal is widened, so the stored value is not
     * exactly 0.01.
     */
    public static double POINT_INSERT_THRESHOLD = 0.01f;

    /**
     * 基于Polyline的LineStatus生成颜色信息
     *
     * @param options  Polyline
     * @param status   列表
     */
    public static void genLineColorsWithShapeOffsetRatio(PolylineOptions options, LineStatus status) {
        // Each item adds one triple and one split point, and its ratio is a percentage of the
        // segment from startIndex to startIndex+1. The IllegalStateException below is caught by
        // this method's own catch and only reported.
        try {
            List<LatLng> listLatLngs = options.getLatLngList();

            if (listLatLngs == null) {
                throw new IllegalStateException("need set listLatlngs first");
            }

            List<Integer> mixcolors = new ArrayList<Integer>();
            List<LatLng> trafficPoints = new ArrayList<LatLng>();
            int itemIndex = 0;
            // Status goes first in each triple because genLineColorsWithStEnPoints reads slot 0 as
            // the status and slot 1 as the start index.
            for (LineStatus.Item item : status.items) {
                mixcolors.add(item.status);
                mixcolors.add(item.startIndex);
                mixcolors.add(item.endIndex);

                // An item that starts past the last point ends the call with a plain return, so no
                // colors are applied, not even those of earlier valid items.
                if (item.startIndex >= listLatLngs.size()) {
                    return;
                }

                LatLng latLngStart = listLatLngs.get(item.startIndex);
                LatLng latLngEnd = null;
                // The last point has no following segment, so the split point is the point itself,
                // and the caller's item has its startShapeOffsetRatio overwritten with 0.
                if (item.startIndex + 1 >= listLatLngs.size()) {
                    latLngEnd = latLngStart;
                    item.startShapeOffsetRatio = 0;
                } else {
                    latLngEnd = listLatLngs.get(item.startIndex + 1);
                }
                LatLng traffic = calculatePositionBetween2PointsWithRatio(latLngStart, latLngEnd, item.startShapeOffsetRatio);
                HWLog.writeLog("hw", "genLineColorsWithShapeOffsetRatio itemIndex=" + itemIndex + ",startShapeOffsetRatio=" + item.startShapeOffsetRatio + ":" + traffic.longitude + "," + traffic.latitude + ";");
                trafficPoints.add(traffic);

                itemIndex ++;
            }
            genLineColorsWithStEnPoints(options, mixcolors, trafficPoints);
        } catch (Exception exp) {
            ReportUtils.reportException(exp);
        }
    }

    /**
     * 基于整数列表和插入比例生成颜色信息
     *
     * @param options  Polyline
     * @param mixcolors 整数列表
     * @param trafficInsertRatio 插入比例
     */
    public static void genLineColorsWithShapeOffsetRatio2(PolylineOptions options, List<Integer> mixcolors, List<Integer> trafficInsertRatio) {
        // Works like the LineStatus variant but takes ready-made flat triples. trafficInsertRatio
        // is read in step with the triples, so it needs at least mixcolors.size()/3 entries, or
        // the exception is reported and nothing is applied. A trailing partial triple is dropped
        // by the integer division.
        try {
            List<LatLng> listLatlngs = options.getLatLngList();
            if (listLatlngs == null) {
                throw new IllegalStateException("need set listLatlngs first");
            }
            List<LatLng> trafficPoints = new ArrayList<LatLng>();        
            int size = mixcolors.size() / 3;
            for (int index = 0; index < size; index ++) {
                int ratio = trafficInsertRatio.get(index);
                int stIndex = mixcolors.get(3 * index + 1);
                // An out-of-range start index ends the call before anything is applied.
                if (stIndex >= listLatlngs.size()) {
                    return;
                }                
                LatLng latLngStart = listLatlngs.get(stIndex);
                LatLng latLngEnd = null;
                // Here only the local ratio is forced to 0; the caller's list is unchanged.
                if (stIndex + 1 >= listLatlngs.size()) {
                    latLngEnd = latLngStart;
                    ratio = 0;
                } else {
                    latLngEnd = listLatlngs.get(stIndex + 1);
                }
                LatLng traffic = calculatePositionBetween2PointsWithRatio(latLngStart, latLngEnd, ratio);
                HWLog.writeLog("hw", "genLineColorsWithShapeOffsetRatio2 trafficInsertRatio[" + index + "]=" + ratio + ":" + traffic.longitude + "," + traffic.latitude + ";");
                trafficPoints.add(traffic);
            }
            genLineColorsWithStEnPoints(options, mixcolors, trafficPoints);
        } catch (Exception exp) {
            ReportUtils.reportException(exp);
        }
    }

    /**
     * 基于Polyline的整数列表生成颜色信息
     *
     * @param options  Polyline
     * @param mixcolors 整数列表
     * @param trafficPoints 插入点
     */
    public static void genLineColorsWithStEnPoints(PolylineOptions options, List<Integer> mixcolors, List<LatLng> trafficPoints) {
        // The traffic list and the origin-index map come from options and are filled in place
        // rather than replaced.
        try {
            List<LatLng> listLatLngs = options.getLatLngList();
            List<LatLng> trafflistLatLng = options.getTrafficLatLngList();
            Map<Integer, Integer> latlngsorginindex = options.getOriginIndexMap();

            if (listLatLngs == null) {
                throw new IllegalStateException("need set listLatlngs first");
            }
            HWLog.writeLog("hw", "genLineColorsWithStEnPoints routeId:" + options.getRouteId());
            // With no triples or no split points, the else branch copies the route points into the
            // traffic list and makes the index map the identity.
            if (mixcolors != null && mixcolors.size() > 0 && trafficPoints != null && trafficPoints.size() > 0) {
                int nListPointSize = listLatLngs.size();
                List<Integer> tempincirxcolor = new ArrayList<Integer>();
                // An empty route returns before the lists are cleared, so their previous contents
                // stay.
                if (nListPointSize <= 0) {
                    return;
                }
                
                latlngsorginindex.clear();
                trafflistLatLng.clear();
                // Counts how many triples start in each segment, keyed by original start index;
                // the expansion loop uses each count to decide how many split points to take for
                // that segment.
                Map<Integer, Integer> listReinsertcount = new HashMap<Integer, Integer>();
                int mixindex = mixcolors.size() / 3;
                for (int i = 0; i < mixindex; i++) {
                    // A triple with a null start index borrows the previous triple's end index, in
                    // slot 3*i-1. If that is also null, or this is the first triple, its split
                    // point is removed from trafficPoints and it gets no count.
                    if (mixcolors.get(3 * i + 1) == null) {
                        if (i > 0) {
                            if (mixcolors.get(3 * i - 1) == null) {
                                trafficPoints.remove(i);
                                continue;
                            }
                            int orgindex = mixcolors.get(3 * i - 1);
                            if (listReinsertcount.get(orgindex) == null) {
                                listReinsertcount.put(orgindex, 1);
                            } else {
                                listReinsertcount.put(orgindex, listReinsertcount.get(orgindex) + 1);
                            }
                        } else {
                            trafficPoints.remove(i);
                            continue;
                        }

                        continue;
                    }
                    int orgindex = mixcolors.get(3 * i + 1);
                    if (listReinsertcount.get(orgindex) == null) {
                        listReinsertcount.put(orgindex, 1);
                    } else {
                        listReinsertcount.put(orgindex, listReinsertcount.get(orgindex) + 1);
                    }
                }
                
                // Original point 0 always opens the expanded list at index 0. insertcount holds
                // the expanded index of the last original point appended. trafficpiontindex takes
                // split points strictly in order, so they are matched to segments in triple order.
                latlngsorginindex.put(0, 0);
                int trafficpiontindex = 0;
                int insertcount = 0;

                // Example: route A0, A1, A2 with one triple starting at 0 and split point T
                // halfway. T is far from A0, so the run (status, 1, 0) is emitted and T is
                // appended. insertcount then becomes 2 and A1 maps to 2, A2 maps to 3, and the
                // list is [A0, T, A1, A2].
                trafflistLatLng.add(listLatLngs.get(0));
                int orgindex = 1;
                for (; orgindex < nListPointSize; orgindex++) {
                    // No split points fall in the segment ending at this point, so it is appended
                    // and its expanded index is one past the previous one.
                    if (listReinsertcount.get(orgindex - 1) == null) {
                        insertcount += 1;
                        latlngsorginindex.put(orgindex, insertcount);
                        trafflistLatLng.add(listLatLngs.get(orgindex));
                    } else {
                        int recount = listReinsertcount.get(orgindex - 1);
                        // 本段内插入的路况点数
                        int insertedCount = 0;
                        boolean startTraffic = true;
                        for (int jj = 0; jj < recount; jj++) {
                            if (trafficpiontindex < mixindex) {
                                int nLatSize = trafflistLatLng.size();
                                LatLng startPoint = trafflistLatLng.get(nLatSize - 1);
                                LatLng trafficPoint = trafficPoints.get(trafficpiontindex);
                                double ddis = GeoMathUtil.distanceBetween(trafficPoint.latitude, trafficPoint.longitude, startPoint.latitude, startPoint.longitude);
                                // A split point beyond the threshold is inserted and starts a
                                // color run at its own expanded index, insertcount + insertedCount
                                // + 1. A null status falls back to the previous triple's status,
                                // then to 1.
                                if (ddis > POINT_INSERT_THRESHOLD) {
                                    if (mixcolors.get(3 * trafficpiontindex + 0) != null) {
                                        tempincirxcolor.add(mixcolors.get(3 * trafficpiontindex + 0));
                                    } else {
                                        if (trafficpiontindex > 0) {
                                            if (mixcolors.get(3 * (trafficpiontindex - 1) + 0) != null) {
                                                tempincirxcolor.add(mixcolors.get(3 * (trafficpiontindex - 1) + 0));
                                            } else{
                                                tempincirxcolor.add(1);
                                            }
                                        } else{
                                            tempincirxcolor.add(1);
                                        }
                                    }

                                    tempincirxcolor.add(insertcount + insertedCount + 1);
                                    tempincirxcolor.add(0);
                                    insertedCount += 1;
                                    trafflistLatLng.add(trafficPoints.get(trafficpiontindex));
                                    trafficpiontindex++;
                                } else {
                                    // A split point within the threshold is not inserted. The
                                    // first such point in the segment starts its run at the
                                    // segment's start point, index insertcount, and later close
                                    // points in the same segment emit nothing.
                                    if (startTraffic) {
                                        if (mixcolors.get(3 * trafficpiontindex + 0) != null) {
                                            tempincirxcolor.add(mixcolors.get(3 * trafficpiontindex + 0));
                                        } else {
                                            tempincirxcolor.add(1);
                                        }
                                        tempincirxcolor.add(insertcount);
                                        tempincirxcolor.add(0);
                                        startTraffic = false;
                                    }
                                    trafficpiontindex++;
                                }

                            }
                        }
                        // The segment's original end point follows its inserted points, so its
                        // expanded index skips past them; this is the value stored in the
                        // origin-index map.
                        insertcount += insertedCount + 1;
                        latlngsorginindex.put(orgindex, insertcount);
                        trafflistLatLng.add(listLatLngs.get(orgindex));
                    }
                }

                // Each emitted triple becomes one color and one start index; the third value is
                // always 0 and is not read.
                int nindexs = tempincirxcolor.size() / 3;
                int[] iIndexs = new int[nindexs];
                int[] iColors = new int[nindexs];
                getPolyLineColors(options, iColors, iIndexs, tempincirxcolor);
                options.applyLineColors(iColors, iIndexs);
                
                for (int j = 0; j < nindexs; j++) {
                    HWLog.writeLog("hw", "genLineColorsWithStEnPoints iIndexs[" + j + "]=" + iIndexs[j] + ",iColor=" + iColors[j]);
                }
            } else {
                trafflistLatLng.clear();
                trafflistLatLng.addAll(listLatLngs);
                latlngsorginindex.clear();
                for (int i = 0; i < listLatLngs.size(); i++) {
                    latlngsorginindex.put(i, i);
                }
            }
        } catch (Exception exp) {
            ReportUtils.reportException(exp);
        }
    }

    /**
     * Polyline的整数列表生成颜色信息
     *
     * @param options  赋值颜色
     * @param iColors 颜色数组
     * @param iIndexs 生成的颜色段点位
     * @param mixcolors 路况段数据源
     */
    private static void getPolyLineColors(PolylineOptions options, int[] iColors, int[] iIndexs, List<Integer> mixcolors) {
        // Each triple's status is converted with options.getColorForStatus and its start index is
        // copied. A triple with a null in either slot leaves both array entries at 0. The arrays
        // must hold at least size/3 entries.
        if (mixcolors == null) {
            return;
        }
        int nSize = mixcolors.size();
        if (nSize <= 0) {
            return;
        }
        int count = nSize / 3;
        for (int i = 0; i < count; i++) {
            if (mixcolors.get(3 * i + 0) != null && mixcolors.get(3 * i + 1) != null) {
                int nColor = mixcolors.get(3 * i + 0);
                int nIndex = mixcolors.get(3 * i + 1);
                iColors[i] = options.getColorForStatus(nColor);
                iIndexs[i] = nIndex;
            }
        }
    }

    /**
     * 计算两个坐标点之间的坐标
     *
     * @param start 开始点
     * @param end 结束点
     * @return 插入点
     */
    private static LatLng calculatePositionBetween2PointsWithRatio(LatLng start, LatLng end, float shapeOffsetRatio) {
        LatLng latLng = null;
        // The ratio is a percentage: 0 and 100 return copies of the endpoints without projecting.
        // Other values interpolate linearly in the plane from GeoMathUtil.latLngToPoint, not in
        // degrees, so 25 moves a quarter of the projected distance from start toward end. Values
        // outside 0 to 100 extrapolate beyond the segment.
        if (shapeOffsetRatio == 0) {
            latLng = new LatLng(start.latitude, start.longitude);
        } else if (shapeOffsetRatio == 100) {
            latLng = new LatLng(end.latitude, end.longitude);
        } else {
            DoublePoint locationStart = GeoMathUtil.latLngToPoint(start);
            DoublePoint locationEnd = GeoMathUtil.latLngToPoint(end);
            locationStart.x += (locationEnd.x - locationStart.x) * (shapeOffsetRatio / 100.0F);
            locationStart.y += (locationEnd.y - locationStart.y) * (shapeOffsetRatio / 100.0F);
            latLng = GeoMathUtil.pointToLatLng(locationStart);
            Log.i("CCTestD", start.toString() + ";" + latLng.toString() + ";" + end.toString());
        }
        return latLng;
    }
}
