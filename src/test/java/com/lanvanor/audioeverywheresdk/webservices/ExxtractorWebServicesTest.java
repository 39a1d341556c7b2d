/*
 * Builds the exxtractor channel-info and playback web services through the SDK's Retrofit web
 * service factory and points them at a mock server. It checks the requests they send and how they
 * turn responses into results. Channel info is read synchronously as a map. Playback reports
 * through a response handler, so a helper starts a playback and pumps the main looper until a
 * failure arrives.
 */
package com.lanvanor.audioeverywheresdk.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper.ExxtractorApiVersion;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ExxtractorRetrofitWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory.ExxtractorWebServiceType;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit.client.Response;

/** The exxtractor web services as the SDK builds them: Dagger 1 graph, Retrofit 1, Jackson. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExxtractorWebServicesTest {
    private final MockWebServer server = new MockWebServer();
    private String endPoint;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The endpoint is built from the started server's host and port, so the server must be
        // started before they are read.
        endPoint = "http://" + server.getHostName() + ":" + server.getPort();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void channelListIsKeyedByUniqueIdInServerOrder() throws Exception {
        // The first and third entries share both ipAddress and channelNumber, so they produce the
        // same key.
        server.enqueue(new MockResponse().setBody("["
                + "{\"ipAddress\":\"10.0.0.5\",\"channelNumber\":\"1\",\"title\":\"Home\"},"
                + "{\"ipAddress\":\"10.0.0.5\",\"channelNumber\":\"2\",\"title\":\"Away\"},"
                + "{\"ipAddress\":\"10.0.0.5\",\"channelNumber\":\"1\",\"title\":\"Home (radio)\"}]"));
        ChannelInfoWebService service = (ChannelInfoWebService) new ExxtractorRetrofitWebServiceFactory()
                .buildWebService(endPoint, ExxtractorWebServiceType.CHANNEL_INFO, ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2);

        Map<String, AudioChannel> channels = service.getChannelMap();

        assertEquals("/exxtractor/api/v2/networkChannels", server.takeRequest().getPath());
        assertEquals("[10.0.0.51, 10.0.0.52]", new ArrayList<>(channels.keySet()).toString());
        // For the duplicated key, the later entry wins: the title is "Home (radio)", not "Home".
        assertEquals("Home (radio)", channels.get("10.0.0.51").getTitle());
    }

    @Test
    public void playbackFailuresAreSplitAtStatus500() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(503).setBody("{\"message\":\"busy\"}"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{\"message\":\"no channel\"}"));
        PlaybackWebService service = (PlaybackWebService) new ExxtractorRetrofitWebServiceFactory()
                .buildWebService(endPoint, ExxtractorWebServiceType.PLAYBACK, ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2);

        // The two calls consume the two queued responses in order, 503 first and then 404.
        ServiceException first = startAndAwaitFailure(service);
        ServiceException second = startAndAwaitFailure(service);

        assertTrue(first instanceof HttpServerException);
        // The 503 becomes HttpServerException carrying the message field of the body, while the
        // 404 becomes HttpClientException.
        assertEquals("busy", first.getMessage());
        assertTrue(second instanceof HttpClientException);
        // takeRequest returns the first recorded request, so only the first playback's path is
        // checked.
        assertEquals("/exxtractor/api/v2/stream", server.takeRequest().getPath());
    }

    private ServiceException startAndAwaitFailure(PlaybackWebService service) throws InterruptedException {
        // The one-element array lets the anonymous handler store the failure where this method can
        // read it.
        final ServiceException[] failure = new ServiceException[1];
        service.startChannelPlayback(new PlaybackRequest(), new WebServiceResponseHandler<Response>() {
            @Override
            public void handleSuccessfulResponse(Response object) {
            }

            @Override
            public void handleFailureResponse(ServiceException exception) {
                failure[0] = exception;
            }
        });
        // Retrofit 1 answers on the main thread.
        for (int i = 0; i < 500 && failure[0] == null; i++) {
            // Each pass sleeps 10 ms to give the network call time, then runs the callbacks queued
            // on the main looper. The 500 passes cap the wait at about 5 seconds, after which null
            // is returned.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return failure[0];
    }
}
