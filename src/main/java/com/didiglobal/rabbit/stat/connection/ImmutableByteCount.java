/*
 * Read-only byte count fixed at construction, unlike the mutable ByteSize.
 */
package com.didiglobal.rabbit.stat.connection;

public class ImmutableByteCount {
    public final long bytes;

    public ImmutableByteCount(long bytes) {
        this.bytes = bytes;
    }
}
