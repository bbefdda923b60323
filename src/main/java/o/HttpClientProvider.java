package o;

import okhttp3.OkHttpClient;

/** The OkHttp client shared by the plain JSON and download helpers; built once, on first use. */
public final class HttpClientProvider {
    private static OkHttpClient client;

    private HttpClientProvider() {
    }

    public static synchronized void ensureInitialized() {
        if (client == null) {
            client = new OkHttpClient.Builder().followSslRedirects(false).build();
        }
    }

    public static OkHttpClient getClient() {
        ensureInitialized();
        return client;
    }
}
