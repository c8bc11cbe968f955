/* Stand-in for the fensalia HTTP client (outside SDK): a request's URL. */
package fensalia;

import java.net.MalformedURLException;
import java.net.URL;

public final class HttpUrl {
    private final URL url;

    private HttpUrl(URL url) {
        this.url = url;
    }

    public static HttpUrl get(String url) {
        try {
            return new HttpUrl(new URL(url));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public URL url() {
        return url;
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
