/*
 * Wraps another JsonAdapter so that JSON null is handled here. Writing null emits a JSON null
 * without calling the delegate, and reading a null token consumes it and returns null. Every other
 * value goes to the delegate.
 */
package o;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NullSafeAdapter extends JsonAdapter {
    private JsonAdapter delegate;

    public NullSafeAdapter(JsonAdapter wrapped) {
        this.delegate = wrapped;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            this.delegate.write(jsonWriter, obj);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // peek does not consume the token, so the delegate still sees the whole value when it is
        // not null.
        if (jsonReader.peek() != JsonToken.NULL) {
            return this.delegate.read(jsonReader);
        }
        // Consuming the null token moves the reader past it, so the next read does not see the
        // same null again.
        jsonReader.nextNull();
        return null;
    }
}
