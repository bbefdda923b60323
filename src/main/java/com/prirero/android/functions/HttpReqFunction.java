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

class HttpReqFunction extends PrireRoFunction {
    protected static final String TAG = HttpReqFunction.class.getSimpleName();

    @Override
    public void execute(Fragment fragment) {
        final Map<String,Object> params = getParameters();

        params.get("on");

        final String body = (String)params.get("body");
        final Map<String, String> headers = (Map<String, String>)params.get("headers");
        final UrlLoader urlLoader = new UrlLoader((String)params.get("url"), headers);
        final String method = (String) params.get("method");

        new BackgroundTask() {
            @Override
            public void doInBackground() throws Exception {
                int code;
                if ("PUT".equalsIgnoreCase(method)) {
                    if(body.charAt(0) == '@') {
                        File file = new File(body.substring(1));
                        JsonHttpClient apiRequest = new JsonHttpClient(urlLoader.url, urlLoader.headers);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("database/couchdb"), file);
                        Request request = new Request.Builder().url(apiRequest.url).put(requestBody)
                                .headers(apiRequest.headers).build();
                        code = AppServices.httpClient().newCall(request).execute().code();
                    } else {
                        byte[] bytes = body.getBytes();
                        JsonHttpClient apiRequest = new JsonHttpClient(urlLoader.url, urlLoader.headers);
                        RequestBody requestBody = RequestBody.create(apiRequest.mediaType, bytes);
                        Request request = new Request.Builder().url(apiRequest.url).put(requestBody)
                                .headers(apiRequest.headers).build();
                        code = AppServices.httpClient().newCall(request).execute().code();
                    }
                } else {
                    if ("POST".equalsIgnoreCase(method)) {
                        if (body != null) {
                            byte[] bytes = body.getBytes("UTF-8");
                            code = new JsonHttpClient(urlLoader.url, urlLoader.headers).post(bytes).code();
                        } else {
                            code = new JsonHttpClient(urlLoader.url, urlLoader.headers).post(new byte[0]).code();
                        }
                    } else {
                        String msg = "Unimplemented httpreq op: " + params.get("method");
                        ErrorReporter.report(TAG, msg);
                        throw new IllegalArgumentException(msg);
                    }
                }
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
