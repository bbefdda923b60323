/*
 * An immutable bundle of nine request values, namely app identifiers and secret, device and
 * session ids, a layout, locale, region and a timeout, all set once by the constructor.
 */
package o;

public final class RequestParams {
    public final String appId;
    public final String appKey;
    public final String appSecret;
    public final String deviceId;
    public final RequestLayout layout;
    public final String sessionId;
    public final String locale;
    public final String region;
    public final int timeoutMs;

    /**
     * No argument is checked, so null strings are stored as given.
     */
    public RequestParams(final String appId, final String appKey, final String appSecret, final String deviceId, final RequestLayout layout, final String sessionId, final String locale, final String region, final int timeoutMs) {
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.deviceId = deviceId;
        this.layout = layout;
        this.sessionId = sessionId;
        this.locale = locale;
        this.region = region;
        this.timeoutMs = timeoutMs;
    }
}
