/*
 * Keeps map lines drawn along route links for unreasonable-route reasons, one line per reasonID,
 * held in linesById so they can be recolored or removed later. addLine draws a line with colors
 * picked from the adapter's night flag, and setDarkMode recolors every stored line. removeLine and
 * clearAll take lines off the map and drop them from linesById.
 */
package com.didi.hawaii.mapsdkv2.adapter.reasonicon;

import android.graphics.Color;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.mapsdkv2.adapter.MapControlAdapter;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.map.alpha.maps.internal.IMapControlDelegate;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.MercatorLine;
import com.didi.map.outer.model.MercatorLineOptions;
import com.didi.map.outer.model.MercatorPoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class UnreasonableLineManager {

    private static final float DEFAULT_LINE_WIDTH = 16f;
    private static final float DEFAULT_LINE_BORDER_WIDTH = 2f;

    private final DidiMapExt map;
    private final IMapControlDelegate mapDelegate;
    private final ReasonIconAdapter themeProvider;
    /**
     * Keyed by reasonID; holds only lines the map actually returned.
     */
    private final HashMap<Long, MercatorLine> linesById = new HashMap<>();

    public UnreasonableLineManager(DidiMapExt map, MapControlAdapter mapControlAdapter, ReasonIconAdapter themeProvider) {
        this.themeProvider = themeProvider;
        this.map = map;
        this.mapDelegate = mapControlAdapter;
    }

    public void addLine(ReasonForUnreasonableRouteIconParam param) {
        if (param == null) {
            log("add-failed=null");
            return;
        }
        // Duplicate ids are ignored rather than replaced, so the existing line stays; remove it
        // first to redraw.
        if (linesById.containsKey(param.reasonID)) {
            log("add-failed=exist:"+ param.reasonID);
            return;
        }

        List<MercatorPoint> linkPoints = param.getLinkAllPoints();
        if (CollectionsUtils.isEmpty(linkPoints)) {
            log("add-failed=no Points:"+ param.reasonID);
            return;
        }

        MercatorLineOptions options = new MercatorLineOptions();

        options.setLinkLevel(param.getLinkLevel());
        // Colors follow the theme at creation time; later theme changes reach this line only
        // through setDarkMode.
        int[] colors = getLineColors(themeProvider.isNight());
        options.setColors(colors[0],colors[1]);

        // Width 16 and border width 2 are passed in the same order as the color pair.
        options.setWidths(DEFAULT_LINE_WIDTH, DEFAULT_LINE_BORDER_WIDTH);

        options.setPoints(linkPoints);

        log("add-Line-"+ param.reasonID +" " + options);
        MercatorLine polyline = map.addMercatorLine(options);

        // A null result is not stored, so a later addLine with the same id is tried again instead
        // of being rejected as a duplicate.
        if (polyline != null) {
            linesById.put(param.reasonID, polyline);
        }
    }

    public void clearAll() {
        log("clearAll:"+CollectionsUtils.size(linesById));
        if (CollectionsUtils.isEmpty(linesById)) {
            return;
        }

        for(Map.Entry<Long, MercatorLine> entry : linesById.entrySet()) {
            MercatorLine line = entry.getValue();
            if (line == null) {
                continue;
            }
            line.remove();
        }

        // Cleared after the loop because removing entries while iterating entrySet would throw
        // ConcurrentModificationException.
        linesById.clear();
    }

    public void removeLine(long id) {
        log("remove:" + id);

        // An unknown id only logs and returns.
        MercatorLine line = linesById.get(id);
        if (line != null) {
            line.remove();
            linesById.remove(id);
        }
    }

    public void setDarkMode(boolean isDarkMode) {
        if (CollectionsUtils.isEmpty(linesById)) {
            return;
        }

        for (Map.Entry<Long, MercatorLine> entry : linesById.entrySet()) {
            MercatorLine line = entry.getValue();
            if(line == null) {
                continue;
            }

            log("setModDark:"+isDarkMode);

            int[] colors = getLineColors(isDarkMode);
            line.setColors(colors[0], colors[1]);
        }
    }

    /**
     * Returns a two-entry pair handed to setColors in index order, with one fixed pair for dark
     * mode and another for light mode.
     */
    private int[] getLineColors(boolean isDarkMode) {
        int[] colors = new int[2];
        if(isDarkMode) {
            colors[0] = Color.parseColor("#313948");
            colors[1] = Color.parseColor("#B62B39");
        }
        else {
            colors[0] = Color.parseColor("#DAE0EB");
            colors[1] = Color.parseColor("#FD6170");
        }

        return colors;
    }

    private static void log(String info) {
        HWLog.log("Unreasonable", "UnreasonLine-" + info);
    }
}
