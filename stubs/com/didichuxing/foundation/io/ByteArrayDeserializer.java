/*
 * Stand-in for the DiDi foundation I/O SDK (outside code): reads a whole stream into a byte array (the same
 * deserializer as com.didichuxing.foundation.codec.ByteArrayDeserializer, under the name some callers import).
 */
package com.didichuxing.foundation.io;

public class ByteArrayDeserializer extends com.didichuxing.foundation.codec.ByteArrayDeserializer {
}
