/* Stand-in for the map SDK's traffic block bubble setting (outside SDK): what the block bubble shows. */
package com.didi.map.base.bubble;

import android.graphics.Bitmap;

import com.didi.map.base.TextLableOnRoute;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.MapTrafficIcon;

public class BlockBubbleSetting {
    public final TextLableOnRoute lable;
    public final Object extra;
    public final int trafficSectionType;
    public final MapTrafficIcon mapTrafficIcon;
    public final ClickBlockBubbleParam blockBubbleParam;
    public boolean isNight;
    public Bitmap thumbnailBitmap;
    public String thumbnailImageUrl;

    public BlockBubbleSetting(TextLableOnRoute lable, Object extra, int trafficSectionType, MapTrafficIcon mapTrafficIcon,
                              ClickBlockBubbleParam blockBubbleParam) {
        this.lable = lable;
        this.extra = extra;
        this.trafficSectionType = trafficSectionType;
        this.mapTrafficIcon = mapTrafficIcon;
        this.blockBubbleParam = blockBubbleParam;
    }
}
