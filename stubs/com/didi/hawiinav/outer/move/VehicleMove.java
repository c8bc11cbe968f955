/* Stand-in for the navigation SDK's vehicle-move detector (outside SDK): keeps the last GPS points handed to it and
 * judges, over the last `count` of them, whether the vehicle moves (enough valid points above walking speed) or
 * stands; each change of state is reported to the callback, a stop also through onVehicleStop. */
package com.didi.hawiinav.outer.move;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VehicleMove {
    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_MOVING = 1;
    public static final int STATE_STOPPED = 2;

    private static final float MOVING_SPEED_MPS = 1.5f;
    private static final float MAX_VALID_ACCURACY_M = 50f;
    private static final int MAX_POINTS = 60;

    private static final VehicleMove INSTANCE = new VehicleMove();

    private final LinkedList<Location> points = new LinkedList<>();
    private VehicleMoveParams params = new VehicleMoveParams();
    private IVehicleMove callback;
    private boolean started;
    private int moveState = STATE_UNKNOWN;

    public static VehicleMove getInstance() {
        return INSTANCE;
    }

    public synchronized void start(VehicleMoveParams params) {
        this.params = params == null ? new VehicleMoveParams() : params;
        points.clear();
        moveState = STATE_UNKNOWN;
        started = true;
    }

    public synchronized void stop() {
        started = false;
        callback = null;
        points.clear();
        moveState = STATE_UNKNOWN;
    }

    public synchronized boolean isStart() {
        return started;
    }

    public void setCallback(IVehicleMove callback) {
        this.callback = callback;
    }

    public synchronized int getMoveState() {
        return moveState;
    }

    /** The last n GPS points, oldest first. */
    public synchronized List<Location> getLastGPSPoints(int n) {
        int from = Math.max(0, points.size() - n);
        return new ArrayList<>(points.subList(from, points.size()));
    }

    public void setGPSPoint(DIDILocation didiLocation) {
        if (didiLocation == null) {
            return;
        }
        int newState;
        List<Location> judged;
        IVehicleMove cb;
        synchronized (this) {
            if (!started) {
                return;
            }
            Location location = new Location(didiLocation.getProvider());
            location.setLatitude(didiLocation.getLatitude());
            location.setLongitude(didiLocation.getLongitude());
            location.setSpeed(didiLocation.getSpeed());
            location.setAccuracy(didiLocation.getAccuracy());
            location.setBearing(didiLocation.getBearing());
            location.setTime(didiLocation.getTime());
            points.add(location);
            while (points.size() > MAX_POINTS) {
                points.removeFirst();
            }
            judged = getLastGPSPoints(params.getCount());
            if (judged.size() < params.getCount()) {
                return;
            }
            int valid = 0;
            int moving = 0;
            for (Location p : judged) {
                if (p.getAccuracy() <= MAX_VALID_ACCURACY_M) {
                    valid++;
                    if (p.getSpeed() >= MOVING_SPEED_MPS) {
                        moving++;
                    }
                }
            }
            if (valid < params.getValidCnt()) {
                return;
            }
            newState = moving >= params.getMoveValidCnt() ? STATE_MOVING : STATE_STOPPED;
            if (newState == moveState) {
                return;
            }
            moveState = newState;
            cb = callback;
        }
        if (cb != null) {
            if (newState == STATE_STOPPED) {
                cb.onVehicleStop();
            }
            cb.Callback_VehicleMove(newState, judged);
        }
    }
}
