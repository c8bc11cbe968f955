/* Stand-in for the fensalia HTTP client's Rabbit hook (outside SDK): the call factory HttpClient.newCall asks first. */
package fensalia.rabbit;

import fensalia.Call;
import fensalia.HttpClient;
import fensalia.Request;

public final class RabbitBridge {
    private static final RabbitBridge INSTANCE = new RabbitBridge();
    private volatile CallFactory callFactory;

    public static RabbitBridge getInstance() {
        return INSTANCE;
    }

    public void setCallFactory(CallFactory callFactory) {
        this.callFactory = callFactory;
    }

    public CallFactory getCallFactory() {
        return callFactory;
    }

    /** Gives a call for the request, or null to let the client run it itself. */
    public interface CallFactory {
        Call newCall(HttpClient client, Request request);
    }
}
