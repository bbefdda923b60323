/*
 * Lets the user type a custom address, prefilled with the value passed to newInstance through the
 * fragment arguments. OK writes the field's text to the default shared preferences; Cancel closes
 * the dialog without saving.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import androidx.appcompat.app.AlertDialog;

public class DsOverrideDialog extends DialogFragment {

    /**
     * One key names both the fragment argument and the shared preference written on OK.
     */
    private static final String LAST_USED_CUSTOM_DS_URL = "last_used_custom_ds_url";

    public interface OnDsOverrideListener {
    }

    private OnDsOverrideListener mListener;
    private EditText mAddress;

    public static DsOverrideDialog newInstance(String lastUsedCustomDsUrl, OnDsOverrideListener listener) {
        DsOverrideDialog fragment = new DsOverrideDialog();
        fragment.setDsOverrideDialog(listener);

        // Fragment arguments survive re-creation by the system, unlike the listener field, so the
        // prefill is kept after a configuration change.
        Bundle bundle = new Bundle();
        bundle.putString(LAST_USED_CUSTOM_DS_URL, lastUsedCustomDsUrl);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void setDsOverrideDialog(OnDsOverrideListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // getArguments() is non-null only for fragments made through newInstance; a null URL
        // leaves the field empty.
        String lastUsedCustomDsUrl = getArguments().getString(LAST_USED_CUSTOM_DS_URL);
        LayoutInflater inflater = getActivity().getLayoutInflater();

        final String CAPTION = "DS Override";

        setCancelable(false);
        mAddress = (EditText) inflater.inflate(R.layout.dialog_ds_host_override, null);
        mAddress.setText(lastUsedCustomDsUrl);
        //noinspection ConstantConditions
        builder.setView(mAddress)
                .setTitle(CAPTION)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply() saves in the background. The text is stored as typed, with no
                        // trimming or checking, and an empty field stores an empty string.
                        android.preference.PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString(LAST_USED_CUSTOM_DS_URL, mAddress.getText().toString()).apply();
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
