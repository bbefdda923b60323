/*
 * Types a URL into the DS Override dialog, presses OK or Cancel, and reads ApiConfig.baseUrl: OK
 * stores the typed URL and Cancel leaves DEFAULT_BASE_URL.
 */
package com.prirero.android.ui.elements;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import o.ApiConfig;
import o.TestDialogKt;

/** The "DS Override" dialog's OK points the app's global server at the typed URL. */
@RunWith(RobolectricTestRunner.class)
public class DsOverrideDialogTest {

    private void type(String url, int button) {
        TestDialogKt.answerDialog(DsOverrideDialog.newInstance("http://127.0.0.1:1/", null), url, button);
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
