package com.prirero.android.lock

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.prirero.android.PrireRoActivity
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.prirero.vibaa17.R
import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.Fragment
import app.FingerprintContract
import app.FingerprintPresenter
import app.LockSettings
import com.prirero.android.lock.app.edit.EditLockDialog
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import internal.ChangePasswordPresenter
import o.LockContract
import com.prirero.android.lock.app.set.SetLockFragment
import o.AppLockPresenter
import o.AppLockRepository
import o.FloatLongWriter
import o.LockManager
import o.LockState
import o.PreferenceStore
import o.PrireRoApplication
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
import o.until
import o.useDatabase
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import o.AppServices
import o.ResetCodeStore
import o.activationContainer
import o.pointServerAt
import stubs.server.StandInServer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The start loads the app lock's properties (assets/app_lock.json: off). The sync asks shared.AppLock
 * for the set-up screen, which o.Name.handleCommand shows behind its hidden stored-lock key (o/Name.java,
 * hasStoredLock): the test begins behind it, at the screen it shows (lock.app.set.SetLockFragment, run by
 * app.LockSetupPresenter). A short code is refused; a saved one sets the app lock and the waiting step runs.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    /** As in a fresh process: a load an earlier test's start began never finished (its looper was reset). */
    private fun endEarlierLoad() =
        LockManager::class.java.getDeclaredField("loading").apply { isAccessible = true }.setBoolean(LockManager.getInstance(), false)

    /** An unlock screen that keeps the toasts it is asked to show. */
    private fun toastRecorder(toasts: MutableList<Any?>) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FloatLongWriter.PasscodeView::class.java)) { _, m, a ->
            if (m.name == "showToastMessage") toasts += a[0]
            null
        } as FloatLongWriter.PasscodeView

    @Test
    fun theWaitingStepRunsOnceTheLockCodeIsSaved() {
        AndroidKeyStoreStandIn.install()
        endEarlierLoad()
        (RuntimeEnvironment.getApplication() as PrireRoApplication).beforeInjection()
        val activity = Robolectric.setupActivity(AppCompatActivity::class.java)
        until { LockManager.getInstance().properties != null }
        assertNotNull(LockManager.getInstance().properties)
        assertFalse(AppLock.getInstance().isLockEnabled())

        var resumed = false
        AppLock.getInstance().setOnLockSetListener { resumed = true }
        val preferences = PreferenceStore.get("appLockPreferences").apply { edit().putInt("appLeftAttempts", 0).apply() } // used up, as before a reset
        SetLockFragment.newInstance().show(activity.supportFragmentManager, "app_lock_fragment")
        shadowOf(Looper.getMainLooper()).idle()
        val set = activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") as DialogFragment
        for (code in listOf("12", "1234")) {
            set.requireView().findViewById<EditText>(R.id.password).setText(code)
            set.requireView().findViewById<EditText>(R.id.password_confirm).apply { setText(code) }.onEditorAction(EditorInfo.IME_ACTION_DONE)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(code == "1234", resumed)
        }
        assertTrue(AppLock.isLockSet())
        assertEquals("1234", AppLockRepository().lockSettings()!!.lockPassword)
        assertEquals(-1, preferences.getInt("appLeftAttempts", 0)) // the new code starts with every attempt
    }

    /**
     * The unlock screen's presenter (ShowLockFragment's): it offers the fingerprint, a wrong code counts an attempt, the right one
     * clears the count and dismisses the screen. Begins behind AppLockPresenter.onStart's hidden
     * integrity check (o/AppLockPresenter.kt, onStart's first block), which the screen's onStart runs.
     * The stored code also sets shared.AppLock at a later start.
     */
    @Test
    fun aWrongCodeCountsAnAttemptAndTheRightOneUnlocks() {
        endEarlierLoad()
        useDatabase() // the accounts for the reset e-mail
        assertFalse(AppLock.isLockSet())
        AppLockRepository().saveSettings(LockSettings("1234"), LockState.CLEARED)
        assertTrue(AppLock.isLockSet()) // as at a later start: the stored code is the set app lock, so the sync asks for no new one
        val calls = mutableListOf<String>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FloatLongWriter.PasscodeView::class.java)) { _, m, _ -> calls += m.name; null }
        val presenter = AppLockPresenter(view as FloatLongWriter.PasscodeView)
        presenter.loadLabels()
        until { LockManager.getInstance().properties != null }
        val preferences = PreferenceStore.get("appLockPreferences")
        presenter.onResume() // a code is set and app_lock.json allows the fingerprint: the screen offers it
        assertTrue("showFingerprintDialogOnResume" in calls && "disableFingerprintAuth" !in calls)

        presenter.onPasswordEntered("0000")
        assertEquals(LockManager.getInstance().properties!!.maxFailedAttempts - 1, preferences.getInt("appLeftAttempts", -1))
        assertTrue("showError" in calls && "dismiss" !in calls)

        presenter.onPasswordEntered("1234")
        assertEquals(-1, preferences.getInt("appLeftAttempts", 0))
        assertTrue("dismiss" in calls)
    }

    /**
     * "Forgot code" (the unlock screen's reset dialog, AppLockPresenter.onFingerprintChanged): a new reset code
     * goes to the server for each stored account; the server's answer to each shows as a toast, a refused one
     * (an e-mail it doesn't know) as the general error.
     */
    @Test
    fun aForgottenCodeAsksTheServerForAResetForEachAccount() {
        val server = StandInServer().start()
        pointServerAt(server.url)
        val db = activationContainer()
        runBlocking { listOf("ann@example.org", "nobody@example.org").forEach { db.prireRoDao().saveAccount(DBAccount(it, DBAccount.Type.Email)) } }
        val toasts = CopyOnWriteArrayList<Any?>()
        val view = toastRecorder(toasts)
        val presenter = AppLockPresenter(view)
        presenter.onFingerprintChanged(false)
        until { toasts.size == 3 } // one at once, then one per answer
        server.stop()
        val sent = AppServices.strings.getString("app_lock.forgot_password.email_sent")
        val failed = AppServices.strings.getString("app_lock.forgot_password.general_error")
        assertEquals(listOf(sent, sent, failed), toasts.sortedBy { it != sent })
        // With the server unreachable (no answer at all), each account's request shows the general error.
        toasts.clear()
        presenter.onFingerprintChanged(false)
        until { toasts.size == 3 }
        assertEquals(listOf(sent, failed, failed), toasts.sortedBy { it != sent })
    }

    /** The reset goes out once: an account saved after it makes no new reset code and mails no account again. */
    @Test
    fun anAccountSavedAfterTheResetMailsMakesNoNewResetCode() {
        val server = StandInServer().start()
        pointServerAt(server.url)
        val db = activationContainer()
        runBlocking { db.prireRoDao().saveAccount(DBAccount("ann@example.org", DBAccount.Type.Email)) }
        val toasts = CopyOnWriteArrayList<Any?>()
        val view = toastRecorder(toasts)
        AppLockPresenter(view).onFingerprintChanged(false)
        until { toasts.size == 2 } // one at once, then the answer
        val code = ResetCodeStore.getResetCode()!!.value
        val seen = CopyOnWriteArrayList<Int>() // an observer already running hears of the saved account, as a reset still listening would
        val observer = AppServices.scope.launch { db.prireRoDao().observeAccounts().collect { seen += it.size } }
        until { seen.isNotEmpty() }
        runBlocking { db.prireRoDao().saveAccount(DBAccount("bob@example.org", DBAccount.Type.Email)) }
        until { 2 in seen }
        observer.cancel()
        Thread.sleep(200)
        server.stop()
        assertEquals(code, ResetCodeStore.getResetCode()!!.value)
        assertEquals(2, toasts.size)
    }

    /**
     * Changing the code (EditLockDialog's presenter, behind the dialog's hidden checks in onCreate): a
     * wrong old code costs an attempt (the last one closes the dialog), the old code is refused as the new one, a right change is saved.
     */
    @Test
    fun aChangedCodeMustDifferAndAWrongOldCodeCostsAnAttempt() {
        endEarlierLoad()
        AppLockRepository().saveSettings(LockSettings("1111"), LockState.CLEARED)
        val preferences = PreferenceStore.get("appLockPreferences")
        preferences.edit().putInt("appLeftAttempts", -1).apply()
        val errors = mutableListOf<Any?>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LockContract.LockView::class.java)) { _, m, args ->
            if (m.name == "showError" || m.name == "hide") errors += args?.get(0) ?: m.name; null }
        val presenter = ChangePasswordPresenter(AppLockRepository(), view as LockContract.LockView)
        presenter.onAction()
        until { LockManager.getInstance().properties != null }

        presenter.onAction("0000", "2222", "2222")
        assertEquals(listOf<Any?>(LockFieldType.OLD_PASSWORD), errors)
        assertEquals(LockManager.getInstance().properties!!.maxFailedAttempts - 1, preferences.getInt("appLeftAttempts", -1))
        errors.clear()
        presenter.onAction("1111", "1111", "1111")
        assertEquals(listOf<Any?>(LockFieldType.PASSWORD), errors)
        errors.clear()
        presenter.onAction("1111", "2222", "2222")
        assertEquals(listOf<Any?>("hide"), errors)
        assertEquals("2222", AppLockRepository().lockSettings()!!.lockPassword)
        errors.clear()
        preferences.edit().putInt("appLeftAttempts", 1).apply()
        presenter.onAction("0000", "3333", "3333")
        assertEquals(listOf<Any?>("hide", LockFieldType.OLD_PASSWORD), errors) // the last attempt closes the dialog
    }

    /** Changing a PIN (EditLockDialog's fields, behind its hidden checks in onCreate): the old PIN is typed in digits, as the new one is. */
    @Test
    fun theOldPinOfAChangedPinTakesDigits() {
        val activity = Robolectric.setupActivity(AppCompatActivity::class.java)
        val dialog = EditLockDialog.newInstance()
        val fields = dialog.onCreateView(activity.layoutInflater, null, null)!!
        dialog.showKeyboard(LockType.PIN)
        val old = fields.findViewById<EditText>(R.id.oldPasswordTextInputEditText).inputType
        assertEquals(InputType.TYPE_CLASS_NUMBER, old and InputType.TYPE_MASK_CLASS)
        assertEquals(fields.findViewById<EditText>(R.id.newPasswordTextInputEditText).inputType, old)
    }

    /** A wrong old code with no attempts left keeps the count at 0: the attempts do not start over. */
    @Test
    fun aWrongOldCodeWithNoAttemptsLeftKeepsTheCountAtZero() {
        endEarlierLoad()
        AppLockRepository().saveSettings(LockSettings("1111"), LockState.CLEARED)
        val preferences = PreferenceStore.get("appLockPreferences").apply { edit().putInt("appLeftAttempts", 0).apply() }
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LockContract.LockView::class.java)) { _, _, _ -> null }
        val presenter = ChangePasswordPresenter(AppLockRepository(), view as LockContract.LockView)
        presenter.onAction()
        until { LockManager.getInstance().properties != null }
        presenter.onAction("0000", "2222", "2222")
        assertEquals(0, preferences.getInt("appLeftAttempts", -1))
    }

    /**
     * Fingerprint (FingerprintDialog's presenter, behind the dialog's hidden checks in onCreate): a
     * recognised finger keeps the fingerprint choice and dismisses the unlock screen that opened the dialog.
     */
    @Test
    fun aRecognisedFingerprintIsKeptAndDismissesTheUnlockScreen() {
        AndroidKeyStoreStandIn.install()
        AppLockRepository().saveSettings(LockSettings("1234"), LockState.CLEARED)
        var dismissed = false
        val screen = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FloatLongWriter.PasscodeView::class.java)) { _, _, _ -> null }
        val unlock = object : Fragment(), FloatLongWriter.PasscodeView by screen as FloatLongWriter.PasscodeView {
            override fun dismiss(listener: FloatLongWriter.PasscodeView.ActionListener?) { dismissed = true }
        }
        var hidden = false
        FingerprintPresenter(AppLockRepository(), object : FingerprintContract.View {
            override fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject) {}
            override fun getParentView(): Fragment = unlock
            override fun hide() { hidden = true }
        }).onAuthenticated()
        assertTrue(AppLockRepository().lockSettings()!!.useFingerprint && hidden && dismissed)
    }

    /**
     * The last wrong code (app_lock.json allows 5) mails a new reset code to the stored account through the global
     * server's `app-lock/{appId}/reset` and shows the recovery alert in place of the code field.
     */
    @Test
    fun theLastWrongCodeMailsAResetCodeToTheStoredAccount() {
        endEarlierLoad()
        val server = StandInServer().start()
        pointServerAt(server.url)
        runBlocking { activationContainer().prireRoDao().saveAccount(DBAccount("ann@example.org", DBAccount.Type.Email)) }
        AppLockRepository().saveSettings(LockSettings("1234"), LockState.CLEARED)
        val calls = java.util.Collections.synchronizedList(mutableListOf<Pair<String, Any?>>())
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FloatLongWriter.PasscodeView::class.java)) { _, m, args ->
            calls += m.name to args?.firstOrNull(); null }
        val presenter = AppLockPresenter(view as FloatLongWriter.PasscodeView)
        presenter.loadLabels()
        until { LockManager.getInstance().properties != null }

        repeat(LockManager.getInstance().properties!!.maxFailedAttempts) { presenter.onPasswordEntered("0000") }
        until { calls.any { it.first == "showToastMessage" } }
        server.stop()
        assertEquals(AppServices.strings.getString("app_lock.forgot_password.email_sent"), calls.first { it.first == "showToastMessage" }.second)
        assertTrue(calls.first { it.first == "showAlertText" }.second.toString().contains("ann@example.org"))
        assertTrue(calls.any { it.first == "hidePasswordField" })
        assertNotNull(ResetCodeStore.getResetCode())
    }

    /**
     * The reset e-mail's link (prirero://resetAppLock?token=…): PrireRoActivity.routeIntent hands it to o.Name.resetPassword,
     * which, for the code sent, opens the set-up screen in the activity's container with the first commit's animations;
     * a wrong token, or the code once used, shows code_expired. PrireRoActivity stops as it is attached (attachBaseContext's
     * flow check), so the link reaches an unattached one whose fragments are a running activity's on activity_prirero.
     */
    @Test
    fun theResetLinkWithTheSentCodeOpensTheSetUpScreen() {
        val server = StandInServer().start()
        pointServerAt(server.url)
        runBlocking { activationContainer().prireRoDao().saveAccount(DBAccount("ann@example.org", DBAccount.Type.Email)) }
        val toasts = CopyOnWriteArrayList<Any?>()
        val view = toastRecorder(toasts)
        AppLockPresenter(view).onFingerprintChanged(false)
        until { toasts.size == 2 } // one at once, then the answer
        server.stop()
        val code = ResetCodeStore.getResetCode()!!.value

        val running = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply { setContentView(R.layout.activity_prirero) }
        val activity = PrireRoActivity()
        ReflectionHelpers.setField(activity, "mFragments", ReflectionHelpers.getField<Any>(running, "mFragments"))
        val expired = AppServices.strings.getString("app_lock.forgot_password.code_expired")
        fun open(token: String): Fragment? {
            ShadowToast.reset()
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("prirero://resetAppLock?token=$token"))
            ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", ReflectionHelpers.ClassParameter(Intent::class.java, link))
            shadowOf(Looper.getMainLooper()).idle()
            return running.supportFragmentManager.findFragmentById(R.id.activity_container)
        }
        assertNull(open("x$code"))
        assertEquals(expired, ShadowToast.getTextOfLatestToast())
        assertTrue(open(code) is SetLockFragment)
        assertNull(ShadowToast.getTextOfLatestToast())
        open(code)
        assertEquals(expired, ShadowToast.getTextOfLatestToast())
    }
}
