/*
 * Runs the nativeaddressbook and nativecalendar functions against a hosted fragment and reads the
 * intents they start through Robolectric shadows. The contact case first marks the contacts
 * permission as needing a rationale. It then checks that the permission was requested and that an
 * insert intent carries the joined first and last name, the company and the email. The calendar
 * case runs twice: with no activity able to take the insert intent nothing starts, and once a
 * matching activity is registered the event is handed over with its fields.
 */
package com.prirero.android.functions

import android.Manifest.permission.READ_CONTACTS
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.provider.CalendarContract
import android.provider.ContactsContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import o.hostFragment
import o.runFunction

/** prirero://nativeaddressbook and nativecalendar hand their entry to the system's apps. */
@RunWith(RobolectricTestRunner::class)
class AddContactFunctionTest {
    @Test
    fun contactAndCalendarEntriesGoToTheSystemApps() {
        val fragment = hostFragment()
        val activity = fragment.requireActivity()

        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(READ_CONTACTS, true) // refused before: asked again
        runFunction("nativeaddressbook", """{"fname":"Ann","lname":"Lee","company":"ACME","email":"ann@example.org"}""", fragment)
        assertEquals(READ_CONTACTS, shadowOf(activity).lastRequestedPermission.requestedPermissions.first())
        val contact = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_INSERT, contact.action)
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, contact.type)
        assertEquals("Ann Lee", contact.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("ACME", contact.getStringExtra(ContactsContract.Intents.Insert.COMPANY))
        assertEquals("ann@example.org", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL))
        // The JSON has no phone field, yet the extra is present as an empty string rather than
        // absent.
        assertEquals("", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE))
        assertEquals(27084, shadowOf(activity).nextStartedActivityForResult.requestCode) // the permission dialog, under the contacts app

        val event = """{"title":"Keynote","notes":"Hall A","url":"https://example.org/k","start_date":1700000000}"""
        runFunction("nativecalendar", event, fragment)
        // No installed activity answers the calendar insert intent yet, so the function starts
        // nothing at all.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        val calendarApp = ComponentName("org.example.calendar", "Insert")
        shadowOf(activity.packageManager).addActivityIfNotPresent(calendarApp)
        // Matching ACTION_INSERT on content URIs under the calendar authority lets the package
        // manager resolve the events URI the function sends.
        shadowOf(activity.packageManager).addIntentFilterForActivity(calendarApp, IntentFilter(Intent.ACTION_INSERT).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content"); addDataAuthority(CalendarContract.AUTHORITY, null) })
        runFunction("nativecalendar", event, fragment)
        val calendar = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.data)
        // start_date is in seconds: 1700000000 times 1000 gives the millisecond begin time
        // 1700000000000.
        assertEquals(1_700_000_000_000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals("Keynote", calendar.getStringExtra(CalendarContract.Events.TITLE))
        // The description joins notes and url with a blank line between them.
        assertEquals("Hall A\n\nhttps://example.org/k", calendar.getStringExtra(CalendarContract.Events.DESCRIPTION))
    }
}
