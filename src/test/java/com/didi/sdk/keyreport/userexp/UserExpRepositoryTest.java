package com.didi.sdk.keyreport.userexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail;
import com.didi.sdk.keyreport.userexp.entry.ExpGreatRequest;
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentEntry;
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentRequest;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Road-event user experience: a comment and a like are sent to the server, an event's votes are read back. */
@RunWith(RobolectricTestRunner.class)
public class UserExpRepositoryTest {
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetConfigManager.HOST_OVERRIDE_PROPERTY);
        server.shutdown();
    }

    @Test
    public void aCommentAndALikeAreSentAndTheirResultsComeBack() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"commentId\":\"c9\"}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"greatCount\":3}"));
        Result<ExpPostCommentEntry> comment = new Result<>();
        Result<ExpPostCommentEntry> like = new Result<>();

        UserExpCarCircleServiceLocator.Companion.getInstance().getCarCircleServiceLocator(app)
                .postExpComment(new ExpPostCommentRequest("ev42", "Road closed at the bridge", 1), comment);
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", sent.getMethod());
        assertEquals("/carcircle/exp/comment/post", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"eventId\":\"ev42\"") && body.contains("\"content\":\"Road closed at the bridge\""));
        assertEquals("c9", comment.await().getCommentId());

        UserExpCarCircleServiceLocator.Companion.getInstance().getCarCircleServiceLocator(app)
                .addExpGreat(new ExpGreatRequest("ev42", "c9"), like);
        RecordedRequest great = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/carcircle/exp/great/add", great.getPath());
        assertTrue(great.getBody().readUtf8().contains("\"commentId\":\"c9\""));
        assertEquals(3, like.await().getGreatCount());
    }

    @Test
    public void anEventsVotesAreReadAndAServerErrorIsAFailure() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"eventId\":\"ev42\",\"usefulCount\":12,\"uselessCount\":2}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        HashMap<String, Object> params = new HashMap<>();
        params.put("eventId", "ev42");
        Result<EventVoteDetail> votes = new Result<>();
        Result<EventVoteDetail> failed = new Result<>();

        UserParticipationServiceLocator.Companion.getInstance().getUserParticipationServiceLocator(app)
                .fetchEventVoteDetail(params, votes);
        assertEquals("/event/vote/detail?eventId=ev42", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals(12, votes.await().getUsefulCount());

        UserParticipationServiceLocator.Companion.getInstance().getUserParticipationServiceLocator(app)
                .fetchEventVoteDetail(params, failed);
        failed.await();
        assertNotNull(failed.error.get());
    }

    private static final class Result<T> implements RpcService.Callback<T> {
        final AtomicReference<T> value = new AtomicReference<>();
        final AtomicReference<IOException> error = new AtomicReference<>();

        @Override
        public void onSuccess(T response) {
            value.set(response);
        }

        @Override
        public void onFailure(IOException e) {
            error.set(e);
        }

        T await() throws InterruptedException {
            for (int i = 0; i < 500 && value.get() == null && error.get() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return value.get();
        }
    }
}
