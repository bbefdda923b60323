/*
 * Shows a non-cancelable password prompt with a translated title and text. Pressing OK compares
 * the typed text with a fixed list and, on a match, calls the listener with the fragment's
 * context. The listener is set only through newInstance, so a fragment re-created by the system
 * has none, and a match then does nothing. Cancel just closes the dialog.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import java.util.Arrays;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import shared.TranslationRegistry;
import shared.Translations;

public class DiagnosticSignInDialogFragment extends DialogFragment {

    public interface OnPasswordMatchListener {
        void onPasswordMatched(Context context);
    }

    private OnPasswordMatchListener mListener;

    /**
     * Matching uses List.contains and is exact and case-sensitive, so any surrounding whitespace
     * typed into the field makes the entry fail.
     */
    private List<String> passwords = Arrays.asList("<diagnostic-password-1>", "<diagnostic-password-2>", "<diagnostic-password-3>");

    private String mEnteredPassword;

    public static DiagnosticSignInDialogFragment newInstance(OnPasswordMatchListener listener) {
        DiagnosticSignInDialogFragment fragment = new DiagnosticSignInDialogFragment();
        fragment.setMatchedPasswordListener(listener);

        return fragment;
    }

    private void setMatchedPasswordListener(OnPasswordMatchListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        final Translations res = TranslationRegistry.current();

        // This blocks dismissal by back press or outside touch, leaving the two buttons as the
        // only way to close the dialog.
        setCancelable(false);
        // The layout's root view must be an EditText, because it is cast directly and used as the
        // whole dialog body.
        final EditText passwordInput = (EditText) inflater.inflate(R.layout.dialog_diagnostic_password, null);
        //noinspection ConstantConditions
        builder.setView(passwordInput)
                .setTitle(res.translate("diagnostic.validation.alert.title"))
                .setMessage(res.translate("diagnostic.validation.alert.text"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mEnteredPassword = passwordInput.getText().toString();
                        // A wrong entry is silently ignored: the dialog still closes and no
                        // callback runs.
                        if (passwords.contains(mEnteredPassword) && mListener != null) {
                            mListener.onPasswordMatched(getContext());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        return builder.create();
    }
}
