/*
 * Splits the PDF screen into a passive View and a UserActionsListener that decides what the View
 * does. The View answers visibility queries, shows and hides panels, switches features on and off,
 * takes controllers and documents, and holds listener registrations. The listener receives the
 * lifecycle steps and the toolbar taps. The visibility state saved on pause is the state resume
 * restores.
 */
package o;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

/**
 * The PDF screen's contract: the viewer (ShowPdfFragment) is the View, and the AnnotationController
 * that it creates is the UserActionsListener, told of the screen's lifecycle and its toolbar buttons.
 */
public interface ShowPdfContract {

    /**
     * Each panel has a query plus a show and hide pair, so a toggle can check the current state
     * before it flips it.
     */
    interface View {
        boolean isToolbarVisible();
        void showToolbar();
        void hideToolbar();
        boolean isThumbnailBarVisible();
        void showThumbnailBar();
        void hideThumbnailBar();
        /**
         * Adding or removing the toolbar is separate from showing or hiding it.
         */
        void addToolbar();
        void removeToolbar();
        void setToolbarTitle(String title);
        /**
         * These switches turn toolbar features on and off. Only the Q&A feature has no enable call
         * here.
         */
        void enableGrid();
        void disableGrid();
        void enableSearch();
        void disableSearch();
        void enableSharing();
        void disableSharing();
        void enableEdit();
        void disableEdit();
        void enableTextHighlight();
        void disableTextHighlight();
        void disableQnA();
        /**
         * The toggle and onBackPressed logic reads these visibility queries.
         */
        boolean isGridViewVisible();
        void showGridView();
        void hideGridView();
        boolean isSearchViewVisible();
        void showSearchView();
        void hideSearchView();
        boolean isCreationViewVisible();
        void showCreationView();
        void hideCreationView();
        /**
         * The given title is passed to the share view.
         */
        void showShareView(String title);
        void showToastMessage(String message);
        /**
         * Portrait lock and clearing the orientation form a pair. Clearing leaves the orientation
         * to the system again.
         */
        void lockScreenInPortraitMode();
        void clearScreenOrientationMode();
        void notifyAnnotationHasChanged(Annotation annotation);
        /**
         * The unbind calls take no argument, so they release the controller that the matching bind
         * handed over.
         */
        void bindAnnotationCreationController(AnnotationCreationController controller);
        void unbindAnnotationCreationController();
        void bindAnnotationEditingController(AnnotationEditingController controller);
        void unbindAnnotationEditingController();
        void bindTextSelectionController(TextSelectionController controller);
        void unbindTextSelectionController();
        /**
         * The same document is handed to the thumbnail bar, the search view and the thumbnail grid
         * separately.
         */
        void setThumbnailBarDocument(PdfDocument document);
        void setModularSearchViewDocument(PdfDocument document);
        void setThumbnailGridDocument(PdfDocument document);
        /**
         * Each unregister takes the same listener instance that was registered, including the
         * three mode-change listeners.
         */
        void registerDocumentListener(DocumentListener listener);
        void unregisterDocumentListener(DocumentListener listener);
        void registerAnnotationCreationModeChangeListener(AnnotationManager.OnAnnotationCreationModeChangeListener listener);
        void unregisterAnnotationCreationModeChangeListener(AnnotationManager.OnAnnotationCreationModeChangeListener listener);
        void registerAnnotationEditingModeChangeListener(AnnotationManager.OnAnnotationEditingModeChangeListener listener);
        void unregisterAnnotationEditingModeChangeListener(AnnotationManager.OnAnnotationEditingModeChangeListener listener);
        void registerTextSelectionModeChangeListener(TextSelectionManager.OnTextSelectionModeChangeListener listener);
        void unregisterTextSelectionModeChangeListener(TextSelectionManager.OnTextSelectionModeChangeListener listener);
    }

    /**
     * Its methods are driven by the screen's lifecycle and by the View's buttons.
     */
    interface UserActionsListener {
        /** The screen starts: register the listeners and set the toolbar up. */
        void setUpUi();
        /** The screen resumes: reopen the panels saved on pause. */
        void restoreVisibilityState();
        /** The screen pauses: remember the open panels. */
        void saveVisibilityState();
        /** The screen stops. */
        void onDocumentClosed();
        /** Returns false when no panel was open to close. */
        boolean onBackPressed();
        /**
         * Each toggle opens the panel when it is hidden and closes it when it is shown.
         */
        void toggleSearch();
        void toggleGrid();
        void showCreationTools();
        void showShare();
    }
}
