/*
 * Mutable long byte counter; the no-argument constructor leaves it at zero.
 */
package com.didiglobal.rabbit.stat.connection;

public class ByteSize {
    public long bytes;

    public ByteSize() {

    }

    public ByteSize(long bytes) {
        this.bytes = bytes;
    }
}
