/*
 * String constants naming what caused a map or start-point update, such as dragging the map,
 * returning to the location, or switching city, product or language.
 */
package com.sdk.poibase.model.startpoint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MapActionTypes {
    public static final String DEFAULT = "default";
    public static final String BACK_TO_LOC = "back_to_loc";
    public static final String DRAG_MAP = "drag_map";
    public static final String CHANGE_PRODUCT = "change_product";
    public static final String CHANGE_CITY = "change_city";
    public static final String SUG_POI = "sug_poi";
    public static final String REC_POI = "rec_poi";
    public static final String CHANGE_LANG = "change_lang";
    public static final String LOC_POI_INVALID = "loc_poi_invalid";

    public static final String FOLLOW_LOCATION = "follow_location";

    public static final String CLICK_MODE_BUTTON = "click_mode_button";

    /**
     * Marker for strings that hold one of these values; SOURCE retention drops it at compile time,
     * and since it has no members it checks nothing itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapActionTypeDef {
    }
}
