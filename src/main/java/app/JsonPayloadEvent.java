/*
 * Event with a null name that carries a JSON payload field.
 */
package app;

import org.json.JSONObject;

public final class JsonPayloadEvent extends BaseEvent {
    public JSONObject payload;

    protected JsonPayloadEvent() {
        super((String) null);
    }
}
