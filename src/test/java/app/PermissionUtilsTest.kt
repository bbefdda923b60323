/*
 * A Robolectric test: the audio permissions start out denied, goToSettings starts the system's
 * application details screen for this package with request code 27083, and once the shadow
 * application grants the permissions, hasPermissions reports true.
 */
package app

import android.app.Activity
import common.goToSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A call needs the microphone: until it is granted the user is sent to the app's page in the system settings. */
@RunWith(RobolectricTestRunner::class)
class PermissionUtilsTest {

    @Test
    fun deniedPermissionIsAskedForInTheAppsSettings() {
        assertFalse(PermissionUtils.hasPermissions(*PermissionUtils.audioPermissions()))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.goToSettings()
        // The shadow records the intent and request code of the activity started for result
        // without launching anything.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.intent.action)
        assertEquals("package:${activity.packageName}", started.intent.dataString)
        assertEquals(27083, started.requestCode)

        // Granting through the shadow application is what makes hasPermissions change; the
        // settings screen itself never runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.audioPermissions())
        assertTrue(PermissionUtils.hasPermissions(*PermissionUtils.audioPermissions()))
    }
}
