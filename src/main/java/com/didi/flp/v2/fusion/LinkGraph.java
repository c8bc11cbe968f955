/*
 * Builds virtual links between clustered location fixes on each call to process. Clusters persist
 * across calls. Clusters whose newest fix is more than 300 older than the current time are
 * dropped. The new location then joins the first cluster with a member nearer than 20, or starts a
 * new one. Each call then rebuilds the centers as the mean of each cluster, in cluster creation
 * order. It also clears and refills the link map with neighbor, shortcut, turn-corner and forward
 * extension links, keyed by link id.
 */
package com.didi.flp.v2.fusion;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.VirtualLink;
import com.didi.flp.utils.GeoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LinkGraph
{
	/**
	 * Cleared at the start of every process call; a link whose id is already present replaces the
	 * old entry.
	 */
	private Map<String, VirtualLink> links = null;
	private List<NetLocation> centers = null;
	/**
	 * Only state kept between calls; each inner list is one cluster in insertion order.
	 */
	private List<List<NetLocation>> clusters = null;

	public LinkGraph()
	{
		links = new ConcurrentHashMap<>();
		centers = new CopyOnWriteArrayList<>();
		clusters = new CopyOnWriteArrayList<>();
	}

	public void process(NetLocation currentLocation, List<GPSInternalWrapper> gpsBuffer)
	{
		links.clear();

		removeStaleClusters(currentLocation.getTimeStamp());

		centers = computeCenters(assignToCluster(currentLocation));

		linkNeighbors(centers);

		// Turn flags are indexed by center position, so they must come from the same centers list
		// later passed to addTurnLinks.
		List<Integer> turns = markTurns(centers);

		addTurnLinks(centers, turns);

		long sGap = findTimeGap(currentLocation, gpsBuffer);

		addEndLinks(centers, sGap);

	}

	private void removeStaleClusters(long curTime)
	{
		if (clusters != null && clusters.size() > 0)
		{
			List<List<NetLocation>> staleClusters = new ArrayList<>();
			for (List<NetLocation> cluster : clusters)
			{
				long latest = Long.MIN_VALUE;
				for (NetLocation loc : cluster)
				{
					if (loc.getTimeStamp() > latest)
						latest = loc.getTimeStamp();
				}

				// Example: a cluster whose newest fix is at 1000 is dropped once curTime passes
				// 1300.
				if (curTime - latest > 300)
					staleClusters.add(cluster);
			}

			clusters.removeAll(staleClusters);
		}
	}

	public Map<String, VirtualLink> getLinks()
	{
		return links;
	}

	public List<NetLocation> getCenters()
	{
		return centers;
	}

	private List<Integer> markTurns(List<NetLocation> nodes)
	{
		List<Double> bearings = new ArrayList<>();
		List<Double> angles = new ArrayList<>();
		List<Integer> turns = new ArrayList<>();

		// Two leading -1 entries align flags with center indices. Flag i describes the bend at
		// center i-1 between segments (i-2,i-1) and (i-1,i), and centers 0 and 1 have no such
		// bend.
		turns.add(-1);
		turns.add(-1);

		for (int i = 1; i < nodes.size(); i++)
		{
			double b = GeoUtils
					.bearing(nodes.get(i - 1).getLon(), nodes.get(i - 1).getLat(), nodes.get(i).getLon(), nodes.get(i).getLat());
			bearings.add(b);
		}

		for (int i = 1; i < bearings.size(); i++)
		{
			angles.add(GeoUtils.angleDelta(bearings.get(i - 1), bearings.get(i)));
			// A bend is a turn when its heading change is at least 20, or when it and the previous
			// change sum to at least 45 while the previous bend was unflagged. Example: 15 then 32
			// sums to 47, so the second bend is flagged.
			if (Math.abs(angles.get(angles.size() - 1)) >= 20 || (angles.size() >= 2 &&
					Math.abs(angles.get(angles.size() - 1) + angles.get(angles.size() - 2)) >= 45 && turns
							.get(turns.size() - 1) == 0))
				turns.add(1);
			else
				turns.add(0);
		}

		return turns;
	}

	private List<List<NetLocation>> assignToCluster(NetLocation node)
	{
		if (clusters == null)
			clusters = new CopyOnWriteArrayList<>();

		if (clusters.size() == 0)
		{
			List<NetLocation> c = new ArrayList<>();
			c.add(node);
			clusters.add(c);
			return clusters;
		}

		// The fix joins only the first cluster, in list order, with any member closer than 20.
		for (int i = 0; i < clusters.size(); i++)
		{
			for (NetLocation n : clusters.get(i))
			{
				double d = GeoUtils.distance(n.getLon(), n.getLat(), node.getLon(), node.getLat());
				if (d < 20)
				{
					clusters.get(i).add(node);
					return clusters;
				}
			}
		}

		List<NetLocation> c = new ArrayList<>();
		c.add(node);
		clusters.add(c);
		return clusters;
	}

	private List<NetLocation> computeCenters(List<List<NetLocation>> cls)
	{
		List<NetLocation> lst = new ArrayList<>();
		for (List<NetLocation> nl : cls)
		{

			// A center takes the latest member timestamp and the plain mean position; members at
			// lon 116.0 and 116.2 give 116.1.
			Long latest = 0l;
			double lonSum = 0, latSum = 0;
			for (NetLocation aNl : nl)
			{
				lonSum += aNl.getLon();
				latSum += aNl.getLat();
				if (aNl.getTimeStamp() > latest)
					latest = aNl.getTimeStamp();
			}


			NetLocation n = new NetLocation();
			n.setLon(lonSum / (double) nl.size() * 1.0);
			n.setLat(latSum / (double) nl.size() * 1.0);
			n.setTimeStamp(latest);
			lst.add(n);
		}

		return lst;
	}

	private VirtualLink buildLink(NetLocation src, NetLocation dst)
	{
		VirtualLink link = new VirtualLink();
		link.sNode = src;
		link.eNode = dst;
		// Direction is the src-to-dst bearing rounded to three decimals. The id joins timestamp
		// and direction with suffix c, so links sharing both collapse to one map entry.
		link.direction = (float) ((Math.round(GeoUtils
				.bearing(src.getLon(), src.getLat(), dst.getLon(), dst.getLat()) * 1000.0) / 1000.0));
		link.timeStamp = src.tsIsValid() ? src.getTimeStamp() : dst.getTimeStamp();
		link.linkId = String.format("%d_%f_c", link.timeStamp, link.direction);
		return link;
	}

	private VirtualLink buildOffsetLink(NetLocation base, double offset, double distance)
	{
		// The end point lies distance away along heading offset, with sin giving the east part and
		// cos the north part. It is rounded to five decimals, and suffix d separates these ids
		// from center links.
		double d = Math.round(offset * 1000.0) / 1000.0;
		double x = distance * Math.sin(Math.toRadians(d));
		double y = distance * Math.cos(Math.toRadians(d));

		double[] off = GeoUtils.offsetPoint(base.getLon(), base.getLat(), x, y);
		NetLocation nl = new NetLocation();

		nl.setLon(Math.round(off[0] * 100000) / 100000.0);
		nl.setLat(Math.round(off[1] * 100000) / 100000.0);
		VirtualLink vl = buildLink(base, nl);
		vl.timeStamp = base.tsIsValid() ? base.getTimeStamp() : nl.getTimeStamp();
		vl.linkId = String.format("%d_%f_d", vl.timeStamp, vl.direction);

		return vl;
	}

	private void linkNeighbors(List<NetLocation> list)
	{
		// Each interior center links back to its predecessor and forward to its successor when
		// that gap is at most 1000. Fewer than three centers yield no links here.
		for (int i = 1; i < list.size() - 1; i++)
		{
			if (GeoUtils.distance(list.get(i - 1).getLon(), list.get(i - 1).getLat(), list.get(i).getLon(), list.get(i).getLat()) <=
					1000)
			{
				VirtualLink lk = buildLink(list.get(i), list.get(i - 1));
				if (lk.direction >= 0)
				{
					links.put(lk.linkId, lk);
				}
			}

			if (GeoUtils.distance(list.get(i).getLon(), list.get(i).getLat(), list.get(i + 1).getLon(), list.get(i + 1).getLat()) <=
					1000)
			{
				VirtualLink lk = buildLink(list.get(i), list.get(i + 1));
				if (lk.direction >= 0)
				{
					links.put(lk.linkId, lk);
				}
			}
		}

		// Shortcut links skip one center near the track end: third-last to last, and fourth-last
		// to second-last.
		if (list.size() >= 3)
		{
			VirtualLink lk = buildLink(list.get(list.size() - 3), list.get(list.size() - 1));
			if (lk.direction >= 0)
				links.put(lk.linkId, lk);
		}

		if (list.size() >= 4)
		{
			VirtualLink lk = buildLink(list.get(list.size() - 4), list.get(list.size() - 2));
			if (lk.direction >= 0)
				links.put(lk.linkId, lk);
		}
	}

	private void addTurnLinks(List<NetLocation> nodes, List<Integer> turns)
	{
		for (int i = 0; i < turns.size(); i++)
		{
			// Flags follow markTurns indexing, so any flagged i is at least 2 and centers i-2
			// through i exist.
			if (turns.get(i) == 0 || turns.get(i) == -1)
				continue;

			if (GeoUtils
					.distance(nodes.get(i - 1).getLon(), nodes.get(i - 1).getLat(), nodes.get(i).getLon(), nodes.get(i).getLat()) > 500)
				continue;

			double b1 = GeoUtils
					.bearing(nodes.get(i - 2).getLon(), nodes.get(i - 2).getLat(), nodes.get(i - 1).getLon(), nodes.get(i - 1).getLat());
			double b2 = GeoUtils
					.bearing(nodes.get(i - 1).getLon(), nodes.get(i - 1).getLat(), nodes.get(i).getLon(), nodes.get(i).getLat());
			double dist = GeoUtils
					.distance(nodes.get(i - 1).getLon(), nodes.get(i - 1).getLat(), nodes.get(i).getLon(), nodes.get(i).getLat());

			// Projects segment i-1→i onto incoming heading b1, so length 100 at a 60 degree angle
			// gives 50. That length is split into east (sin b1) and north (cos b1) offsets to
			// place a corner point. The turn becomes two links, i-1 to corner and corner to i.
			double x = dist * Math.cos(Math.toRadians(GeoUtils.angleBetween(b1, b2)));
			double y = x * Math.sin(Math.toRadians(b1));
			x = x * Math.cos(Math.toRadians(b1));

			double[] off = GeoUtils.offsetPoint(nodes.get(i - 1).getLon(), nodes.get(i - 1).getLat(), y, x);
			NetLocation nl = new NetLocation();
			nl.setLon(off[0]);
			nl.setLat(off[1]);

			VirtualLink l1 = buildLink(nodes.get(i - 1), nl);
			VirtualLink l2 = buildLink(nl, nodes.get(i));
			if (l1.timeStamp >= 0)
				links.put(l1.linkId, l1);
			if (l2.timeStamp >= 0)
				links.put(l2.linkId, l2);
		}
	}

	private long findTimeGap(NetLocation location, List<GPSInternalWrapper> gpsBuff)
	{
		// A gap of 40 is returned when the buffer is empty or holds no fix within 60 before the
		// location.
		long sGap = 40;
		double minDist = Float.MAX_VALUE;
		if ((gpsBuff == null || gpsBuff.size() <= 0))
			return sGap;

		sGap = 0;
		if (gpsBuff.size() > 0)
			for (int i = gpsBuff.size() - 1; i >= 0; i--) {
				if (location.getTimeStamp() - gpsBuff.get(i).timeStamp > 60)
					continue;
				double dist = GeoUtils.distance(location.getLon(), location.getLat(), gpsBuff.get(i).lon, gpsBuff.get(i).lat);
				if (dist < minDist) {
					minDist = dist;
					sGap = location.getTimeStamp() - gpsBuff.get(i).timeStamp;
				}
			}

		if (minDist == Float.MAX_VALUE)
			sGap = 40;

		return sGap;
	}

	private void addOffsetLinks(NetLocation center, double offset)
	{
		List<VirtualLink> ven = new ArrayList<>();
		for (Map.Entry<String, VirtualLink> entry : links.entrySet())
		{
			// Matches by reference, so only links ending at this exact center object are extended,
			// each continuing in its own direction.
			if (entry.getValue().eNode == center)
			{
				VirtualLink vl = buildOffsetLink(center, entry.getValue().direction, offset);
				ven.add(vl);
			}
		}

		// New links are gathered first and added after the scan, so the loop reads only
		// pre-existing entries.
		for (VirtualLink v : ven)
			links.put(v.linkId, v);
	}

	private void addEndLinks(List<NetLocation> centers, long sGap)
	{
		if (centers.size() > 2)
		{
			// Extension length shrinks as the GPS gap grows (700 - 5·gap): the default 40 gives
			// 500, and a gap of 0 gives 700.
			double varOffset = 700.0 - sGap * 5.0;
			addOffsetLinks(centers.get(centers.size() - 1), varOffset);
			addOffsetLinks(centers.get(centers.size() - 2), varOffset);
		}
	}
}
