/*
 * Adapts an OkHttp Callback to a RequestCallbacks.Listener. Transport errors go straight to
 * onFailure. A response reports success only for HTTP 200, and the response body is closed
 * whatever the listener does.
 */
package o;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class TokenRequestCallback implements Callback {
    private RequestCallbacks.Listener listener;

    public TokenRequestCallback(RequestCallbacks.Listener listener2) {
        this.listener = listener2;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        this.listener.onFailure(iOException);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        try {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                this.listener.onSuccess();
            } else {
                // A null exception marks an HTTP failure status, as opposed to a transport error.
                this.listener.onFailure((IOException) null);
            }
        } finally {
            // Runs even if the listener throws, so the response body is always released.
            response.body().close();
        }
    }
}
