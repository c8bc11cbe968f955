/* Stand-in for the navigation SDK's vehicle-move detector callback (outside SDK). */
package com.didi.hawiinav.outer.move;

import android.location.Location;

import java.util.List;

public interface IVehicleMove {

    /** The vehicle came to a stop. */
    void onVehicleStop();

    /** The detector's state changed (VehicleMove.STATE_*), with the GPS points it judged on. */
    void Callback_VehicleMove(int status, List<Location> list);
}
