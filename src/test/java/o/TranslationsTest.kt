package o

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's texts: the bundled ones until the event's translations arrive, then the event's, by locale. */
@RunWith(RobolectricTestRunner::class)
class TranslationsTest {

    @Test
    fun eventTranslationsOverBundledTextsWithTheDeviceLocale() {
        val strings: LocalizedStrings = LocaleStringResolver()
        assertEquals("Enter a password.", strings.getString("event_lock.error.password_empty"))
        assertEquals("The password needs at least 4 characters.", strings.getFormatted("event_lock.error.password_length", 4))

        strings.updateStrings(mapOf("event_lock" to mapOf("error" to mapOf(
            "password_empty" to mapOf("de" to "Passwort eingeben", "en" to "Type a password")))))
        assertEquals("Type a password", strings.getString("event_lock.error.password_empty"))
        // A key the event lacks still comes from the bundled texts; an unknown key shows as itself.
        assertEquals("Password saved.", strings.getString("event_lock.message.code_saved"))
        assertEquals("no.such.key", strings.getString("no.such.key"))
    }
}
