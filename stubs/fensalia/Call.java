/* Stand-in for the fensalia HTTP client (outside SDK): one request, run now or in the background. */
package fensalia;

import java.io.IOException;

public interface Call {
    Request request();

    Response execute() throws IOException;

    void enqueue(Callback callback);

    void cancel();
}
