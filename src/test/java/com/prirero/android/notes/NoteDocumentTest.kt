/*
 * Writes NoteDocuments with ApiClient's mapper and reads JSON back through ResponseDecodingFlow,
 * using an in-memory database that holds an event with user u7. The first test checks the fields a
 * fresh note is written with and how its elements come back. The second test checks that an owner
 * read from JSON survives being written again.
 */
package com.prirero.android.notes

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.notes.model.NoteDocument
import core.Repositories
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import o.ApiClient
import o.NoteDocumentTypeRef
import o.ResponseDecodingFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import o.inMemoryDatabase

/** Notes: a rich-text note written by the app's mapper is owned by the current event's user and reads back whole. */
@RunWith(RobolectricTestRunner::class)
class NoteDocumentTest {
    /**
     * Each test instance gets its own in-memory database, which is closed after the test.
     */
    private val db = inMemoryDatabase()

    @After
    fun close() = db.close()

    @Test
    fun anUnownedNoteIsWrittenForTheCurrentUserAndReadsBackWithItsTextAndImages() = runBlocking {
        // The database is installed before writing, because the fp_owner the mapper writes matches
        // the saved event's user, u7.
        Repositories.database = db
        db.prireRoDao().saveEvent(PrireRoEvent(eid = "e1", pid = "p1", user = User(id = "u7")))
        val note = NoteDocument().apply {
            parentDocId = "session-3"
            noteElements = listOf(
                NoteDocument.TextNoteElement().apply { type = NoteDocument.NoteElement.Type.TEXT; text = "hello" },
                NoteDocument.ImageNoteElement().apply { type = NoteDocument.NoteElement.Type.IMAGE; url = "/media/a.jpg"; timestamp = 5 })
        }
        val json = ApiClient.objectMapper().writeValueAsString(note)
        // single() requires the one JSON string to decode to exactly one NoteDocument.
        val read = ResponseDecodingFlow(flowOf(json), NoteDocumentTypeRef()).single()

        val written = ApiClient.objectMapper().readTree(json)
        // The written JSON carries the owner from the event's user, the type "note" and the parent
        // id under snake_case names.
        assertEquals(listOf("u7", "note", "session-3"), listOf("fp_owner", "fp_type", "parent_doc_id").map { written[it].asText() })
        assertEquals("session-3", read.parentDocId)
        assertEquals("hello", (read.noteElements!![0] as NoteDocument.TextNoteElement).text)
        val image = read.noteElements!![1] as NoteDocument.ImageNoteElement
        // The image element keeps its url and its timestamp as the Long 5.
        assertEquals("/media/a.jpg" to 5L, image.url to image.timestamp)
    }

    /** A note read from the node keeps its owner when it is written again, not the current event's user. */
    @Test
    fun aStoredNotesOwnerIsKeptWhenItIsWrittenAgain() = runBlocking {
        Repositories.database = db
        db.prireRoDao().saveEvent(PrireRoEvent(eid = "e1", pid = "p1", user = User(id = "u7")))
        // This JSON already names owner u9, so the event's u7 must not replace it.
        val read = ResponseDecodingFlow(flowOf("""{"fp_owner": "u9", "body": "shared"}"""), NoteDocumentTypeRef()).single()
        assertEquals("u9", ApiClient.objectMapper().readTree(ApiClient.objectMapper().writeValueAsString(read))["fp_owner"].asText())
    }
}
