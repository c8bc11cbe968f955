package com.didi.hawiinav.navigation;

/**
 * Both methods declare Exception, so callers must handle any failure.
 */
public interface ByteLoader {
    /**
     * Reads the bytes stored at the given path.
     */
    byte[] readBytes(final String path) throws Exception;


    /**
     * Reads the bytes of the given file, using the given buffer.
     */
    byte[] readBytesInto(String filePath, final byte[] buffer) throws Exception;
}
