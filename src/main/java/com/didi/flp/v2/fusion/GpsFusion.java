/*
 * Snaps each position onto a road using two Viterbi matchers. One works over virtual links that
 * LinkGraph builds from network locations; the other works over nearby road-network link briefs
 * found by LinkSearcher, where vdr turn angles weight transitions and veto doubtful matches. A
 * caller first passes a fix to onLocationUpdate, which makes it the pending sample and records a
 * vdr turn sample. The caller then calls fuse, which appends that sample to a five-minute buffer,
 * runs matchVirtualLink (writing fusion_lon, fusion_lat and fused) and then calcFusedLoc (writing
 * fusion_lon_, fusion_lat_ and fused_), and returns the sample. updateNetLocation replaces the
 * virtual link map and centre list that matchVirtualLink reads, and all of this state lives in one
 * lazily created singleton.
 */
package com.didi.flp.v2.fusion;

import android.location.Location;
import android.os.Handler;

import com.didi.flp.FusionListener;
import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.LinkBrief;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.Point2Link;
import com.didi.flp.data_structure.VirtualLink;
import com.didi.flp.utils.EntryComparator;
import com.didi.flp.utils.FlpLogger;
import com.didi.flp.utils.GeoUtils;
import com.didi.flp.v2.LinkSearcher;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GPS 与路网的融合：基于维特比算法的道路匹配，并用 vdr 转角约束转移概率和过滤错误匹配。
 */
public class GpsFusion {

    /**
     * Time-ordered samples with the newest last; both matchers treat index size-1 as the sample
     * being fused and read the entry before it for transitions. Copy-on-write, so a for-each loop
     * walks a snapshot even if clearGpsBuffer runs meanwhile on the handler's thread.
     */
    private List<GPSInternalWrapper> gpsBuffer = null;
    /**
     * Sample built by onLocationUpdate and consumed by fuse; fuse returns null until the first
     * update arrives.
     */
    private GPSInternalWrapper m_last_gps_;

    /**
     * Turns network locations into virtual links and centre points; its outputs replace
     * virtualLinks and netLocations on every network update.
     */
    private LinkGraph virtualLinkBuilder = null;
    /**
     * Virtual links keyed by string id; matchVirtualLink keeps only those whose timestamps lie
     * within 60 seconds of a sample.
     */
    private Map<String, VirtualLink> virtualLinks = null;

    /**
     * Centre points from the link graph; matchVirtualLink needs at least two, and calcFusedLoc
     * passes those under 60 seconds old into the emission cost.
     */
    private List<NetLocation> netLocations = null;

    /**
     * Picks the network location to attach in matchVirtualLink; when it yields one, the Viterbi
     * step there is skipped.
     */
    private com.didi.flp.v2.fusion.NetLocationTracker netLocationTracker = null;


    /**
     * Volatile so a handler set on one thread is seen by scheduleClearGpsBuffer on another; while
     * it is null, scheduled clears do nothing.
     */
    private volatile Handler handler;
    /**
     * Previous raw position, used by addVdrSample for the course to the new fix; both coordinates
     * must be positive for it to count as set.
     */
    private double lastLon = 0;
    private double lastLat = 0;

    /**
     * Link briefs found around the previous sample; the transition step measures from these to the
     * current briefs, so the very first road-network sample only stores them.
     */
    private com.didi.flp.data_structure.LinkBrief[] lastBriefs = null;


    /**
     * Orders cost-map entries so that only the first five per sample enter the transition matrix.
     */
    private EntryComparator entryComparator = null;

    /**
     * vdr angle changes collected since the bearing was last locked; their sum is added to the
     * locked bearing.
     */
    private List<Float> bearingSamples = null;
    /**
     * Bearing taken from a well-fitting link; -1 means no lock is held.
     */
    private float preLockedBearing_ = -1.0f;
    /**
     * Emission cost at the time of the lock; a later sample with a lower cost relocks.
     */
    private float preUpdate_lock_obs_ = -1.0f;
    /**
     * Timestamp of the lock; -1 when unlocked, which makes the 60-second expiry test in
     * updateLockedBearing always true.
     */
    private long preUpdateBearingTS_ = -1L;
    /**
     * Counter kept beside bearingSamples; the accumulated angle is applied only while both agree.
     */
    private int size = 0;

    /**
     * Receives onFusionRejected when calcFusedLoc drops a Viterbi match after its checks.
     */
    private FusionListener fusionListener = null;
    /**
     * Recent turn samples; the list is emptied on a gap over 2 seconds or an invalid angle, and
     * entries over 15 seconds old are pruned.
     */
    private List<LinkAttributes> vdrSamples = null;
    private long lastSampleTime = 0;

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile GpsFusion instance;

    /**
     * Double-checked locking: the unsynchronized read serves every call after creation, and the
     * second check inside the lock stops two racing threads from each building an instance.
     */
    public static GpsFusion getInstance() {
        if (instance == null) {
            synchronized (GpsFusion.class) {
                if (instance == null) {
                    instance = new GpsFusion();
                }
            }
        }
        return instance;
    }

    private GpsFusion() {
        // Buffers that the handler thread or updateNetLocation may replace or clear use concurrent
        // collections; the vdr and bearing lists below are plain ArrayLists.
        gpsBuffer = new CopyOnWriteArrayList<>();

        virtualLinkBuilder = new LinkGraph();
        virtualLinks = new ConcurrentHashMap<>();

        netLocations = new CopyOnWriteArrayList<>();

        netLocationTracker = new NetLocationTracker();

        entryComparator = new EntryComparator();

        bearingSamples = new ArrayList<>();
        vdrSamples = new ArrayList<>();
    }

    /**
     * 纠偏
     */
    public GPSInternalWrapper fuse() {
        // With no sample from onLocationUpdate there is nothing to fuse, and the null return tells
        // the caller that no position is available.
        if (m_last_gps_ == null) {
            FlpLogger.log("[FLP] --> BadGpsFusion：mLastFuseGps is null");
            return null;
        }

        if (gpsBuffer != null) {
            // 计算航向角
            int size = gpsBuffer.size();
            // An empty buffer has no earlier point to take a course from, so the sensor bearing
            // stands in as the direction.
            if (size == 0) {
                m_last_gps_.locDirection = m_last_gps_.bearing;
            } else {
                // Direction is the bearing from the newest buffered point to this fix; a result of
                // -1 is treated as undefined and replaced by the sensor bearing.
                GPSInternalWrapper lastPointSample = gpsBuffer.get(gpsBuffer.size() - 1);
                m_last_gps_.locDirection = (float) GeoUtils.bearing(lastPointSample.lon, lastPointSample.lat,
                        m_last_gps_.lon, m_last_gps_.lat);
                if (m_last_gps_.locDirection == -1) {
                    m_last_gps_.locDirection = m_last_gps_.bearing;
                }
            }

            //清理非尾端的gps点记录信息
            if (gpsBuffer.size() > 1) {
                // The transition step needs projections and costs only from the previous sample,
                // so the entry that becomes third-newest after the append loses them;
                // getPoint2Link then returns null for it.
                gpsBuffer.get(gpsBuffer.size() - 2).point2Links = null;
                gpsBuffer.get(gpsBuffer.size() - 2).obsMatrix_ = null;
            }

            //添加定位点信息（实时gps定位点）
            gpsBuffer.add(m_last_gps_);
            // Pruning runs after the append and is measured from the new sample's time, so the new
            // sample itself (age 0) is never removed.
            removeStaleGps(m_last_gps_.timeStamp);
            // 检测道路匹配(vk)
            matchVirtualLink(m_last_gps_);
            //道路匹配
            calcFusedLoc(m_last_gps_);


            // Only the road-network matcher's fused_ flag counts here: code 1 becomes 3, 11
            // becomes 13, and any other value becomes 14.
            if (m_last_gps_.fused_) {
                if (m_last_gps_.flpSource4Statistics == 1) {
                    m_last_gps_.flpSource4Statistics = 3;
                } else if (m_last_gps_.flpSource4Statistics == 11) {
                    m_last_gps_.flpSource4Statistics = 13;
                } else {
                    m_last_gps_.flpSource4Statistics = 14;
                }
            }
        }

        // The returned object is also the newest buffer entry; the fuse call two updates later
        // nulls its point2Links and obsMatrix_.
        return m_last_gps_;
    }

    /**
     * 接收netLocation
     */
    public void updateNetLocation(NetLocation vo) {
        if (vo != null) {
            // Dividing by 1000 puts network timestamps on the same seconds scale as the sample
            // ages compared against them; the caller's object is changed in place.
            vo.setTimeStamp(vo.getTimeStamp() / 1000);

            // The graph is given the current GPS buffer, and its complete link map and centre list
            // then replace the ones matchVirtualLink reads; a null location leaves both unchanged.
            virtualLinkBuilder.process(vo, gpsBuffer);
            virtualLinks = virtualLinkBuilder.getLinks();
            netLocations = virtualLinkBuilder.getCenters();
        }
    }

    /**
     * With no listener set, rejections in calcFusedLoc are only logged.
     */
    public void setFusionListener(FusionListener listener) {
        this.fusionListener = listener;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private void setLastLonLat(double lastLon, double lastLat) {
        this.lastLon = lastLon;
        this.lastLat = lastLat;
    }

    /**
     * Each sample records its time, the course from the previous raw fix (turn angle), the sensor
     * bearing (direction) and the vdr angle change.
     */
    private void addVdrSample(GPSInternalWrapper gps) {
        if (vdrSamples != null) {
            LinkAttributes linkSample = new LinkAttributes();
            linkSample.setTimeStamp(gps.timeStamp);

            // Without a stored previous position, or when GeoUtils.bearing reports a negative
            // value, the sensor bearing is used as the course.
            if (lastLon > 0 && lastLat > 0) {
                float bearing = (float) GeoUtils.bearing(lastLon, lastLat, gps.lon, gps.lat);
                if (bearing < 0) {
                    linkSample.setTurnAngle(gps.bearing);
                } else {
                    linkSample.setTurnAngle(bearing);
                }
            } else {
                linkSample.setTurnAngle(gps.bearing);
            }

            linkSample.setDirection(gps.bearing);

            // An angle change above 360 marks the vdr value as unavailable; such a sample empties
            // the list so that later angle sums never span a gap in vdr data.
            if (gps.vdrAngleChange <= 360) {
                linkSample.setAngle(gps.vdrAngleChange);

                // 与上一个样本间隔超过2秒则清空，不再追加
                if (vdrSamples.size() > 0) {
                    // A gap over 2 seconds to the newest kept sample clears the list and also
                    // discards this sample, so the run restarts with the next one; for example,
                    // samples at 10 and 13 differ by 3 and leave the list empty.
                    if (gps.timeStamp - vdrSamples.get(vdrSamples.size() - 1).getTimeStamp() > 2) {
                        clearVdrSamples();
                    } else {
                        vdrSamples.add(linkSample);
                    }
                } else {
                    vdrSamples.add(linkSample);
                }

            } else {
                clearVdrSamples();
            }

            // Samples more than 15 seconds older than this one are dropped, which limits the turn
            // sums in calcFusedLoc to a short window.
            removeStaleVdrSamples(gps.timeStamp);
        }
    }

    /**
     * Must precede each fuse call: it replaces the pending sample and records its turn sample
     * against the previous position, and only then stores this fix as the previous one.
     */
    public void onLocationUpdate(Location hwLocation, DidiVDRLocation vdrLocation, long synTime) {
        m_last_gps_ = new GPSInternalWrapper(hwLocation, vdrLocation, synTime);
        addVdrSample(m_last_gps_);


        // Storing the position after addVdrSample means the course is always measured from the
        // last fix to this one, never from this fix to itself.
        setLastLonLat(hwLocation.getLongitude(), hwLocation.getLatitude());
    }

    private void clearVdrSamples() {
        if (vdrSamples != null) {
            vdrSamples.clear();
        }
    }

    /**
     * Samples to remove are collected first and removed afterwards, because an ArrayList throws if
     * it is changed while a for-each loop walks it; a sample exactly 15 seconds old stays.
     */
    private void removeStaleVdrSamples(long timeStamp) {
        List<LinkAttributes> impureSamples = new ArrayList<>();

        for (LinkAttributes sample : vdrSamples) {
            if (timeStamp - sample.getTimeStamp() > 15) {
                impureSamples.add(sample);
            }
        }


        vdrSamples.removeAll(impureSamples);
    }

    /**
     * Empties the buffer so both matchers restart without history; the pending sample is kept, so
     * the next fuse starts the new buffer with it.
     */
    public void clearGpsBuffer() {
        if (gpsBuffer != null && gpsBuffer.size() > 0) {
            gpsBuffer.clear();
        }
    }


    /**
     * Posts the clear so it runs on the handler's thread; when no handler is set, nothing is
     * cleared.
     */
    public void scheduleClearGpsBuffer() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    clearGpsBuffer();
                }
            });
        }
    }


    /**
     * Removes samples more than 300 seconds older than timeStamp, and one exactly 300 seconds old
     * stays; they are collected and then removed in a single removeAll call.
     */
    private void removeStaleGps(long timeStamp) {
        //移除 超过5分钟的定位点信息
        List<GPSInternalWrapper> impureGpsSamples = new ArrayList<GPSInternalWrapper>();
        for (GPSInternalWrapper gps : gpsBuffer) {
            if (timeStamp - gps.timeStamp > 5 * 60) {
                impureGpsSamples.add(gps);
            }
        }
        gpsBuffer.removeAll(impureGpsSamples);

    }

    //道路(虚拟道路）匹配  处理中会每个点都调用
    private void matchVirtualLink(GPSInternalWrapper latestSample) {
        // The sample being matched is the newest buffer entry, which fuse has just appended.
        int index = gpsBuffer.size() - 1;

        // With fewer than two network centres there is nothing to match against, so the virtual
        // fused position is the raw one and no veto below runs.
        if (netLocations.size() <= 1) {
            gpsBuffer.get(index).fusion_lon = latestSample.lon;
            gpsBuffer.get(index).fusion_lat = latestSample.lat;

            return;
        }

        GPSInternalWrapper curPointSample = gpsBuffer.get(gpsBuffer.size() - 1);

        // 选取网络定位点
        com.didi.flp.data_structure.NetLocation netLocSample = netLocationTracker.pickLocation(netLocations);

        // When the tracker picks a location and links exist, attachNetLocation gets the buffer in
        // place of the Viterbi step below; that step needs a predecessor, so a first sample skips
        // it.
        if (netLocSample != null && virtualLinks.size() > 0) {
            netLocationTracker.attachNetLocation(gpsBuffer, virtualLinks, netLocSample);
        } else if (index >= 1) {
            GPSInternalWrapper preGps = gpsBuffer.get(index - 1);

            // Previous candidates are links stamped 0 to 59 seconds before the previous sample,
            // and current candidates are links within 60 seconds either side of this sample; a
            // link stamped 100 is current for a sample at 158 (58) but not for one at 160 (60).
            Map<String, VirtualLink> pre_links = new HashMap<>();
            Map<String, VirtualLink> curr_links = new HashMap<>();
            for (Map.Entry<String, VirtualLink> entry : virtualLinks.entrySet()) {
                if (preGps != null && (preGps.timeStamp - entry.getValue().timeStamp) >= 0 &&
                        (preGps.timeStamp - entry.getValue().timeStamp) < 60) {
                    pre_links.put(entry.getKey(), entry.getValue());
                }

                if (Math.abs((latestSample.timeStamp - entry.getValue().timeStamp)) < 60) {
                    curr_links.put(entry.getKey(), entry.getValue());
                }
            }


            //计算转移和发射概率项
            if (pre_links.size() > 0 & curr_links.size() > 0) {
                // Transitions need candidates on both sides; otherwise the sample's transition map
                // is emptied, so computeViterbi finds no transitions for it.
                MapMatcher.computeTransMatrix(gpsBuffer, pre_links, curr_links, index);
            } else {
                curPointSample.transMatrix.clear();
            }

            // Emission costs are computed for the current candidates even without transitions, and
            // computeViterbi then fills the viterbi map that the loop below scans.
            MapMatcher.computeObsMatrix(gpsBuffer, curr_links, index);

            //维特比算法，目的计算极大似然
            MapMatcher.computeViterbi(gpsBuffer, index);
        }


        // 选取维特比代价最小的虚拟路段
        float maxv = Float.MAX_VALUE;
        // Lower Viterbi values are better here: the loop keeps the smallest, ties keep the first
        // entry iterated, and an empty map leaves selectedId empty.
        String selectedId = "";
        for (Map.Entry<String, Float> entry : curPointSample.viterbi.entrySet()) {
            if (entry.getValue() < maxv) {
                maxv = entry.getValue();
                selectedId = entry.getKey();
            }
        }

        // With no candidate, the virtual match is abandoned for this sample and the raw position
        // is used.
        if (selectedId.isEmpty()) {
            FlpLogger.log("[FLP] --> BadGpsFusion：" + "no matched linkId");
            curPointSample.fused = false;
            curPointSample.fusion_lon = curPointSample.lon;
            curPointSample.fusion_lat = curPointSample.lat;
        } else {
            // mmPoint is the fix projected onto the chosen link; a projection that returns the raw
            // coordinates exactly counts as no correction, so the sample is not fused.
            curPointSample.matchLink = virtualLinks.get(selectedId);

            double[] mmPoint = GeoUtils.projectOnLink(curPointSample, virtualLinks.get(selectedId));  // mmPoint 为经过MM计算之后的得到的点

            // 是否融合为当前定位点
            if (mmPoint[0] == curPointSample.lon && mmPoint[1] == curPointSample.lat) {
                curPointSample.fused = false;
            } else {
                curPointSample.fused = true;

                curPointSample.smoothLink = virtualLinks.get(selectedId);
            }

            //添加上一帧限制， 比上一帧大1就不融合了
            VirtualLink preLink = null;
            GPSInternalWrapper preMatchedGps = null;
            // This veto compares the chosen link's Viterbi value with the value of the previous
            // sample's own match; a rise of more than 1 blocks fusion, for example 3.4 against 2.2
            // gives 1.2.
            if (index >= 1) {
                preMatchedGps = gpsBuffer.get(index - 1);
                preLink = preMatchedGps.matchLink;
                if (preLink != null && preMatchedGps.viterbi.containsKey(preLink.linkId)) {
                    if (curPointSample.viterbi.containsKey(selectedId)) {
                        if ((curPointSample.viterbi.get(selectedId) - preMatchedGps.viterbi.get(preLink.linkId)) > 1) {
                            curPointSample.fused = false;
                        }
                    }
                }
            }

            // An emission cost above 0.5 on the chosen link blocks fusion, whatever the Viterbi
            // result was.
            if (curPointSample.obsMatrix.containsKey(selectedId)) {
                if (curPointSample.obsMatrix.get(selectedId) > 0.5) {
                    curPointSample.fused = false;
                }
            }


            if (preMatchedGps != null && preLink != null) {
                // preMmPoint projects the current fix onto curPointSample.matchLink, the link
                // chosen above, and it is compared with the previous raw fix.
                double[] preMmPoint = GeoUtils.projectOnLink(curPointSample, curPointSample.matchLink);

                // 单调性判断
                double origin_distanceDefer = GeoUtils.distance(preMatchedGps.lon, preMatchedGps.lat, preMmPoint[0], preMmPoint[1]);
                // A raw step of 40 m or less whose projection lands 70 m or more from the previous
                // fix runs far ahead of the motion; on the same link as before this blocks fusion,
                // for example with a step of 25 m and a gap of 90 m.
                double origin_stepDistance = GeoUtils.distance(curPointSample.lon, curPointSample.lat, preMatchedGps.lon, preMatchedGps.lat);
                if (origin_stepDistance <= 40 && origin_distanceDefer >= 70) {
                    if (curPointSample.matchLink.linkId.equals(preMatchedGps.matchLink.linkId)) {
                        curPointSample.fused = false;
                    }
                }

                // With a step under 40 m and the same 70 m gap, a different link whose start node
                // has the same timestamp as the previous link's start node also blocks fusion.
                if (origin_stepDistance < 40 && origin_distanceDefer >= 70) {
                    if (!curPointSample.matchLink.linkId.equals(preMatchedGps.matchLink.linkId) &&
                            curPointSample.matchLink.sNode.getTimeStamp() == preMatchedGps.matchLink.sNode.getTimeStamp()) {
                        curPointSample.fused = false;
                    }
                }
            }

            // This override sets fused again when the link direction is within 20 degrees of the
            // bearing, speed is over 3 and the emission cost is under 0.7; it undoes the vetoes
            // above but not the ones that follow.
            double angleDiff = GeoUtils.angleDiff(curPointSample.matchLink.direction, curPointSample.bearing);
            double angleThresh = 20;
            if (angleDiff < angleThresh && curPointSample.speed > 3 && curPointSample.obsMatrix.get(curPointSample.matchLink.linkId) < 0.7) {
                curPointSample.fused = true;
            }

            // The end node's time is used when valid, otherwise the start node's; more than 45
            // seconds past it with an emission cost over 0.3 blocks fusion, for example 50 seconds
            // with a cost of 0.4.
            long lastAcrossedVirtualNodeTimeStamp = (curPointSample.matchLink.eNode.tsIsValid() ?
                    curPointSample.matchLink.eNode : curPointSample.matchLink.sNode).getTimeStamp();
            if (curPointSample.timeStamp - lastAcrossedVirtualNodeTimeStamp > 45 && curPointSample.obsMatrix.get(curPointSample.matchLink.linkId) > 0.3) {
                curPointSample.fused = false;
            }

            // 在120秒以内，找出空间最靠近最新网络定位点的点，如果他们之间的时间差>80s，不融合
            com.didi.flp.data_structure.NetLocation lastNetLocationSample = netLocations.get(netLocations.size() - 1);
            // Among samples from the last 120 seconds, find the one nearest the newest network
            // centre; if it is more than 80 seconds older than this sample, fusion is refused, for
            // example when the nearest is 90 seconds back. min_index starts at the current sample,
            // so there is always a fallback.
            double distThreshold = Double.MAX_VALUE;
            int min_index = index;
            for (int i = index; i >= 0; i--) {
                double time_delta = curPointSample.timeStamp - gpsBuffer.get(i).timeStamp;
                if (time_delta <= 120) {
                    double dis = com.didi.flp.utils.GeoUtils.distance(lastNetLocationSample.getLon(), lastNetLocationSample.getLat(),
                            gpsBuffer.get(i).lon, gpsBuffer.get(i).lat);
                    if (dis < distThreshold) {
                        distThreshold = dis;
                        min_index = i;
                    }
                }
            }
            if (curPointSample.timeStamp - gpsBuffer.get(min_index).timeStamp > 80) {
                curPointSample.fused = false;
            }

            // Needs at least three samples. Walking back until a sample is not newer than the node
            // time, it counts samples whose own links end at a newer node; more than 5 means this
            // link lags the earlier matches and blocks fusion.
            if (index > 1) {
                // 统计之前已匹配到比当前交叉节点更新的节点的点数，超过5个点，不融合
                int cnt = 0;
                for (int i = index - 1; i >= 0; i--) {
                    if (gpsBuffer.get(i).timeStamp - lastAcrossedVirtualNodeTimeStamp > 0) {
                        if (gpsBuffer.get(i).matchLink != null && !gpsBuffer.get(i).matchLink.linkId.equals("")) {
                            long virtualTmpNodeTimeStamp = (gpsBuffer.get(i).matchLink.eNode.tsIsValid() ?
                                    gpsBuffer.get(i).matchLink.eNode : gpsBuffer.get(i).matchLink.sNode).getTimeStamp();
                            if (virtualTmpNodeTimeStamp > lastAcrossedVirtualNodeTimeStamp) {
                                ++cnt;
                            }
                        }
                    } else {
                        break;
                    }

                }
                if (cnt > 5) {
                    curPointSample.fused = false;
                    FlpLogger.log("[FLP] --> BadGpsFusion：" + "virtual link late");
                }
            }

            // 对于突然变化角度很大的情况 速度/距离/角度 判断逻辑
            if (index > 2) {
                // Compares the heading between the two previous raw fixes with the heading from
                // the previous fix to the projection; over 100 degrees at speeds above 2, with
                // both bearings positive and the projection over 40 m from the previous fused
                // point, fusion is refused.
                double gdhead_2 = com.didi.flp.utils.GeoUtils.bearing(gpsBuffer.get(index - 2).lon, gpsBuffer.get(index - 2).lat,
                        gpsBuffer.get(index - 1).lon, gpsBuffer.get(index - 1).lat);
                double linkhead_2 = com.didi.flp.utils.GeoUtils.bearing(gpsBuffer.get(index - 1).lon, gpsBuffer.get(index - 1).lat,
                        mmPoint[0], mmPoint[1]);
                double distance_fusgps_link = com.didi.flp.utils.GeoUtils.distance(gpsBuffer.get(index - 1).fusion_lon,
                        gpsBuffer.get(index - 1).fusion_lat, mmPoint[0], mmPoint[1]);
                if (curPointSample.speed > 2 && gdhead_2 > 0 && linkhead_2 > 0 && distance_fusgps_link > 40) {
                    if (com.didi.flp.utils.GeoUtils.angleDiff(gdhead_2, linkhead_2) > 100) {
                        curPointSample.fused = false;
                        FlpLogger.log("[FLP] --> BadGpsFusion：" + "pos angle change much");
                    }
                }
            }

            // smoothPosition reads preMatchedGps, the previous buffer entry, to carry or blend the
            // fused offset.
            smoothPosition(curPointSample, preMatchedGps, mmPoint);
        }


        // 当前位置与融合位置距离小于20m时则用原始坐标代替
        if (GeoUtils.distance(curPointSample.lon, curPointSample.lat,
                curPointSample.fusion_lon, curPointSample.fusion_lat) < 20) {
            // This also runs when no link was chosen, and it overrides smoothing as well: a fused
            // point 12 m from the raw fix, for example, is dropped and fused is cleared.
            curPointSample.fused = false;
            curPointSample.fusion_lon = curPointSample.lon;
            curPointSample.fusion_lat = curPointSample.lat;
        }

        gpsBuffer.set(index, curPointSample);
    }

    /**
     * Turns the virtual-link verdict into fusion_lon and fusion_lat. A fused sample takes the
     * projected point and may then be pulled back toward its raw fix. An unfused sample can carry
     * the previous fused offset forward, with smoothCount counting down the steps for which that
     * offset is still carried.
     */
    private void smoothPosition(GPSInternalWrapper curPointSample, GPSInternalWrapper preGps, double[] mmPoint) {
        VirtualLink link = curPointSample.matchLink;
        VirtualLink preLink = preGps.matchLink;

        if (curPointSample.fused) {
            curPointSample.fusion_lon = mmPoint[0];
            curPointSample.fusion_lat = mmPoint[1];

            // Scaling applies only when both samples are fused on the same link, so the two
            // projection offsets are comparable.
            if (preGps.fused) {
                if (link.linkId.equals(preLink.linkId)) {
                    double lastTwoPointDistance = GeoUtils.distance(preGps.lon, preGps.lat, preGps.fusion_lon, preGps.fusion_lat);
                    double currentTwoPointDistance = GeoUtils.distance(curPointSample.lon, curPointSample.lat, curPointSample.fusion_lon, curPointSample.fusion_lat);

                    double degDis = GeoUtils.angleDiff(link.direction, curPointSample.bearing);
                    double lastPointDegDis = GeoUtils.angleDiff(preLink.direction, preGps.bearing);


                    // If this offset is larger than the previous one while the previous emission
                    // cost is lower, the offset is scaled by 0.5 + 0.5 × ratio; previous 10 m and
                    // current 20 m give ratio 0.5 and scale 0.75, leaving the point 15 m from the
                    // raw fix.
                    if (currentTwoPointDistance > lastTwoPointDistance && preGps.obsMatrix.get(link.linkId) < curPointSample.obsMatrix.get(link.linkId)) {
                        double scale = lastTwoPointDistance / currentTwoPointDistance;
                        scale = scale * (0.5 / 1) + (0.5 / 1);

                        curPointSample.fusion_lon = (curPointSample.fusion_lon - curPointSample.lon) * scale + curPointSample.lon;
                        curPointSample.fusion_lat = (curPointSample.fusion_lat - curPointSample.lat) * scale + curPointSample.lat;
                    } else {
                        // Otherwise, at speeds between 1 and 3, when the link is more than 40
                        // degrees off the bearing and 10 degrees worse than at the previous point,
                        // the point moves 80% of the way from the raw fix to the previous fused
                        // position.
                        if ((degDis - lastPointDegDis) > 10 && degDis > 40 && curPointSample.speed < 3 && curPointSample.speed > 1) {
                            curPointSample.fusion_lon = 0.8 * (preGps.fusion_lon - curPointSample.lon) + curPointSample.lon;
                            curPointSample.fusion_lat = 0.8 * (preGps.fusion_lat - curPointSample.lat) + curPointSample.lat;
                        }
                    }
                }
            }
        } else {
            // Unfused: dis is the raw step from the previous fix. Steps over 60 m replay that step
            // from the previous fused position; a fused predecessor starts a countdown of 4,
            // otherwise the countdown continues while it stays above 0.
            double deg = GeoUtils.bearing(preGps.lon, preGps.lat, curPointSample.lon, curPointSample.lat);
            double dis = GeoUtils.distance(preGps.lon, preGps.lat, curPointSample.lon, curPointSample.lat);
            if (dis > 60) {
                if (deg < 0) {
                    deg = curPointSample.bearing;
                }
                double distance2last = GeoUtils.distance(preGps.lon, preGps.lat, curPointSample.lon, curPointSample.lat);
                // The step is split into sin and cos components of the bearing, which offsetPoint
                // takes as its longitude and latitude offsets; a bearing of 90 with 80 m gives
                // components 80 and 0.
                double new_lon = distance2last * Math.sin(Math.toRadians(deg));
                double new_lat = distance2last * Math.cos(Math.toRadians(deg));
                double[] point = GeoUtils.offsetPoint(preGps.fusion_lon, preGps.fusion_lat, new_lon, new_lat);
                if (preGps.fused) {
                    curPointSample.smoothCount = 4;

                    curPointSample.fusion_lon = point[0];
                    curPointSample.fusion_lat = point[1];
                } else if (preGps.smoothCount > 0) {
                    curPointSample.smoothCount = preGps.smoothCount - 1;
                    curPointSample.fusion_lon = point[0];
                    curPointSample.fusion_lat = point[1];
                }
            } else if (dis < 30) {
                // Steps under 30 m move the point smoothCount/4 of the way from the raw fix to the
                // previous fused position, using the sample's smoothCount before this branch
                // assigns it; a value of 2 moves it halfway. Steps from 30 to 60 m change nothing
                // here.
                double new_lon = curPointSample.lon + ((double) curPointSample.smoothCount / (double) 4) * (preGps.fusion_lon - curPointSample.lon);
                double new_lat = curPointSample.lat + ((double) curPointSample.smoothCount / (double) 4) * (preGps.fusion_lat - curPointSample.lat);
                if (preGps.fused) {
                    curPointSample.smoothCount = 3;

                    curPointSample.fusion_lon = new_lon;
                    curPointSample.fusion_lat = new_lat;
                } else if (preGps.smoothCount > 0) {
                    curPointSample.smoothCount = preGps.smoothCount - 1;
                    curPointSample.fusion_lon = new_lon;
                    curPointSample.fusion_lat = new_lat;
                }
            }
            // A zero coordinate is treated as unset, so the raw position is used instead.
            if (curPointSample.fusion_lon == 0 || curPointSample.fusion_lat == 0) {
                curPointSample.fusion_lon = curPointSample.lon;
                curPointSample.fusion_lat = curPointSample.lat;
            }
        }
    }

    /**
     * Adjusts the road-network fused position. It limits how far the fused point may sit from the
     * raw fix to the excess over retainDist, carries the previous fused offset for up to four
     * samples after fusion stops, and halves large jumps back toward the raw fix.
     */
    private void smoothFusion(int index, GPSInternalWrapper curPointSample, float mean_speed) {
        float distance_fusgps2gnss = (float) GeoUtils.distance(curPointSample.lon, curPointSample.lat,
                curPointSample.fusion_lon_, curPointSample.fusion_lat_);

        if (index >= 1) {
            GPSInternalWrapper pre = gpsBuffer.get(index - 1);

            // This branch covers a moving sample that is not standalone; a standalone sample or a
            // speed of 0.1 or less takes the else branch below.
            if (!curPointSample.standalone && curPointSample.speed > 0.1) {
                // The fused point is moved along the raw-to-fused bearing so that it lies only the
                // excess over retainDist from the raw fix; 30 m with a retainDist of 10 leaves it
                // 20 m away. A negative bearing returns early and skips every later step.
                if (distance_fusgps2gnss > curPointSample.retainDist) {
                    float degree_fusgps2gnss = (float) GeoUtils.bearing(curPointSample.lon, curPointSample.lat,
                            curPointSample.fusion_lon_, curPointSample.fusion_lat_);
                    if (degree_fusgps2gnss < 0) {
                        return;
                    }

                    float distance2smooth_dis = distance_fusgps2gnss - curPointSample.retainDist;
                    float new_lon = (float) Math.sin(Math.toRadians(degree_fusgps2gnss)) * distance2smooth_dis;
                    float new_lat = (float) Math.cos(Math.toRadians(degree_fusgps2gnss)) * distance2smooth_dis;
                    double[] point = GeoUtils.offsetPoint(curPointSample.lon, curPointSample.lat,
                            new_lon, new_lat);
                    curPointSample.fusion_lon_ = point[0];
                    curPointSample.fusion_lat_ = point[1];
                }

                // An unfused sample within four entries of a fused one replays the raw step from
                // the previous fused position, is marked isRestrain and ends the method; for
                // example, this applies when only the entry at index-3 was fused.
                if (!curPointSample.fused_) {
                    if (gpsBuffer.get(index - 1).fused_ ||
                            index >= 2 && gpsBuffer.get(index - 2).fused_ ||
                            index >= 3 && gpsBuffer.get(index - 3).fused_ ||
                            index >= 4 && gpsBuffer.get(index - 4).fused_) {
                        float deg = (float) GeoUtils.bearing(pre.lon, pre.lat, curPointSample.lon, curPointSample.lat);
                        float dis = (float) GeoUtils.distance(pre.lon, pre.lat, curPointSample.lon, curPointSample.lat);
                        float new_lon = (float) Math.sin(Math.toRadians(deg)) * dis;
                        float new_lat = (float) Math.cos(Math.toRadians(deg)) * dis;
                        double[] point = GeoUtils.offsetPoint(pre.fusion_lon_, pre.fusion_lat_, new_lon, new_lat);
                        curPointSample.fusion_lon_ = point[0];
                        curPointSample.fusion_lat_ = point[1];
                        curPointSample.isRestrain = true;
                        return;
                    }
                } else {
                    // A newly fused sample after an unfused one moves halfway back to its raw fix
                    // when it lies over 70 m from the previous raw fix.
                    if (!gpsBuffer.get(index - 1).fused_) {
                        double dis = GeoUtils.distance(gpsBuffer.get(index - 1).lon, gpsBuffer.get(index - 1).lat,
                                curPointSample.fusion_lon_, curPointSample.fusion_lat_);
                        if ((float) dis > 70.0f) {
                            curPointSample.fusion_lon_ = 0.5 * curPointSample.fusion_lon_ + 0.5 * curPointSample.lon;
                            curPointSample.fusion_lat_ = 0.5 * curPointSample.fusion_lat_ + 0.5 * curPointSample.lat;
                        }
                    }
                }
            } else {
                curPointSample.smoothCount_ = 0; // 静止或独立定位时平滑次数清零
                // A fused point within 1 m of the raw fix after an unfused predecessor collapses
                // onto the raw fix; otherwise the raw step from the previous fix is replayed from
                // the previous fused position.
                if (distance_fusgps2gnss < 1.0f && !pre.fused_) {
                    curPointSample.fusion_lon_ = curPointSample.lon;
                    curPointSample.fusion_lat_ = curPointSample.lat;
                } else {
                    float distanceGNSS2LastFusGNSS = (float) GeoUtils.distance(pre.lon, pre.lat, curPointSample.lon, curPointSample.lat);
                    float degreeGNSS2LastFusGNSS = (float) GeoUtils.bearing(pre.lon, pre.lat, curPointSample.lon, curPointSample.lat);

                    if (degreeGNSS2LastFusGNSS < 0) {
                        curPointSample.fusion_lon_ = pre.fusion_lon_;
                        curPointSample.fusion_lat_ = pre.fusion_lat_;
                    }
                    float new_lon = (float) Math.sin(Math.toRadians(degreeGNSS2LastFusGNSS)) * distanceGNSS2LastFusGNSS;
                    float new_lat = (float) Math.cos(Math.toRadians(degreeGNSS2LastFusGNSS)) * distanceGNSS2LastFusGNSS;
                    double[] point = GeoUtils.offsetPoint(pre.fusion_lon_, pre.fusion_lat_, new_lon, new_lat);
                    curPointSample.fusion_lon_ = point[0];
                    curPointSample.fusion_lat_ = point[1];
                }
            }
        } else {
            // The first buffered sample has no predecessor, so only the retainDist limit and the
            // 70 m halving apply, and only when it is fused_.
            if (curPointSample.fused_) {
                if (distance_fusgps2gnss > curPointSample.retainDist) {
                    float degree_fusgps2gnss = (float) GeoUtils.bearing(curPointSample.lon, curPointSample.lat,
                            curPointSample.fusion_lon_, curPointSample.fusion_lat_);
                    if (degree_fusgps2gnss < 0) {
                        return;
                    }

                    float distance2smooth_dis = distance_fusgps2gnss - curPointSample.retainDist;
                    float new_lon = (float) Math.sin(Math.toRadians(degree_fusgps2gnss)) * distance2smooth_dis;
                    float new_lat = (float) Math.cos(Math.toRadians(degree_fusgps2gnss)) * distance2smooth_dis;
                    double[] point = GeoUtils.offsetPoint(curPointSample.lon, curPointSample.lat,
                            new_lon, new_lat);
                    curPointSample.fusion_lon_ = point[0];
                    curPointSample.fusion_lat_ = point[1];
                }

                // The 70 m test uses the distance measured before the limit above was applied.
                if ((float) distance_fusgps2gnss > 70.0f) {
                    curPointSample.fusion_lon_ = 0.5 * curPointSample.fusion_lon_ + 0.5 * curPointSample.lon;
                    curPointSample.fusion_lat_ = 0.5 * curPointSample.fusion_lat_ + 0.5 * curPointSample.lat;
                }
            }
        }
    }

    /**
     * Returns the projection of a sample onto its accepted road link, or null when it has none or
     * when fuse has already cleared its projections.
     */
    private Point2Link getPoint2Link(GPSInternalWrapper gps) {
        if (gps == null || gps.point2Links == null || gps.matchLink_ == null) {
            return null;
        }

        return gps.point2Links.get(gps.matchLink_);
    }


    private void calcFusedLoc(GPSInternalWrapper gps) {
        int index = gpsBuffer.size() - 1;

        if (gpsBuffer.size() <= 0) {
            FlpLogger.log("[FLP] --> BadGpsFusion：" + "no buffer gps");
            return;
        }
        com.didi.flp.data_structure.LinkBrief[] linkBriefs;

        // 本地范围内的路网
        int[] tiles = com.didi.flp.utils.GeoUtils.getTileIndices(gps.lon, gps.lat, 200,
                "gcj");
        // Four tile indices come from getTileIndices for this fix; a null result keeps the raw
        // position as the road-network fused position.
        if (tiles == null) {
            gpsBuffer.get(index).fusion_lon_ = gps.lon;
            gpsBuffer.get(index).fusion_lat_ = gps.lat;
            return;
        }

        // A new LinkSearcher is used for each sample; a null or empty result falls through to the
        // final else branch, which keeps the raw position.
        LinkSearcher ls = new LinkSearcher();
        linkBriefs = ls.search(tiles[0], tiles[1], tiles[2], tiles[3], 100);

        if (linkBriefs != null && linkBriefs.length > 0) {
            GPSInternalWrapper curSampleOrigin = gpsBuffer.get(index);

            // Network centres less than 60 seconds old are gathered in reverse list order for the
            // emission cost.
            List<NetLocation> netLocationsTemp = new ArrayList();
            for (int i = netLocations.size() - 1; i >= 0; i--) {
                double timeDeta = gps.timeStamp - netLocations.get(i).getTimeStamp();
                if (timeDeta < 60) {
                    netLocationsTemp.add(netLocations.get(i));
                }
            }

            // A single pass projects the fix onto every brief, stores each projection by link id,
            // and collects the distances, directions, perpendicular distances and route-plan count
            // used for the statistics below.
            List<Float> distances = new ArrayList<>();
            List<Float> lineDirections = new ArrayList<>();
            List<Float> verticalDistances = new ArrayList<>();
            int planCount = 0;
            //计算gps映射到匹配的路网的距离，角度等数据
            for (int i = 0; i < linkBriefs.length; ++i) {
                LinkBrief link = linkBriefs[i];

                if (link.kind == 0x400 || link.linkId == (1 << 16)) {
                    curSampleOrigin.isContainMainSideRoad = true;
                }
                Point2Link link2 = GeoUtils.projectToLink(link, curSampleOrigin);
                if (!link2.notVertical) {
                    verticalDistances.add(link2.minDistGps);
                }

                distances.add(link2.minDistGps);
                lineDirections.add(link2.lineDirection); //gcj方向
                if (link.isRoutePlan) {
                    planCount++;
                }

                curSampleOrigin.point2Links.put(link.linkId, link2);
            }

            // verticalDist50 is the median distance over links that the fix projects
            // perpendicularly onto; index size × 0.5 rounds down, so 5 values give index 2, the
            // middle one.
            if (verticalDistances.size() > 0) {
                Collections.sort(verticalDistances);
                curSampleOrigin.verticalDist50 = verticalDistances.get((int) (verticalDistances.size() * 0.5));
            }

            if (distances.size() > 0) {
                Collections.sort(distances);  // 升序排列

                List<Float> angles = new ArrayList<>();
                // Angle statistics need a positive bearing; otherwise angleDiffs50 and
                // angleDiffs80 are not written for this sample.
                if (curSampleOrigin.bearing > 0) {
                    for (Float lineDir : lineDirections) {
                        angles.add((float) GeoUtils.angleDiff(curSampleOrigin.bearing, lineDir));
                    }
                }

                // The 50% and 80% positions of the sorted distances; with 10 links these are
                // indices 5 and 8. A fraction below 1 keeps the index below size.
                curSampleOrigin.dists50 = distances.get((int) (distances.size() * 0.5));
                curSampleOrigin.dists80 = distances.get((int) (distances.size() * 0.8));

                if (angles.size() > 0) {
                    Collections.sort(angles);
                    curSampleOrigin.angleDiffs50 = angles.get((int) (angles.size() * 0.5));
                    curSampleOrigin.angleDiffs80 = angles.get((int) (angles.size() * 0.8));
                }

                // Share of briefs on the planned route; 2 of 8 gives 0.25.
                curSampleOrigin.planCount = (float) planCount / linkBriefs.length;
            }

            //device speed
            float mean_speed = curSampleOrigin.speed;
            // Speed is the distance to the previous fix over elapsed time, floored at 1 second so
            // equal timestamps cannot divide by zero; 30 m in 0 seconds gives 30. A first sample
            // keeps the sensor speed.
            if (index >= 1) {
                long deta_time = curSampleOrigin.timeStamp - gpsBuffer.get(index - 1).timeStamp;
                if (deta_time < 1) {
                    deta_time = 1;
                }
                mean_speed = (float) GeoUtils.distance(curSampleOrigin.lon, curSampleOrigin.lat,
                        gpsBuffer.get(index - 1).lon, gpsBuffer.get(index - 1).lat) / deta_time;
            }


            GPSInternalWrapper preGpsSampleOrigin = null;
            if (index >= 1) {
                preGpsSampleOrigin = gpsBuffer.get(index - 1);
            }

            // A negative emission cost drops the link as a candidate, and costs over 10 are capped
            // at 10, so every stored cost stays between 0 and 10.
            if (curSampleOrigin.point2Links != null) {
                for (int i = 0; i < linkBriefs.length; ++i) {
                    if (!curSampleOrigin.point2Links.containsKey(linkBriefs[i].linkId)) {
                        continue;
                    }

                    // 发射概率计算
                    float meanObsCost = MapMatcher.emissionCost(preGpsSampleOrigin, curSampleOrigin,
                            curSampleOrigin.point2Links.get(linkBriefs[i].linkId), netLocationsTemp, linkBriefs[i], mean_speed);

                    if (meanObsCost < 0) {
                        continue;
                    }

                    if (meanObsCost > 10) {
                        meanObsCost = 10;
                    }

                    curSampleOrigin.obsMatrix_.put(linkBriefs[i].linkId, meanObsCost);
                }
            }

            // With no previous briefs there is nothing to measure transitions from, so the first
            // sample only stores its own.
            if (lastBriefs == null) {
                lastBriefs = linkBriefs.clone();  //上一刻的路网维护起来用于计算转移概率矩阵
            } else {
                //============计算转移概率矩阵 start ===================
                if (preGpsSampleOrigin != null) {
                    float deg = (float) GeoUtils.angleDiff(preGpsSampleOrigin.bearing, curSampleOrigin.bearing);
                    float distance2last = (float) GeoUtils.distance(preGpsSampleOrigin.lon, preGpsSampleOrigin.lat,
                            curSampleOrigin.lon, curSampleOrigin.lat);

                    //进行转弯筛选
                    float vdrAngle = 361.0f;
                    // vdrAngle is the turn across both samples when both values are valid (360 or
                    // less), the current value alone when only it is valid, or 361 to mean none;
                    // 12 and 8 give 20.
                    if (preGpsSampleOrigin.vdrAngleChange <= 360 && curSampleOrigin.vdrAngleChange <= 360) {
                        vdrAngle = preGpsSampleOrigin.vdrAngleChange + curSampleOrigin.vdrAngleChange;
                    } else if (curSampleOrigin.vdrAngleChange <= 360) {
                        vdrAngle = curSampleOrigin.vdrAngleChange;
                    }

                    long[] cur_size_ids = null;
                    // Only the first five entries in entryComparator order for each sample enter
                    // the transition step, so the matrix has at most 5 × 5 cells.
                    if (curSampleOrigin.obsMatrix_ != null && curSampleOrigin.obsMatrix_.size() > 0) {
                        // 取按entryComparator排序后的前N个link
                        int N = curSampleOrigin.obsMatrix_.size() > 5 ? 5 : curSampleOrigin.obsMatrix_.size();
                        cur_size_ids = new long[N];
                        int cnt = 0;
                        List<Map.Entry<Long, Float>> list =
                                new ArrayList<>(curSampleOrigin.obsMatrix_.entrySet());
                        Collections.sort(list, entryComparator);
                        for (Map.Entry<Long, Float> entry : list) {
                            cur_size_ids[cnt] = entry.getKey();
                            if (++cnt >= N) {
                                break;
                            }
                        }
                    }

                    long[] pre_size_ids = null;
                    if (preGpsSampleOrigin.obsMatrix_ != null && preGpsSampleOrigin.obsMatrix_.size() > 0) {
                        // 取按entryComparator排序后的前N个link
                        int N = preGpsSampleOrigin.obsMatrix_.size() > 5 ? 5 : preGpsSampleOrigin.obsMatrix_.size();
                        pre_size_ids = new long[N];
                        int cnt = 0;
                        List<Map.Entry<Long, Float>> list =
                                new ArrayList<>(preGpsSampleOrigin.obsMatrix_.entrySet());
                        Collections.sort(list, entryComparator);
                        for (Map.Entry<Long, Float> entry : list) {
                            pre_size_ids[cnt] = entry.getKey();
                            if (++cnt >= N) {
                                break;
                            }
                        }
                    }


                    // brief_distances[j][i] is used as the distance along the network from
                    // previous candidate j to current candidate i.
                    if (pre_size_ids != null && cur_size_ids != null) {
                        int[][] brief_distances =
                                MapMatcher.transitionProbabilities(lastBriefs, linkBriefs, pre_size_ids, cur_size_ids);
                        if (brief_distances != null) {
                            for (int i = 0; i < cur_size_ids.length; ++i) {
                                long cur_linkId = cur_size_ids[i];
                                Point2Link cur_gps_2_link = curSampleOrigin.point2Links.get(cur_linkId);
                                if (cur_gps_2_link != null) {  //这里当前点要是有问题的话中间阶段缺失也没关系，因为后面不会用到了
                                    // curDis and preDis place each fix along its link, and dif
                                    // compares the route length brief − preDis + curDis with the
                                    // straight step; a brief of 120, preDis 30, curDis 10 and a
                                    // step of 95 give |120 − 30 + 10 − 95| = 5.
                                    int curDis = (int) (cur_gps_2_link.distOfClosedIndex + cur_gps_2_link.distFraction);

                                    for (int j = 0; j < pre_size_ids.length; ++j) {
                                        long preLog = pre_size_ids[j];
                                        Point2Link pre_gps_2_link = preGpsSampleOrigin.point2Links.get(preLog);
                                        if (pre_gps_2_link == null) {
                                            continue;
                                        }

                                        //这块如果中间阶段有问题的话，没关系不用保存了
                                        int preDis = (int) (pre_gps_2_link.distOfClosedIndex + pre_gps_2_link.distFraction);
                                        int dif = Math.abs((int) (brief_distances[j][i] - preDis + curDis - distance2last));

                                        // Transition costs are grouped by current link and keyed
                                        // by previous link.
                                        Map<Long, Float> tmp = curSampleOrigin.transMatrix_.get(cur_linkId);
                                        if (tmp == null) {
                                            tmp = new HashMap<>();
                                        }
                                        // 没有vdr转角时只用距离差，否则结合vdr转角差计算转移代价
                                        if (vdrAngle > 360) {
                                            // The cost is the distance mismatch alone, scaled by
                                            // 110; a dif of 55 gives 0.5.
                                            tmp.put(preLog, (float) (dif / 110.0));
                                        } else {
                                            // The cost blends a distance score (70%) with how
                                            // closely the signed turn between link directions
                                            // matches vdrAngle (30%), then takes −log. Exact
                                            // matches give −log(1) = 0; dif 0 with a turn 10
                                            // degrees off gives −log(0.7 + 0.3 × 0.368) ≈ 0.21.
                                            float vdr_score = (float) Math.exp(-1.0 * Math.abs(GeoUtils.signedAngleDiff(pre_gps_2_link.lineDirection, cur_gps_2_link.lineDirection) - vdrAngle) / 10);

                                            float link_score = (float) Math.exp(-1.0 * Math.abs(dif / 110.0));
                                            float final_trans_score = (float) (-1.0f * Math.log(link_score * 0.7 + vdr_score * 0.3));
                                            tmp.put(preLog, final_trans_score);
                                        }

                                        curSampleOrigin.transMatrix_.put(cur_linkId, tmp);
                                    }
                                }
                            }
                        }
                    }
                }
                //============计算转移概率矩阵 end ===================

                lastBriefs = null;
                // The current briefs become the previous set for the next sample.
                lastBriefs = linkBriefs.clone();  //把当前点存储的路网也赋成上步的，用于下一次的计算
            }

            // updateViterbi fills this sample's viterbi_ from the previous sample's results and
            // this sample's cost maps, and the lowest value is selected below.
            MapMatcher.updateViterbi(preGpsSampleOrigin, curSampleOrigin);

            Long selectedId = null;
            float maxv = Float.MAX_VALUE;
            for (Map.Entry<Long, Float> entry : curSampleOrigin.viterbi_.entrySet()) {
                if (entry.getValue() < maxv) {
                    maxv = entry.getValue();
                    selectedId = entry.getKey();
                }
            }

            // 经过各项检查后最终采用的路段
            Long matchedId;
            // The Viterbi winner is rejected outright when its own emission cost exceeds 1.5; this
            // cut-off is not reported to the listener.
            if (selectedId != null) {
                double pb = curSampleOrigin.obsMatrix_.get(selectedId);
                if (pb > 1.5) {
                    FlpLogger.log("[FLP] --> BadGpsFusion：" + "pb cut off");
                    matchedId = null;
                } else {
                    Point2Link selectedP2L = curSampleOrigin.point2Links.get(selectedId);
                    matchedId = selectedId;

                    //转向纠错
                    if (vdrSamples != null && vdrSamples.size() > 0) {
                        // Walking back through vdr samples, once the angle sum passes 40 degrees
                        // the buffer point that many steps back is looked up. If its accepted link
                        // runs within 20 degrees of the selected link, the turn had no matching
                        // change of road and the match is dropped. For example, angles 15, 20 and
                        // 10 reach 45 at the third sample. Entries three or more back have cleared
                        // projections, so the lookup returns null for them, and only the first
                        // crossing is checked.
                        float vdrAngleSum = 0;
                        int prePointCount = 0;
                        for (int i = vdrSamples.size() - 1; i >= 0; --i) {
                            vdrAngleSum += vdrSamples.get(i).getAngle();
                            prePointCount++;

                            if (vdrAngleSum > 40 && prePointCount <= gpsBuffer.size()) {
                                Point2Link preP2L =
                                        getPoint2Link(gpsBuffer.get(gpsBuffer.size() - prePointCount));
                                if (preP2L != null) {
                                    double linkDirectionDis = Math.abs(preP2L.lineDirection - selectedP2L.lineDirection);
                                    if (linkDirectionDis < 20) {
                                        Map<String, Object> evenMap = new HashMap<>();
                                        evenMap.put("vdr_sum", String.valueOf(vdrAngleSum));
                                        evenMap.put("vdr_point_count", String.valueOf(prePointCount));
                                        evenMap.put("link_turn_direction", String.valueOf(preP2L.lineDirection));
                                        evenMap.put("link_match_direction", String.valueOf(selectedP2L.lineDirection));
                                        OmegaSDK.trackEvent("no_fusion_by_link_direction", evenMap);

                                        FlpLogger.log("[FLP] --> BadGpsFusion：" + "no_fusion_by_link_direction" + ":" + vdrAngleSum + "," + prePointCount + "," + preP2L.lineDirection + "," + selectedP2L.lineDirection);

                                        matchedId = null;
                                    }
                                }
                                break;
                            }
                        }
                    }


                    // vdr角度如果和gps点位角度差距在10度以内
                    if (matchedId != null && vdrSamples != null && vdrSamples.size() > 8) {
                        // Sums of vdr angle change, of signed change in sensor bearing and of
                        // signed change in course are taken over the samples. When all three agree
                        // within 10 degrees the bearing is trusted, and a link more than 20
                        // degrees off it and more than 15 m away is dropped.
                        float vdrAngleSum = 0;
                        float bearingAngleSum = 0;
                        float locAngleSum = 0;
                        for (int i = vdrSamples.size() - 2; i >= 0; --i) {
                            LinkAttributes lastLinkAttributes = vdrSamples.get(i);
                            LinkAttributes thisLinkAttributes = vdrSamples.get(i + 1);
                            vdrAngleSum += thisLinkAttributes.getAngle();

                            bearingAngleSum += GeoUtils.signedAngleDiff(lastLinkAttributes.getDirection(), thisLinkAttributes.getDirection());
                            locAngleSum += GeoUtils.signedAngleDiff(lastLinkAttributes.getTurnAngle(), thisLinkAttributes.getTurnAngle());
                        }

                        if (Math.abs(vdrAngleSum - bearingAngleSum) < 10) {
                            if (Math.abs(vdrAngleSum - locAngleSum) < 10) {
                                double linkBearingError = GeoUtils.angleDiff(selectedP2L.lineDirection, curSampleOrigin.bearing);
                                if (linkBearingError > 20) {
                                    if (selectedP2L.minDistGps > 15) {
                                        Map<String, Object> evenMap = new HashMap<>();
                                        evenMap.put("vdr_sum", String.valueOf(vdrAngleSum));
                                        evenMap.put("loc_sum", String.valueOf(locAngleSum));
                                        evenMap.put("bearing_sum", String.valueOf(bearingAngleSum));
                                        evenMap.put("bearing", String.valueOf(curSampleOrigin.bearing));
                                        evenMap.put("line_direction", String.valueOf(selectedP2L.lineDirection));
                                        evenMap.put("min_dist", String.valueOf(selectedP2L.minDistGps));
                                        OmegaSDK.trackEvent("no_fusion_by_vdr_angle", evenMap);

                                        FlpLogger.log("[FLP] --> BadGpsFusion：" + "no_fusion_by_vdr_angle" + ":" + vdrAngleSum + "," + locAngleSum + "," + bearingAngleSum + "," + curSampleOrigin.bearing + "," + selectedP2L.lineDirection + "," + selectedP2L.minDistGps);

                                        matchedId = null;
                                    }
                                }
                            }
                        }
                    }


                    // 无vdr数据时，最近几个gps点的航向与匹配路段方向持续偏差较大则不融合
                    if (matchedId != null && (vdrSamples == null || vdrSamples.isEmpty())) {
                        // Without vdr data, up to seven recent buffer points are checked. A point
                        // counts when its bearing is over 3, more than 40 degrees off the link,
                        // and changed by less than 10 degrees from the previous point. More than 5
                        // such steady, off-link points drop the match.
                        int noMatchPointCount = 0;
                        float maxBearing = Float.MIN_VALUE;
                        float minBearing = Float.MAX_VALUE;
                        for (int i = gpsBuffer.size() - 1, checked = 0; i >= 1 && checked < 7; --i, ++checked) {
                            GPSInternalWrapper lastLinkAttributes = gpsBuffer.get(i - 1);
                            GPSInternalWrapper thisLinkAttributes = gpsBuffer.get(i);
                            if (thisLinkAttributes.bearing > 3) {
                                double linkBearingError = GeoUtils.angleDiff(selectedP2L.lineDirection, thisLinkAttributes.bearing);
                                if (linkBearingError > 40) { // 连续偏航40°以上
                                    if (Math.abs(thisLinkAttributes.bearing - lastLinkAttributes.bearing) < 10) {
                                        maxBearing = Math.max(maxBearing, thisLinkAttributes.bearing);
                                        minBearing = Math.min(minBearing, thisLinkAttributes.bearing);
                                        noMatchPointCount++;
                                    }
                                }
                            }
                        }

                        if (noMatchPointCount > 5) {
                            Map<String, Object> evenMap = new HashMap<>();
                            evenMap.put("max_gps_bearing", String.valueOf(maxBearing));
                            evenMap.put("min_gps_bearing", String.valueOf(minBearing));
                            evenMap.put("link_match_direction", String.valueOf(selectedP2L.lineDirection));
                            OmegaSDK.trackEvent("no_fusion_by_gps_bearing", evenMap);

                            FlpLogger.log("[FLP] --> BadGpsFusion：" + "no_fusion_by_gps_bearing" + ":" + maxBearing + "," + minBearing + "," + selectedP2L.lineDirection);

                            matchedId = null;
                        }
                    }

                    // Every check above that drops the Viterbi winner is reported to the listener
                    // here.
                    if (matchedId == null) {
                        if (fusionListener != null) {
                            fusionListener.onFusionRejected();
                        } else {
                            FlpLogger.log("[FLP] --> " + "no fusion listener is null");
                        }
                    }
                }

                // An emission cost under 0.1 replaces the Viterbi map with the emission map, so
                // both fields then refer to the same map object and the next step starts from
                // emission costs alone.
                if (pb < 0.1) {
                    curSampleOrigin.viterbi_ = curSampleOrigin.obsMatrix_;
                }
            } else {
                matchedId = null;
            }

            //得到合适的联接路段后
            if (matchedId != null) {
                // An accepted link with emission cost under 0.2 caps reported accuracy at 20; the
                // fix snaps to the closest projection only when it lies more than retainDist from
                // the link.
                curSampleOrigin.fused_ = true;
                Point2Link l2g = curSampleOrigin.point2Links.get(matchedId);
                // 调整精度
                if (curSampleOrigin.obsMatrix_.get(matchedId) < 0.2) {
                    if (curSampleOrigin.accuracy > 20) {
                        curSampleOrigin.accuracy = 20;
                    }
                }
                if (l2g.minDistGps > curSampleOrigin.retainDist) {
                    curSampleOrigin.fusion_lon_ = l2g.closeProjLon;
                    curSampleOrigin.fusion_lat_ = l2g.closeProjLat;
                } else {
                    curSampleOrigin.fusion_lon_ = gps.lon;
                    curSampleOrigin.fusion_lat_ = gps.lat;
                    curSampleOrigin.fused_ = false;
                }
            }

            // A rejected or missing match keeps the raw position and is not counted as fused.
            if (matchedId == null) {
                curSampleOrigin.fusion_lon_ = gps.lon;
                curSampleOrigin.fusion_lat_ = gps.lat;
                curSampleOrigin.fused_ = false;
            }

            // Errors in smoothing or bearing locking are logged and swallowed so that fuse still
            // returns the sample, but matchLink_ is then not written.
            try {
                smoothFusion(index, curSampleOrigin, mean_speed);

                // 航向锁定使用维特比最优路段，即使该路段未被采用
                if (selectedId != null) {
                    updateLockedBearing(curSampleOrigin, curSampleOrigin.point2Links.get(selectedId), curSampleOrigin.obsMatrix_.get(selectedId));
                }
                // matchLink_ holds the accepted id, or null when rejected, and getPoint2Link reads
                // it for the turn check on later samples.
                curSampleOrigin.matchLink_ = matchedId;
                gpsBuffer.set(gpsBuffer.size() - 1, curSampleOrigin);
            } catch (Exception e) {
                FlpLogger.log("[FLP] --> " + "BadGpsFusion.calcFusedLoc() exception:" + e.getMessage());
            }
        } else {
            // With no nearby links the raw position is kept and this sample gets no emission
            // costs, so the next sample has no previous candidates for transitions.
            gpsBuffer.get(index).fusion_lon_ = gps.lon;
            gpsBuffer.get(index).fusion_lat_ = gps.lat;

            if (linkBriefs != null) {
                FlpLogger.log("flp core link brief count is zero :");
            } else {
                FlpLogger.log("flp core link brief is null:");
            }
        }

    }

    /**
     * Keeps a locked heading. A very good fit (cost 0.1 or less) locks the sample's bearing to the
     * link direction, and later samples get the locked direction plus the vdr angle changes added
     * since. The lock is dropped after 60 seconds or when a vdr value is invalid.
     */
    private void updateLockedBearing(GPSInternalWrapper gps, Point2Link l2g, float pb) {
        // A poor fit (cost over 4) raises an accuracy below 20 up to 20.
        if (pb > 4.0f && gps.accuracy < 20) {
            gps.accuracy = 20;
        }

        // A new lock is taken when none is held, when the old one is over 30 seconds old, or when
        // this cost beats the cost at lock time; locked at 0.08, a cost of 0.05 relocks.
        if (pb <= 0.1) {
            if (preLockedBearing_ < 0 || (preLockedBearing_ >= 0 && (gps.timeStamp - preUpdateBearingTS_ > 30 || pb < preUpdate_lock_obs_))) {
                preLockedBearing_ = l2g.lineDirection;
                preUpdate_lock_obs_ = pb;
                preUpdateBearingTS_ = gps.timeStamp;
                bearingSamples.clear();
                gps.bearing = preLockedBearing_;
                size = 0;
            }
        }

        // More than 60 seconds after the lock, all lock state resets. Right after a fresh lock the
        // elapsed time is 0, so neither branch runs and the locking sample adds no angle.
        if (gps.timeStamp - preUpdateBearingTS_ > 60) {
            preLockedBearing_ = -1;
            preUpdate_lock_obs_ = -1;
            preUpdateBearingTS_ = -1;
            bearingSamples.clear();
            size = 0;
        } else if (gps.timeStamp - preUpdateBearingTS_ > 0) {
            if (preLockedBearing_ < 0) {
                // skip
            } else {
                // Each later sample adds its vdr angle change; an invalid value (over 360) drops
                // the lock instead.
                if (gps.vdrAngleChange <= 360.0) {
                    bearingSamples.add(gps.vdrAngleChange);
                    size += 1;
                } else {
                    preLockedBearing_ = -1;
                    preUpdate_lock_obs_ = -1;
                    preUpdateBearingTS_ = -1;
                    bearingSamples.clear();
                    size = 0;
                }

                // bearing累积之前收到的vdrAngle
                float accumulate = 0;
                // The sum is applied only while a lock holds and the counter agrees with the list;
                // locked at 90 with changes of 5 and 3, the bearing becomes addAngle(90, 8).
                if (preLockedBearing_ >= 0 && bearingSamples.size() == size) {
                    for (float theta : bearingSamples) {
                        accumulate += theta;
                    }
                    gps.bearing = (float) com.didi.flp.utils.GeoUtils.addAngle(preLockedBearing_, accumulate);
                }
            }
        }
    }


}
