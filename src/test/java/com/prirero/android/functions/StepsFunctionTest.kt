package com.prirero.android.functions

import android.Manifest.permission.ACTIVITY_RECOGNITION
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.net.URLEncoder
import o.PrireRoUri
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * prirero://steps (job 46) asks for activity recognition (1004), then for Google Fit's access (1003),
 * the two requests PrireRoActivity's results go on from. The step report itself stops at
 * AppScriptsExecutor.dispatcher's integrity check and the script's hidden address.
 */
@RunWith(RobolectricTestRunner::class)
class StepsFunctionTest {
    @Test
    fun stepsAskForActivityRecognitionThenForGoogleFit() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        val uri = "prirero://steps?" + URLEncoder.encode("""{"from":1700000000,"to":1700003600,"callback":"cb"}""", "UTF-8")

        PrireRoFunction.create(PrireRoUri.parse(uri)).execute(fragment)
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(ACTIVITY_RECOGNITION), asked.requestedPermissions)
        assertEquals(1004, asked.requestCode)

        shadowOf(activity.application).grantPermissions(ACTIVITY_RECOGNITION)
        PrireRoFunction.create(PrireRoUri.parse(uri)).execute(fragment)
        assertEquals(1003, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }
}
