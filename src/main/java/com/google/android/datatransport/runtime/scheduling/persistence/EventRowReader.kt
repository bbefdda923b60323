/*
 * Reads a cursor of event rows into persisted events for one transport context, appending each to
 * the list it was given; apply itself returns null. Each row's columns build an EventInternal, and
 * a payload not held in the row is joined from its stored chunks by a second query through the
 * store's db and CursorMappers.PAYLOAD_BYTES.
 */
package com.google.android.datatransport.runtime.scheduling.persistence

import android.database.Cursor
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext

// Moved out of o/ConversationDetailsBinder.kt: SQLiteEventStore's reader of event rows, which needs the store's
// package-private Function, tryWithCursor and db. EventInternal.builder() starts with the empty metadata map.

/** SQLiteEventStore's encoding for rows that name none. */
private val DEFAULT_ENCODING = Encoding.of("proto")

class EventRowReader(
    private val holder: SQLiteEventStore,
    private val result: MutableList<Any>,
    private val transportContext: TransportContext
) : SQLiteEventStore.Function<Any, Any?> {
    // Columns are read by index: id, transport name, event millis, uptime millis, encoding, inline
    // bytes, code, inline flag.
    override fun apply(obj: Any): Any? {
        val cursor = obj as Cursor
        while (cursor.moveToNext()) {
            val eventId = cursor.getLong(0)
            val encrypted = cursor.getInt(7) != 0

            val builder = EventInternal.builder()
            val eventBuilder = builder.setTransportName(cursor.getString(1))
                .setEventMillis(cursor.getLong(2))
                .setUptimeMillis(cursor.getLong(3))

            // A nonzero flag means the row holds its payload bytes in column 5.
            if (encrypted) {
                eventBuilder.setEncodedPayload(
                    EncodedPayload(
                        cursor.getString(4)?.let { Encoding.of(it) } ?: DEFAULT_ENCODING,
                        cursor.getBlob(5)
                    )
                )
            } else {
                // Otherwise the payload's chunks sit in event_payloads under this event id, and
                // ordering by sequence_num joins them back in stored order; a null encoding falls
                // back to proto.
                val encoding = cursor.getString(4)?.let { Encoding.of(it) } ?: DEFAULT_ENCODING
                val cleartextBytes = SQLiteEventStore.tryWithCursor(
                    holder.db.query(
                        "event_payloads",
                        arrayOf("bytes"),
                        "event_id = ?",
                        arrayOf(eventId.toString()),
                        null,
                        null,
                        "sequence_num"
                    ),
                    CursorMappers.PAYLOAD_BYTES
                ) as ByteArray

                eventBuilder.setEncodedPayload(
                    EncodedPayload(
                        encoding,
                        cleartextBytes
                    )
                )
            }

            // The code is set only when present, so a null column leaves it unset.
            if (!cursor.isNull(6)) {
                eventBuilder.setCode(cursor.getInt(6))
            }

            val event = eventBuilder.build()
            result.add(PersistedEvent.create(eventId, transportContext, event))
        }
        return null
    }
}
