/*
 * Builds a document action menu with a print item and one item that is either open or save as,
 * then sends clicks on those items to a DocumentActions callback. The two public flags decide
 * which items prepareMenu adds, and the document's editability decides whether the second item is
 * open or save as. Clicks go to the superclass first; only clicks it does not handle reach this
 * class's dispatch, which closes the menu before calling the callback.
 */
package app;

import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;
import com.prirero.vibaa17.R;

import o.ActionMenuCallback;

public final class DocumentMenuController extends MenuController {
    /**
     * These ids are given to the items in prepareMenu and compared again in onMenuItemClicked, so
     * both places must use the same constants.
     */
    private static final int OPTION_OPEN_ID = R.id.pspdf__menu_option_open;
    private static final int OPTION_PRINT_ID = R.id.pspdf__menu_option_print;
    private static final int OPTION_SAVE_AS_ID = R.id.pspdf__menu_option_save_as;
    private final PdfDocument document;
    private final DocumentActions documentActions;
    /**
     * Read each time prepareMenu runs, so setting this to false before the menu is prepared leaves
     * out the open or save as item.
     */
    public boolean showOpenOrSaveAs;
    public boolean showPrint;

    public interface DocumentActions extends ActionMenuCallback {
        void performPrint();

        void performSaveAs();

        void showShareMenu(ShareAction shareAction);
    }

    public DocumentMenuController(FragmentActivity hostActivity, PdfDocument pdfDocument, DocumentActions documentActions) {
        super(hostActivity, documentActions);
        ik.a(pdfDocument, "document");
        this.document = pdfDocument;
        this.documentActions = documentActions;
        // The field still holds its default false here, so the share action is set to SEND on
        // every construction. Both flags are then turned on.
        if (!this.showOpenOrSaveAs) {
            setShareAction(ShareAction.SEND);
        }
        this.showOpenOrSaveAs = true;
        this.showPrint = true;
    }

    @Override
    public final boolean prepareMenu() {
        if (this.host == null) {
            return false;
        }
        // Sets the item type used by the items added below.
        setDefaultItemType(ActionMenuItem.MenuItemType.FIXED);
        if (this.showPrint) {
            ActionMenuItem resourceMenuItem = new ResourceMenuItem(this.host, OPTION_PRINT_ID, R.drawable.pspdf__ic_print_large, 2132017699);
            // init runs before canPrint is asked. The print item is still added when printing is
            // not allowed, but it is disabled.
            PrintPermissions.init();
            resourceMenuItem.setEnabled(PrintPermissions.canPrint(this.document));
            addMenuItem(resourceMenuItem);
        }
        if (this.showOpenOrSaveAs) {
            FragmentActivity hostActivity = this.host;
            // An editable document gets the open item, which shares with VIEW. Any other document
            // gets the save as item, which calls performSaveAs.
            int i = this.document.isValidForEditing() ? OPTION_OPEN_ID : OPTION_SAVE_AS_ID;
            addMenuItem(new ResourceMenuItem(hostActivity, i, R.drawable.pspdf__ic_open_in, this.document.isValidForEditing() ? 2132017661 : 2132017728));
        }
        return super.prepareMenu();
    }

    @Override
    protected final boolean onMenuItemClicked(ActionMenuItem actionMenuItem) {
        if (super.onMenuItemClicked(actionMenuItem)) {
            return true;
        }
        // Without a callback no item can be handled, so every click falls through as unhandled.
        if (this.documentActions == null) {
            return false;
        }
        if (actionMenuItem.getItemId() == OPTION_PRINT_ID) {
            dismiss();
            this.documentActions.performPrint();
            return true;
        } else if (actionMenuItem.getItemId() == OPTION_OPEN_ID) {
            dismiss();
            this.documentActions.showShareMenu(ShareAction.VIEW);
            return true;
        } else if (actionMenuItem.getItemId() != OPTION_SAVE_AS_ID) {
            return false;
        } else {
            dismiss();
            this.documentActions.performSaveAs();
            return true;
        }
    }
}
