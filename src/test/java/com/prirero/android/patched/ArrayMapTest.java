/*
 * Writes an ArrayMap holding two entries to an in-memory object stream, reads it back and checks
 * that the copy equals the map.
 */
package com.prirero.android.patched;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.Test;

/** The serializable ArrayMap keeps its entries through Java serialization. */
public class ArrayMapTest {
    @Test
    @SuppressWarnings("unchecked")
    public void entriesSurviveSerialization() throws Exception {
        ArrayMap<Integer, String> map = new ArrayMap<>();
        map.put(1, "one");
        map.put(2, "two");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(map);
        }

        // The output stream is closed by its try block before toByteArray is called, so all of its
        // buffered data is in the bytes being read.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals(map, (ArrayMap<Integer, String>) in.readObject());
        }
    }
}
