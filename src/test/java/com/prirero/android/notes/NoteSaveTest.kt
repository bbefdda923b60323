package com.prirero.android.notes

import android.Manifest
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.room.Room
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import common.AppRepository
import common.AppUtils
import core.Repositories
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import o.ApiClient
import o.DependencyContainer
import o.NotePresenter
import o.EventSession
import o.activatedEvent
import o.inMemoryDatabase
import o.useDatabase
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import shared.createNavArguments
import stubs.server.StandInServer

/**
 * Notes: leaving a new rich-text note hands its save script the note without the text boxes
 * left empty. NoteNavUi.onCreate stops at its hidden checks, so the screen's view and presenter are made
 * behind them, as onCreateView and onActivityCreated make them; the script stops at
 * AppScriptsExecutor.dispatcher's check after its params are set. A note with a photo goes to the
 * script's address (hidden, so the test posts behind it) as a multipart upload: its image row names its
 * part, and behind the check that making the params part begins with, the server gets both parts.
 * The camera button hands the camera a file in the app's cache, shared through the app's file provider.
 */
@RunWith(RobolectricTestRunner::class)
class NoteSaveTest {
    /**
     * A new note's screen (rich-text unless told otherwise) with its save script: its view and presenter made as onCreateView
     * and onActivityCreated make them (onCreateView's inflateFragmentView stops at NavFrg.setTitle's hidden name: the view is
     * bound as it binds it).
     */
    private fun newNote(richText: Boolean = true): Triple<NoteNavDoc, NoteNavUi, NotePresenter> {
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(mapOf("_id" to "note", "navtype" to "note_nav",
            "features" to mapOf("allow_rich_media_text" to richText), "actions" to mapOf("save" to mapOf("path" to "notes/save"))),
            NavDoc::class.java) as NoteNavDoc
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = NoteNavUi().apply { arguments = createNavArguments(doc, false, true) }
        runCatching { activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow() }
        val view = activity.layoutInflater.inflate(R.layout.fragment_note, null)
        NoteNavUi::class.java.getDeclaredMethod("initViews", View::class.java).apply { isAccessible = true }.invoke(fragment, view)
        val presenter = NotePresenter(fragment, doc, view)
        NoteNavUi::class.java.getDeclaredField("presenter").apply { isAccessible = true }.set(fragment, presenter)
        return Triple(doc, fragment, presenter)
    }

    @Test
    fun leavingANewNoteSavesItsTextWithoutTheEmptyBoxes() {
        // The container's database is opened by initInjection under a hidden name: the test begins behind it.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).allowMainThreadQueries().build()
        DependencyContainer::class.java.getDeclaredField("db").apply { isAccessible = true }.set(null, db)
        Repositories.database = db
        runBlocking { db.prireRoDao().saveEvent(PrireRoEvent(eid = "e1", pid = "p1", user = User(id = "u7"))) }
        val (doc, fragment, presenter) = newNote()

        (fragment.getChildAt(0) as EditText).setText("Ask about the slides")
        presenter.elements.add(NoteDocument.TextNoteElement().apply { type = NoteDocument.NoteElement.Type.TEXT })
        runCatching { fragment.onBackPressed() }

        @Suppress("UNCHECKED_CAST")
        val saved = doc.actions.save.params!!["note"] as Map<String, Any?>
        db.close()
        assertEquals(listOf(mapOf("type" to "text", "text" to "Ask about the slides")),
            (saved["rich_text_body"] as List<Map<String, Any?>>).map { it.filterKeys { key -> key in setOf("type", "text") } })
    }

    /** A new note whose text was typed and erased again is left without saving. */
    @Test
    fun leavingAnEmptiedNewNoteSavesNothing() {
        val db = inMemoryDatabase().also { useDatabase(it); Repositories.database = it }
        runBlocking { db.prireRoDao().saveEvent(PrireRoEvent(eid = "e1", pid = "p1", user = User(id = "u7"))) } // the note's owner
        val (doc, fragment) = newNote()
        (fragment.getChildAt(0) as EditText).apply { setText("Ask about the slides"); setText("") }
        runCatching { fragment.onBackPressed() }
        db.close()
        assertNull(doc.actions.save.params!!["note"])
    }

    /** A plain note saved before and then emptied, on a screen that offers no delete, is saved as it is left. */
    @Test
    fun leavingAnEmptiedNoteThatCannotBeDeletedSavesIt() {
        val db = inMemoryDatabase().also { useDatabase(it); Repositories.database = it }
        runBlocking { db.prireRoDao().saveEvent(PrireRoEvent(eid = "e1", pid = "p1", user = User(id = "u7"))) } // the note's owner
        val (doc, fragment, presenter) = newNote(richText = false)
        presenter.documentSaved = true
        (fragment.getChildAt(0) as EditText).apply { setText("Ask about the slides"); setText("") }
        runCatching { fragment.onBackPressed() }
        db.close()
        @Suppress("UNCHECKED_CAST")
        assertEquals("", (doc.actions.save.params!!["note"] as Map<String, Any?>)["body"])
    }

    /** A stored note (docId left out, so no delete script is looked up) laid out as the node sends it: its last photo gets a text box below. */
    private fun storedNote(vararg items: NoteDocument.NoteElement): Triple<NoteNavDoc, NoteNavUi, NotePresenter> {
        val db = inMemoryDatabase().also { useDatabase(it); Repositories.database = it }
        runBlocking { db.prireRoDao().saveEvent(PrireRoEvent(eid = "e1", pid = "p1", user = User(id = "u7"))) } // the note's owner
        return newNote().also { (_, _, presenter) ->
            presenter.document = NoteDocument().apply { noteElements = items.toMutableList() }
            NotePresenter.refresh(presenter)
        }
    }

    private fun photo(timestamp: Long) = NoteDocument.ImageNoteElement().apply { type = NoteDocument.NoteElement.Type.IMAGE; url = "file:///p$timestamp.jpg"; this.timestamp = timestamp }

    @Suppress("UNCHECKED_CAST")
    private fun savedTexts(doc: NoteNavDoc) = ((doc.actions.save.params!!["note"] as Map<String, Any?>)["rich_text_body"] as List<Map<String, Any?>>)
        .filter { it["type"] == "text" }.map { it["text"] }

    /** Removing a photo leaves the empty box below the last one in the note: the screen keeps that one box, and what is typed into it is saved. */
    @Test
    fun removingAPhotoKeepsTheOneBoxBelowTheLast() {
        val (doc, fragment, presenter) = storedNote(photo(1), NoteDocument.TextNoteElement().apply { type = NoteDocument.NoteElement.Type.TEXT; text = "a" }, photo(2))
        presenter.removeElement(presenter.elements[0], fragment.getImageViewWithTag(1L))
        assertEquals(3, fragment.getChildCount())
        (fragment.getChildAt(2) as EditText).setText("c")
        runCatching { fragment.onBackPressed() }
        assertEquals(listOf("a", "c"), savedTexts(doc))
    }

    /** The box below a photo, typed into, emptied and typed into again, is saved with its last text. */
    @Test
    fun textRetypedBelowAPhotoIsSaved() {
        val (doc, fragment) = storedNote(photo(1))
        (fragment.getChildAt(1) as EditText).apply { setText("x"); setText("") }
        (fragment.getChildAt(fragment.getChildCount() - 1) as EditText).setText("y")
        runCatching { fragment.onBackPressed() }
        assertEquals(listOf("y"), savedTexts(doc))
    }

    @Test
    fun aNoteWithAPhotoIsUploadedWithItsImageAsAPart() {
        val server = StandInServer().start()
        val db = inMemoryDatabase().also { useDatabase(it); Repositories.database = it }
        val event = activatedEvent(server).also { EventSession.current().saveEvent(it) }
        runBlocking { db.prireRoDao().saveEvent(event.copy(user = User(id = event.pid))) } // the note's owner
        val (doc, fragment, presenter) = newNote()
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg").apply { writeBytes("photo".toByteArray()) }
        presenter.elements.add(NoteDocument.ImageNoteElement().apply { // as addImage adds it, behind its hidden check
            type = NoteDocument.NoteElement.Type.IMAGE
            url = Uri.fromFile(photo).toString()
            timestamp = 42
            imageData = hashMapOf("content_type" to "image/jpeg", "data" to Uri.fromFile(photo).toString())
        })
        (fragment.getChildAt(0) as EditText).setText("Slide 12")
        runCatching { fragment.onBackPressed() }

        val params = doc.actions.save.params!!
        val repository = AppRepository(ApiClient(db, Dispatchers.Unconfined))
        val url = "${server.url}/api/v1/eid/ev1/script/notes/save"
        runCatching { runBlocking { repository.post(url, params) } }
        @Suppress("UNCHECKED_CAST")
        val image = ((params["note"] as Map<String, Any?>)["rich_text_body"] as List<Map<String, Any?>>).single { it["type"] == "image" }
        assertEquals(mapOf("media_key" to "media-42", "content_type" to "image/jpeg", "image_data" to null),
            mapOf("media_key" to image["media_key"], "content_type" to image["content_type"], "image_data" to image["image_data"]))

        val answer = runBlocking { repository.upload(url, MultipartBody.Part.createFormData("params", AppUtils.toJson(params)),
            listOf(MultipartBody.Part.createFormData("media-42", photo.name, photo.asRequestBody("image/jpeg".toMediaType())))) }
        server.stop()
        @Suppress("UNCHECKED_CAST")
        val saved = ((answer["result"] as Map<String, Any?>)["rich_text_body"] as List<Map<String, Any?>>).single { it["type"] == "image" }
        assertEquals(listOf("media-42", 5), listOf(saved["media_key"], saved["media_size"]))
    }

    @Test
    fun theCameraButtonHandsTheCameraAFileInTheAppsCache() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        useDatabase()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = NoteNavUi()
        runCatching { activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow() }
        // Its results reach the screen once it is started, which onCreate's hidden checks don't let it become.
        (fragment.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.STARTED
        val view = activity.layoutInflater.inflate(R.layout.fragment_note, null)
        NoteNavUi::class.java.getDeclaredMethod("initViews", View::class.java).apply { isAccessible = true }.invoke(fragment, view)
        NoteNavUi::class.java.getDeclaredMethod("initListeners").apply { isAccessible = true }.invoke(fragment) // as onActivityCreated does

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)) // the throttled button ignores taps in the clock's first two seconds
        view.findViewById<View>(R.id.ivCamera).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        @Suppress("DEPRECATION")
        val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.prirero.vibaa17.fileprovider", photo.authority)
    }
}
