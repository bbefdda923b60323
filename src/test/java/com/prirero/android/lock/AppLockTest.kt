package com.prirero.android.lock

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockCommand
import com.prirero.vibaa17.R
import app.LockSettings
import o.AppLockPresenter
import o.AppLockRepository
import o.DependencyContainer
import o.EventSession
import o.FloatLongWriter
import o.LockManager
import o.LockState
import o.PreferenceStore
import o.LockStatus
import o.PrireRoApplication
import o.databaseWith
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shared.AppLock
import stubs.keystore.AndroidKeyStoreStandIn
import java.lang.reflect.Proxy

/**
 * Job 37: the start loads the app lock's properties (assets/app_lock.json: off); when the sync asks
 * for the app lock, the step that waits for it runs once a code is saved.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    @Test
    fun theWaitingStepRunsOnceTheLockCodeIsSaved() {
        AndroidKeyStoreStandIn.install()
        // A fresh process: a load an earlier test's start began never finished (its looper was reset).
        LockManager::class.java.getDeclaredField("loading").apply { isAccessible = true }.setBoolean(LockManager.getInstance(), false)
        (RuntimeEnvironment.getApplication() as PrireRoApplication).beforeInjection()
        EventSession.current().saveEvent(PrireRoEvent("e1", "p1", eventSettings = mapOf("event_lock" to mapOf(
            "enabled" to true, "lock_type" to "password", "title" to "", "subtitle" to "",
            "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 0, "fingerprint" to false))))
        LockStatus.getInstance().setUnlocked(false)
        val activity = Robolectric.setupActivity(AppCompatActivity::class.java)
        for (i in 0..50) if (LockManager.getInstance().properties == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertNotNull(LockManager.getInstance().properties)
        assertFalse(AppLock.getInstance().isLockEnabled())

        var resumed = false
        AppLock.getInstance().runCommand(LockCommand.SHOW_SET_LOCK, activity.supportFragmentManager)
        AppLock.getInstance().setOnLockSetListener { resumed = true }
        shadowOf(Looper.getMainLooper()).idle()
        val set = activity.supportFragmentManager.findFragmentByTag("event_lock_fragment") as DialogFragment
        set.requireView().findViewById<EditText>(R.id.event_lock_new_password).setText("1234")
        set.requireView().findViewById<EditText>(R.id.event_lock_confirm_password).setText("1234")
        set.requireView().findViewById<android.view.View>(R.id.event_lock_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(resumed)
        assertTrue(AppLock.isLockSet())
    }

    /**
     * The unlock screen's presenter (ShowLockFragment's): a wrong code counts an attempt, the right one
     * clears the count and dismisses the screen. Begins behind AppLockPresenter.onStart's hidden
     * integrity check (o/AppLockPresenter.kt, onStart's first block), which the screen's onStart runs.
     */
    @Test
    fun aWrongCodeCountsAnAttemptAndTheRightOneUnlocks() {
        LockManager::class.java.getDeclaredField("loading").apply { isAccessible = true }.setBoolean(LockManager.getInstance(), false)
        // The container's database (the accounts for the reset e-mail), which initInjection opens behind its hidden name.
        DependencyContainer::class.java.getDeclaredField("db").apply { isAccessible = true }.set(null, databaseWith())
        AppLockRepository().saveSettings(LockSettings("1234"), LockState.CLEARED)
        val calls = mutableListOf<String>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FloatLongWriter.PasscodeView::class.java)) { _, m, _ -> calls += m.name; null }
        val presenter = AppLockPresenter(view as FloatLongWriter.PasscodeView)
        presenter.loadLabels()
        for (i in 0..50) if (LockManager.getInstance().properties == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val preferences = PreferenceStore.get("appLockPreferences")

        presenter.onPasswordEntered("0000")
        assertEquals(LockManager.getInstance().properties!!.maxFailedAttempts - 1, preferences.getInt("appLeftAttempts", -1))
        assertTrue("showError" in calls && "dismiss" !in calls)

        presenter.onPasswordEntered("1234")
        assertEquals(-1, preferences.getInt("appLeftAttempts", 0))
        assertTrue("dismiss" in calls)
    }
}
