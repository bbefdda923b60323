package com.prirero.android.functions

import android.Manifest.permission.ACTIVITY_RECOGNITION
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import o.hostFragment
import o.runFunction

/**
 * prirero://steps asks for activity recognition (1004), then for Google Fit's access (1003),
 * the two requests PrireRoActivity's results go on from. The step report itself stops at
 * AppScriptsExecutor.dispatcher's integrity check and the script's hidden address.
 */
@RunWith(RobolectricTestRunner::class)
class StepsFunctionTest {
    @Test
    fun stepsAskForActivityRecognitionThenForGoogleFit() {
        val fragment = hostFragment()
        val activity = fragment.requireActivity()
        val steps = """{"from":1700000000,"to":1700003600,"callback":"cb"}"""

        runFunction("steps", steps, fragment)
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(ACTIVITY_RECOGNITION), asked.requestedPermissions)
        assertEquals(1004, asked.requestCode)

        shadowOf(activity.application).grantPermissions(ACTIVITY_RECOGNITION)
        runFunction("steps", steps, fragment)
        assertEquals(1003, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }
}
