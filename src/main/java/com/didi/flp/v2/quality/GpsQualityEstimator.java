/*
 * Rates each GPS fix as high or low quality by comparing it with nearby road links and with recent
 * Wi-Fi/Cell network positions, then passing 27 derived numbers to a native model. Network
 * positions enter through addNetLocation, which stores each one and at once measures its distance
 * to the closest route-plan link. GPS fixes enter through estimateGPS, which keeps one fix in
 * three, scores nearby links for it, then builds the feature vector from the sampled fixes and
 * network positions still buffered. Both buffers persist across calls, are pruned against the
 * current GPS time at each evaluation, and are cleared by reset; features that cannot be computed
 * reach the model as -1.
 */
package com.didi.flp.v2.quality;

import com.didi.flp.data_structure.LinkBrief;
import com.didi.flp.data_structure.LinkGeoPointGcj;
import com.didi.flp.data_structure.LocationWithQuality;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.QualityNL;
import com.didi.flp.data_structure.WifiMinDistWrapper;
import com.didi.flp.utils.FlpLogger;
import com.didi.flp.utils.GeoUtils;
import com.didi.flp.v2.JniUtils;
import com.didi.flp.v2.LinkSearcher;
import com.didi.flp.v2.entity.InternalLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GPS 质量估计器：结合路网 link 与网络定位（Wi-Fi/Cell）提取特征，
 * 通过模型判断当前 GPS 点质量的高低。
 *
 * <p>调用流程：
 * <ol>
 *   <li>{@link #addNetLocation(NetLocation)} ← 网络定位更新</li>
 *   <li>{@link #estimateGPS(InternalLocation)} ← GPS 定位更新</li>
 * </ol>
 */
public class GpsQualityEstimator {

    // -------------------------------------------------------------------------
    // 常量定义
    // -------------------------------------------------------------------------

    /** 质量评估结果：低质量 */
    public static final int QUALITY_LOW = 0;

    /** 质量评估结果：高质量 */
    public static final int QUALITY_HIGH = 1;

    /** 质量评估结果：本次未评估或评估失败 */
    public static final int QUALITY_UNKNOWN = -1;

    /**
     * 每隔 {@code SAMPLE_INTERVAL} 个 fix 才执行一次完整的特征提取与分类。
     */
    private static final int SAMPLE_INTERVAL = 3;

    /**
     * locations / netLocations 缓冲队列的最大保留时长（秒）。
     * 超过该时长的记录通过 {@link #removeExpired} 清除。
     */
    private static final long BUFFER_SIZE = 150L;

    // -------------------------------------------------------------------------
    // 单例（Holder 模式）
    // -------------------------------------------------------------------------

    public GpsQualityEstimator() {

        // Copy-on-write lists let the for-each loops in removeExpired and computeQuality walk a
        // stable snapshot even if an entry is added meanwhile.
        locations = new CopyOnWriteArrayList<>();
        netLocations = new CopyOnWriteArrayList<>();
    }

    /**
     * Returns the shared instance, created on first call by the holder class's static initializer;
     * the constructor is public, so separately built instances keep their own buffers.
     */
    public static GpsQualityEstimator getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        static final GpsQualityEstimator INSTANCE = new GpsQualityEstimator();
    }

    // -------------------------------------------------------------------------
    // 内部状态
    // -------------------------------------------------------------------------

    /** 降采样计数器 */
    private int sampled_gps_count;

    /** GPS 采样点缓冲（最近 BUFFER_SIZE 秒内） */
    private CopyOnWriteArrayList<LocationWithQuality> locations;

    /** Wi-Fi/Cell 网络位置缓冲（最近 BUFFER_SIZE 秒内） */
    private CopyOnWriteArrayList<QualityNL> netLocations;

    // -------------------------------------------------------------------------
    // 公开 API
    // -------------------------------------------------------------------------

    /**
     * 估计当前 GPS fix 的质量。
     *
     * <p>调用链：
     * {@link #addSampled} 降采样 → {@link #calcLinkFeatures} 特征提取 →
     * {@link #computeQuality} 模型判断 → 回写 {@code qualityOut} 字段。
     *
     * @param loc 本次 GPS 定位数据
     * @return {@link #QUALITY_HIGH} /
     *         {@link #QUALITY_LOW} /
     *         {@link #QUALITY_UNKNOWN}（未采样或出错）
     */
    public int estimateGPS(InternalLocation loc) {
        // Skipped fixes are not buffered at all and get QUALITY_UNKNOWN without touching any
        // feature state.
        if (!addSampled(loc)){
            return QUALITY_UNKNOWN;
        }
        try {
            // Features are written into the newest buffered entry, which is the fix addSampled
            // just appended; computeQuality then reads that same entry as the current point.
            calcLinkFeatures();
            // The newest fix's timestamp is the reference time for pruning and for every time
            // window in computeQuality.
            int quality = computeQuality(locations.get(locations.size() - 1).timeStamp);
            // Stored on the newest entry; clearLastQuality may later overwrite it with
            // QUALITY_LOW.
            locations.get(locations.size() - 1).qualityOut = quality;
            return quality;
        } catch (Exception e) {
            // Any exception from link search or feature extraction is logged and reported as
            // QUALITY_UNKNOWN; the fix stays in the buffer with whatever features were already
            // set.
            FlpLogger.error("[FLP] --> GPSQualityEstimator.estimateGPS(): " + e.toString());
            return QUALITY_UNKNOWN;
        }
    }

    /**
     * 将最新一条位置记录的质量标记重置为 {@link #QUALITY_LOW}。
     */
    public void clearLastQuality() {
        // No-op when nothing has been sampled yet.
        if (locations != null && locations.size() > 0) {
            LocationWithQuality last = locations.get(locations.size() - 1);
            last.qualityOut = QUALITY_LOW;
            locations.set(locations.size() - 1, last);
        }
    }

    /**
     * 重置所有内部状态。
     */
    public void reset() {
        locations.clear();
        netLocations.clear();
        // Zeroing the counter makes the very next estimateGPS call a sampled one.
        sampled_gps_count = 0;
    }

    // -------------------------------------------------------------------------
    // Wi-Fi / Cell 更新
    // -------------------------------------------------------------------------

    /**
     * 添加一条 Wi-Fi/Cell 位置，并立即提取网络位置特征（minDistPlanLinks 等）。
     *
     * @param loc Wi-Fi 或 Cell 定位数据
     */
    public void addNetLocation(NetLocation loc) {
        // Only the entry just added is processed; earlier entries keep the features computed when
        // they arrived.
        netLocations.add(new QualityNL(loc));
        calcWifiFeatures();
    }

    // -------------------------------------------------------------------------
    // 内部方法：缓冲维护
    // -------------------------------------------------------------------------

    /**
     * 降采样与缓冲入队。
     *
     * <p>每 {@code SAMPLE_INTERVAL} 个 fix 取一个样本存入 locations。
     *
     * @param loc 待入队的 GPS fix
     * @return true=该条 fix 被采样（将进入 calcLinkFeatures）；
     *         false=被降采样丢弃
     */
    private boolean addSampled(InternalLocation loc) {
        boolean sampled = false;
        // Trace from zero: call 1 sees 0 and is kept, calls 2 and 3 see 1 and 2 and are dropped,
        // call 4 sees 3 and is kept, so calls 1, 4, 7 and so on are sampled.
        if (sampled_gps_count % SAMPLE_INTERVAL == 0) {
            locations.add(new LocationWithQuality(loc));
            // Resetting to 0 before the increment keeps the counter between 0 and 3, so it never
            // grows without bound.
            sampled_gps_count = 0;
            sampled = true;
        }
        sampled_gps_count++;
        return sampled;
    }

    // -------------------------------------------------------------------------
    // 内部方法：GPS 特征提取（calcLinkFeatures）
    // -------------------------------------------------------------------------

    /**
     * 对 locations 缓冲区最新一条记录提取路网特征。
     *
     * <p>步骤：
     * <ol>
     *   <li>以当前 GPS 点为中心查询周边候选 link</li>
     *   <li>计算点到每条 link 的距离</li>
     *   <li>对每条 link 做距离/方向/VDR 角度加权，取得分最高者</li>
     *   <li>记录最优 link 距离 / 最优 plan-link 距离与投影 / 50 分位距离</li>
     * </ol>
     */
    private void calcLinkFeatures() throws Exception{

        // 缓冲为空时直接返回
        if (locations.size() <= 0) return;

        LocationWithQuality candPoint = locations.get(locations.size() - 1);
        // The rectangle is built around the fix with radius argument 50 in gcj coordinates; a null
        // result returns early and leaves the entry's link features as constructed.
        int[] mapScope = GeoUtils.getSearchRect(candPoint.lon, candPoint.lat, 50, "gcj");
        if(mapScope == null) return;

        LinkSearcher linkSearcher = new LinkSearcher();

        // 查询候选点周边的 link
        int minX = mapScope[0];
        int minY = mapScope[1];
        int maxX = mapScope[2];
        int maxY = mapScope[3];
        // Passes 100L as the last search argument; a null or empty result skips all scoring, but
        // the entry is still written back below.
        LinkBrief[] linkBriefArr = linkSearcher.searchLinks(minX, minY, maxX, maxY, 100L);

        if (linkBriefArr != null && linkBriefArr.length > 0) {
            List<Float> percentDistList = new ArrayList<>();

            // Both maxima start at the lowest float so the first scored link always wins its
            // group; only route-plan links compete for the plan-link maximum.
            float maxPlanLinkH = -Float.MAX_VALUE;  // plan-link 中的最高得分
            float maxAllLinkH = -Float.MAX_VALUE;   // 全部 link 中的最高得分

            for (LinkBrief linkBrief:linkBriefArr){

                // 计算当前候选 GPS 点到 link 的最短距离及投影点信息
                WifiMinDistWrapper wmdw = GeoUtils.minDistToLink(candPoint.lon, candPoint.lat, linkBrief);
                // Every link's raw distance goes into the median list, whatever its score.
                percentDistList.add(wmdw.dist);

                boolean isOnLink = GeoUtils.isOnLink(linkBrief, candPoint);

                float dist = wmdw.dist;
                // angle stays -1 when the projection lacks a start or end point, which disables
                // both angle-based penalties for this link.
                float angle = -1;
                if (wmdw.startPorj != null && wmdw.endProj != null){
                    angle = (float) GeoUtils.bearing(wmdw.startPorj.lon, wmdw.startPorj.lat, wmdw.endProj.lon, wmdw.endProj.lat);
                }


                // fwb_weight：距离权重（越近越大，距离单位米）
                float fwbWeight = (float) -(dist / 30.0);

                // bearing diff
                float diffGPSBearAngle = -1;
                if (angle >= 0){
                    diffGPSBearAngle = (float) GeoUtils.angleDiff(candPoint.bearing, angle);
                }

                // VDR angle diff（仅在 vdrBearingSrc 有效时使用）
                float diffVDRAngle = -1;
                if (candPoint.vdrBearingSrc != 0 && candPoint.vdrAngle >= 0 && angle >= 0){
                    diffVDRAngle = (float) GeoUtils.angleDiff(candPoint.vdrAngle, angle);
                }

                // 方向/速度/VDR 加权
                if (candPoint.speed > 1.39 && candPoint.bearing >= 0 && diffGPSBearAngle >= 0) {
                    // Applied only when speed exceeds 1.39 and both bearing and link angle are
                    // valid; otherwise the VDR difference is used if available. The factor
                    // (radians + 1)^3 grows with misalignment: 15 m at 90 degrees gives -0.5 ×
                    // 2.571^3 ≈ -8.49, while 0 degrees leaves -0.5.
                    fwbWeight = (float) (fwbWeight * Math.pow(Math.toRadians(diffGPSBearAngle) + 1.0, 3.0));
                } else if (diffVDRAngle >= 0) {
                    fwbWeight = (float) (fwbWeight * Math.pow(Math.toRadians(diffVDRAngle) + 1.0, 3.0));
                }

                // 距离有效且点与 link 匹配时追加 log(0.8)
                if (dist < Float.MAX_VALUE && isOnLink) {
                    // log(0.8) is about -0.223, so when isOnLink holds a weight of -0.5 becomes
                    // about -0.723.
                    fwbWeight = (float) (fwbWeight + Math.log(0.8));
                }

                // 记录全部 link 中得分最高者的距离
                if (fwbWeight > maxAllLinkH) {
                    // The comparison is strict, so on equal scores the earlier link in the search
                    // result keeps the slot.
                    maxAllLinkH = fwbWeight;
                    candPoint.minDistAllLinks = wmdw.dist;
                }

                // 记录 plan-link 中得分最高者的距离与投影
                if (linkBrief.isRoutePlan) {
                    if (fwbWeight > maxPlanLinkH) {
                        maxPlanLinkH = fwbWeight;
                        // The best plan link's projection and segment endpoints feed the heading
                        // and link-distance features in computeQuality; with no plan link nearby
                        // these fields stay as constructed.
                        candPoint.minDistPlanLinks = wmdw.dist;
                        candPoint.planLinkProjX = wmdw.projLon;
                        candPoint.planLinkProjY = wmdw.projLat;
                        candPoint.startProj = wmdw.startPorj;
                        candPoint.endProj = wmdw.endProj;
                    }
                }
            }

            // 计算 50 分位距离（特征输出）
            Collections.sort(percentDistList);
            if (percentDistList.size() > 0) {
                // The index is size × 0.5 truncated: 5 distances take index 2, the middle one, and
                // 4 distances also take index 2, the upper middle.
                candPoint.percentDist50 = percentDistList.get((int) (percentDistList.size() * 0.5));
            }
        }

        // Writes the entry back into the last slot, where computeQuality reads it.
        locations.set(locations.size() - 1, candPoint);
    }

    // -------------------------------------------------------------------------
    // 内部方法：Wi-Fi 特征提取（calcWifiFeatures）
    // -------------------------------------------------------------------------

    /**
     * 对 netLocations 缓冲区最新一条网络定位点提取 plan-link 最小距离特征。
     *
     * <p>步骤：
     * <ol>
     *   <li>以网络定位点为中心查询周边候选 link</li>
     *   <li>筛选 {@code isRoutePlan=true} 的 link，取到 plan-link 距离最小的结果</li>
     *   <li>将结果回写到缓冲列表最新一条 QualityNL</li>
     * </ol>
     */
    private void calcWifiFeatures() {
        try {
            // 缓冲为空时直接返回
            if (netLocations.size() <= 0) return;

            QualityNL candPoint = netLocations.get(netLocations.size() - 1);
            // Same 50 gcj search rectangle as for GPS fixes; when it is null the entry is still
            // written back unchanged.
            int[] mapScope = GeoUtils.getSearchRect(candPoint.lon, candPoint.lat, 50, "gcj");
            if (mapScope != null) {

                LinkSearcher linkSearcher = new LinkSearcher();

                // 查询网络定位点周边的 link
                int minX = mapScope[0];
                int minY = mapScope[1];
                int maxX = mapScope[2];
                int maxY = mapScope[3];
                LinkBrief[] linkBriefArr = linkSearcher.searchLinks(minX, minY, maxX, maxY, 100L);

                if (linkBriefArr != null && linkBriefArr.length > 0) {
                    for (LinkBrief linkBrief:linkBriefArr){
                        // Only route-plan links count for network positions; all other links are
                        // ignored.
                        if (!linkBrief.isRoutePlan) continue;

                        // 计算网络定位点到当前 plan-link 的最小距离
                        WifiMinDistWrapper wmdw = GeoUtils.minDistToLink(candPoint.lon, candPoint.lat, linkBrief);

                        // 保留距离最小的 plan-link 结果
                        if (
                                (candPoint.minDistPlanLinks == -1 ||
                                (candPoint.minDistPlanLinks != -1 && wmdw.dist < candPoint.minDistPlanLinks))
                                ){
                            // -1 marks that no plan link has matched yet, so the first plan link
                            // is taken unconditionally and later ones only when strictly closer;
                            // the stored projection and segment endpoints therefore always belong
                            // to the same closest link.
                            candPoint.minDistPlanLinks = wmdw.dist;
                            candPoint.startProj = wmdw.startPorj;
                            candPoint.endProj = wmdw.endProj;
                            candPoint.projLon = wmdw.projLon;
                            candPoint.projLat = wmdw.projLat;
                        }
                    }

                }
            }

            netLocations.set(netLocations.size() - 1, candPoint);

        } catch (Exception e) {
            // Failures are logged and not rethrown, so the network position stays buffered even
            // when feature extraction fails.
            FlpLogger.error("[FLP] --> GPSQualityEstimator.calcWifiFeatures(): " + e.toString());
        }
    }

    // -------------------------------------------------------------------------
    // 内部方法：综合质量判断（computeQuality）
    // -------------------------------------------------------------------------

    /**
     * 汇总网络定位与 GPS 采样点特征，构建 27 维特征向量，
     * 调用模型预测最新采样点的质量。
     *
     * @param gpsTime 当前 GPS fix 时间戳（秒）
     * @return QUALITY_HIGH / QUALITY_LOW
     */
    private int computeQuality(long gpsTime) throws Exception {

        // 清理过期的历史记录
        removeExpired(gpsTime);

        // 无网络定位且当前点无有效 minDistAllLinks，直接判定低质量
        if (netLocations.size() < 1 && locations.get(locations.size() - 1).minDistAllLinks < 0) {
            // Reached only when pruning left no network position and the newest fix has a negative
            // minDistAllLinks, so no model call is made.
            return QUALITY_LOW;
        }

        // ---- 收集 120 秒内的网络定位点（从新到旧，与上一入选点距离 ≤ 2000m） ----
        List<QualityNL> goodWifi = new ArrayList<>();
        // Scans newest to oldest, so goodWifi[0] is the most recent kept position. Each candidate
        // must be under 120 s older than the fix and within 2000 of the last accepted one, not of
        // goodWifi[0]; a far-off position is skipped without ending the scan.
        for (int i = netLocations.size() - 1; i >= 0; i--) {
            QualityNL wifiPoint = netLocations.get(i);
            if (gpsTime - wifiPoint.timeStamp < 120) {
                if (goodWifi.size() == 0) {
                    goodWifi.add(wifiPoint);
                } else {
                    double distToPre = GeoUtils.distance(
                            wifiPoint.lon, wifiPoint.lat, goodWifi.get(goodWifi.size() - 1).lon, goodWifi.get(goodWifi.size() - 1).lat);
                    if (distToPre <= 2000) {
                        goodWifi.add(wifiPoint);
                    }
                }
            }
        }

        // 最近两个网络定位点到 plan-link 的较大距离；不足 2 个或均无效时为 -1
        float wifiDist2PlanLinks = -1;
        if (goodWifi.size() >= 2 && !(goodWifi.get(0).minDistPlanLinks == -1 && goodWifi.get(1).minDistPlanLinks == -1)) {
            // Uses the two newest kept positions; when only one is -1 the max picks the other, so
            // -1 and 30 give 30.
            wifiDist2PlanLinks = Math.max(goodWifi.get(0).minDistPlanLinks, goodWifi.get(1).minDistPlanLinks);
        }

        LocationWithQuality locLast = locations.get(locations.size() - 1);

        // ---- 当前点到网络定位点的距离 ----
        float prePosDistWifi = -1;
        if (goodWifi.size() == 1) {
            // With a single network position, the plain distance from the current fix to it.
            prePosDistWifi = (float) GeoUtils.distance(locLast.lon, locLast.lat, goodWifi.get(0).lon, goodWifi.get(0).lat);
        } else if (goodWifi.size() > 1) {
            // 找到时间不早于 goodWifi[1] 的最早 GPS 采样点
            int preposPreWifiIdx = locations.size() - 1;
            // Walking down to index 0 and overwriting on each match leaves the earliest sample
            // whose timestamp is not before goodWifi[1]; if none qualifies the index stays on the
            // newest fix.
            for (int i = locations.size() - 2; i >= 0; i--) {
                if (i < locations.size()) {
                    long timeDiff = locations.get(i).timeStamp - goodWifi.get(1).timeStamp;
                    if (timeDiff >= 0) {
                        preposPreWifiIdx = i;
                    }
                }
            }

            // A separate start sample is needed to form a GPS track direction; without one the
            // straight distance below is used.
            if (preposPreWifiIdx != locations.size() - 1) {
                // 网络定位两点方向 vs GPS 轨迹方向 的夹角
                float distWiFi = (float) GeoUtils.angleDiff((float) GeoUtils.bearing(
                        goodWifi.get(1).lon, goodWifi.get(1).lat, goodWifi.get(0).lon, goodWifi.get(0).lat), (float) GeoUtils.bearing(
                        locations.get(preposPreWifiIdx).lon, locations.get(preposPreWifiIdx).lat, locLast.lon, locLast.lat));
                // Compares the network direction, older position to newer, with the GPS track
                // direction. Within 20 degrees the fix is projected onto the line through the two
                // positions and the smaller distance from the projection to either one is kept, so
                // a projection 40 from the newest and 160 from the older gives 40.
                if (distWiFi <= 20) {
                    // 方向一致，使用当前点在两网络定位点连线上的投影计算距离
                    double[] closestPoint = GeoUtils.projectPoint(
                            goodWifi.get(0).lon, goodWifi.get(0).lat, goodWifi.get(1).lon, goodWifi.get(1).lat, locLast.lon, locLast.lat);
                    double dist2Wifi1 = GeoUtils.distance(goodWifi.get(0).lon, goodWifi.get(0).lat, closestPoint[0], closestPoint[1]);
                    double dist2Wifi2 = GeoUtils.distance(goodWifi.get(1).lon, goodWifi.get(1).lat, closestPoint[0], closestPoint[1]);
                    prePosDistWifi = Math.min((float) dist2Wifi1, (float) dist2Wifi2);
                } else {
                    // 方向不一致，退回到当前 GPS 到最新网络定位点的距离
                    prePosDistWifi = (float) GeoUtils.distance(locLast.lon, locLast.lat, goodWifi.get(0).lon, goodWifi.get(0).lat);
                }
            } else {
                // Same fallback as the single-position case: distance from the fix to the newest
                // network position.
                prePosDistWifi = (float) GeoUtils.distance(locLast.lon, locLast.lat, goodWifi.get(0).lon, goodWifi.get(0).lat);
            }
        }

        // ---- 收集最近 15 秒内的历史 GPS 采样点（从新到旧） ----
        List<LocationWithQuality> locHis = new ArrayList<>();
        // Newest first, stopping at the first sample 15 s or older; this relies on locations
        // holding fixes in the order addSampled appended them, so locHis[0] is the current fix.
        for (int i = locations.size() - 1; i >= 0; i--) {
            if ((gpsTime - (locations.get(i).timeStamp)) < 15) {
                locHis.add(locations.get(i));
            } else {
                break;
            }
        }

        // ---- 距最新网络定位点最近的历史点：距离及其 link 距离 ----
        float allDistHist = -1;
        float planDistHist = -1;
        float hisDist2Wifi = -1;

        // Picks the recent sample closest to the newest network position and reports that distance
        // plus the sample's own link distances; strict < keeps the newer sample on ties.
        if (goodWifi.size() > 0) {
            float minDist = Float.MAX_VALUE;
            LocationWithQuality locHisMin = null;
            for (int i = 0; i < locHis.size(); i++) {
                float dist = (float) GeoUtils.distance(locHis.get(i).lon, locHis.get(i).lat, goodWifi.get(0).lon, goodWifi.get(0).lat);
                if (dist < minDist) {
                    minDist = dist;
                    locHisMin = locHis.get(i);
                }
            }
            if (locHisMin != null) {
                hisDist2Wifi = minDist;
                allDistHist = locHisMin.minDistAllLinks;   // 历史点到全部 link 的距离
                planDistHist = locHisMin.minDistPlanLinks; // 历史点到 plan-link 的距离
            }
        }

        // ---- plan-link 投影轨迹的转角与 VDR 角度变化之差 ----
        float vdrTarAngle = -1;
        // Needs three recent samples with non-negative plan-link projections and
        // pt1.vdrAngleChange other than 361; the turn from segment pt3→pt2 to segment pt2→pt1 is
        // compared with pt1's VDR angle change.
        if (locHis.size() >= 3) {
            LocationWithQuality pt1 = locHis.get(0);
            LocationWithQuality pt2 = locHis.get(1);
            LocationWithQuality pt3 = locHis.get(2);
            if (pt1.planLinkProjX >= 0 && pt1.planLinkProjY >= 0 && pt2.planLinkProjX >= 0
                    && pt2.planLinkProjY >= 0 && pt3.planLinkProjX >= 0
                    && pt3.planLinkProjY >= 0 && pt1.vdrAngleChange != 361) {
                vdrTarAngle = (float) GeoUtils.angleDiff((float) GeoUtils.angleChange(
                        (float) GeoUtils.bearing(pt3.planLinkProjX, pt3.planLinkProjY, pt2.planLinkProjX, pt2.planLinkProjY),
                        (float) GeoUtils.bearing(pt2.planLinkProjX, pt2.planLinkProjY, pt1.planLinkProjX, pt1.planLinkProjY)),
                        pt1.vdrAngleChange);
            }
        }

        // ---- 相邻历史点 GCJ 位移与 plan-link 投影位移之间的距离差、方向差 ----
        List<Float> disDiffs = new ArrayList<>();
        List<Float> bearingDiffs = new ArrayList<>();
        // Pairs are consecutive recent samples, newer then older; a pair is skipped when either
        // projection is negative, so the lists can be shorter than locHis minus one.
        for (int i = 0; i < locHis.size() - 1; i++) {
            LocationWithQuality pt1 = locHis.get(i);
            LocationWithQuality pt2 = locHis.get(i + 1);
            if (pt1.planLinkProjX >= 0 && pt1.planLinkProjY >= 0 && pt2.planLinkProjX >= 0 && pt2.planLinkProjY >= 0) {
                float dis1 = (float) GeoUtils.distance(pt1.lon, pt1.lat, pt2.lon, pt2.lat);
                float dis2 = (float) GeoUtils.distance(pt1.planLinkProjX, pt1.planLinkProjY, pt2.planLinkProjX, pt2.planLinkProjY);
                float bearingGcj = (float) GeoUtils.bearing(pt1.lon, pt1.lat, pt2.lon, pt2.lat);
                float bearingProj = (float) GeoUtils.bearing(pt1.planLinkProjX, pt1.planLinkProjY, pt2.planLinkProjX, pt2.planLinkProjY);
                disDiffs.add(Math.abs(dis1 - dis2));
                bearingDiffs.add((float) GeoUtils.angleDiff(bearingGcj, bearingProj));
            }
        }

        // 距离差的极差（max-min）
        float rangeOfDiffDis = -1;
        if (disDiffs.size() > 0) {
            // Spread of the differences: values 2, 5 and 9 give 7; a single pair gives 0, and no
            // pair keeps -1.
            rangeOfDiffDis = Collections.max(disDiffs) - Collections.min(disDiffs);
        }

        // 方向差的极差（max-min）
        float rangeOfDiffBear = -1;
        if (bearingDiffs.size() > 0) {
            // Same spread rule for the heading differences between raw movement and projected
            // movement.
            rangeOfDiffBear = Collections.max(bearingDiffs) - Collections.min(bearingDiffs);
        }

        // ---- 两个网络定位点时间段内的 GPS 点：到网络定位连线距离、plan-link 距离的 50/80 分位 ----
        float wifiLineDist50 = -1;
        float wifiLineDist80 = -1;
        float planLinkDist50 = -1;
        float planLinkDist80 = -1;
        if (goodWifi.size() >= 2) {
            // 为前两个网络定位点分别找时间最接近的 GPS 点（限 60 秒内）
            List<LocationWithQuality> matchedLocs = new ArrayList<>();
            // For each of the two newest network positions, finds the sample closest in time among
            // samples under 60 s from the fix; the list runs oldest first and the test is strict,
            // so ties keep the older sample.
            for (int w = 0; w <= 1; w++) {
                QualityNL wifiPoint = goodWifi.get(w);
                int minTimeDiff = Integer.MAX_VALUE;
                LocationWithQuality matched = null;
                for (LocationWithQuality loc : locations) {
                    int timeDiff = (int) Math.abs(loc.timeStamp - wifiPoint.timeStamp);
                    if ((int) Math.abs(gpsTime - loc.timeStamp) < 60L && timeDiff < minTimeDiff) {
                        matched = loc;
                        minTimeDiff = timeDiff;
                    }
                }
                if (matched != null) {
                    matchedLocs.add(matched);
                }
            }
            // Both matches are needed to bound the time window; if either position has no sample
            // inside 60 s, all four percentile values stay -1.
            if (matchedLocs.size() >= 2) {
                List<Float> wifiLineDists = new ArrayList<>();
                List<Float> planLinkDists = new ArrayList<>();
                // The loop stops before the newest sample and keeps samples timed from the match
                // of goodWifi[1] to the match of goodWifi[0], inclusive; if the first match is
                // later than the second the window is empty.
                for (int i = 0; i < locations.size() - 1; i++) {
                    LocationWithQuality loc = locations.get(i);
                    if (loc.timeStamp >= matchedLocs.get(1).timeStamp
                            && loc.timeStamp <= matchedLocs.get(0).timeStamp) {
                        wifiLineDists.add((float) GeoUtils.pointToLineDistance(goodWifi.get(0).lon,
                                goodWifi.get(0).lat, goodWifi.get(1).lon,
                                goodWifi.get(1).lat, loc.lon, loc.lat));
                        // Negative plan-link distances are left out of this list, but the sample
                        // still counts toward the network-line distances.
                        if (loc.minDistPlanLinks >= 0) {
                            planLinkDists.add(loc.minDistPlanLinks);
                        }
                    }
                }
                if (wifiLineDists.size() > 0) {
                    Collections.sort(wifiLineDists);
                    // Truncated indices stay in range: 5 values give indices 2 and 4, 4 values
                    // give indices 2 and 3.
                    wifiLineDist50 = wifiLineDists.get((int) (wifiLineDists.size() * 0.5));
                    wifiLineDist80 = wifiLineDists.get((int) (wifiLineDists.size() * 0.8));
                }
                if (planLinkDists.size() > 0) {
                    Collections.sort(planLinkDists);
                    planLinkDist50 = planLinkDists.get((int) (planLinkDists.size() * 0.5));
                    planLinkDist80 = planLinkDists.get((int) (planLinkDists.size() * 0.8));
                }
            }
        }

        // ---- GPS 方向与 VDR 角度之差 ----
        float gpsVdrAngleDiff = -1;
        // Requires a strictly positive GPS bearing, so a bearing of exactly 0 leaves this feature
        // at -1.
        if (locLast.vdrAngle >= 0 && locLast.bearing > 0) {
            gpsVdrAngleDiff = (float) GeoUtils.angleDiff(locLast.bearing, locLast.vdrAngle);
        }

        // ---- 与上一个 GPS 采样点（15 秒内）相关的特征 ----
        float wifiDist2Track = -1;
        float projBearingDiff = -1;
        float vdrBearingDiff = -1;
        float disToLastLoc = -1;
        float currentSpeedMinusSpeedCal = -1;
        if (locations.size() >= 2) {
            LocationWithQuality preLocGPS = locations.get(locations.size() - 2);
            // The previous sample counts only if under 15 s older than the fix; otherwise every
            // feature in this block stays -1.
            if (gpsTime - preLocGPS.timeStamp >= 15) {
                preLocGPS = null;
            }
            // 最新网络定位点到 GPS 轨迹段的距离
            if (preLocGPS != null && goodWifi.size() >= 1) {
                // Distance of the newest network position from the line through the previous and
                // current fixes.
                wifiDist2Track = (float) GeoUtils.pointToLineDistance(preLocGPS.lon, preLocGPS.lat,
                        locLast.lon, locLast.lat, goodWifi.get(0).lon, goodWifi.get(0).lat);
            }
            // plan-link 投影方向与 GCJ 方向之差
            if (preLocGPS != null && preLocGPS.planLinkProjY >= 0 && preLocGPS.planLinkProjX >= 0
                    && locLast.planLinkProjX >= 0 && locLast.planLinkProjY >= 0) {
                projBearingDiff = (float) GeoUtils.angleDiff(
                        (float) GeoUtils.bearing(preLocGPS.planLinkProjX, preLocGPS.planLinkProjY, locLast.planLinkProjX, locLast.planLinkProjY),
                        (float) GeoUtils.bearing(preLocGPS.lon, preLocGPS.lat, locLast.lon, locLast.lat));
            }
            // GCJ 方向与 VDR 角度之差
            if (preLocGPS != null && locLast.vdrAngle >= 0) {
                vdrBearingDiff = (float) GeoUtils.angleDiff(
                        (float) GeoUtils.bearing(preLocGPS.lon, preLocGPS.lat, locLast.lon, locLast.lat), locLast.vdrAngle);
            }
            // 到上一点距离，以及 GPS 速度与按距离/时间估算速度之差
            if (preLocGPS != null) {
                disToLastLoc = (float) GeoUtils.distance(preLocGPS.lon, preLocGPS.lat, locLast.lon, locLast.lat);
                // The estimated speed is distance over the timestamp gap: 30 over 3 s is 10, so a
                // reported speed of 12 gives 2; a zero gap leaves the feature at -1.
                float deltaT = locLast.timeStamp - preLocGPS.timeStamp;
                if (deltaT > 0) {
                    currentSpeedMinusSpeedCal = locLast.speed - disToLastLoc / deltaT;
                }
            }
        }

        // ---- 当前点到两网络定位点连线的距离 ----
        float locDist2WifiLine = -1;
        // Two network positions are needed to define the line.
        if (goodWifi.size() > 1) {
            locDist2WifiLine = (float) GeoUtils.pointToLineDistance(goodWifi.get(0).lon,
                    goodWifi.get(0).lat, goodWifi.get(1).lon, goodWifi.get(1).lat,
                    locLast.lon, locLast.lat);
        }

        // ---- 最新网络定位点所在 plan-link 与 VDR 方向一致（≤ 30°）时，当前点及其投影到该 link 的距离 ----
        float locDist2WifiLink = -1;
        float projDist2WifiLink = -1;
        if (goodWifi.size() > 0
                && (goodWifi.get(0).startProj != null && goodWifi.get(0).endProj != null)) {
            LinkGeoPointGcj startProj = goodWifi.get(0).startProj;
            LinkGeoPointGcj endProj = goodWifi.get(0).endProj;
            float wifiLinkBearing = (float) GeoUtils.bearing(startProj.lon, startProj.lat, endProj.lon, endProj.lat);
            // The newest network position's plan-link segment is used only when its direction is
            // within 30 degrees of the fix's VDR angle; then the fix and, if available, its own
            // plan-link projection are measured against that segment.
            if (locLast.vdrAngle >= 0
                    && GeoUtils.angleDiff(wifiLinkBearing, locLast.vdrAngle) <= 30.0) {
                locDist2WifiLink = (float) GeoUtils.pointToLineDistance(startProj.lon,
                        startProj.lat, endProj.lon, endProj.lat, locLast.lon, locLast.lat);
                if (locLast.planLinkProjX >= 0 && locLast.planLinkProjY >= 0) {
                    projDist2WifiLink = (float) GeoUtils.pointToLineDistance(startProj.lon,
                            startProj.lat, endProj.lon, endProj.lat, locLast.planLinkProjX, locLast.planLinkProjY);
                }
            }
        }

        // ---- 最新网络定位点的 plan-link 距离，以及它到当前点所在 plan-link 的距离 ----
        float wifiPlanLinkDist = -1;
        float wifiDist2LocLink = -1;
        if (goodWifi.size() > 0) {
            QualityNL wifi0 = goodWifi.get(0);
            // Copied as stored, including -1 when that position had no plan link nearby.
            wifiPlanLinkDist = wifi0.minDistPlanLinks;
            if (locLast.startProj != null && locLast.endProj != null) {
                // Distance from the newest network position to the segment of the fix's best plan
                // link; both segment endpoints must have been set by calcLinkFeatures.
                wifiDist2LocLink = (float) GeoUtils.pointToLineDistance(locLast.startProj.lon,
                        locLast.startProj.lat, locLast.endProj.lon, locLast.endProj.lat, wifi0.lon, wifi0.lat);
            }
        }

        // 特征向量（顺序与模型输入一致）
        float[] x = {locLast.minDistAllLinks, locLast.minDistPlanLinks, locLast.percentDist50, locDist2WifiLine, wifiDist2Track,
                allDistHist, planDistHist, hisDist2Wifi, wifiDist2PlanLinks, projBearingDiff, gpsVdrAngleDiff, vdrBearingDiff,
                disToLastLoc, currentSpeedMinusSpeedCal, locLast.speed, prePosDistWifi, wifiLineDist50,
                wifiLineDist80, planLinkDist50, planLinkDist80, locDist2WifiLink, wifiPlanLinkDist, projDist2WifiLink,
                wifiDist2LocLink, vdrTarAngle, rangeOfDiffDis, rangeOfDiffBear};

        // 模型推理；失败时概率保持 0
        float proba = 0;
        // The model reads the 27 entries by position, so reordering, adding or removing any of
        // them changes what it sees; -1 stands for a feature that could not be computed.
        try {
            // Any Throwable from the native call, including a linkage error, is caught and leaves
            // proba at 0, so a model failure yields QUALITY_LOW rather than QUALITY_UNKNOWN.
            proba = JniUtils.predictQuality(x);
        } catch (Throwable e) {
        }

        // Strictly above 0.7 is high; exactly 0.7 is low.
        if (proba > 0.7) {
            return QUALITY_HIGH;
        }
        return QUALITY_LOW;
    }

    // -------------------------------------------------------------------------
    // 内部方法：清除过期数据（removeExpired）
    // -------------------------------------------------------------------------

    /**
     * 从 locations 和 netLocations 中移除早于当前时间 {@code BUFFER_SIZE} 秒以上的记录。
     *
     * @param gpsTime 当前 GPS 时间戳（秒）
     */
    private void removeExpired(long gpsTime) {
        // Collects expired entries first, then removes them with one removeAll per list, so each
        // copy-on-write list is copied once rather than once per entry.
        List<LocationWithQuality> expiredLocations = new ArrayList<>();
        List<QualityNL> expiredNetLocations = new ArrayList<>();

        for (LocationWithQuality loc : locations) {
            // Only entries more than 150 s older are dropped, so one exactly 150 s old survives;
            // network positions are judged against the GPS time, so both must use the same clock.
            if (gpsTime - loc.timeStamp > BUFFER_SIZE) {
                expiredLocations.add(loc);
            }
        }

        for (QualityNL loc : netLocations) {
            if (gpsTime - loc.timeStamp > BUFFER_SIZE) {
                expiredNetLocations.add(loc);
            }
        }

        locations.removeAll(expiredLocations);
        netLocations.removeAll(expiredNetLocations);
    }

}
