/*
 * Shows an AlertDialog whose title and message travel in the fragment's arguments, so a recreated
 * fragment reads them again. showSelf must run first, since onCreateDialog calls requireArguments,
 * which throws when none are set. Subclasses change the buttons through onBuilderConstructed,
 * which runs after title and message are set and before create.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import common.StringResources;
import common.StringResourcesProvider;

/**
 * A title and a message with an OK button. Subclasses add their buttons in onBuilderConstructed;
 * the fragment tag is the dialog's prefix name followed by the title.
 */
public class SimpleDialog extends DialogFragment {
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    protected final StringResources trHelper = StringResourcesProvider.getInstance();

    public void showSelf(FragmentManager manager, String title, String message) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        setArguments(args);
        // The tag is prefix plus title, e.g. "simple_dialogError" for the title "Error", so
        // dialogs of one kind with one title share a tag.
        show(manager, getDialogPrefixName() + title);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE));
        onBuilderConstructed(builder);
        return builder.create();
    }

    protected void onBuilderConstructed(AlertDialog.Builder builder) {
        // A null listener still closes the dialog on tap; an override that skips super has no OK
        // button.
        builder.setPositiveButton(trHelper.getString("general.ok"), null);
    }

    public String getDialogPrefixName() {
        return "simple_dialog";
    }
}
