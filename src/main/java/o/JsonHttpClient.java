/*
 * Sends JSON over the OkHttp client from HttpClientProvider. Objects are serialized to bytes with
 * the shared ObjectMapper, wrapped as a UTF-8 JSON request body and posted to a fixed url with
 * fixed headers, while GET requests build their url through UrlBuilder. Every method that runs a
 * call, except get with a callback, blocks the calling thread and returns a Response that the
 * caller must close, as with any OkHttp response.
 */
package o;

import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.charset.CharacterCodingException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class JsonHttpClient {
    public String url;
    public MediaType mediaType;
    public Headers headers;

    public JsonHttpClient(String url, Map<String, String> headers) {
        HttpClientProvider.ensureInitialized();
        this.mediaType = MediaType.parse("application/json; charset=utf-8");
        this.url = url;
        Headers.Builder headerBuilder = new Headers.Builder();
        // Caller headers replace the defaults entirely: a map with one entry, such as an auth
        // header, adds no Accept or Content-Type header. Only a null or empty map gets the two
        // JSON defaults.
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                headerBuilder.add(header.getKey(), header.getValue());
            }
        } else {
            headerBuilder.add("Accept", "application/json");
            headerBuilder.add("Content-Type", "application/json");
        }
        this.headers = headerBuilder.build();
    }

    public JsonHttpClient(String url) {
        this(url, null);
    }

    /**
     * Builds the POST but does not send it; execute can run it later.
     */
    public final Request buildRequest(Object postObject) throws IOException {
        byte[] bytes = ObjectMapperFactory.getObjectMapper().writeValueAsBytes(postObject);
        RequestBody requestBody = RequestBody.create(this.mediaType, bytes);
        return new Request.Builder()
                .url(this.url)
                .post(requestBody)
                .headers(this.headers)
                .build();
    }

    public static Response execute(Request request) throws IOException {
        return HttpClientProvider.getClient().newCall(request).execute();
    }

    public final Response post(Object object) throws IOException {
        // Serializes first and delegates to the byte-array overload, so both produce the same
        // request shape.
        return post(ObjectMapperFactory.getObjectMapper().writeValueAsBytes(object));
    }

    /**
     * Same as the byte-array post, except that params are added to the url through UrlBuilder.
     */
    public final Response post(Object object, Map<String, String> params) throws IOException {
        byte[] bytes = ObjectMapperFactory.getObjectMapper().writeValueAsBytes(object);
        RequestBody requestBody = RequestBody.create(this.mediaType, bytes);
        Request request = new Request.Builder()
                .url(UrlBuilder.buildUrl(this.url, params))
                .post(requestBody)
                .headers(this.headers)
                .build();
        return HttpClientProvider.getClient().newCall(request).execute();
    }

    public final Response post(byte[] body) throws IOException {
        RequestBody requestBody = RequestBody.create(this.mediaType, body);
        Request request = new Request.Builder()
                .url(this.url)
                .post(requestBody)
                .headers(this.headers)
                .build();
        return HttpClientProvider.getClient().newCall(request).execute();
    }

    /**
     * Enqueues the call instead of executing it, so this returns at once and the callback receives
     * the response or failure on OkHttp's dispatcher thread.
     */
    public final void get(Map<String, String> params, Callback callback) throws MalformedURLException, CharacterCodingException {
        Request request = new Request.Builder()
                .url(UrlBuilder.buildUrl(this.url, params))
                .get()
                .headers(this.headers)
                .build();
        HttpClientProvider.getClient().newCall(request).enqueue(callback);
    }

    /**
     * Blocking counterpart of the callback get; it passes null for params.
     */
    public final Response get() throws IOException {
        Request request = new Request.Builder()
                .url(UrlBuilder.buildUrl(this.url, null))
                .get()
                .headers(this.headers)
                .build();
        return HttpClientProvider.getClient().newCall(request).execute();
    }
}
