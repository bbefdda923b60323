/*
 * Shows a non-cancelable alert with an icon, a title and a message about insufficient storage,
 * with all text looked up from the shared string resources.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prirero.vibaa17.R;

import androidx.appcompat.app.AlertDialog;
import common.StringResources;
import common.StringResourcesProvider;

@SuppressWarnings("WeakerAccess")
public class InsufficientSpaceDialog extends DialogFragment {

    /**
     * Default public constructor.
     */
    public InsufficientSpaceDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No buttons are set, so with cancelation off, back presses cannot close the dialog and it
        // stays until code dismisses it.
        setCancelable(false);

        StringResources stringRes = StringResourcesProvider.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(stringRes.getString("general.insufficient_storage"))
                .setMessage(stringRes.getString("general.insufficient_storage_text"))
                .setIcon(R.drawable.alert);
        return builder.create();
    }
}
