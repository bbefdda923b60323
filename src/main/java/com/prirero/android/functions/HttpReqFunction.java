/*
 * Sends an HTTP PUT or POST described by the parameters (url, headers, method, body) on a
 * BackgroundTask. Any status outside 200–399 is thrown as an IOException. Other methods are
 * reported and rejected with an IllegalArgumentException, and onError reports failures through
 * ErrorReporter.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.prirero.android.api.UrlLoader;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import o.JsonHttpClient;
import o.AppServices;
import o.BackgroundTask;
import common.ErrorReporter;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class HttpReqFunction extends PrireRoFunction {
    protected static final String TAG = HttpReqFunction.class.getSimpleName();

    @Override
    public void execute(Fragment fragment) {
        final Map<String,Object> params = getParameters();

        params.get("on");

        // The body may be null. It is then sent as zero bytes.
        final String body = (String)params.get("body");
        final Map<String, String> headers = (Map<String, String>)params.get("headers");
        // UrlLoader supplies the url and headers fields that every JsonHttpClient below is built
        // from.
        final UrlLoader urlLoader = new UrlLoader((String)params.get("url"), headers);
        final String method = (String) params.get("method");

        new BackgroundTask() {
            @Override
            public void doInBackground() throws Exception {
                int code;
                // Method matching ignores case, so "put" and "PUT" behave the same.
                if ("PUT".equalsIgnoreCase(method)) {
                    // A body starting with '@' names a file to upload. "@/sdcard/doc.json" sends
                    // the contents of "/sdcard/doc.json" with media type "database/couchdb".
                    if(body != null && !body.isEmpty() && body.charAt(0) == '@') {
                        File file = new File(body.substring(1));
                        JsonHttpClient apiRequest = new JsonHttpClient(urlLoader.url, urlLoader.headers);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("database/couchdb"), file);
                        Request request = new Request.Builder().url(apiRequest.url).put(requestBody)
                                .headers(apiRequest.headers).build();
                        // try-with-resources closes each Response once its code has been read.
                        try (Response response = AppServices.httpClient().newCall(request).execute()) {
                            code = response.code();
                        }
                    } else {
                        // This plain PUT body is encoded with the platform default charset, and
                        // its media type comes from the JsonHttpClient.
                        byte[] bytes = body != null ? body.getBytes() : new byte[0];
                        JsonHttpClient apiRequest = new JsonHttpClient(urlLoader.url, urlLoader.headers);
                        RequestBody requestBody = RequestBody.create(apiRequest.mediaType, bytes);
                        Request request = new Request.Builder().url(apiRequest.url).put(requestBody)
                                .headers(apiRequest.headers).build();
                        try (Response response = AppServices.httpClient().newCall(request).execute()) {
                            code = response.code();
                        }
                    }
                } else {
                    if ("POST".equalsIgnoreCase(method)) {
                        // The POST body is encoded as UTF-8 and sent through the JsonHttpClient's
                        // post helper.
                        byte[] bytes = body != null ? body.getBytes("UTF-8") : new byte[0];
                        try (Response response = new JsonHttpClient(urlLoader.url, urlLoader.headers).post(bytes)) {
                            code = response.code();
                        }
                    } else {
                        // A null method also lands here, since equalsIgnoreCase(null) is false.
                        String msg = "Unimplemented httpreq op: " + params.get("method");
                        ErrorReporter.report(TAG, msg);
                        throw new IllegalArgumentException(msg);
                    }
                }
                // Codes from 200 to 399 count as success, so a 302 passes and a 404 throws.
                if (code < 200 || code >= 400) {
                    throw new IOException("Request failed with code " + code);
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorReporter.reportError(TAG, "Failed with error", e);
            }

        }.execute();
    }
}
