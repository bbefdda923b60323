/*
 * Supplies the BaseDocumentPrintDialog instance for a caller to use.
 */
package app;

import com.pspdfkit.ui.dialog.BaseDocumentPrintDialog;

public interface PrintDialogProvider {
    BaseDocumentPrintDialog getPrintDialog();
}
