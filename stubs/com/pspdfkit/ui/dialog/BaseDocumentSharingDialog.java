// Stand-in for the PDF SDK's com.pspdfkit.ui.dialog.BaseDocumentSharingDialog (the SDK is served by no registry): base of a document sharing dialog.
package com.pspdfkit.ui.dialog;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDocumentSharingDialog extends DialogFragment {
}
