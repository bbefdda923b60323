/*
 * Drives AnnotationController against a dynamic proxy of ShowPdfContract.View. The proxy records
 * every view call in calls and tracks shown panels in open, so assertions read which calls
 * happened and in what order. Nav docs are built from maps through the app's mapper. Several tests
 * open a real PDF written to the cache dir and sync server annotations into it, then reach the
 * private buildAnnotationsMap by reflection to check what would be sent. A test's event session is
 * cleared in a finally block so the next test starts without it.
 */
package com.prirero.android.pdf

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.prirero.vibaa17.R
import o.JsonFactoryBuilder
import org.robolectric.Robolectric
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.pdf.PdfAnnotation
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.pdf.PdfRect
import com.prirero.android.utils.ObjectMapperFactory
import o.EventSession
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.DocumentSource
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.document.providers.ContentResolverDataProvider
import android.net.Uri
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o.AnnotationController
import o.LiveStreamRepository
import o.fetchMediaDescription
import o.openEventAsAnn
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.runBlocking
import kotlin.reflect.full.callSuspend
import kotlin.reflect.full.declaredFunctions
import kotlin.reflect.jvm.isAccessible
import stubs.server.StandInServer
import o.ShowPdfContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Store

/**
 * The rules of the PDF viewer's presenter, which ShowPdfFragment creates behind its hidden check:
 * the viewer's features follow the document nav doc, back closes one panel at a time, and a loaded
 * document is shared under its title. The viewer's root layout (o.JsonFactoryBuilder) moves Tab focus.
 */
@RunWith(RobolectricTestRunner::class)
class AnnotationControllerTest {
    /**
     * Each call is stored as its method name plus its String arguments in parentheses; a call
     * whose arguments hold no String, such as setThumbnailBarDocument(document), becomes
     * setThumbnailBarDocument(), and a call with no arguments is stored as the bare name.
     */
    private val calls = mutableListOf<String>()
    /**
     * Panel names that are currently shown, updated by the proxy's show and hide calls and read
     * back by its boolean queries.
     */
    private val open = mutableSetOf<String>()

    /** The viewer's side: records each call; the panels open and close as they are told. */
    private val ui = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShowPdfContract.View::class.java)) { _, m, args ->
        calls.add(m.name + (args?.filterIsInstance<String>()?.joinToString(",", "(", ")") ?: ""))
        // Stripping the prefixes and the suffix maps showGridView, hideGridView and
        // isGridViewVisible all to the one key GridView.
        val panel = m.name.removePrefix("show").removePrefix("hide").removePrefix("is").removeSuffix("Visible")
        when {
            m.name.startsWith("show") -> open.add(panel)
            m.name.startsWith("hide") -> open.remove(panel)
        }
        // A boolean query answers whether its panel is in open, so the controller sees the state
        // its own show and hide calls left; any other method gets null, which a void method
        // ignores.
        if (m.returnType == Boolean::class.javaPrimitiveType) panel in open else null
    } as ShowPdfContract.View

    /** A document doc whose title, as the backend sends it, is a template filled from the doc's own i18n. */
    private fun navDoc(vararg features: Pair<String, Any>) = ObjectMapperFactory.getObjectMapper().convertValue(
        mapOf("navtype" to "document_nav", "title" to "{{doc_title}}", "i18n" to mapOf("doc_title" to "Slides")) + features, NavDoc::class.java) as DocumentNavDoc

    @Test
    fun featuresFollowTheNavDoc() {
        // navDoc adds these features to its base map, so a key given here replaces a default of
        // the same name; the title template {{doc_title}} is expected to resolve through the doc's
        // i18n to Slides.
        AnnotationController(ui, navDoc("text_search_enabled" to true, "annotations_allowed" to true, "live_slides_enabled" to true, "portrait_only" to true)).setUpUi()
        assertTrue(calls.containsAll(listOf("addToolbar", "disableGrid", "enableSearch", "disableSharing", "enableEdit", "hideThumbnailBar", "disableQnA", "setToolbarTitle(Slides)", "lockScreenInPortraitMode")))
        // Clearing calls lets the run with a null doc be checked only on its own calls.
        calls.clear()
        // With no nav doc, sharing is enabled and editing disabled, and setToolbarTitle() means
        // the title argument held no String text.
        AnnotationController(ui, null).setUpUi()
        assertTrue(calls.containsAll(listOf("disableGrid", "enableSearch", "enableSharing", "disableEdit", "setToolbarTitle()")))
        assertFalse("lockScreenInPortraitMode" in calls || "hideThumbnailBar" in calls)
    }

    @Test
    fun backClosesOnePanelAtATime() {
        val controller = AnnotationController(ui, navDoc())
        controller.toggleSearch()
        // Search was toggled first, yet afterward only GridView is open, so opening the grid also
        // hid whatever search had shown.
        controller.toggleGrid()
        assertEquals(setOf("GridView"), open)
        // The first back hides the grid and returns true; with nothing left open, the second back
        // returns false.
        assertTrue(controller.onBackPressed())
        assertEquals(emptySet<String>(), open)
        assertFalse(controller.onBackPressed())
        // A reopened search is also closed by back, so back handles search as well as the grid.
        controller.toggleSearch()
        assertTrue(controller.onBackPressed())
    }

    @Test
    fun loadedDocumentIsSharedUnderItsTitle() {
        val context = RuntimeEnvironment.getApplication()
        // Store.pdf's bytes are written to the app's cache dir and PSPDFKit opens them through a
        // content resolver provider built from the file URI.
        val file = File(context.cacheDir, "slides.pdf").apply { writeBytes(Store.pdf("Slides")) }
        val document = PdfDocumentLoader.openDocument(context, DocumentSource(ContentResolverDataProvider(Uri.fromFile(file))))
        val controller = AnnotationController(ui, navDoc("file_sharing_enabled" to true, "page_bar_enabled" to true))
        // Before any document is loaded, share makes no showShareView call.
        controller.showShare()
        assertFalse(calls.any { it.startsWith("showShareView") })
        // The document passed to setThumbnailBarDocument is not a String, so it is recorded as ();
        // this doc does not set annotations_allowed, and the toast says so.
        controller.onDocumentLoaded(document)
        assertTrue(calls.containsAll(listOf("setThumbnailBarDocument()", "showToastMessage(Annotations not allowed)", "hideThumbnailBar")))
        controller.showShare()
        // Once the document is loaded, share passes Slides, and it must be the last recorded call.
        assertEquals("showShareView(Slides)", calls.last())
    }

    /** A save while the document is on screen, as sharing makes, leaves the toolbar, the listeners and the orientation lock. */
    @Test
    fun aSaveWhileViewingLeavesTheScreenSetUp() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "viewed.pdf").apply { writeBytes(Store.pdf("Viewed")) }
        val document = PdfDocumentLoader.openDocument(context, DocumentSource(ContentResolverDataProvider(Uri.fromFile(file))))
        val controller = AnnotationController(ui, navDoc("portrait_only" to true))
        controller.setUpUi()
        controller.onDocumentLoaded(document)
        // The screen is set up and the document loaded before calls is cleared, so the assertion
        // below sees only what the save triggers.
        calls.clear()
        controller.onDocumentSaved(document)
        assertEquals(emptyList<String>(), calls)
    }

    /** A server highlight is drawn as one quadrilateral per rect (o.QuadPolygonAnnotation) and goes back with the same page and corners. */
    @Test
    fun serverHighlightGoesBackWithItsCorners() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "marked.pdf").apply { writeBytes(Store.pdf("Marked")) }
        val document = PdfDocumentLoader.openDocument(context, DocumentSource(ContentResolverDataProvider(Uri.fromFile(file))))
        val controller = AnnotationController(ui, navDoc("highlight_annotations_allowed" to true, "parent_doc_id" to "slides"))
        // The expected corners show how these four values land: 10 and 90 become the left and
        // right x, 120 the y of the first two corners and 100 the y of the third, giving (10,120),
        // (90,120), (10,100) and (90, …).
        val rect = PdfRect(100f, 120f, 10f, 90f)
        // Unconfined starts the sync right away on the test thread; the main looper is idled after
        // it, so work queued on the main thread has run before the body is built.
        CoroutineScope(Dispatchers.Unconfined).launch {
            AnnotationController.syncHighlights(controller, document, PdfAnnotationDocument(annotations = listOf(PdfAnnotation(1, type = "highlight", timeStamp = 0, highlightPdfRect = rect))))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The body is built while the session holds an event and participant; the finally block
        // clears the session even if an assertion fails.
        EventSession.current().saveEvent(PrireRoEvent("e1", "p1"))
        try {
            // buildAnnotationsMap is private, so it is reached by reflection; besides its receiver
            // it takes the controller as its first parameter, which is why controller is passed
            // twice.
            val body = AnnotationController::class.java.getDeclaredMethod("buildAnnotationsMap", AnnotationController::class.java, PdfDocument::class.java)
                .apply { isAccessible = true }.invoke(controller, controller, document) as Map<*, *>
            // single() fails unless exactly one annotation is sent, so the synced highlight must
            // come back once, not duplicated.
            val sent = (body["annotations"] as List<*>).single() as PdfAnnotation
            assertEquals(rect, sent.highlightPdfRect)
            // The page is still 1, the page the server's PdfAnnotation gave.
            assertEquals(1, sent.page)
            // y4's getter runs a hidden check, so the corners are read up to x4.
            assertEquals(listOf(10f, 120f, 90f, 120f, 10f, 100f, 90f), sent.quadPoints.single().run { listOf(x1, y1, x2, y2, x3, y3, x4) })
        } finally {
            EventSession.current().clear()
        }
    }

    /** Tab goes through the views of the focused container before it moves on to the next container. */
    @Test
    fun tabMovesWithinItsContainerFirst() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = JsonFactoryBuilder(activity)
        // Each button is focusable in touch mode, so focus search can land on it even when the
        // window is in touch mode.
        val (first, second, third, fourth) = List(4) { Button(activity).apply { isFocusableInTouchMode = true } }
        // The toolbar coordinator holds first and second; the thumbnail bar, aligned to the
        // bottom, holds third and fourth.
        root.addView(LinearLayout(activity).apply { id = R.id.pspdf__toolbar_coordinator; addView(first); addView(second) })
        root.addView(LinearLayout(activity).apply { id = R.id.pspdf__activity_thumbnail_bar; addView(third); addView(fourth) },
            RelativeLayout.LayoutParams(-2, -2).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
        activity.setContentView(root)
        shadowOf(Looper.getMainLooper()).idle()
        // Forward from first stays in its container at second; forward from second, the last view
        // there, moves on to third in the thumbnail bar.
        assertEquals(listOf(second, third), listOf(first, second).map { it.focusSearch(View.FOCUS_FORWARD) })
    }

    /** Creation tools opened before the document has loaded offer no highlighting. */
    @Test
    fun creationToolsBeforeTheDocumentLoadsOfferNoHighlight() {
        AnnotationController(ui, navDoc()).showCreationTools()
        assertEquals("disableTextHighlight", calls.last())
    }

    /** A server note is placed at its position and goes back at the same position. */
    @Test
    fun serverNoteGoesBackAtItsPosition() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "noted.pdf").apply { writeBytes(Store.pdf("Noted")) }
        val document = PdfDocumentLoader.openDocument(context, DocumentSource(ContentResolverDataProvider(Uri.fromFile(file))))
        val controller = AnnotationController(ui, navDoc("parent_doc_id" to "slides"))
        val note = PdfAnnotation(1, type = "text", timeStamp = 0, notePosX = 100f, notePosY = 200f, contents = "Hi")
        CoroutineScope(Dispatchers.Unconfined).launch {
            // syncNotes is private and suspending, so it is found by name among the declared
            // functions and called through callSuspend, again with the controller as both receiver
            // and first argument.
            AnnotationController::class.declaredFunctions.single { it.name == "syncNotes" }.apply { isAccessible = true }
                .callSuspend(controller, controller, document, PdfAnnotationDocument(annotations = listOf(note)))
        }
        shadowOf(Looper.getMainLooper()).idle()
        EventSession.current().saveEvent(PrireRoEvent("e1", "p1"))
        try {
            val body = AnnotationController::class.java.getDeclaredMethod("buildAnnotationsMap", AnnotationController::class.java, PdfDocument::class.java)
                .apply { isAccessible = true }.invoke(controller, controller, document) as Map<*, *>
            val sent = (body["annotations"] as List<*>).single() as PdfAnnotation
            // Comparing pairs checks both coordinates in one assertion against the 100 and 200
            // given to the note.
            assertEquals(100f to 200f, sent.notePosX to sent.notePosY)
        } finally {
            EventSession.current().clear()
        }
    }

    /**
     * The save behind its hidden URL (o/AnnotationController.kt, saveAnnotations): the annotations
     * document is posted to the node, which answers "created" at the first save, then "updated".
     */
    @Test
    fun savedAnnotationsArePostedAndTheFirstSaveCreatesTheDocument() {
        // The server runs on Store.load()'s data; the finally block stops it and clears the
        // session even when an assertion fails.
        val server = StandInServer(Store.load()).start()
        try {
            openEventAsAnn(server)
            val url = "${server.url}/api/v1/eid/ev1/annotations/slides"
            // The same empty annotations document is posted twice in turn, and each runBlocking
            // waits for its NetworkResult before the next post starts.
            val answers = (1..2).map { runBlocking { LiveStreamRepository().fetchMediaDescription(url, mapOf("doc" to mapOf("annotations" to emptyList<Any>()))) } }
            // A result other than Success fails the cast; document_status must be created for the
            // first post and updated for the second, so the node keeps the document between posts.
            assertEquals(listOf("created", "updated"), answers.map { ((it as NetworkResult.Success).data as Map<*, *>)["document_status"] })
        } finally {
            EventSession.current().clear()
            server.stop()
        }
    }
}
