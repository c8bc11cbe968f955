/* Stand-in for the fensalia HTTP client (outside SDK): the answer of an asynchronous call. */
package fensalia;

import java.io.IOException;

public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
