/*
 * Drives a PDF viewer screen: it shows one of the search, thumbnail grid and creation panels at a
 * time, turns toolbar features on or off from the optional navDoc flags, and listens to the
 * document and to the annotation and text-selection mode managers. setUpUi registers this object
 * as a listener. onDocumentLoaded stores the document and, when annotations are allowed, loads
 * highlights and notes from the server into it. Leaving creation or editing mode with a modified
 * document posts all notes and highlights back. The closed flag lets save callbacks that arrive
 * after the screen stops finish the teardown that onDocumentClosed skipped.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.internal.k5
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.preferences.PSPDFKitPreferences
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.pdf.PdfAnnotation
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.pdf.PdfAnnotationType
import com.prirero.android.models.pdf.PdfRect
import com.prirero.android.models.pdf.QuadPoints
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A null navDoc keeps search, sharing and thumbnail bar toggling on, but turns the grid, editing
 * and all server sync off.
 */
class AnnotationController(private val ui: ShowPdfContract.View, private val navDoc: DocumentNavDoc?) : ShowPdfContract.UserActionsListener, DocumentListener, AnnotationManager.OnAnnotationCreationModeChangeListener, AnnotationManager.OnAnnotationEditingModeChangeListener, TextSelectionManager.OnTextSelectionModeChangeListener {

    /**
     * This flag and searchPending are set by saveVisibilityState and cleared by
     * restoreVisibilityState, so a panel that was visible before a pause is shown again exactly
     * once.
     */
    private var gridPending = false
    private var searchPending = false
    /**
     * Page index last reported by onPageChanged. It starts at 0 and decides whose text enables
     * highlighting in showCreationTools.
     */
    private var currentPage: Int = 0
    /**
     * True from onDocumentClosed until the next setUpUi. The save callbacks check it before
     * running the teardown again.
     */
    private var closed = false
    /**
     * Assigned in setUpUi, which must run before this is read.
     */
    private lateinit var prefs: PSPDFKitPreferences
    /**
     * Assigned only in onDocumentLoaded. onDocumentClosed, showCreationTools and showShare check
     * isInitialized because they can run before that.
     */
    private lateinit var pdfDocument: PdfDocument

    init {
        EventSession.current()
    }

    /**
     * Application context, used only to get the viewer preferences in setUpUi.
     */
    private var context: Context = AppContextHolder.context()

    /**
     * Teardown runs only when a document is loaded and unmodified. A modified document keeps its
     * controllers, toolbar and listeners until a save callback calls this again with closed
     * already set.
     */
    override fun onDocumentClosed() {
        closed = true

        if (::pdfDocument.isInitialized && !pdfDocument.wasModified()) {
            ui.unbindAnnotationEditingController()

            ui.unbindAnnotationCreationController()

            ui.unbindTextSelectionController()

            ui.removeToolbar()

            unregisterListeners()
        }

        // Runs in every case and releases the portrait lock that setUpUi may have applied.
        ui.clearScreenOrientationMode()
    }

    /**
     * Reverses the four listener registrations made in setUpUi.
     */
    private fun unregisterListeners() {
        ui.unregisterDocumentListener(this)

        ui.unregisterAnnotationCreationModeChangeListener(this)

        ui.unregisterAnnotationEditingModeChangeListener(this)

        ui.unregisterTextSelectionModeChangeListener(this)
    }

    /**
     * Hiding the grid and creation panels first means at most the search panel is visible after
     * the toggle.
     */
    override fun toggleSearch() {
        ui.hideGridView()
        ui.hideCreationView()

        if (ui.isSearchViewVisible) {
            ui.hideSearchView()
        } else {
            ui.showSearchView()
        }
    }

    /**
     * Hiding the search and creation panels first means at most the grid is visible after the
     * toggle.
     */
    override fun toggleGrid() {
        ui.hideSearchView()
        ui.hideCreationView()

        if (ui.isGridViewVisible) {
            ui.hideGridView()
        } else {
            ui.showGridView()
        }
    }

    /**
     * The toolbar is hidden along with the other panels, and onExitAnnotationCreationMode shows it
     * again.
     */
    override fun showCreationTools() {
        ui.hideSearchView()
        ui.hideGridView()
        ui.hideToolbar()

        ui.showCreationView()

        // Highlighting is offered only when the current page has extractable text. Before
        // onDocumentLoaded has run, it stays disabled.
        val pageText = if (::pdfDocument.isInitialized) pdfDocument.getPageText(currentPage) else ""

        // An empty string disables highlighting, whether it comes from a page without text or from
        // the not-yet-loaded case.
        if (pageText.isNotEmpty()) {
            ui.enableTextHighlight()
        } else {
            ui.disableTextHighlight()
        }
    }


    /**
     * Does nothing before a document is loaded. A save that fails with an I/O or licence error is
     * only logged, and sharing continues with the document as it is.
     */
    override fun showShare() {
        if (!::pdfDocument.isInitialized) {
            return
        }

        pdfDocument.run {
            try {
                saveIfModified()
            } catch (e: IOException) {
                AppLog.info(e.message)
            } catch (e: InvalidPSPDFKitLicenseException) {
                AppLog.info(e.message)
            }

            // Bindings for navDoc are registered when they are not yet registered, or when the
            // registry holds nothing at all.
            val docRegistry = DocumentRegistry.instance()
            val bindings = AnnotationBindings(navDoc)

            if (!DocumentRegistry.isRegistered(bindings) || DocumentRegistry.isEmpty()) {
                docRegistry.register(bindings)
            }

            // The share title is an empty string when navDoc or its title is null.
            ui.showShareView(navDoc?.title.orEmpty())
        }
    }

    /**
     * Closes only the first visible panel, checking creation, then grid, then search, and returns
     * true. It returns false when none of them is visible.
     */
    override fun onBackPressed(): Boolean {
        var handled = false

        when {
            ui.isCreationViewVisible -> {
                ui.hideCreationView()

                handled = true
            }
            ui.isGridViewVisible -> {
                ui.hideGridView()

                handled = true
            }
            ui.isSearchViewVisible -> {
                ui.hideSearchView()

                handled = true
            }
        }

        return handled
    }

    /**
     * The flags are only ever set here and never cleared, so a pending panel from an earlier pause
     * stays pending.
     */
    override fun saveVisibilityState() {
        if (ui.isGridViewVisible) {
            gridPending = true
        }

        if (ui.isSearchViewVisible) {
            searchPending = true
        }

        // The creation panel is hidden rather than remembered, so restoreVisibilityState brings
        // back only the grid and search.
        if (ui.isCreationViewVisible) {
            ui.hideCreationView()
        }
    }

    override fun restoreVisibilityState() {
        if (gridPending) {
            gridPending = false

            ui.showGridView()
        }

        if (searchPending) {
            searchPending = false

            ui.showSearchView()
        }
    }

    /**
     * The thumbnail bar, search view and grid get the document before it is stored for the other
     * methods.
     */
    override fun onDocumentLoaded(document: PdfDocument) {
        ui.setThumbnailBarDocument(document)

        ui.setModularSearchViewDocument(document)

        ui.setThumbnailGridDocument(document)

        this.pdfDocument = document

        // Three cases: with no navDoc the method only logs, with annotations allowed it starts the
        // server sync, and otherwise it shows a toast.
        if (navDoc == null) {
            AppLog.log("Annotations not allowed")
        } else if (navDoc.isAnyAnnotationsAllowed) {
            if (navDoc != null) {
                // Each load creates a new scope on the main dispatcher. Any exception thrown in it
                // reaches AnnotationExceptionHandler, which logs it.
                val scope = CoroutineScope(Job() + Dispatchers.Main)
                scope.launch(AnnotationExceptionHandler()) {
                    val event = EventSession.current().event
                    val nodeUrl = event.nodeUrl
                    val eid = event.eid
                    val docId = navDoc.docId

                    // The request URL comes from a class that is looked up at runtime
                    val url = try {
                        (ClassResolver.resolve((Color.argb(0, 0, 0, 0) + 54844).toChar(), (ViewConfiguration.getTouchSlop() shr 8) + 32, View.getDefaultSize(0, 0)) as Class<*>)
                                .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                                .invoke(null, nodeUrl, eid, docId) as String
                    } catch (e: Throwable) {
                        // Reflection wraps an exception thrown by the invoked method, so its cause
                        // is rethrown when there is one. The coroutine then ends and the handler
                        // logs the error.
                        throw e.cause ?: e
                    }

                    // Only a Success result leads to a sync. Any other result is dropped without a
                    // message to the user.
                    val result = EventSession.current().fetchDocumentDescription(url)

                    if (result is NetworkResult.Success) {
                        // The !! throws when a Success carries null data, and that exception ends
                        // up in the exception handler.
                        val annotationDocument = result.data!!

                        // Highlights are added before notes. Each added annotation is passed to
                        // notifyAnnotationChanged on the main dispatcher.
                        syncHighlights(this@AnnotationController, document, annotationDocument)
                        syncNotes(this@AnnotationController, document, annotationDocument)
                    }
                }
            }

        } else {
            ui.showToastMessage("Annotations not allowed")
        }

        // A one-page document hides the thumbnail bar whatever navDoc allows.
        if (pdfDocument.pageCount == 1) {
            ui.hideThumbnailBar()
        }
    }

    /**
     * Adds one note for each server annotation of type TEXT. Note position (100, 200) gives the
     * square (100, 200, 130, 230), and a missing coordinate places it at (0, 0, 30, 30). Server
     * pages count from 1, so page 3 becomes index 2.
     */
    private suspend fun syncNotes(controller: AnnotationController, pdfDocument: PdfDocument, document: PdfAnnotationDocument) {
        document.annotations.filter { it.type == PdfAnnotationType.TEXT.stringValue }.forEach { annot ->
            val x = annot.notePosX
            val y = annot.notePosY

            val rect =
                    if (x != null && y != null) {
                        RectF(x, y, x + Companion.SIZE, y + Companion.SIZE)
                    } else {
                        RectF(0f, 0f, Companion.SIZE, Companion.SIZE)
                    }

            // Every synced note gets this fixed creator label.
            val creator = "Note"

            val note = NoteAnnotation(annot.page - 1, rect, annot.contents, creator)

            note.apply {
                properties.a(10, k5.d(Color.YELLOW))
            }

            // The note is added straight to the document's annotation provider, so the document
            // counts as modified afterwards.
            pdfDocument.apply { annotationProvider.addAnnotationToPage(note) }

            withContext(Dispatchers.Main) {
                notifyAnnotationChanged(controller, note)
            }
        }
    }

    /**
     * Posts every note and highlight to the server, and does nothing without a navDoc. A "created"
     * status stores the returned id in navDoc.docId, so later saves send it as _id and fp_ext_id.
     * Error results show a toast and log the error, and thrown exceptions go to
     * SaveExceptionHandler.
     */
    private fun saveAnnotations(document: PdfDocument) {
        if (navDoc != null) {
            val scope = CoroutineScope(Job() + Dispatchers.Main)
            scope.launch(SaveExceptionHandler()) {
                val event = EventSession.current().event
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val docId = navDoc.docId

                // The request URL comes from a class that is looked up at runtime
                val url = try {
                    (ClassResolver.resolve((54844 - Color.blue(0)).toChar(), 32 - TextUtils.indexOf("", "", 0, 0), -1 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid, docId) as String
                } catch (e: Throwable) {
                    // As in onDocumentLoaded, the wrapped cause is rethrown so the handler logs
                    // the real error.
                    throw e.cause ?: e
                }

                // The annotation map is read from the document inside the coroutine when it runs,
                // not when the save is requested.
                val annotations = buildAnnotationsMap(this@AnnotationController, document)

                val body = mutableMapOf<String, Any>()
                // The request body has the single key "doc".
                body["doc"] = annotations

                val result = LiveStreamRepository().fetchMediaDescription(url, body)

                if (result is NetworkResult.Success) {

                    // The raw success payload is converted with the shared object mapper. The !!
                    // throws when the payload is null.
                    val data = ApiClient.objectMapper().convertValue(result.data!!, PdfAnnotationAnswer::class.java)

                    // Any other status leaves navDoc.docId unchanged.
                    if (data.documentStatus == "created") {
                        navDoc.docId = data.documentId
                    }

                } else {
                    // A result that is not Success is cast to Error so its exception can be
                    // logged.
                    result as NetworkResult.Error

                    ui.showToastMessage("Error while trying to save the pdf annotations")

                    AppLog.log(result.exception)
                }
            }
        }
    }

    /**
     * Returning true lets every save go ahead.
     */
    override fun onDocumentSave(document: PdfDocument?, options: DocumentSaveOptions?): Boolean {
        return true
    }

    /**
     * Once the screen has stopped, every save outcome runs the close teardown, which skipped
     * itself while the document was modified. A save while viewing, as sharing makes, leaves the
     * screen set up.
     */
    override fun onDocumentSaved(document: PdfDocument) {
        if (closed) onDocumentClosed()
    }

    override fun onDocumentSaveFailed(document: PdfDocument, error: Throwable) {
        // After logging, the teardown still runs when the screen has stopped, just as it does
        // after a successful save.
        AppLog.logFormatted("onDocumentSaveFailed: " + error.message)
        if (closed) onDocumentClosed()
    }

    override fun onDocumentSaveCancelled(document: PdfDocument) {
        if (closed) onDocumentClosed()
    }

    override fun onDocumentLoadFailed(e: Throwable?) {}

    /**
     * While the creation panel shows, the click is consumed and nothing toggles. Otherwise the
     * toolbar toggles and false leaves the click to the viewer.
     */
    override fun onPageClick(document: PdfDocument, pageIndex: Int, event: MotionEvent?, pagePosition: PointF?, clickedAnnotation: Annotation?): Boolean {
        if (ui.isCreationViewVisible) {
            return true
        }

        if (ui.isToolbarVisible) {
            ui.hideToolbar()
        } else {
            ui.showToolbar()
        }

        // The thumbnail bar toggles when there is no navDoc or when its page bar is enabled.
        if (navDoc == null) {
            if (ui.isThumbnailBarVisible) {
                ui.hideThumbnailBar()
            } else {
                ui.showThumbnailBar()
            }

        } else if (navDoc.isPageBarEnabled) {
            if (ui.isThumbnailBarVisible) {
                ui.hideThumbnailBar()
            } else {
                ui.showThumbnailBar()
            }
        }

        return false
    }

    override fun onDocumentZoomed(document: PdfDocument?, pageIndex: Int, scaleFactor: Float) {}

    override fun onDocumentClick(): Boolean {
        return false
    }

    override fun onPageChanged(document: PdfDocument, newPageIndex: Int) {
        currentPage = newPageIndex
    }

    override fun onPageUpdated(document: PdfDocument?, pageIndex: Int) {}

    /**
     * The bound controller stays bound until the matching exit callback unbinds it.
     */
    override fun onEnterAnnotationCreationMode(controller: AnnotationCreationController) {
        ui.bindAnnotationCreationController(controller)

        ui.hideToolbar()
    }

    override fun onChangeAnnotationCreationMode(controller: AnnotationCreationController) {}

    /**
     * A modified document is sent to the server before the controller is unbound. This reads
     * pdfDocument, which onDocumentLoaded must already have set.
     */
    override fun onExitAnnotationCreationMode(controller: AnnotationCreationController) {
        if (pdfDocument.wasModified()) {
            saveAnnotations(pdfDocument)
        }

        ui.unbindAnnotationCreationController()

        ui.showToolbar()
    }

    /**
     * Unlike creation mode, editing mode also shows the thumbnail bar.
     */
    override fun onEnterAnnotationEditingMode(controller: AnnotationEditingController) {
        ui.bindAnnotationEditingController(controller)

        ui.hideToolbar()

        ui.showThumbnailBar()
    }

    override fun onChangeAnnotationEditingMode(controller: AnnotationEditingController) {}

    override fun onExitAnnotationEditingMode(controller: AnnotationEditingController) {
        if (pdfDocument.wasModified()) {
            saveAnnotations(pdfDocument)
        }

        ui.unbindAnnotationEditingController()

        ui.showToolbar()
    }

    /**
     * Text selection saves nothing on exit. It only binds and unbinds its controller and swaps the
     * toolbar with the thumbnail bar.
     */
    override fun onEnterTextSelectionMode(controller: TextSelectionController) {
        ui.bindTextSelectionController(controller)

        ui.hideToolbar()

        ui.showThumbnailBar()
    }

    /**
     * Shows the toolbar again, which entering text selection hid.
     */
    override fun onExitTextSelectionMode(controller: TextSelectionController) {
        ui.unbindTextSelectionController()

        ui.showToolbar()
    }

    /**
     * Resetting closed means that saves made while viewing, such as the one in showShare, do not
     * trigger teardown.
     */
    override fun setUpUi() {
        closed = false

        prefs = PSPDFKitPreferences.get(context)

        // Store the user's name as annotation creator name when none is set yet
        if (prefs.store.getString("pref_annotation_creator_name", null) == null &&
                navDoc != null &&
                EventSession.current().hasEvent()) {
            // Written only while no creator name is stored, so a later setUpUi keeps the first
            // name it saved.
            prefs.store.edit().putString("pref_annotation_creator_name", EventSession.current().event.userFirstName + EventSession.current().event.userLastName).apply()
        }

        // These four registrations are reversed by unregisterListeners during teardown.
        ui.registerDocumentListener(this)

        ui.registerAnnotationCreationModeChangeListener(this)

        ui.registerAnnotationEditingModeChangeListener(this)

        ui.registerTextSelectionModeChangeListener(this)

        ui.addToolbar()

        // The grid is offered only with a navDoc that has neither live slides nor live voting
        // enabled.
        if (navDoc != null && !navDoc.isLiveSlidesEnabled && !navDoc.isLiveVotingEnabled) {
            ui.enableGrid()
        } else {
            ui.disableGrid()
        }

        // Search is on without a navDoc; otherwise its text search flag decides.
        if (navDoc == null) {
            ui.enableSearch()
        } else if (navDoc.isTextSearchEnabled) {
            ui.enableSearch()
        } else {
            ui.disableSearch()
        }

        // Sharing follows the same rule, with the file sharing flag deciding.
        if (navDoc == null) {
            ui.enableSharing()
        } else if (navDoc.isFileSharingEnabled) {
            ui.enableSharing()
        } else {
            ui.disableSharing()
        }

        if (navDoc != null && navDoc.isAnyAnnotationsAllowed) {
            ui.enableEdit()
        } else {
            ui.disableEdit()
        }

        if (navDoc != null && !navDoc.isPageBarEnabled) {
            ui.hideThumbnailBar()
        }

        // Q&A is disabled in every case.
        ui.disableQnA()

        ui.setToolbarTitle(navDoc?.title.orEmpty())

        // The lock lasts until onDocumentClosed clears the orientation mode.
        if (navDoc != null && navDoc.isPortraitOnly) {
            ui.lockScreenInPortraitMode()
        }
    }

    /**
     * Without a navDoc nothing is reported. The highlight permission decides for every annotation
     * passed here, notes included, and when it is missing a toast appears instead.
     */
    private fun notifyAnnotationChanged(controller: AnnotationController, annot: Annotation) {
        if (controller.navDoc != null) {
            if (controller.navDoc.isHighlightAnnotationsAllowed) {
                controller.ui.notifyAnnotationHasChanged(annot)
            } else {
                controller.ui.showToastMessage("Annotations not allowed!")
            }
        }
    }

    /**
     * Returns an empty map without a navDoc. Otherwise the map carries identity fields, the owner
     * pid, fixed type labels and an "annotations" list. A highlight adds one entry per rectangle,
     * so a highlight with three rectangles gives three entries that share the same page and
     * contents.
     */
    private fun buildAnnotationsMap(controller: AnnotationController, document: PdfDocument): Map<String, Any> {
        return if (controller.navDoc == null) {
            emptyMap()
        } else {
            buildMap<String, Any> {
                // _id and fp_ext_id both carry docId and are left out until one exists, for
                // example before the first "created" answer.
                if (controller.navDoc.docId != null) {
                    put("_id", controller.navDoc.docId)
                    put("fp_ext_id", controller.navDoc.docId)
                }
                put("parent_doc_id", controller.navDoc.parentDocId)
                put("fp_owner", EventSession.current().event.pid)
                put("type", "pdf")
                put("fp_type", "note")
                document.annotationProvider.getAllAnnotationsOfType(EnumSet.of(
                        AnnotationType.NOTE,
                        AnnotationType.HIGHLIGHT)).toList().also { annotations ->

                    buildList<PdfAnnotation> {
                        annotations.forEach {

                            if (it.type == AnnotationType.HIGHLIGHT) {
                                val annot = it as HighlightAnnotation
                                annot.rects.forEach { rect ->
                                    val page = annot.properties.a(1, Int.MIN_VALUE)
                                    // The corners go top-left, top-right, bottom-left,
                                    // bottom-right. A rectangle with left 10, top 50, right 110
                                    // and bottom 20 gives (10,50), (110,50), (10,20), (110,20).
                                    val points = listOf(QuadPoints(rect.left, rect.top, rect.right, rect.top, rect.left, rect.bottom, rect.right, rect.bottom))
                                    val type = PdfAnnotationType.HIGHLIGHT.stringValue
                                    // Milliseconds are divided down to whole seconds, so 1,700,500
                                    // ms gives 1700. A null value gives 0.
                                    val createdDate = (annot.properties.b(7)?.time ?: 0L) / 1000L
                                    val creator = annot.creator
                                    val rectf = PdfRect(rect.bottom, rect.top, rect.left, rect.right)

                                    // One is added here, the reverse of the minus one in syncNotes
                                    // and syncHighlights.
                                    add(PdfAnnotation(
                                            page = page + 1,
                                            quadPoints = points,
                                            type = type,
                                            timeStamp = createdDate,
                                            highlightPdfRect = rectf,
                                            contents = annot.contents.orEmpty()
                                    ))
                                }
                            } // type notes
                            if (it.type == AnnotationType.NOTE) {
                                val annot = (it as NoteAnnotation)
                                // The note page goes through the same plus-one conversion as the
                                // highlight page.
                                val page = annot.properties.a(1, Integer.MIN_VALUE)
                                val type = PdfAnnotationType.TEXT.stringValue
                                val createdDate = (annot.properties.b(7)?.time ?: 0L) / 1000L
                                // The bounds origin is sent as is, so bounds starting at
                                // (100, 200) are sent as (100, 200).
                                val notePosX = it.bounds.left
                                val notePosY = it.bounds.top

                                add(PdfAnnotation(
                                        page = page + 1,
                                        type = type,
                                        timeStamp = createdDate,
                                        notePosX = notePosX,
                                        notePosY = notePosY,
                                        contents = annot.contents.orEmpty()
                                ))
                            }
                        }
                    }.toList<PdfAnnotation>().also {
                        // The finished list is stored under "annotations", and an empty list is
                        // still stored.
                        put("annotations", it)
                    }
                }
            }
        }
    }

    /**
     * Its run attaches the target to the store's cache with the listeners, then to the store's
     * pages with the value 1. It returns null every time.
     */
    class ReadAction(private val store: AnnotationStore,
                     private val target: AnnotationTarget,
                     private val listeners: AnnotationListeners) : PendingAction {

        override fun run(): Any? {
            store.cache.attach(target, listeners)

            store.pages.attach(target, 1)

            return null
        }
    }

    companion object {

        /**
         * Side length of the square rectangle used for synced notes.
         */
        const val SIZE = 30f

        /**
         * Adds one highlight for each server annotation of type HIGHLIGHT. With no
         * highlightPdfRect the highlight gets an empty rectangle list.
         */
        internal suspend fun syncHighlights(controller: AnnotationController, pdfDocument: PdfDocument, document: PdfAnnotationDocument) {
            document.annotations.filter { it.type == PdfAnnotationType.HIGHLIGHT.stringValue }.forEach { annot ->
                val rects: MutableList<RectF> = mutableListOf()

                val p = annot.highlightPdfRect
                if (p != null) {
                    // Corners (10, 20) and (110, 50) give left 10, top 50, right 110, bottom 20.
                    val rect = RectF(p.lowerLeftX, p.upperRightY, p.upperRightX, p.lowerLeftY)

                    rects.add(rect)
                }

                // The server page counts from 1, so it is reduced by one to get the page index.
                val highlight = HighlightAnnotation(annot.page - 1, rects)

                highlight.apply {
                    properties.a(10, k5.d(Color.YELLOW))

                    // The server contents are set as given, including null.
                    setContents(annot.contents)
                }

                pdfDocument.apply { annotationProvider.addAnnotationToPage(highlight) }

                withContext(Dispatchers.Main) {
                    // The notification runs on the main dispatcher, like the one in syncNotes.
                    controller.notifyAnnotationChanged(controller, highlight)
                }
            }
        }
    }
}
