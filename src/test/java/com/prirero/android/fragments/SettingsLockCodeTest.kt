/*
 * Follows the settings action in the navigation graph to its fragment and checks that the settings
 * screen's first preference is the lock-code editor. It then drives ChangePasswordPresenter
 * against LockRepository through a view that only records what it is told, and finally shows the
 * event lock to see which code opens it. The steps depend on their order: "1234" must be saved
 * before the presenter runs, and the lock is shown only after the change has succeeded.
 */
package com.prirero.android.fragments

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.FragmentNavigator
import androidx.preference.PreferenceManager
import app.ChangePasswordContract
import app.ChangePasswordPresenter
import app.LockSettings
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.event.edit.EditLockCodePreference
import com.prirero.vibaa17.R
import o.LockRepository
import o.LockStatus
import o.inflateNavGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import o.lockedEvent
import o.openLocked

/**
 * Settings: openappsettings' to_fragment_settigns opens SettingsFragment, whose settings.xml holds the
 * event-lock code editor; a changed code is then the one that opens the event. The editor's screens
 * stop at hidden checks (SettingsFragment.loadEditLockCodePreferenceIfNecessary's hidden key,
 * EditLockCodeDialog.useDigitKeyboard, EditLockCodePreference.showMessage): the test begins behind
 * them, at the presenter that EditLockCodePreference makes (app.ChangePasswordPresenter), with
 * LockRepository; the old code is refused as the new one.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsLockCodeTest {
    @Test
    fun changedCodeIsTheOneTheEventLockAccepts() {
        val activity = openLocked(lockedEvent("e40", "p40"))
        val graph = inflateNavGraph(activity)
        // getAction returns null for an unknown action, so the !! makes a renamed action fail
        // here; the cast holds only for a fragment destination.
        val settings = graph.findNode(graph.getAction(R.id.to_fragment_settigns)!!.destinationId) as FragmentNavigator.Destination
        assertEquals(SettingsFragment::class.java.name, settings.className)
        // getPreference(0) is the first child of the inflated root, so the check fails if the
        // editor is no longer the first entry in settings.xml.
        assertTrue(PreferenceManager(activity).inflateFromResource(activity, R.xml.settings, null).getPreference(0) is EditLockCodePreference)

        // The saved code "1234" is what every old-password argument below is compared with.
        LockRepository.saveProperties(LockSettings("1234"))
        val errors = mutableListOf<LockFieldType>()
        var closed = false
        // Of all the view callbacks, only the error and save callbacks record anything, because
        // the assertions need nothing else.
        val editor = ChangePasswordPresenter(LockRepository, object : ChangePasswordContract.View {
            override fun setupLocalLocks() {}
            override fun useLocalLockForTimedAccess() {}
            override fun clearErrors() = errors.clear()
            override fun showFieldError(field: LockFieldType, message: String) { errors += field }
            override fun onCodeSaved() { closed = true }
            override fun showMessage(message: String) {}
        })
        // The old code is wrong, and "56" is refused even though its confirmation matches, so two
        // fields are reported, the old-password field first.
        editor.changePassword("9999", "56", "56")
        assertEquals(listOf(LockFieldType.OLD_PASSWORD, LockFieldType.PASSWORD), errors)
        // Only PASSWORD is left, so the presenter must clear the earlier errors before it checks a
        // new attempt; reusing the current code as the new one is refused.
        editor.changePassword("1234", "1234", "1234")
        assertEquals(listOf(LockFieldType.PASSWORD), errors)
        assertFalse(closed)
        editor.changePassword("1234", "5678", "5678")
        assertTrue(closed)

        LockRepository.show(LockCommand.SHOW_LOCK, activity.supportFragmentManager)
        // Idling the main looper lets the lock fragment's transaction commit, so the lookup by tag
        // below can find it.
        shadowOf(Looper.getMainLooper()).idle()
        val unlock = activity.supportFragmentManager.findFragmentByTag("event_lock_fragment")!!
        // The old code is tried first: if "5678" came first, the event would already be unlocked
        // when "1234" is tried, and that assertion would no longer test anything.
        for (code in listOf("1234", "5678")) {
            unlock.requireView().findViewById<EditText>(R.id.password).setText(code)
            unlock.requireView().findViewById<View>(R.id.ok_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(code == "5678", LockStatus.getInstance().isUnlocked())
        }
    }
}
