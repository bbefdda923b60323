package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.util.Base64;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Row mappers for EventStoreQueries' queries and EventRowReader's payload chunks.
 */
final class CursorMappers {
    /**
     * Rows of (_id, backend_name, priority, extras) become transport contexts; extras are stored
     * Base64-encoded, or null.
     */
    static final SQLiteEventStore.Function<Cursor, List<TransportContext>> TRANSPORT_CONTEXTS = cursor -> {
        List<TransportContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            String extras = cursor.getString(3);
            contexts.add(TransportContext.builder()
                    .setBackendName(cursor.getString(1))
                    .setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    .setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT))
                    .build());
        }
        return contexts;
    };

    /** Rows of (bytes), read in order, joined into one payload. */
    static final SQLiteEventStore.Function<Cursor, byte[]> PAYLOAD_BYTES = cursor -> {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (cursor.moveToNext()) {
            byte[] chunk = cursor.getBlob(0);
            out.write(chunk, 0, chunk.length);
        }
        return out.toByteArray();
    };

    private CursorMappers() {
    }
}
