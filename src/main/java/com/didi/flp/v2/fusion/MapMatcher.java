/*
 * Scores candidate road links for GPS fixes as negative log probabilities, where lower means a
 * better match, and combines them with a Viterbi recursion. One path hands engineered features or
 * link arrays to native code through JniUtils. The other path computes costs in Java: per-fix
 * emission costs go in obsMatrix, costs from previous to current links go in transMatrix, and
 * accumulated path costs go in viterbi, all on the wrapper at a list index. For an index,
 * obsMatrix and transMatrix must be filled before computeViterbi runs. computeViterbi also reads
 * the viterbi map of the previous index, so indices must be processed in ascending order.
 */
package com.didi.flp.v2.fusion;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.LinkBrief;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.Point2Link;
import com.didi.flp.data_structure.VirtualLink;
import com.didi.flp.utils.GeoUtils;
import com.didi.flp.v2.JniUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapMatcher {

    /**
     * Builds a 37-value feature vector from the fix, its projection on the link, the link's
     * properties and recent network locations, and asks the native model for a probability. The
     * cost is -ln of that probability, with 10 as the fallback. Features that cannot be computed
     * are sent as -1, so the model sees a fixed slot order and the array order must match what the
     * native side expects.
     */
    public static float emissionCost(GPSInternalWrapper prev, GPSInternalWrapper cur, Point2Link point2Link, List<NetLocation> netLocations, LinkBrief linkBrief, float fusionBearingDiff) {
        // init arguments
        if (point2Link == null || point2Link.minDistGps > 400) {
            // No projection, or a fix more than 400 m from the link, returns the fallback cost
            // without calling native code.
            return 10f;
        }
        float isHighRoad = linkBrief.kind == 65536 ? 1.f : 0.f;
        float isModerateRoad = linkBrief.kind == 1024 ? 1.f : 0.f;
        float sideOffset = 0.f;
        // Needs at least two preceding geometry points so both startIndex and lastIndex are valid.
        // With closeIndex 0 it uses points 0 and 1 and a sign of +1; otherwise it uses the last
        // two points, cnt-1 and cnt-2, and a sign of -1. The offset is the distance from the start
        // point to the fix, times the cosine of the angle between that direction and the segment's
        // direction.
        if (point2Link.notVertical && linkBrief.geoPreLinkCnt >= 2) { // 本条geo最早link被点距离
            int if_order = point2Link.closeIndex == 0 ? 1 : 0; // 是否正序
            int startIndex = point2Link.closeIndex == 0 ? 0 : linkBrief.geoPreLinkCnt - 1;
            int lastIndex = point2Link.closeIndex == 0 ? 1 : linkBrief.geoPreLinkCnt - 2;
            double[] startProj = GeoUtils.convertCoordinate(linkBrief.geoPreLink[startIndex].lon, linkBrief.geoPreLink[startIndex].lat);
            double[] lastProj = GeoUtils.convertCoordinate(linkBrief.geoPreLink[lastIndex].lon, linkBrief.geoPreLink[lastIndex].lat);
            sideOffset = (float) (1 * (if_order * 2 - 1) * Math.abs((float) GeoUtils.distance(startProj[0], startProj[1], cur.lon, cur.lat) *
                    Math.cos(Math.toRadians(GeoUtils.angleDiff(
                            (float) GeoUtils.bearing(startProj[0], startProj[1], cur.lon, cur.lat),
                            (float) GeoUtils.bearing(lastProj[0], lastProj[1], startProj[0], startProj[1]))))));
        }

        // compute move cost
        float distCostLinear = (float) (point2Link.minDistGps / 30.);
        float angleCost = (float) GeoUtils.angleDiff(cur.bearing, point2Link.lineDirection);
        // The heading penalty applies only when speed exceeds 1.39 and bearing is valid, that is
        // non-negative. For example, a 57.3° heading error is 1 rad, giving a factor of (1+1)^3 =
        // 8, so 60 m costs 16.
        float distCostCube = cur.speed > 1.39 && cur.bearing >= 0. ? (float) (distCostLinear * Math.pow(Math.toRadians(angleCost) + 1, 3)) : distCostLinear;
        // Subtracting ln(0.8) adds about 0.223 for a positive distance to a perpendicular
        // projection.
        float distCostLog = point2Link.minDistGps > 0 && point2Link.notVertical ? (float) (distCostCube - Math.log(0.8)) : distCostCube;
        float isVerticalDist = point2Link.notVertical ? 1.f : 0.f;
        float angleNavsatVdr = cur.vdrAngle >= 0. && point2Link.lineDirection >= 0. ? (float) GeoUtils.angleDiff(cur.vdrAngle, point2Link.lineDirection) : -1;
        float angleNavsatlocApi = cur.locDirection > 0 ? (float) GeoUtils.angleDiff(cur.locDirection, point2Link.lineDirection) : -1;
        // Ratios compare link distance against the fix's dists50, dists80 and verticalDist50
        // values, and fall back to -1 when the denominator is not positive.
        float distCostRatio50 = cur.dists50 > 0 ? point2Link.minDistGps / cur.dists50 : -1;
        float distCostRatio80 = cur.dists80 > 0 ? point2Link.minDistGps / cur.dists80 : -1;
        float distCostRatioVertical50 = cur.verticalDist50 > 0 ? point2Link.minDistGps / cur.verticalDist50 : -1;
        float lastAngleNavsatlocApi = -1;
        float distVdr = -1;
        float angleVdr = -1;
        // These three features exist only when the fix carries a matchLink, and otherwise stay at
        // -1.
        if (cur.matchLink != null) {
            lastAngleNavsatlocApi = cur.matchLink.direction >= 0. && point2Link.lineDirection >= 0. ? (float) GeoUtils.angleDiff(cur.matchLink.direction, point2Link.lineDirection) : -1;
            angleVdr = (float) GeoUtils.angleDiff(cur.bearing, cur.matchLink.direction);
            distVdr = (float) GeoUtils.distance(point2Link.closeProjLon, point2Link.closeProjLat, cur.fusion_lon, cur.fusion_lat);
        }

        float distLastGpsToProj = -1;
        float angleLastGpsToNow = -1;
        float speedAngleVdr = -1;
        float angleLastGpsToProj = -1;
        float angleNowToProj = -1;
        float angleLastGpsToCur = -1;
        float distLastGpsToNow = -1;
        float timeLastGpsToNow = -1;
        // Needs two network locations. The bearing runs from entry 1 to entry 0.
        if (netLocations.size() > 1) {
            angleLastGpsToNow = (float) GeoUtils.bearing(
                    netLocations.get(1).getLon(), netLocations.get(1).getLat(),
                    netLocations.get(0).getLon(), netLocations.get(0).getLat()
            );
            speedAngleVdr = angleLastGpsToNow >= 0. && point2Link.lineDirection >= 0. ? (float) GeoUtils.angleDiff(angleLastGpsToNow, point2Link.lineDirection) : -1;
        }
        // Entry 0 is the reference for distances and bearings to both the projection and the fix.
        // The time gap is absolute, in the units of timeStamp.
        if (netLocations.size() > 0) {
            distLastGpsToProj = (float) GeoUtils.distance(netLocations.get(0).getLon(), netLocations.get(0).getLat(), point2Link.closeProjLon, point2Link.closeProjLat);
            angleLastGpsToProj = (float) GeoUtils.bearing(netLocations.get(0).getLon(), netLocations.get(0).getLat(), point2Link.closeProjLon, point2Link.closeProjLat);
            angleNowToProj = angleLastGpsToProj >= 0. ? (float) GeoUtils.angleDiff(angleLastGpsToProj, point2Link.lineDirection) : -1;
            angleLastGpsToCur = (float) GeoUtils.bearing(netLocations.get(0).getLon(), netLocations.get(0).getLat(), cur.lon, cur.lat);
            distLastGpsToNow = (float) GeoUtils.distance(netLocations.get(0).getLon(), netLocations.get(0).getLat(), cur.lon, cur.lat);
            timeLastGpsToNow = Math.abs(cur.timeStamp - netLocations.get(0).getTimeStamp());
        }

        float isRoutePlan = linkBrief.isRoutePlan ? 1.f : 0.f;
        float isContainMainSideRoad = cur.isContainMainSideRoad ? 1.f : 0.f;

        // compute emission cost
        float[] trans_features = {
                cur.speed, cur.locDirection, cur.isVdrAngle, point2Link.lineDirection, point2Link.minDistGps, angleCost, isVerticalDist,
                distCostLinear, distCostCube, distCostLog, distVdr, lastAngleNavsatlocApi, angleVdr,
                angleLastGpsToNow, distLastGpsToProj, angleLastGpsToProj, angleLastGpsToCur, speedAngleVdr,
                cur.dists50, cur.dists80, cur.angleDiffs50, cur.angleDiffs80,
                angleNavsatVdr, angleNavsatlocApi, distCostRatio50, distCostRatio80, angleNowToProj, isRoutePlan, fusionBearingDiff, isContainMainSideRoad, sideOffset,
                cur.verticalDist50, distCostRatioVertical50, isHighRoad, isModerateRoad, distLastGpsToNow, timeLastGpsToNow,
        };
        float direct = 0;
        // Catching Throwable also covers errors raised when the native library cannot be loaded or
        // linked, and turns them into the fallback cost.
        try {
            direct = JniUtils.predictObs(trans_features);
        } catch (Throwable t) {
            return 10f; // 无法调用调用jni
        }
        // A prediction of exactly 0 yields positive infinity. A negative prediction yields the
        // fallback cost.
        if (direct >= 0) {
            return (float) (-Math.log(direct));
        } else {
            return 10.f;
        }
    }

    /**
     * Concatenates pre links followed by cur links into one array for the native call. Both arrays
     * must be non-null, because the copy happens before the timestamp check. A null is returned
     * when either timestamp array is null or when the native call throws.
     */
    public static int[][] transitionProbabilities(LinkBrief[] pre, LinkBrief[] cur, long[] pre_ts, long[] cur_ts) {
        LinkBrief[] links = new LinkBrief[pre.length + cur.length];
        System.arraycopy(pre, 0, links, 0, pre.length);
        System.arraycopy(cur, 0, links, pre.length, cur.length);
        if (pre_ts == null || cur_ts == null) {
            return null;
        }
        try {
            int[][] metrix = JniUtils.calcTransProbability(links, pre_ts, cur_ts);
            return metrix;
        } catch (Throwable t) {
            return null;
        }
    }

    // 增加维特比权重
    public static void updateViterbi(GPSInternalWrapper pre, GPSInternalWrapper cur) {
        // With no transitions, viterbi_ becomes the same map object as obsMatrix_, not a copy, so
        // later writes to one show in the other.
        if (cur.transMatrix_ == null) {
            cur.viterbi_ = cur.obsMatrix_;
        } else if (cur.transMatrix_.size() == 0) {
            cur.viterbi_ = cur.obsMatrix_;
        } else {
            // The outer key is the current candidate and the inner keys are previous candidates
            // looked up in pre.viterbi_. This is the reverse of the key layout that
            // computeTransMatrix uses. viterbi_ must already be non-null here.
            for (Map.Entry<Long, Map<Long, Float>> transNext : cur.transMatrix_.entrySet()) {
                float current_cost = Float.MAX_VALUE;
                for (Map.Entry<Long, Float> transLine : transNext.getValue().entrySet()) {
                    // Previous candidates with no accumulated cost are skipped, as is everything
                    // when there is no previous fix.
                    if (pre == null || pre.viterbi_ == null || !pre.viterbi_.containsKey(transLine.getKey())) {
                        continue;
                    }
                    float total_cost = pre.viterbi_.get(transLine.getKey()) + transLine.getValue();
                    if (total_cost < current_cost) {
                        current_cost = total_cost;
                    }
                }
                // A candidate is written only if some predecessor reached it. Its key must exist
                // in obsMatrix_, or unboxing the null value throws.
                if (current_cost != Float.MAX_VALUE) {
                    current_cost += cur.obsMatrix_.get(transNext.getKey());
                    cur.viterbi_.put(transNext.getKey(), current_cost);
                }
            }
        }
    }

    public static void computeObsMatrix(List<GPSInternalWrapper> gps, Map<String, VirtualLink> candidateLinks, int index) {
        if (index >= gps.size()) return;
        // The immediately preceding fix is used for heading when the current fix moves faster than
        // 2 m/s.
        int navsatFirst = index - 1;
        // latest earlier point moving faster than 2 m/s, or the first point if none
        int navsatLast = 0;
        for (int i = index - 1; i >= 0; i--) {
            if (gps.get(i).speed > 2.0f) {
                navsatLast = i;
                break;
            }
        }

        GPSInternalWrapper cur = gps.get(index);
        if (cur.obsMatrix == null) cur.obsMatrix = new ConcurrentHashMap<>();
        for (Map.Entry<String, VirtualLink> l : candidateLinks.entrySet()) {
            // Links already scored are skipped, so repeated calls only add costs for new
            // candidates.
            if (cur.obsMatrix.containsKey(l.getKey())) continue;
            String link_id = l.getKey();
            VirtualLink vl = l.getValue();
            double[] projected_point = GeoUtils.projectOntoSegment(vl.sNode.getLon(), vl.sNode.getLat(),
                    vl.eNode.getLon(), vl.eNode.getLat(), cur.lon, cur.lat);
            double dist = GeoUtils.distance(projected_point[0], projected_point[1], cur.lon, cur.lat);
            double w = 1.;
            // A link that fails matchesLink has its distance term scaled by 0.8.
            if (!GeoUtils.matchesLink(cur, vl)) {
                w = 0.8;
            }
            double navsatAngle = 0;
            // A single-fix list, or a negative computed bearing, falls back to the fix's own
            // bearing.
            if (gps.size() > 1) {
                if (gps.get(index).speed > 2.0f && navsatFirst >= 0) {
                    navsatAngle = GeoUtils.bearing(gps.get(navsatFirst).lon, gps.get(navsatFirst).lat, gps.get(index).lon, gps.get(index).lat);
                } else {
                    navsatAngle = GeoUtils.bearing(gps.get(navsatLast).lon, gps.get(navsatLast).lat, gps.get(index).lon, gps.get(index).lat);
                }
            } else {
                navsatAngle = gps.get(index).bearing;
            }
            if (navsatAngle < 0) {
                navsatAngle = gps.get(index).bearing;
            }
            double mrs = GeoUtils.angleDiff(vl.direction, navsatAngle);
            double mr = GeoUtils.angleDiff(vl.direction, cur.bearing);
            // Distance decays slowly: 120 m gives exp(-0.1) ≈ 0.905, and 0 m gives 1.
            double rt = Math.exp(((dist / 120.) * -.1)) * w;
            // a runs from 0 to 2 as speed goes from 0 to 10 and is capped above that. alpha + beta
            // always equals 0.4, so the weight shifts from track heading to device bearing as
            // speed rises. At speed 5, a is 1 and alpha and beta are both 0.2. At speed 0,
            // Math.pow(x, 0) is 1, so the mr term contributes nothing and the mrs term is the
            // constant exp(-0.1). The maximum nt is 1, which gives cost 0.
            double a = cur.speed <= 10 ? cur.speed / 5. : 2;
            double alpha = (1. - a / 2.) * 0.4;
            double beta = a * 0.4 / 2.;
            double nt = 1. * 0.6 * rt + Math.exp(Math.pow(mrs / 5., a) * -0.1) * alpha +
                    Math.exp(Math.pow(mr / 5., a) * -0.1) * beta;
            cur.obsMatrix.put(link_id, (float) -Math.log(nt));
        }
        gps.set(index, cur);
    }

    /**
     * Fills transMatrix[previousLink][currentLink] with -ln of a weighted score made of projection
     * distance, heading agreement and time order. Pairs already present are not recomputed.
     */
    public static void computeTransMatrix(List<GPSInternalWrapper> gps, Map<String, VirtualLink> prevLinks, Map<String, VirtualLink> curLinks, int index) {
        if (index >= gps.size()) return;
        GPSInternalWrapper cur = gps.get(index);
        if (cur.transMatrix == null) cur.transMatrix = new ConcurrentHashMap<>();
        for (Map.Entry<String, VirtualLink> lpre : prevLinks.entrySet()) {
            VirtualLink lppre = lpre.getValue();
            if (!cur.transMatrix.containsKey(lpre.getKey())) {
                cur.transMatrix.put(lpre.getKey(), new ConcurrentHashMap<>());
            }
            for (Map.Entry<String, VirtualLink> lcur : curLinks.entrySet()) {
                if (cur.transMatrix.get(lpre.getKey()).containsKey(lcur.getKey())) continue;
                VirtualLink lpcur = lcur.getValue();
                Map<String, Float> tm = cur.transMatrix.get(lpre.getKey());
                // Both links are projected from the current fix's position. The distance is
                // measured between those two projections.
                double[] ppre = GeoUtils.projectOntoLine(lppre.sNode.getLon(), lppre.sNode.getLat(),
                        lppre.eNode.getLon(), lppre.eNode.getLat(), cur.lon, cur.lat);
                double[] ppcur = GeoUtils.projectOntoLine(lpcur.sNode.getLon(), lpcur.sNode.getLat(),
                        lpcur.eNode.getLon(), lpcur.eNode.getLat(), cur.lon, cur.lat);
                double dist = GeoUtils.distance(ppre[0], ppre[1], ppcur[0], ppcur[1]);
                double angleDiff = 1.;
                if (lcur.getKey().equals(lpre.getKey())) {
                    tm.put(lcur.getKey(), 0.f);
                    cur.transMatrix.put(lpre.getKey(), tm);
                }
                // The angle term compares how far each link's direction is from locDirection, not
                // the angle between the two links.
                angleDiff = Math.abs(GeoUtils.angleDiff(cur.locDirection, lppre.direction) -
                        GeoUtils.angleDiff(cur.locDirection, lpcur.direction));

                // At 100 m the spatial term is exp(-1) ≈ 0.368.
                double spatialTrans = Math.exp((-1. * dist) / 100.);
                double angleTrans = Math.exp((-1. * angleDiff) / 80.);
                // The start node's timestamp is used when valid, otherwise the end node's
                // timestamp.
                long preTime = lppre.sNode.tsIsValid() ? lppre.sNode.getTimeStamp() : lppre.eNode.getTimeStamp();
                long curTime = lpcur.sNode.tsIsValid() ? lpcur.sNode.getTimeStamp() : lpcur.eNode.getTimeStamp();
                long timeDist = curTime - preTime;
                double posibility = 1.f;
                // Only a current link that is earlier in time is penalized. For example, -3 gives
                // exp(-1) ≈ 0.368 on the 0.5 weight, and a non-negative gap gives 1.
                if (timeDist < 0) posibility = (float) Math.exp(timeDist / 3.);
                double tscore = 0.3 * spatialTrans + 0.2 * angleTrans + 0.5 * posibility;
                tm.put(lcur.getKey(), (float) -Math.log(tscore));
                cur.transMatrix.put(lpre.getKey(), tm);
            }

        }

        gps.set(index, cur);
    }

    /**
     * For each current candidate, takes the minimum over previous candidates of previous viterbi
     * cost plus transition cost plus emission cost.
     */
    public static void computeViterbi(List<GPSInternalWrapper> gps, int index) {
        if (index >= gps.size()) return;
        if (gps.get(index).viterbi == null)
            gps.get(index).viterbi = new ConcurrentHashMap<>();
        // The first fix has no predecessor, so its viterbi is the obsMatrix object itself.
        if (gps.size() <= 1 || index == 0) {
            gps.get(index).viterbi = gps.get(index).obsMatrix;
        } else {
            // Missing or empty transitions, or a missing or empty previous viterbi, also fall back
            // to the emission map itself.
            if (gps.get(index).transMatrix == null || gps.get(index - 1).viterbi == null || gps.get(index).transMatrix.size() <= 0 ||
                    gps.get(index - 1).viterbi.size() <= 0) {
                gps.get(index).viterbi = gps.get(index).obsMatrix;
                return;
            }
            for (Map.Entry<String, Float> pv : gps.get(index).obsMatrix.entrySet()) {
                // Candidates already in viterbi keep their stored cost.
                if (gps.get(index).viterbi.containsKey(pv.getKey())) {
                    continue;
                }
                float current_cost = Float.MAX_VALUE;
                for (Map.Entry<String, Float> prepv : gps.get(index - 1).viterbi.entrySet()) {
                    if (!gps.get(index).transMatrix.containsKey(prepv.getKey())) {
                        continue;
                    }

                    if (!gps.get(index).transMatrix.get(prepv.getKey()).containsKey(pv.getKey())) {
                        continue;
                    }
                    current_cost = Math.min(current_cost, prepv.getValue() +
                            gps.get(index).transMatrix.get(prepv.getKey()).get(pv.getKey()) + pv.getValue());
                }
                // A candidate with no matching transition is stored with Float.MAX_VALUE rather
                // than left out.
                gps.get(index).viterbi.put(pv.getKey(), current_cost);
            }
        }
    }

}
