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

import o.ApiConfig;

/** Job 41: the "DS Override" dialog's OK points the app's global server at the typed URL. */
@RunWith(RobolectricTestRunner.class)
public class DsOverrideDialogTest {

    private void type(String url, int button) {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        DsOverrideDialog dialog = DsOverrideDialog.newInstance("http://127.0.0.1:1/", null);
        dialog.show(activity.getSupportFragmentManager(), "ds_override");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        find(alert.getWindow().getDecorView()).setText(url);
        alert.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void okSetsTheTypedBaseUrl() {
        type("http://127.0.0.1:8080", DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://127.0.0.1:8080/", ApiConfig.baseUrl());
    }

    @Test
    public void cancelKeepsTheProductServer() {
        type("http://127.0.0.1:8080", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ApiConfig.DEFAULT_BASE_URL, ApiConfig.baseUrl());
    }
}
