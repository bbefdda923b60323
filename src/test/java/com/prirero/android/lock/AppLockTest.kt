package com.prirero.android.lock

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockCommand
import com.prirero.vibaa17.R
import o.EventSession
import o.LockManager
import o.LockStatus
import o.PrireRoApplication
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
}
