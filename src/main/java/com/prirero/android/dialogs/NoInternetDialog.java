/*
 * Offers ways to restore connectivity: an alert with a cancel button plus, when the device can
 * open them, buttons leading to Wi‑Fi settings and data roaming settings. Both settings screens
 * are started for a result with the same request code. Cancelling the dialog calls onCancelled on
 * the listener set with setNoInternetDialogListener, if one is set.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.prirero.vibaa17.R;

import androidx.appcompat.app.AlertDialog;
import common.StringResources;
import common.StringResourcesProvider;

@SuppressWarnings("WeakerAccess")
public class NoInternetDialog extends DialogFragment {
    private NoInternetDialog.NoInternetListener noInternetDialogListener;

    public interface NoInternetListener {
        void onCancelled();
    }

    public NoInternetDialog() {
        /*Default public constructor*/
    }

    public void setNoInternetDialogListener(NoInternetDialog.NoInternetListener noInternetDialogListener) {
        this.noInternetDialogListener = noInternetDialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        StringResources stringRes = StringResourcesProvider.getInstance();
        final NoInternetDialog fragment = this;
        // The neutral cancel button uses NoInternetDialog$3, which cancels the dialog rather than
        // dismissing it, so onCancel below runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(stringRes.getString("instantiation.internet_connection_missed"))
                .setMessage(stringRes.getString("instantiation.turn_on_internet_connection"))
                .setNeutralButton(stringRes.getString("general.cancel"),
                        new NoInternetDialog$3())
                .setIcon(R.drawable.alert);

        final Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        PackageManager packageManager = getActivity().getPackageManager();
        // The Wi‑Fi button is added only if some activity resolves the intent, so starting it
        // cannot fail with ActivityNotFoundException.
        if (wifiSettingsIntent.resolveActivity(packageManager) != null) {
            builder.setPositiveButton(stringRes.getString("instantiation.turn_on_wifi"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // Both settings buttons use request code 27083, so a result handler
                            // cannot tell which screen returned.
                            fragment.startActivityForResult(wifiSettingsIntent, 27083);
                        }
                    });
        }
        final Intent dataUsageSettingsIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        // If the roaming settings action resolves nothing, the intent is pointed at an explicit
        // com.android.phone component and checked again; the data button appears only if one of
        // the two resolves.
        if (dataUsageSettingsIntent.resolveActivity(packageManager) == null) {
            dataUsageSettingsIntent.setComponent(new ComponentName("com.android.phone",
                    "com.android.phone.Settings"));
        }
        if (dataUsageSettingsIntent.resolveActivity(packageManager) != null) {
            builder.setNegativeButton(stringRes.getString("instantiation.turn_on_networking_internet"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            fragment.startActivityForResult(dataUsageSettingsIntent, 27083);
                        }
                    });
        }
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The listener is optional; without one, cancelling only closes the dialog.
        if (noInternetDialogListener != null) {
            noInternetDialogListener.onCancelled();
        }
    }

    @Override
    public void onDestroyView() {
        // As in NewAnnotationDialog, this keeps a retained dialog from being dismissed when the
        // view is torn down.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }
}
