package com.prirero.android.ui.elements;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 41: the hidden diagnostics open only for a listed password. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticSignInDialogFragmentTest {

    private int signIn(String password) {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        int[] matched = {0};
        DiagnosticSignInDialogFragment dialog = DiagnosticSignInDialogFragment.newInstance(context -> matched[0]++);
        dialog.show(activity.getSupportFragmentManager(), "diagnostics");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        findEditText(alert.getWindow().getDecorView()).setText(password);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return matched[0];
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listedPasswordOpensDiagnostics() {
        assertEquals(1, signIn("<diagnostic-password-2>"));
    }

    @Test
    public void otherPasswordsAreRefused() {
        assertEquals(0, signIn("<diagnostic-password-2> "));
        assertEquals(0, signIn("<DIAGNOSTIC-PASSWORD-2>"));
    }
}
