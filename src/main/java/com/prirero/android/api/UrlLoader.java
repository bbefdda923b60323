/*
 * Holds the target URL and the request headers to send with it, and defines HttpException, a
 * checked IOException subtype for HTTP failures.
 */
package com.prirero.android.api;

import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.util.Map;

public class UrlLoader {

    public static class HttpException extends IOException {
        private static final long serialVersionUID = -8862813792689834325L;
    }

    /**
     * Public and mutable, so callers can read or replace the URL and headers after construction.
     */
    public String url;
    public Map<String, String> headers;


    public UrlLoader(String url, Map<String, String> headers) {
        ObjectMapperFactory.getObjectMapper();
        this.url = url;
        this.headers = headers;
    }
}
