/*
 * Wraps another deserializer for SpotManRowNavDoc so that one malformed row document does not
 * abort the whole parse. On an IOException the error is logged, the parser is moved past the rest
 * of that document, and null is returned in its place. Resolution is passed on to the wrapped
 * deserializer.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import common.ErrorReporter;

public class SpotManRowNavDocDeserializer extends StdDeserializer<SpotManRowNavDoc> implements ResolvableDeserializer {
    private static final long serialVersionUID = 7923585097068641765L;
    private final JsonDeserializer<?> wrappedDeserializer;
    protected static final String TAG = SpotManRowNavDocDeserializer.class.getSimpleName();

    public SpotManRowNavDocDeserializer(JsonDeserializer<?> wrappedDeserializer) {
        super(SpotManRowNavDoc.class);
        this.wrappedDeserializer = wrappedDeserializer;
    }

    @Override
    public SpotManRowNavDoc deserialize(JsonParser jp, DeserializationContext ctxt) {
        SpotManRowNavDoc base = null;
        JsonToken startToken = jp.getCurrentToken();
        // At an object, array or field start, the parent of the current context is the enclosing
        // one to return to after a failure. For any other token no skip target is kept.
        JsonStreamContext outer = (startToken == JsonToken.START_OBJECT || startToken == JsonToken.START_ARRAY
                || startToken == JsonToken.FIELD_NAME) ? jp.getParsingContext().getParent() : null;
        try {
            base = (SpotManRowNavDoc) wrappedDeserializer.deserialize(jp, ctxt);
        } catch (IOException e) {
            ErrorReporter.log(e);
            if (outer != null) {
                skipTo(jp, outer);
            }
        }
        return base;
    }

    private static void skipTo(JsonParser jp, JsonStreamContext outer) {
        try {
            // Reads tokens until the parser's context is that enclosing context again, which is
            // just after the failed document's closing token, or until input ends.
            while (jp.getParsingContext() != outer && jp.nextToken() != null) {
                // advance past the rest of the row nav doc
            }
        } catch (IOException e) {
            ErrorReporter.log(e);
        }
    }

    /**
     * The wrapped deserializer must implement ResolvableDeserializer, or the cast throws.
     */
    @Override
    public void resolve(DeserializationContext ctxt) throws JsonMappingException {
        ((ResolvableDeserializer)wrappedDeserializer).resolve(ctxt);
    }
}
