/*
 * Answers the sign-in dialog with a password and the positive button and counts the callback's
 * runs: one only for the exact listed password.
 */
package com.prirero.android.ui.elements;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import o.TestDialogKt;

/** The hidden diagnostics open only for a listed password. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticSignInDialogFragmentTest {

    private int signIn(String password) {
        // A one-element array lets the lambda raise a count that a captured local could not.
        int[] matched = {0};
        TestDialogKt.answerDialog(DiagnosticSignInDialogFragment.newInstance(context -> matched[0]++), password, DialogInterface.BUTTON_POSITIVE);
        return matched[0];
    }

    @Test
    public void listedPasswordOpensDiagnostics() {
        assertEquals(1, signIn("<diagnostic-password-2>"));
    }

    @Test
    public void otherPasswordsAreRefused() {
        // A trailing space or upper case is refused, so matching is exact.
        assertEquals(0, signIn("<diagnostic-password-2> "));
        assertEquals(0, signIn("<DIAGNOSTIC-PASSWORD-2>"));
    }
}
