/*
 * Holds one no-park event snapshot: a display state, a flash state, two text lines, start, end and
 * icon positions with their index values, and the ids tying it to an event, route and link.
 * Instances come only from the nested builder, because the constructor is private. Callers set any
 * subset of values on the builder and call build(), which copies every builder field into a fresh
 * event. The event has getters and no setters, so its fields stay as built, though the LatLng
 * objects are shared references with the builder rather than copies.
 */
package com.didi.hawiinav.noparkevent;

import com.didi.map.outer.model.LatLng;

public class NoParkEvent {

    /**
     * State codes for getState(); nothing in this class checks that a stored state is one of them,
     * and a builder whose setState was never called yields 0, which equals STATE_NONE.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_CANCELLED = 4;

    /**
     * Flash codes for getFlashState(), a separate set from the state codes even though both start
     * at 0; an unset builder gives FLASH_NONE.
     */
    public static final int FLASH_NONE = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_BLINK = 2;
    public static final int FLASH_OFF = 3;

    private int state;
    private int flashState;
    private String topContent;
    private String bottomContent;

    /**
     * Positions are held by reference, and the getters return null for any position the builder
     * never set.
     */
    private LatLng startPos;
    private LatLng endPos;
    private int startCoorIdx;
    private float startOffset;
    private int endCoorIdx;
    private float scale;


    private LatLng iconPos;
    private int iconCoorIdx;

    private int eventId;
    private long routeId;
    private long linkId;
    private boolean forceUpdate;

    /**
     * Private so an event can only be made through NoParkEventBuilder.build(), which as a nested
     * class may assign these private fields directly.
     */
    private NoParkEvent() {}

    public int getState() {
        return state;
    }

    public int getFlashState() {
        return flashState;
    }

    public String getTopContent() {
        return topContent;
    }

    public String getBottomContent() {
        return bottomContent;
    }

    public LatLng getStartPos() {
        return startPos;
    }

    public int getStartCoorIdx() {
        return startCoorIdx;
    }

    public LatLng getEndPos() {
        return endPos;
    }

    public int getEndCoorIdx() {
        return endCoorIdx;
    }

    public int getIconCoorIdx() {
        return iconCoorIdx;
    }

    public LatLng getIconPos() {
        return iconPos;
    }

    public int getEventId() {
        return eventId;
    }

    public long getRouteId() {
        return routeId;
    }

    public long getLinkId() {
        return linkId;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public float getScale() {
        return scale;
    }

    /**
     * String concatenation turns null strings or positions into the text null, so logging an event
     * built with unset fields does not throw.
     */
    @Override
    public String toString() {
        return "NoParkEvent{" +
                "state=" + state +
                ", flashState=" + flashState +
                ", topContent='" + topContent + '\'' +
                ", bottomContent='" + bottomContent + '\'' +
                ", startPos=" + startPos +
                ", startCoorIdx=" + startCoorIdx +
                ", endPos=" + endPos +
                ", endCoorIdx=" + endCoorIdx +
                ", iconCoorIdx=" + iconCoorIdx +
                ", iconPos=" + iconPos +
                ", eventId=" + eventId +
                ", routeId=" + routeId +
                ", linkId=" + linkId +
                ", forceUpdate=" + forceUpdate +
                '}';
    }

    /**
     * Mutable builder: each setter stores its argument and returns this so calls chain, e.g. new
     * NoParkEventBuilder().setState(STATE_RUNNING).setEventId(7).build() gives state 1, event id 7
     * and defaults elsewhere. No setter validates its value, and a field never set keeps the Java
     * default of 0, 0.0f, false or null.
     */
    public static class NoParkEventBuilder {
        private int state;
        private int flashState;
        private String topContent;
        private String bottomContent;
        private LatLng startPos;
        private LatLng endPos;
        private int startCoorIdx;
        private float startOffset;
        private int endCoorIdx;
        private float scale;

        private LatLng iconPos;
        private int iconCoorIdx;

        private int eventId;
        private long routeId;
        private long linkId;
        private boolean forceUpdate;

        public NoParkEventBuilder setState(int state) {
            this.state = state;
            return this;
        }

        public NoParkEventBuilder setFlashState(int flashState) {
            this.flashState = flashState;
            return this;
        }

        public NoParkEventBuilder setTopContent(String topContent) {
            this.topContent = topContent;
            return this;
        }

        public NoParkEventBuilder setBottomContent(String bottomContent) {
            this.bottomContent = bottomContent;
            return this;
        }

        public NoParkEventBuilder setStartPos(LatLng startPos) {
            this.startPos = startPos;
            return this;
        }

        public NoParkEventBuilder setStartCoorIdx(int startCoorIdx) {
            this.startCoorIdx = startCoorIdx;
            return this;
        }

        public NoParkEventBuilder setEndPos(LatLng endPos) {
            this.endPos = endPos;
            return this;
        }

        public NoParkEventBuilder setEndCoorIdx(int endCoorIdx) {
            this.endCoorIdx = endCoorIdx;
            return this;
        }

        public NoParkEventBuilder setIconCoorIdx(int iconCoorIdx) {
            this.iconCoorIdx = iconCoorIdx;
            return this;
        }

        public NoParkEventBuilder setIconPos(LatLng iconPos) {
            this.iconPos = iconPos;
            return this;
        }

        public NoParkEventBuilder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public NoParkEventBuilder setRouteId(long routeId) {
            this.routeId = routeId;
            return this;
        }

        public NoParkEventBuilder setLinkId(long linkId) {
            this.linkId = linkId;
            return this;
        }

        public NoParkEventBuilder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public NoParkEventBuilder setStartOffset(float startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        public NoParkEventBuilder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        /**
         * Creates a new event on each call and copies every builder field into it, so one builder
         * can produce several events; values set before an earlier build() carry over into later
         * ones unless overwritten. Position objects are assigned by reference, so the event and
         * the builder share the same LatLng instances.
         */
        public NoParkEvent build() {
            NoParkEvent noParkEvent = new NoParkEvent();
            noParkEvent.state = this.state;
            noParkEvent.topContent = this.topContent;
            noParkEvent.bottomContent = this.bottomContent;

            noParkEvent.startPos = this.startPos;
            noParkEvent.startCoorIdx = this.startCoorIdx;
            noParkEvent.startOffset = this.startOffset;

            noParkEvent.endPos = this.endPos;
            noParkEvent.endCoorIdx = this.endCoorIdx;
            noParkEvent.scale = this.scale;

            noParkEvent.iconPos = this.iconPos;
            noParkEvent.iconCoorIdx = this.iconCoorIdx;
            noParkEvent.flashState = this.flashState;

            noParkEvent.eventId = this.eventId;
            noParkEvent.routeId = this.routeId;
            noParkEvent.linkId = this.linkId;
            noParkEvent.forceUpdate = this.forceUpdate;
            return noParkEvent;
        }
    }
}
