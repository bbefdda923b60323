/*
 * Parses the URL with OkHttp's HttpUrl, so a null or non-http(s) URL throws MalformedURLException;
 * otherwise each map entry is appended as an encoded query parameter.
 */
package o;

import java.net.MalformedURLException;
import java.util.Map;

import okhttp3.HttpUrl;

/** Adds query parameters to a request URL, encoding names and values. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String buildUrl(String url, Map<String, String> params) throws MalformedURLException {
        HttpUrl base = url == null ? null : HttpUrl.parse(url);
        if (base == null) {
            throw new MalformedURLException("Not an http(s) URL: " + url);
        }
        if (params == null || params.isEmpty()) {
            return base.toString();
        }
        HttpUrl.Builder builder = base.newBuilder();
        // Parameters are appended rather than replaced, so an existing "a=1" plus {"a": "2"} gives
        // "a=1&a=2", in the map's iteration order.
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
