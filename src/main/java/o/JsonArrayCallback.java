/*
 * Callbacks for a JSON array source: its first load, a failed load and later changes.
 */
package o;

import org.json.JSONArray;

public interface JsonArrayCallback {

    void onArrayLoaded(JSONArray result);

    void onLoadFailed();

    void onArrayChanged(JSONArray result);
}
