package o

import com.prirero.android.domain.data.model.PrireRoEvent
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

    @Test
    fun aTextWithTwoPlaceholdersGetsBothValues() {
        val strings: LocalizedStrings = LocaleStringResolver()
        strings.updateStrings(mapOf("seats" to "%s of %s seats taken"))
        assertEquals("3 of 10 seats taken", strings.getFormatted("seats", 3, 10))
    }

    @Test
    fun aPlainTextKeepsItsPercentSign() {
        val strings: LocalizedStrings = LocaleStringResolver()
        strings.updateStrings(mapOf("sale" to "50% off today"))
        assertEquals("50% off today", strings.getString("sale"))
    }

    /** A fallback map without the key or the locale's entry falls back to the active texts of that locale. */
    @Test
    @Suppress("DEPRECATION")
    fun aFallbackMapWithoutTheLocaleFallsBackToTheActiveTexts() {
        val strings: LocalizedStrings = LocaleStringResolver()
        assertEquals("no.such.key", strings.getStatic("no.such.key"))
        strings.updateStrings(mapOf("de" to mapOf("greeting" to "Hallo")))
        assertEquals("Hallo", strings.getWithFallbackMap("greeting", "de", mapOf("farewell" to "Bye")))
    }

    /** An open event's languages pick the text: its only language even over the device's, else the device's language first. */
    @Test
    fun theOpenEventsLanguagesPickTheText() {
        useDatabase()
        val strings: LocalizedStrings = LocaleStringResolver()
        strings.updateStrings(mapOf("welcome" to mapOf("de" to "Willkommen", "en" to "Welcome", "fr" to "Bienvenue")))
        EventSession.current().saveEvent(PrireRoEvent("ev1", "p1", languages = listOf("de")))
        assertEquals("Willkommen", strings.getString("welcome"))
        EventSession.current().saveEvent(PrireRoEvent("ev1", "p1", languages = listOf("fr", "EN")))
        assertEquals("Welcome", strings.getString("welcome"))
    }
}
