/*
 * Adds OK and cancel buttons to the dialog built by SimpleDialog, using click handlers that
 * callers pass to showSelf.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AlertDialog;

public class YesNoDialog extends SimpleDialog {
    /**
     * The defaults do nothing, so a button whose handler was never given still just closes the
     * dialog.
     */
    private DialogInterface.OnClickListener onYesListener = (dialogInterface, i) -> {

    };

    private DialogInterface.OnClickListener onNoListener = (dialogInterface, i) -> {

    };

    @Override
    protected void onBuilderConstructed(AlertDialog.Builder builder) {
        // The handler fields are read when this runs, so values from showSelf take effect only if
        // they are set before the builder is constructed.
        builder.setPositiveButton(trHelper.getString("general.ok"), onYesListener);
        builder.setNeutralButton(trHelper.getString("general.cancel"), onNoListener);

    }

    public void showSelf(FragmentManager manager, String tag, String message,
                         DialogInterface.OnClickListener onYesListener) {
        showSelf(manager, tag, message, onYesListener, null);
    }

    public void showSelf(FragmentManager manager, String tag, String message,
                         DialogInterface.OnClickListener onYesListener, DialogInterface.OnClickListener onNoListener) {
        // A null argument keeps the current handler instead of clearing it, so the four-argument
        // overload leaves any earlier cancel handler in place.
        if (onYesListener != null) {
            this.onYesListener = onYesListener;
        }

        if (onNoListener != null) {
            this.onNoListener = onNoListener;

        }
        super.showSelf(manager, tag, message);
    }



    @Override
    public String getDialogPrefixName() {
        return "yes_no_dialog";
    }
}
