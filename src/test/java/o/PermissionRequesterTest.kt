/*
 * A single test drives PermissionRequester against a Robolectric activity. It checks which
 * permissions and request code reach that activity, that a request stays pending until the
 * activity pauses and resumes, and which request code is recorded after a calendar request whose
 * permissions were granted beforehand.
 */
package o

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.WRITE_CALENDAR
import android.Manifest.permission.WRITE_CONTACTS
import android.app.Activity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The contact/calendar functions ask the resumed activity for their permissions, once, until it is back. */
@RunWith(RobolectricTestRunner::class)
class PermissionRequesterTest {

    @Test
    fun permissionIsAskedOfTheResumedActivityUntilGranted() {
        // setup() takes the activity through create, start and resume, so a resumed activity
        // exists for the requester to ask.
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val requester = PermissionRequester.getInstance()
        requester.requestPermission(ContactsPermission())
        // Robolectric's shadow records the last requestPermissions call made on that activity.
        val asked = shadowOf(controller.get()).lastRequestedPermission
        assertArrayEquals(arrayOf(READ_CONTACTS, WRITE_CONTACTS), asked.requestedPermissions)
        assertEquals(27084, asked.requestCode)
        assertTrue(PermissionRequester.isRequestPending())
        // A pause followed by a resume stands for the permission dialog closing; after it, nothing
        // is pending.
        controller.pause().resume()
        assertFalse(PermissionRequester.isRequestPending())

        // The calendar permissions are granted on the application before they are asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CALENDAR, WRITE_CALENDAR)
        requester.requestPermission(CalendarPermission())
        assertEquals(27084, shadowOf(controller.get()).lastRequestedPermission.requestCode)
    }
}
