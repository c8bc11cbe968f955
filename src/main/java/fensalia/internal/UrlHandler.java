/*
 * Callback that processes a URL and may report failure by throwing IOException.
 */
package fensalia.internal;

import java.io.IOException;
import java.net.URL;

public interface UrlHandler {

    void handle(URL url) throws IOException;
}
