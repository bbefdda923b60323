package o

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import java.util.Arrays
import kotlin.math.ceil

class InsertEventFunction(private val store: EventStore,
                                      private val context: TransportContext,
                                      private val event: EventRecord) : EventStore.DatabaseFunction<SQLiteDatabase, Long> {
    override fun apply(database: SQLiteDatabase): Long {
        // check current database size, and don't go over this maximum size
        val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
        val pageSize = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong()
        // The database's current size is page count times page size. At or above the limit, -1 is
        // returned before any row is written, including the transport context.
        if (pageCount * pageSize >= store.config.maxStorageBytes()) {
            return -1L
        }

        // attempt to find existing transport context ID. If it doesn't exist, insert it
        val contextId: Long
        val ctxId = EventStore.findContextId(database, context)
        if (ctxId != null) {
            contextId = ctxId.toLong()
        } else {
            // no context ID exists yet - so create one
            val ctxValues = ContentValues()
            ctxValues.put("backend_name", context.backendName())
            ctxValues.put("priority", PriorityCodes.toInt(context.priority()))
            ctxValues.put("next_request_ms", 0)
            if (context.extras() != null) {
                // Extras are stored as Base64 text. When there are none, the column is left unset.
                ctxValues.put("extras", Base64.encodeToString(context.extras(), Base64.DEFAULT))
            }
            // Insert returns the new row's id, which the event row below references.
            contextId = database.insert("transport_contexts", null, ctxValues)
        }

        // create event record - either inline and put payload in event record,
        // or put it in a sequence of rows
        val maxBlobSize = store.config.maxBlobBytes()
        val payloadBytes = event.payload().bytes
        val payloadSize = payloadBytes.size
        // A payload of exactly maxBlobSize bytes is still stored inline.
        val inline = payloadSize <= maxBlobSize
        val eventValues = ContentValues()
        eventValues.put("context_id", contextId)
        eventValues.put("transport_name", event.transportName())
        eventValues.put("timestamp_ms", event.timestampMs())
        eventValues.put("uptime_ms", event.uptimeMs())
        eventValues.put("payload_encoding", event.payload().encoding.name)
        eventValues.put("code", event.code())
        eventValues.put("num_attempts", 0)
        eventValues.put("inline", inline)
        // put inline payload bytes in event record when inline. otherwise add zero-length array
        eventValues.put("payload", if (inline) payloadBytes else ByteArray(0))
        val eventId = database.insert("events", null, eventValues)

        // if not inline, break it up into chunks of maxBlobSize bytes, one row each.
        // these rows are linked to the event record
        if (!inline) {
            // Chunk count rounds up, so a 2500-byte payload with a 1000-byte limit gives 3 rows
            // covering bytes 0–1000, 1000–2000 and 2000–2500.
            val blobCount = ceil(payloadSize / maxBlobSize.toDouble()).toInt()
            // Sequence numbers start at 1, so the payload is rebuilt by concatenating rows in
            // sequence_num order.
            for (ii in 1..blobCount) {
                val start = (ii - 1) * maxBlobSize
                val end = Math.min(ii * maxBlobSize, payloadSize)
                val blobBytes = Arrays.copyOfRange(payloadBytes, start, end)
                val blobValues = ContentValues()
                blobValues.put("event_id", eventId)
                blobValues.put("sequence_num", ii)
                blobValues.put("bytes", blobBytes)
                database.insert("event_payloads", null, blobValues)
            }
        }
        // add any metadata as rows linked to the event record
        for ((key, value) in event.metadata()) {
            val metaValues = ContentValues()
            metaValues.put("event_id", eventId)
            metaValues.put("name", key)
            metaValues.put("value", value)
            database.insert("event_metadata", null, metaValues)
        }

        // This is the event's row id, which the chunk and metadata rows also reference.
        return eventId
    }
}
