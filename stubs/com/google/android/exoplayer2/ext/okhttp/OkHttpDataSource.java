/*
 * Stand-in for ExoPlayer's OkHttp extension (extension-okhttp), which no registry serves. Only
 * what o/VideoPlayer.kt calls: OkHttpDataSource.Factory(Call.Factory), its user agent and default
 * request headers, as a DataSource.Factory of ExoPlayer 2.19.1. Each data source reads its range
 * of the URI over HTTP with the given Call.Factory; OkHttp does the work.
 */
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDataSource extends BaseDataSource {

    public static final class Factory implements DataSource.Factory {
        private final Call.Factory callFactory;
        private String userAgent;
        private Map<String, String> defaultRequestProperties = Collections.emptyMap();

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        /** Headers for every request, from the next one that opens; a data spec's own win. */
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            this.defaultRequestProperties = new HashMap<>(defaultRequestProperties);
            return this;
        }

        @Override
        public DataSource createDataSource() {
            return new OkHttpDataSource(this);
        }
    }

    private final Factory factory;
    private Response response;
    private InputStream stream;
    private long bytesLeft;

    private OkHttpDataSource(Factory factory) {
        super(true);
        this.factory = factory;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        transferInitializing(dataSpec);
        Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
        if (factory.userAgent != null) request.header("User-Agent", factory.userAgent);
        for (Map.Entry<String, String> header : factory.defaultRequestProperties.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        boolean ranged = dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET;
        if (ranged) {
            String end = dataSpec.length == C.LENGTH_UNSET ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1);
            request.header("Range", "bytes=" + dataSpec.position + "-" + end);
        }
        // This stub always sends a GET and ignores the data spec's method and body, and it lets
        // OkHttp's IOException through as it is, where the library wraps it in an
        // HttpDataSourceException.
        Response answer = factory.callFactory.newCall(request.build()).execute();
        if (!answer.isSuccessful()) {
            Map<String, List<String>> headers = answer.headers().toMultimap();
            answer.close();
            // This stub throws for every failed code, 416 included, and passes an empty body,
            // whereas the library keeps the error body and opens an empty read for a 416 at the
            // document's end.
            throw new HttpDataSource.InvalidResponseCodeException(
                    answer.code(), answer.message(), null, headers, dataSpec, new byte[0]);
        }
        response = answer;
        stream = answer.body().byteStream();
        // A server that ignores Range sends the whole resource (200): skip to the position.
        long skip = answer.code() == 200 ? dataSpec.position : 0;
        for (long left = skip; left > 0; ) {
            long skipped = stream.skip(left);
            if (skipped <= 0) throw new IOException("cannot skip to " + dataSpec.position);
            left -= skipped;
        }
        long contentLength = answer.body().contentLength();
        bytesLeft = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
                : contentLength == -1 ? C.LENGTH_UNSET : contentLength - skip;
        transferStarted(dataSpec);
        return bytesLeft;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) return 0;
        if (bytesLeft == 0) return C.RESULT_END_OF_INPUT;
        int wanted = bytesLeft == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesLeft);
        int read = stream.read(buffer, offset, wanted);
        if (read == -1) return C.RESULT_END_OF_INPUT;
        if (bytesLeft != C.LENGTH_UNSET) bytesLeft -= read;
        bytesTransferred(read);
        return read;
    }

    @Override
    public Uri getUri() {
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return response == null ? Collections.emptyMap() : response.headers().toMultimap();
    }

    @Override
    public void close() {
        if (response != null) {
            response.close();
            response = null;
            stream = null;
            transferEnded();
        }
    }
}
