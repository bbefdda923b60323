package com.prirero.android.fragments

import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The downloading dialog's cancel button: a dialog created without saved state records the
 * request, and keeps it in its saved state.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingFragmentTest {
    @Test
    fun cancelOnAFreshDialogIsRecorded() {
        val fragment = LoadingFragment()
        fragment.arguments = LoadingFragment.loadingArgs(false, "Downloading")
        fragment.requestDownloadingCancellation()
        val state = Bundle()
        fragment.onSaveInstanceState(state)
        assertTrue((state.getSerializable("cancellation_tracker") as AtomicBoolean).get())
    }
}
