package com.prirero.android.fragments

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import o.useDatabase

/**
 * What the activation scan screen makes of a scanned text (ActivateScanFragment.runScanEvents).
 * The screen itself stops at NavFrg.onCreate's integrity check, so the test begins behind it and
 * hands the text straight to the rules.
 */
@RunWith(RobolectricTestRunner::class)
class ActivateScanRulesTest {
    init {
        useDatabase()
    }

    private class Recorder : ActivateScanFragment() {
        val seen = mutableListOf<String>()
        fun scan(text: String) = runScanEvents(text)
        override fun onActivationCodeScanned(activationCode: String) { seen += "code:$activationCode" }
        override fun onInvitationEmailScanned(hash: String, email: String) { seen += "invite:$hash:$email" }
    }

    @Test
    fun scannedTextsBecomeInvitationsOrActivationCodes() {
        val screen = Recorder()
        screen.scan("https://h/invite?email=a@b.c&invitationToken=T1")
        screen.scan("prirero://act?DEMO26")
        screen.scan("https://h/act?x=1&code=ABC")
        // An invite without its token, and a plain text, go on unchanged as codes.
        screen.scan("https://h/invite?email=a@b.c")
        screen.scan("XYZ 1")
        assertEquals(
            listOf("invite:T1:a@b.c", "code:DEMO26", "code:ABC", "code:https://h/invite?email=a@b.c", "code:XYZ 1"),
            screen.seen
        )
    }

    @Test
    fun anActivationLinkWithAFlagAfterItsCodeGivesTheCode() {
        val screen = Recorder()
        screen.scan("https://h/act?code=ABC&debug")
        screen.scan("https://h/act?code=ABC&lang=")
        assertEquals(listOf("code:ABC", "code:ABC"), screen.seen)
    }
}
