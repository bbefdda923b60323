/*
 * Reuses the annotation field and scroll view built by NewAnnotationDialog, then replaces its
 * buttons with cancel, delete and OK, whose labels come from the shared string resources. The OK
 * handler reads the edited text only when an edit listener has been set.
 */
package com.prirero.android.dialogs;

import common.AnnotationEditText;
import androidx.appcompat.app.AlertDialog;
import common.StringResources;
import common.StringResourcesProvider;

@SuppressWarnings("WeakerAccess")
public class EditAnnotationDialog extends NewAnnotationDialog {
    private EditAnnotationDialog.EditAnnotationListener editAnnotationDialogListener;

    public interface EditAnnotationListener {
    }

    public EditAnnotationDialog() {
        /*Default public constructor*/
    }

    public void setEditAnnotationListener(EditAnnotationDialog.EditAnnotationListener editAnnotationListener) {
        this.editAnnotationDialogListener = editAnnotationListener;
    }

    @Override
    protected AlertDialog.Builder getDialogBuilder(final AnnotationEditText annotationEditText) {
        StringResources stringRes = StringResourcesProvider.getInstance();
        // Setting the negative and positive buttons again on the parent's builder overrides the
        // parent's handlers, so the parent's OK and cancel code does not run for this dialog.
        return super.getDialogBuilder(annotationEditText)
                .setNegativeButton(stringRes.getString("general.cancel"),
                        (di, i) -> {
                        })
                .setNeutralButton(stringRes.getString("general.delete"),
                        (di, i) -> {
                        })
                .setPositiveButton(stringRes.getString("general.ok"), (dialog, which) -> {
                    // The listener is only checked for null here; with none set, OK just closes
                    // the dialog.
                    if (editAnnotationDialogListener != null) {
                        annotationEditText.getText();
                    }
                });
    }
}
