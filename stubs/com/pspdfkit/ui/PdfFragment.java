// Stand-in for the PDF SDK's com.pspdfkit.ui.PdfFragment (the SDK is served by no registry; its renderer is not rebuilt):
// a Fragment that opens its document source when it starts, tells its document listeners, keeps the current page,
// and runs annotation creation mode for its listeners. Pages are not drawn: its view is an empty FrameLayout that
// subclasses add their own views to.
package com.pspdfkit.ui;

import android.graphics.Color;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.internal.PdfFragmentInternals;
import com.pspdfkit.internal.uf;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.PdfDocumentLoader;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationInspectorController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;
import com.pspdfkit.undo.UndoManager;
import com.pspdfkit.utils.Size;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfFragment extends Fragment implements AnnotationManager {
    /** Argument key under which the fragment's PdfConfiguration is passed. */
    public static final String PARAM_CONFIGURATION = "PSPDFKit.Configuration";

    private final List<DocumentListener> documentListeners = new ArrayList<>();
    private final List<AnnotationManager.OnAnnotationCreationModeChangeListener> creationModeListeners = new ArrayList<>();
    private final List<AnnotationManager.OnAnnotationEditingModeChangeListener> editingModeListeners = new ArrayList<>();
    private final List<AnnotationManager.OnAnnotationCreationModeSettingsChangeListener> creationSettingsListeners = new ArrayList<>();
    private final List<TextSelectionManager.OnTextSelectionModeChangeListener> textSelectionModeListeners = new ArrayList<>();
    private final AnnotationConfigurationRegistry annotationConfiguration = new AnnotationConfigurationRegistry();
    private final UndoManager undoManager = new UndoManager();
    private final List<PdfDrawableProvider> drawableProviders = new ArrayList<>();
    private DocumentSource source;
    private PdfDocument document;
    private int pageIndex;
    private CreationMode creationMode;

    public static PdfFragment newInstance(DocumentSource source, PdfConfiguration configuration) {
        PdfFragment fragment = new PdfFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_CONFIGURATION, configuration);
        fragment.setArguments(args);
        fragment.setCustomPdfSource(source);
        return fragment;
    }

    public void setCustomPdfSource(DocumentSource source) {
        this.source = source;
        this.document = null;
    }

    public PdfDocument getDocument() {
        return document;
    }

    public PdfConfiguration getConfiguration() {
        Bundle args = getArguments();
        PdfConfiguration configuration = args != null ? (PdfConfiguration) args.getParcelable(PARAM_CONFIGURATION) : null;
        return configuration != null ? configuration : new PdfConfiguration.Builder().build();
    }

    public AnnotationConfigurationRegistry getAnnotationConfiguration() {
        return annotationConfiguration;
    }

    public UndoManager getUndoManager() {
        return undoManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (document == null && source != null) {
            try {
                // Opens the document synchronously on the calling thread during onStart, unlike
                // the SDK, whose fragment loads its document in the background; on an IOException
                // the listeners get onDocumentLoadFailed and document stays null.
                document = PdfDocumentLoader.openDocument(requireContext(), source);
            } catch (IOException e) {
                for (DocumentListener listener : new ArrayList<>(documentListeners)) {
                    listener.onDocumentLoadFailed(e);
                }
                return;
            }
            pageIndex = 0;
            for (DocumentListener listener : new ArrayList<>(documentListeners)) {
                listener.onDocumentLoaded(document);
            }
        }
    }

    public void addDocumentListener(DocumentListener listener) {
        documentListeners.add(listener);
    }

    public void removeDocumentListener(DocumentListener listener) {
        documentListeners.remove(listener);
    }

    /** Keeps a provider of drawables over the pages; nothing is drawn here. */
    public void addDrawableProvider(PdfDrawableProvider provider) {
        drawableProviders.add(provider);
    }

    public void removeDrawableProvider(PdfDrawableProvider provider) {
        drawableProviders.remove(provider);
    }

    /** Tells the document listeners that the annotation's page changed. */
    public void notifyAnnotationHasChanged(Annotation annotation) {
        if (document != null) {
            for (DocumentListener listener : new ArrayList<>(documentListeners)) {
                listener.onPageUpdated(document, annotation.getPageIndex());
            }
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        if (document == null || pageIndex < 0 || pageIndex >= document.getPageCount()) {
            throw new IllegalArgumentException("Invalid page index " + pageIndex);
        }
        if (pageIndex != this.pageIndex) {
            this.pageIndex = pageIndex;
            for (DocumentListener listener : new ArrayList<>(documentListeners)) {
                listener.onPageChanged(document, pageIndex);
            }
        }
    }

    /** Shows the page that holds the rectangle; with no zoom the whole page is in view. */
    public void scrollTo(RectF rect, int pageIndex, long durationMs, boolean zoomOut) {
        setPageIndex(pageIndex);
    }

    private PdfFragmentInternals internals;

    /** The SDK's internal side of this fragment, made on first use. */
    public PdfFragmentInternals getInternal() {
        if (internals == null) {
            internals = new PdfFragmentInternals(this);
        }
        return internals;
    }

    /** Fills the visible part of the page in PDF coordinates: the whole current page, as nothing zooms. */
    public boolean getVisiblePdfRect(RectF target, int pageIndex) {
        if (document == null || pageIndex != this.pageIndex) {
            return false;
        }
        Size size = document.getPageSize(pageIndex);
        target.set(0f, size.height, size.width, 0f);
        return true;
    }

    public void enterAnnotationCreationMode() {
        enterAnnotationCreationMode(AnnotationTool.NONE);
    }

    public void enterAnnotationCreationMode(AnnotationTool tool) {
        boolean entering = creationMode == null;
        creationMode = new CreationMode(tool);
        for (AnnotationManager.OnAnnotationCreationModeChangeListener listener : new ArrayList<>(creationModeListeners)) {
            if (entering) {
                listener.onEnterAnnotationCreationMode(creationMode);
            } else {
                listener.onChangeAnnotationCreationMode(creationMode);
            }
        }
    }

    /**
     * Exits only annotation creation mode, unlike the SDK, where this call leaves whichever
     * special mode is active; the editing and text selection listeners are stored here but never
     * told anything.
     */
    public void exitCurrentlyActiveMode() {
        CreationMode mode = creationMode;
        if (mode == null) {
            return;
        }
        creationMode = null;
        for (AnnotationManager.OnAnnotationCreationModeChangeListener listener : new ArrayList<>(creationModeListeners)) {
            listener.onExitAnnotationCreationMode(mode);
        }
    }

    @Override
    public void addOnAnnotationCreationModeChangeListener(AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        creationModeListeners.add(listener);
    }

    @Override
    public void removeOnAnnotationCreationModeChangeListener(AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        creationModeListeners.remove(listener);
    }

    @Override
    public void addOnAnnotationEditingModeChangeListener(AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        editingModeListeners.add(listener);
    }

    @Override
    public void removeOnAnnotationEditingModeChangeListener(AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        editingModeListeners.remove(listener);
    }

    @Override
    public void addOnAnnotationCreationModeSettingsChangeListener(AnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener) {
        creationSettingsListeners.add(listener);
    }

    @Override
    public void removeOnAnnotationCreationModeSettingsChangeListener(AnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener) {
        creationSettingsListeners.remove(listener);
    }

    public void addOnTextSelectionModeChangeListener(TextSelectionManager.OnTextSelectionModeChangeListener listener) {
        textSelectionModeListeners.add(listener);
    }

    public void removeOnTextSelectionModeChangeListener(TextSelectionManager.OnTextSelectionModeChangeListener listener) {
        textSelectionModeListeners.remove(listener);
    }

    private final class CreationMode implements AnnotationCreationController {
        private final AnnotationTool tool;
        private AnnotationInspectorController inspectorController;

        CreationMode(AnnotationTool tool) {
            this.tool = tool;
        }

        @Override
        public AnnotationTool getActiveAnnotationTool() {
            return tool;
        }

        @Override
        public AnnotationToolVariant getActiveAnnotationToolVariant() {
            return AnnotationToolVariant.defaultVariant();
        }

        @Override
        public PdfConfiguration getConfiguration() {
            return PdfFragment.this.getConfiguration();
        }

        @Override
        public PdfFragment getFragment() {
            return PdfFragment.this;
        }

        @Override
        public AnnotationManager getAnnotationManager() {
            return PdfFragment.this;
        }

        @Override
        public void bindAnnotationInspectorController(AnnotationInspectorController controller) {
            inspectorController = controller;
        }

        @Override
        public void unbindAnnotationInspectorController() {
            inspectorController = null;
        }

        // The stand-in's tools have no configurable properties: each mode creates black, unfilled, opaque
        // annotations with 12 pt text in the default font and no overlay text.
        @Override
        public int getColor() {
            return Color.BLACK;
        }

        @Override
        public int getFillColor() {
            return Color.TRANSPARENT;
        }

        @Override
        public float getAlpha() {
            return 1f;
        }

        @Override
        public float getTextSize() {
            return 12f;
        }

        @Override
        public Font getFont() {
            return uf.t().a().y_();
        }

        @Override
        public String getOverlayText() {
            return "";
        }

        @Override
        public boolean getRepeatOverlayText() {
            return false;
        }
    }
}
