/*
 * Parses the wait time from a JSON object. The first nextRequestWaitMillis field wins, other
 * fields are skipped, and a missing field throws IOException.
 */
package o;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class RetryDelay {

    public abstract long getWaitMillis();

    public static RetryDelay parse(Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // The value may come quoted or as a number: "3000" and 3000 both give 3000.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return new SimpleRetryDelay(Long.parseLong(jsonReader.nextString()));
                    }
                    return new SimpleRetryDelay(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // Runs on return and on throw, and closing the JsonReader also closes the passed
            // reader.
            jsonReader.close();
        }
    }
}
