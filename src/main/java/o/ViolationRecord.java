/*
 * Carries a code and a header map as a PropagatedContext whose trace and span id getters return
 * constant empty strings.
 */
package o;

import java.util.Map;

public class ViolationRecord implements PropagatedContext {
    public final String code;
    public final Map<String, String> headers;

    public ViolationRecord(String unpacking, Map<String, String> unpackingshift) {
        this.code = unpacking;
        this.headers = unpackingshift;
    }

    @Override
    public final String getTraceId() {
        return "";
    }

    @Override
    public final String getSpanId() {
        return "";
    }
}
