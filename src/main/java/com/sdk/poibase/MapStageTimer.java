/*
 * Times map start-up stages and passes each elapsed time in milliseconds to one listener, at most
 * once per stage id. The init stage is measured from the time given to setInitRequestTime and
 * stamps mapInitTime. The first-tile, my-location, start-fill and pin stages are measured from
 * mapInitTime. A BitSet marks reported ids until clearReported empties it, and getInstance creates
 * the single instance lazily without synchronization.
 */
package com.sdk.poibase;

import android.text.TextUtils;

import java.util.BitSet;

public class MapStageTimer {
    public static final int STAGE_INIT_ID = 1;
    public static final int STAGE_FIRST_TILE_ID = 2;
    public static final int STAGE_MYLOCATION_SHOW_ID = 3;
    public static final int STAGE_START_FILL_ID = 4;
    public static final int STAGE_PIN_SHOW_ID = 5;

    public static final String KEY_MAP_INIT = "key_map_init";
    public static final String KEY_FIRST_TILE_RENDERING = "key_map_first_tile_rending";
    public static final String KEY_MYLOCATION_SHOW = "key_map_mylocation_show";
    public static final String KEY_MAP_START_FILL = "key_map_start_fill";
    public static final String KEY_MAP_PIN_SHOW = "key_map_pin_show";

    private long initRequestTime = -1L;
    /**
     * Stays -1 until stage 1 is reported. clearReported does not reset it, so after a clear the
     * later stages are timed from the earlier init.
     */
    private long mapInitTime = -1L;

    private static MapStageTimer instance;

    private StageListener listener;
    private BitSet reported;

    private MapStageTimer() {
        reported = new BitSet(8);
    }

    public static MapStageTimer getInstance() {
        if (instance == null) {
            instance = new MapStageTimer();
        }
        return instance;
    }

    public void clearReported() {
        reported.clear();
    }

    public void setInitRequestTime(long t) {
        initRequestTime = t;
    }

    public void reportStage(int stageId) {
        if (reported.get(stageId)) {
            return;
        }
        // With no listener the id is not marked, so the stage can still be reported once a
        // listener is set.
        if (listener == null) {
            return;
        }
        // The id is marked before the mapInitTime checks, so a later stage reported before init is
        // dropped and stays blocked until clearReported. An id outside 1 to 5 is marked too but
        // sends nothing, because its key stays empty.
        reported.set(stageId);

        String key = "";
        long startTime = 0;
        switch (stageId) {
            case STAGE_INIT_ID:
                key = KEY_MAP_INIT;
                startTime = initRequestTime;

                // Example: with initRequestTime 400 and init reported at 1000, the timing is 600.
                // A first tile reported at 1800 then gives 800.
                mapInitTime = System.currentTimeMillis();
                break;

            case STAGE_FIRST_TILE_ID:
                if (mapInitTime == -1L) {
                    return;
                }
                key = KEY_FIRST_TILE_RENDERING;
                startTime = mapInitTime;
                break;

            case STAGE_MYLOCATION_SHOW_ID:
                if (mapInitTime == -1L) {
                    return;
                }
                key = KEY_MYLOCATION_SHOW;
                startTime = mapInitTime;
                break;

            case STAGE_START_FILL_ID:
                if (mapInitTime == -1L) {
                    return;
                }
                key = KEY_MAP_START_FILL;
                startTime = mapInitTime;
                break;

            case STAGE_PIN_SHOW_ID:
                if (mapInitTime == -1L) {
                    return;
                }
                key = KEY_MAP_PIN_SHOW;
                startTime = mapInitTime;
                break;

        }
        if (!TextUtils.isEmpty(key)) {
            listener.onStageTimed(stageId, key, System.currentTimeMillis() - startTime);
        }
    }

    public void setListener(StageListener listener) {
        this.listener = listener;
    }

    public interface StageListener {
        void onStageTimed(int stage, String key, long timing);
    }
}
