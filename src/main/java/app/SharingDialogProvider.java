/*
 * Supplies the BaseDocumentSharingDialog instance for a caller to use.
 */
package app;

import com.pspdfkit.ui.dialog.BaseDocumentSharingDialog;

public interface SharingDialogProvider {
    BaseDocumentSharingDialog getSharingDialog();
}
