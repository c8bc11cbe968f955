/*
 * Stand-in for the DiDi foundation codec SDK (outside code): reads a value from a stream (the classes named by
 * @Deserialization).
 */
package com.didichuxing.foundation.codec;

import java.io.IOException;
import java.io.InputStream;

public interface Deserializer<T> {
    T deserialize(InputStream in) throws IOException;
}
