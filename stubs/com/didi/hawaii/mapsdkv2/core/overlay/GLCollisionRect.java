/* Stand-in for the map SDK core engine (outside SDK, native renderer): keeps the parameters the code hands it. */
package com.didi.hawaii.mapsdkv2.core.overlay;

import com.didi.map.outer.model.MercatorPoint;

public class GLCollisionRect {
    public static class Option {
        public int id;
        public MercatorPoint position;
        public float anchorX;
        public float anchorY;
        public float width;
        public float height;

        public void setId(int id) {
            this.id = id;
        }

        public void setPosition(MercatorPoint position) {
            this.position = position;
        }

        public void setAnchor(float anchorX, float anchorY) {
            this.anchorX = anchorX;
            this.anchorY = anchorY;
        }

        public void setSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}
