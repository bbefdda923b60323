package o

import android.Manifest

/** A runtime permission group that [PermissionRequester] asks for, under its own request code. */
abstract class AppPermission(val permissions: Array<String>, val requestCode: Int)

/** Reading and writing the device's contacts (the add-contact function). */
class ContactsPermission : AppPermission(arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), 27084)

/** Reading and writing the device's calendars (the add-to-calendar function). */
class CalendarPermission : AppPermission(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), 27085)
