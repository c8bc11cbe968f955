/*
 * String keys for the station entrance and departure rec types, with an annotation that limits
 * annotated strings to these two keys.
 */
package com.didi.map.element.card.station;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 卡片KEY
 */
public class CardKeys {

    public static final String KEY_STATION_ENTRANCE_TYPE = "station_entrance_type";

    public static final String KEY_DEPARTURE_REC_TYPE = "departure_rec_type";

    /**
     * Source retention means only lint checks the values, and the annotation is absent from
     * compiled classes.
     */
    @StringDef({KEY_STATION_ENTRANCE_TYPE, KEY_DEPARTURE_REC_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StringKey{

    }
}
