// Stand-in for the PDF SDK's com.pspdfkit.ui.dialog.BaseDocumentPrintDialog (the SDK is served by no registry): base of a document print dialog.
package com.pspdfkit.ui.dialog;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDocumentPrintDialog extends DialogFragment {
}
