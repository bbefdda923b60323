package o;

import android.net.Uri;

import java.util.Map;

/**
 * A function target such as {@code prirero://<host>?<params>}: its scheme and host name the
 * function, its params come either as a map or as the (URL-encoded JSON) text after the '?'.
 */
public class PrireRoUri {
    public Uri uri;
    public String scheme;
    public String host;
    public Map<String, Object> params;
    public String encodedParams;
    public boolean isHomeMenu;
    public boolean beforeStart;
    public boolean beforeStartWithoutUi;

    public static PrireRoUri parse(String target) {
        PrireRoUri result = new PrireRoUri();
        result.uri = Uri.parse(target);
        result.scheme = result.uri.getScheme();
        result.host = result.uri.getHost();
        int query = target.indexOf('?');
        if (query >= 0 && query + 1 < target.length()) {
            result.encodedParams = target.substring(query + 1);
        }
        return result;
    }

    @Override
    public String toString() {
        return String.valueOf(uri);
    }
}
