/*
 * Stand-in for the DiDi foundation codec SDK (outside code): reads a whole stream as UTF-8 text.
 */
package com.didichuxing.foundation.codec;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StringDeserializer implements Deserializer<String> {
    @Override
    public String deserialize(InputStream in) throws IOException {
        return new String(new ByteArrayDeserializer().deserialize(in), StandardCharsets.UTF_8);
    }
}
