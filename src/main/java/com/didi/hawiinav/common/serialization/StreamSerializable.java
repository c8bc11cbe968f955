package com.didi.hawiinav.common.serialization;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Implementations should read fields in the same order and types that write emits them.
 */
public interface StreamSerializable {

    /**
     * Write data to stream
     *
     * @param dataOut data output stream
     * @throws Exception if write error
     */
    void write(DataOutputStream dataOut) throws Exception;

    /**
     * Read data from stream
     *
     * @param dataIn data input stream
     * @throws Exception if read error
     */
    void read(DataInputStream dataIn) throws Exception;
}
