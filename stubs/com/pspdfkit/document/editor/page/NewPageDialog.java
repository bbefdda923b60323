// Stand-in for the PDF SDK's com.pspdfkit.document.editor.page.NewPageDialog (the SDK is served by no registry; no page
// patterns are drawn): a plain dialog that offers a blank page of the document's size (A4 without one); OK hands it to the
// callback, cancelling tells the callback so. The page templates and their order are only kept.
package com.pspdfkit.document.editor.page;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.document.processor.NewPage;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;

public class NewPageDialog extends AppCompatDialogFragment {
    public static final String FRAGMENT_TAG = "com.pspdfkit.ui.dialog.page.NewPageDialog.FRAGMENT_TAG";

    public interface Callback {
        void onDialogConfirmed(NewPage newPage);

        void onDialogCancelled();
    }

    private Size documentPageSize = new Size(595f, 842f);
    private final List<PageTemplate> pageTemplates = new ArrayList<>();
    private boolean showPageTemplatesLast;
    private Callback callback;

    public static void show(FragmentManager fragmentManager, Size documentPageSize, List<PageTemplate> pageTemplates,
            boolean showPageTemplatesLast, Callback callback) {
        NewPageDialog dialog = (NewPageDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (dialog == null) {
            dialog = new NewPageDialog();
        }
        if (documentPageSize != null) {
            dialog.documentPageSize = documentPageSize;
        }
        dialog.pageTemplates.clear();
        dialog.pageTemplates.addAll(pageTemplates);
        dialog.showPageTemplatesLast = showPageTemplatesLast;
        dialog.callback = callback;
        if (!dialog.isAdded()) {
            dialog.show(fragmentManager, FRAGMENT_TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (callback != null) {
                        callback.onDialogConfirmed(new NewPage(documentPageSize));
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.cancel())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onDialogCancelled();
        }
    }
}
