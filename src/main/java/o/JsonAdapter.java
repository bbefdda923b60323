/*
 * Base type for Gson streaming converters: a subclass reads the next JSON value from a JsonReader
 * as a T, and writes a T to a JsonWriter.
 */
package o;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class JsonAdapter<T> {
    public abstract T read(JsonReader jsonReader) throws IOException;

    public abstract void write(JsonWriter jsonWriter, T t) throws IOException;

    public JsonAdapter() {
    }
}
