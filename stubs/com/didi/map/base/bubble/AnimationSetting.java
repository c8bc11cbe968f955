/* Stand-in for the map SDK's bubble animation setting (outside SDK). */
package com.didi.map.base.bubble;

public class AnimationSetting {
    public boolean needAnimation;
    public long duration;
    public int type;
    public int interpolatorType;
}
