package com.peltelin.driver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Plays the server for a test: requests whose path holds one of the markers get the queued replies in order; the
 * app's other requests (the home page, push, city id...) get an empty success, so they take none of them.
 */
public final class ServerReplies extends Dispatcher {
    private final String[] markers;
    private final BlockingQueue<MockResponse> replies = new LinkedBlockingQueue<>();
    private final BlockingQueue<RecordedRequest> requests = new LinkedBlockingQueue<>();

    public ServerReplies(MockWebServer server, String... markers) {
        this.markers = markers;
        server.setDispatcher(this);
    }

    public void add(String body) {
        replies.add(new MockResponse().setBody(body));
    }

    public void add(MockResponse response) {
        replies.add(response);
    }

    /** The next request to a marked path, or null after 5 s. */
    public RecordedRequest take() throws InterruptedException {
        return requests.poll(5, TimeUnit.SECONDS);
    }

    /** The next request to a marked path, or null after the given milliseconds. */
    public RecordedRequest take(long millis) throws InterruptedException {
        return requests.poll(millis, TimeUnit.MILLISECONDS);
    }

    /** The next request to a marked path, running the main looper's tasks while it waits (5 s at most). */
    public RecordedRequest takeIdling() throws InterruptedException {
        RecordedRequest request = null;
        for (long end = System.currentTimeMillis() + 5000; request == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            request = requests.poll(20, TimeUnit.MILLISECONDS);
        }
        return request;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        for (String marker : markers) {
            if (request.getPath().contains(marker)) {
                requests.add(request);
                MockResponse reply = replies.poll(5, TimeUnit.SECONDS);
                return reply != null ? reply : new MockResponse().setResponseCode(500);
            }
        }
        return new MockResponse().setBody("{\"errno\":0}");
    }
}
