/*
 * Builds a JSON object from a set of request parameters.
 */
package o;

import org.json.JSONObject;

public interface JsonResponseCallback {
    JSONObject toJson(RequestParams params);
}
