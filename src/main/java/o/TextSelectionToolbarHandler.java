/*
 * Drives the popup toolbar shown over a text selection in a PdfFragment: it turns item clicks into
 * actions on the current selection and places the toolbar near that selection. dispatchItemClick
 * first lets the base presenter handle the item, then needs both the public
 * textSelectionController and its current selection before mapping the item id to share, copy,
 * annotation, speech, search, link or paste actions. positionToolbar uses the same controller to
 * find the selection's blocks, and shows the toolbar only when they overlap the visible part of
 * the page.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e5;
import com.pspdfkit.internal.kp;
import com.pspdfkit.internal.t5;
import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem;
import com.pspdfkit.utils.PdfUtils;
import com.prirero.vibaa17.R;

import io.reactivex.internal.functions.Functions;

public final class TextSelectionToolbarHandler extends PopupToolbarPresenter {
    /**
     * Set from outside; while null, every click not taken by the base class is consumed with no
     * action, and positionToolbar does nothing.
     */
    public TextSelectionController textSelectionController;

    public TextSelectionToolbarHandler(PdfFragment pdfFragment) {
        super(pdfFragment);
    }

    @Override
    public int getToolbarId() {
        return R.id.pspdf__text_selection_toolbar;
    }

    @Override
    public boolean dispatchItemClick(PopupToolbarMenuItem toolbarItem) {
        // Items the base presenter handles end here and are reported as consumed.
        if (super.dispatchItemClick(toolbarItem)) {
            return true;
        }

        TextSelection textSelection = textSelectionController != null ? textSelectionController.getTextSelection() : null;
        // With no controller or no selection the click is still reported handled, so nothing else
        // reacts to it.
        if (textSelectionController == null || textSelection == null) {
            return true;
        }

        int v = toolbarItem.getId();
        Context ctx = fragment.getContext();
        if (ctx == null) {
            // Only a detached fragment with no context makes the click unhandled, and only once a
            // selection exists.
            return false;
        }

        if (v == R.id.pspdf__text_selection_toolbar_item_share) {
            // Share does nothing for empty or null text; the chooser gets a null title.
            if (!TextUtils.isEmpty(textSelection.text)) {
                String str = textSelection.text;
                if (!TextUtils.isEmpty(str)) {
                    ctx.startActivity(Intent.createChooser(ShareIntentFactory.createShareIntent(str), null));
                }
                // Share, copy and speak build the same chain around
                // "perform_text_selection_action"; only the "action" value differs, and each
                // passes the selection's page index.
                uf.c().a("perform_text_selection_action").a("action", "share").a("page_index", textSelection.pageIndex)
                        .a();
            }
        } else if (v == R.id.pspdf__text_selection_toolbar_item_copy) {
            e5.a(textSelection.text, "", ctx, 2132017785);
            // Copy is the one branch that leaves the active mode itself, right after e5.a runs.
            this.textSelectionController.exitActiveMode();
            uf.c().a("perform_text_selection_action").a("action", "clipboard").a("page_index", textSelection.pageIndex)
                    .a();
        } else if (v == R.id.pspdf__text_selection_toolbar_item_highlight) {
            // Highlight, comment, redact, strikeout and underline are handed entirely to the
            // controller, with no event chain.
            this.textSelectionController.highlightSelectedText();
        } else if (v == R.id.pspdf__text_selection_toolbar_item_instantHighlightComment) {
            this.textSelectionController.highlightSelectedTextAndBeginCommenting();
        } else if (v == R.id.pspdf__text_selection_toolbar_item_redact) {
            this.textSelectionController.redactSelectedText();
        } else if (v == R.id.pspdf__text_selection_toolbar_item_strikeout) {
            this.textSelectionController.strikeoutSelectedText();
        } else if (v == R.id.pspdf__text_selection_toolbar_item_underline) {
            this.textSelectionController.underlineSelectedText();
        } else if (v == R.id.pspdf__text_selection_toolbar_item_speak) {
            kp.a(ctx, textSelection.text);
            uf.c().a("perform_text_selection_action").a("action", "tts").a("page_index", textSelection.pageIndex).a();
        } else if (v == R.id.pspdf__text_selection_toolbar_item_search) {
            if (textSelectionController != null) {
                this.textSelectionController.searchSelectedText();
            }
        } else if (v == R.id.pspdf__text_selection_toolbar_item_link) {
            if (textSelectionController != null) {
                this.textSelectionController.createLinkAboveSelectedText();
            }
        } else if (v == R.id.pspdf__text_selection_toolbar_item_paste_annotation) {
            if (this.textSelectionController != null) {
                t5 pasteManager = fragment.getInternal().getPasteManager();
                // Paste runs only when a paste manager exists and its a() returns true; otherwise
                // the click is consumed with nothing done.
                if (pasteManager != null && pasteManager.a()) {
                    RectF unionRect = PdfUtils.createPdfRectUnion(textSelection.textBlocks);
                    // Target is the horizontal centre of the union's top edge: left 100, right
                    // 300, top 500 gives (200, 500).
                    float xPos = (unionRect.right + unionRect.left) / 2.0f;
                    float yHandlePos = unionRect.top;
                    // The empty consumer and action only start the work; errors go to RxJava's
                    // ON_ERROR_MISSING handler.
                    pasteManager.a(textSelection.pageIndex, new PointF(xPos, yHandlePos))
                            .subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
                    // Dismisses through the base class, then runs kp.a(), the same steps as
                    // dismiss.
                    super.dismiss();
                    kp.a();
                }
            }
        }

        // Every item id, including ones matched by no branch, is reported handled.
        return true;
    }

    @Override
    public void dismiss() {
        // Base dismissal runs before kp.a(), the same order the paste branch uses.
        super.dismiss();
        kp.a();
    }

    public final void positionToolbar() {
        // The toolbar is moved or shown only for a selection with at least one text block.
        if (this.textSelectionController != null && this.textSelectionController.getTextSelection() != null) {
            TextSelection textSelection = this.textSelectionController.getTextSelection();
            if (textSelection != null && !textSelection.textBlocks.isEmpty()) {
                RectF unionRect = PdfUtils.createPdfRectUnion(textSelection.textBlocks);
                RectF pageRect = new RectF();
                // Fills pageRect with the visible area of the selection's page.
                fragment.getVisiblePdfRect(pageRect, textSelection.pageIndex);
                // PDF rects have top above bottom, so swap them for the intersection test
                RectF pdfRect = new RectF(pageRect.left, pageRect.bottom, pageRect.right, pageRect.top);
                RectF screenRect = new RectF(unionRect.left, unionRect.bottom, unionRect.right, unionRect.top);
                // RectF.intersect returns false when the rects do not overlap, so a selection
                // scrolled fully out of view leaves the toolbar unshown.
                if (!pdfRect.intersect(screenRect)) {
                    return;
                }
                float xPos = (unionRect.left + unionRect.right) / 2.0f;
                // The larger of top and bottom is the upper edge when y grows upward, as in PDF
                // space: top 500, bottom 480 gives 500.
                float yHandlePos = Math.max(unionRect.bottom, unionRect.top);
                int pageIndex = textSelection.pageIndex;
                show(pageIndex, xPos, yHandlePos);
            }
        }
    }
}
