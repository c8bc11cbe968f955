/*
 * Holds a byte array with its timestamp and an optional label set after construction; the array
 * reference is stored and returned as given, not copied.
 */
package com.didichuxing.tracklib.component.http.model;

public class RawPayload {
    private byte[] data;
    private long timestamp;
    private String label;

    public RawPayload(byte[] data,long timestamp) {
        this.data = data;
        this.timestamp=timestamp;
    }

    public String getLabel(){
        return label;
    }

    public void setLabel(String label){
        this.label=label;
    }

    public byte[] getData(){
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
