/* Stand-in for the map SDK renderer (outside SDK): a marker animation description; keeps what the code sets. */
package com.didi.map.outer.model.animation;

import java.util.ArrayList;
import java.util.List;

public class AnimationSet extends Animation {
    private final boolean shareInterpolator;
    private final List<Animation> animations = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
        this.shareInterpolator = shareInterpolator;
    }

    public void addAnimation(Animation animation) {
        animations.add(animation);
    }

    public List<Animation> getAnimations() {
        return animations;
    }

    public boolean isShareInterpolator() {
        return shareInterpolator;
    }
}
