/*
 * Holds traffic events, an inform type and traffic-time keys in public fields, filled from either
 * of two response forms. parseRouteResponse runs a route response through RouteJsonParser and
 * takes its events and inform type from the first route only, returning that route's body.
 * parseBody reads a TrafficResponse either from its JSON body or from its already-built lists.
 * Each list is replaced by clear then addAll only after parsing and validation succeed, so a
 * failure leaves the earlier contents in place. validateEvents enforces the ordering rules on
 * events before they are stored.
 */
package com.didi.hawiinav.outer.json;

import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.hawiinav.route.model.RouteInfo;
import com.didi.hawiinav.route.search.RouteSegmentInfo;
import com.didi.hawaii.utils.JsonUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.traffic.TrafficEvent;
import com.didi.navi.core.model.traffic.TrafficEventKey;
import com.didi.navi.outer.json.TrafficResponse;
import com.didi.util.ErrorReporter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrafficResponseParser{
	/**
	 * JSON field names read from each entry of the routeEvents array.
	 */
	private static final String KEY_TRAFFIC_TIMES = "trafficTimes";
	private static final String KEY_INFORM_TYPE = "informType";
	private static final String KEY_END_X = "endX";
	private static final String KEY_ROUTE_EVENTS = "routeEvents";
	private static final String KEY_END_Y = "endY";
	private static final String KEY_TRAFFIC_TIME = "trafficTime";
	private static final String KEY_ARROW_PIC_URL = "arrowPicUrl";
	private static final String KEY_EVENT_ID = "eventID";
	private static final String KEY_SHAPE_TYPE = "shapeType";
	private static final String KEY_Y = "y";
	private static final String KEY_X = "x";
	private static final String KEY_EVENT_TYPE = "eventType";
	private static final String KEY_COORDINATE_START = "coordinateStart";
	private static final String KEY_COORDINATE_END = "coordinateEnd";
	private static final String KEY_SPEED = "speed";

	/**
	 * Replaced as a whole on each successful parse; readers see the last good set.
	 */
	public ArrayList<TrafficEvent> events = new ArrayList<>();

	/**
	 * Set only by parseRouteResponse, from the first route.
	 */
	public String informType = null;

	public ArrayList<TrafficEventKey> trafficTimes = new ArrayList<>();

    private final NavigationWrapper_V2 navigationWrapper;

    public TrafficResponseParser(NavigationWrapper_V2 navigationWrapper) {

        this.navigationWrapper = navigationWrapper;
    }

    /**
     * Returns null and leaves events and informType unchanged when there are no routes, the first
     * route is null or it has no traffic events. Any exception is reported and also gives null.
     */
    public synchronized byte[] parseRouteResponse(byte[] response) {
        try{
            RouteSegmentInfo routeSegmentInfo = RouteJsonParser.parse(response, null, -1, this.navigationWrapper, -1L);
            if (routeSegmentInfo != null && routeSegmentInfo.routes != null && routeSegmentInfo.routes.size() >= 1) {
                RouteInfo routeInfo = routeSegmentInfo.routes.get(0);
                if (routeInfo != null && routeInfo.trafficEventList != null && routeInfo.trafficEventList.size() >= 1) {
                    // Replaces the previous events rather than adding to them.
                    this.events.clear();
                    this.events.addAll(routeInfo.trafficEventList);
                    this.informType = routeInfo.getInformType();
                    return routeInfo.body;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }


	/**
	 * A non-null body is decoded with the response charset and parsed as JSON. Otherwise the
	 * pre-built events and trafficTimes lists are used, and a null list leaves its field
	 * untouched.
	 */
	private void parseBody(TrafficResponse response)throws Exception {
		if (response.body != null) {
			String data = new String(response.body, response.charset);
			JSONObject jsonObject = new JSONObject(data);
			if (jsonObject.has(KEY_ROUTE_EVENTS)) {
				JSONArray eventArray = JsonUtils.getJsonArray(jsonObject,KEY_ROUTE_EVENTS);
				if (eventArray != null) {
					ArrayList<TrafficEvent> result = new ArrayList<>();
					for (int i = 0; i < eventArray.length(); i++) {
						JSONObject eve = eventArray.getJSONObject(i);
						TrafficEvent event = new TrafficEvent();
						event.eventId = JsonUtils.getValue(eve, KEY_EVENT_ID);
						event.eventType = JsonUtils.getValue(eve,
								KEY_EVENT_TYPE);
						event.informType = JsonUtils.getValue(eve, KEY_INFORM_TYPE);
						event.shapeType = JsonUtils.getValue(eve, KEY_SHAPE_TYPE);
						event.speed = JsonUtils.getValue(eve, KEY_SPEED);
						event.coordinateStart = JsonUtils.getValue(eve, KEY_COORDINATE_START);
						event.coordinateEnd = JsonUtils.getValue(eve, KEY_COORDINATE_END);
						// y is passed as the first LatLng argument and x as the second; the end
						// point follows the same order.
						LatLng latlng = new LatLng(JsonUtils.getDoubleValue(eve, KEY_Y),
								JsonUtils.getDoubleValue(eve, KEY_X));
						event.startPoint = new LatLng(latlng);
						LatLng endPoint = new LatLng(JsonUtils.getDoubleValue(eve,
								KEY_END_Y), JsonUtils.getDoubleValue(eve, KEY_END_X));
						event.endPoint = new LatLng(endPoint);
						result.add(event);
					}
					// Validation runs before clearing, so an empty or badly ordered array throws
					// and keeps the old events.
					validateEvents(result);
					this.events.clear();
					this.events.addAll(result);
				}
			}

			// The list becomes one TrafficEventKey per array element.
			if(jsonObject.has(KEY_TRAFFIC_TIMES)) {
				JSONArray eventArray = JsonUtils.getJsonArray(jsonObject,KEY_TRAFFIC_TIMES);
				if (eventArray != null) {
					ArrayList<TrafficEventKey> result = new ArrayList<>();
					for (int i = 0; i < eventArray.length(); i++) {
						JSONObject eve = eventArray.getJSONObject(i);
						TrafficEventKey tevent = new TrafficEventKey();
						result.add(tevent);
					}
					this.trafficTimes.clear();
					this.trafficTimes.addAll(result);
				}
			}
		}else{
			// Pre-built events go through the same validation as parsed ones.
			if(response.events!=null){
				validateEvents(response.events);
				this.events.clear();
				this.events.addAll(response.events);
			}
			if(response.trafficTimes!=null){
				this.trafficTimes.clear();
				this.trafficTimes.addAll(response.trafficTimes);
			}
		}
	}

	/**
	 * Events must be non-empty, and each event's end must not be below its start. Starts must not
	 * decrease, and an event with shapeType 1 must not start before the previous end. For example,
	 * (5,10) then (8,12) with shapeType 1 throws because 8 < 10, but passes with any other
	 * shapeType.
	 */
	private void validateEvents(List<TrafficEvent> events)throws IOException{
		if(events==null||events.size()==0){
			throw new IOException("Traffic exception: empty traffic");
		}
		// Both trackers begin at 0, so a first event with a negative start fails the start-order
		// check.
		int lastCoordinateStart = 0;
		int lastCoordinateEnd = 0;
		for(TrafficEvent trafficEvent:events){
			if(trafficEvent.coordinateEnd<trafficEvent.coordinateStart){
				throw new IOException("Traffic exception: the end is less than the start");
			}else if(trafficEvent.coordinateStart<lastCoordinateStart){
				throw new IOException("Traffic exception: the start is less than the last start");
			}else if(trafficEvent.coordinateStart<lastCoordinateEnd&&trafficEvent.shapeType==1){
				throw new IOException("Traffic exception: the start is less than the last end");
			}
			// The previous end comes from the immediately preceding event, not the largest end so
			// far. So (0,20), (5,6), (7,9 with shapeType 1) passes because 7 is not below 6.
			lastCoordinateEnd=trafficEvent.coordinateEnd;
			lastCoordinateStart=trafficEvent.coordinateStart;
		}
	}

}
