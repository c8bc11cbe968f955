/* Stand-in for the map SDK core engine (outside SDK, native renderer): keeps the parameters the code hands it. */
package com.didi.hawaii.mapsdkv2.core.overlay;

public class GLCollisionArea {
    public static class Option {
        public int collisionType;
        public int groupId;
        public int priority;
        public float alpha;
        public boolean visible;
        public int zIndex;

        public void setCollisionType(int collisionType) {
            this.collisionType = collisionType;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setZIndex(int zIndex) {
            this.zIndex = zIndex;
        }
    }
}
