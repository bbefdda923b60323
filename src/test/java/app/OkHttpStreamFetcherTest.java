/*
 * Robolectric tests that run OkHttpStreamFetcher against a local MockWebServer. One helper
 * enqueues a canned response and loads its url; another runs loadData and waits for the callback,
 * returning either the body as a string or the exception it reported. The tests check a body and
 * its request path, a 404 arriving as an HttpException with that status, and a string that is no
 * url failing before any request is made.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
/** Image bytes come from the url through OkHttp; an HTTP error reaches Glide as an HttpException. */
public class OkHttpStreamFetcherTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; server.url builds urls with whichever port was
        // chosen.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private Object load(MockResponse response) throws Exception {
        server.enqueue(response);
        return load(server.url("/a.png").toString());
    }

    /**
     * The callback may run on another thread, so a future carries its single value back to the
     * test.
     */
    private Object load(String url) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        OkHttpStreamFetcher fetcher = new OkHttpStreamFetcher(new OkHttpClient(), url);
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream data) {
                try {
                    // A read error completes the future with the exception, so the caller sees it
                    // as the result rather than waiting.
                    result.complete(new String(data.readAllBytes()));
                } catch (Exception e) {
                    result.complete(e);
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                result.complete(e);
            }
        });
        // The ten-second limit turns a load that never calls back into a TimeoutException instead
        // of a hung test.
        Object value = result.get(10, TimeUnit.SECONDS);
        // Cleanup comes only after the result is in, so the body has been read before the fetcher
        // is told to clean up.
        fetcher.cleanup();
        return value;
    }

    @Test
    public void readsTheBodyOfTheUrl() throws Exception {
        assertEquals("PNG", load(new MockResponse().setBody("PNG")));
        // The server records each request; this confirms the fetcher asked for the given path.
        assertEquals("/a.png", server.takeRequest().getPath());
    }

    @Test
    public void reportsAnHttpErrorWithItsStatus() throws Exception {
        Object failure = load(new MockResponse().setResponseCode(404));
        assertTrue(failure instanceof HttpException);
        assertEquals(404, ((HttpException) failure).getStatusCode());
    }

    /** The app's string loader hands every string on: one that is no url fails at once, without a request. */
    @Test
    public void reportsAMalformedUrlWithoutARequest() throws Exception {
        assertTrue(load("images/a.png") instanceof MalformedURLException);
        // A request count of zero shows the failure came before any connection was made.
        assertEquals(0, server.getRequestCount());
    }
}
