/* Stand-in for the FLP v2 road-network searcher (outside SDK, native map data): no road tiles are installed on
 * this machine, so a search finds no links and the fusion keeps to its virtual links. */
package com.didi.flp.v2;

import com.didi.flp.data_structure.LinkBrief;

public class LinkSearcher {
    public LinkBrief[] search(int x0, int y0, int x1, int y1, int maxCount) {
        return new LinkBrief[0];
    }

    public LinkBrief[] searchLinks(int x0, int y0, int x1, int y1, long maxCount) {
        return search(x0, y0, x1, y1, (int) maxCount);
    }
}
