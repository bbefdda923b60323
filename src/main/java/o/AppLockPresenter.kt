/*
 * Drives a passcode lock screen. It loads lock properties and labels, checks typed passwords
 * against the stored lock settings, and keeps a failed-attempt counter in shared preferences. When
 * the attempts run out, or when the fingerprint setting changes, it makes a reset code and posts
 * it to the server once for each stored account, then moves the view into a recovery state.
 * `loadLabels` must deliver `properties` before `onResume`, and before any attempt lookup that
 * finds the -1 marker, because those paths dereference it with `!!`. `onStart` runs a reflective
 * check over a cached static state array before its attempt logic.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import app.LockSettings
import com.prirero.android.lock.data.LockProperties
import common.EventRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

import java.io.IOException
import java.util.ArrayList

/**
 * The private primary constructor takes every collaborator. The public secondary constructor fills
 * them from app-wide singletons and the IO dispatcher.
 */
class AppLockPresenter private constructor(

        private val lockRepository: AppLockRepository,
        private val accountSource: EventRepository,
        private val strings: LocalizedStrings,
        dispatcher: CoroutineDispatcher,
        private val view: FloatLongWriter.PasscodeView
) : FloatLongWriter.Presenter {

    /**
     * Stays null until the `loadProperties` callback in `loadLabels` fires. Later reads use `!!`
     * and throw if that has not happened yet.
     */
    private var properties: LockProperties? = null
    /**
     * Holds the most recent code made by `sendResetEmails`. The same code is also saved as a
     * string under "resetAppCode".
     */
    private var resetCode: ResetCode? = null
    /**
     * Counts the wrong passwords still allowed, where 0 means locked out. It starts at 0 until
     * `loadAttemptsLeft` runs, which `onStart` relies on when it compares before and after.
     */
    private var attemptsLeft: Int = 0
    private var lockManager: LockManager
    private var resetClient: ResetClient

    constructor(view: FloatLongWriter.PasscodeView) : this(AppLockRepository(), DependencyContainer.eventRepository, AppServices.strings, Dispatchers.IO, view)

    /**
     * Runs on every construction. It takes the shared lock manager and reset client and calls
     * `LockEnvironment.prepare()` before any presenter callback can run.
     */
    init {
        lockManager = LockManager.getInstance()
        resetClient = ResetClient.getInstance()
        LockEnvironment.prepare()
    }

    /**
     * Passes the flag straight through as `forced`. With `true` the view switches to the recovery
     * alert; with `false` it only shows the "email sent" toast.
     */
    override fun onFingerprintChanged(enabled: Boolean) {
        AppServices.scope.launch { sendResetEmails(enabled) }
    }

    /**
     * The four labels are pushed inside the callback, so they reach the view only after
     * `properties` has been stored.
     */
    override fun loadLabels() {
        lockRepository.loadProperties { properties ->
            this.properties = properties

            view.showFingerprintText(strings.getString("app_lock.label.fingerprint"))
            view.showForgotPasswordText(strings.getString("app_lock.label.forgotten_password"))
            view.showPasswordHint(strings.getString("app_lock.label.enter_master_password"))
            view.showEditCodeText(strings.getString("app_lock.label.change_password"))
        }
    }


    /**
     * The fingerprint dialog is offered only when the properties allow it and settings exist. The
     * settings' `useFingerprint` flag then decides whether it opens on resume; in every other case
     * fingerprint auth is switched off.
     */
    override fun onResume() {

        val lockProperties = properties!!
        if (lockProperties.isFingerprintAllowed
                && lockRepository.lockSettings() != null) {

            view.showFingerprintDialogOnResume((lockRepository.lockSettings()!!
                    .useFingerprint))
        } else {
            view.disableFingerprintAuth()
        }
    }

    override fun onStart() {
        // Reflective integrity check; a mismatch ends in a deliberate crash.
        run check@{
            val state: Array<Any?>
            val b: Byte = 0
            val b1: Byte = b
            val b2 = (b1 + 1).toByte()
            // Yields `true` only when the static timestamp field is not -1 and is no more than
            // 1992 below the value returned by the reflectively named clock method. Any exception
            // inside becomes a bare `RuntimeException` with no cause.
            val cacheValid = run cache@{
                try {
                    val holder = ClassResolver.resolve(KeyEvent.getDeadChar(0, 0) + 27,
                            (Color.alpha(0) + 60048).toChar(), 227 - AndroidCharacter.getMirror('0').code) as Class<*>
                    val stamp = holder.getField(buildName(b.toShort(), b1.toShort(), b2.toShort())).getLong(null)
                    if (stamp == -1L) {
                        return@cache false
                    }
                    val clockName = arrayOfNulls<Any>(1)
                    decryptChars((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 22,
                            ViewConfiguration.getTapTimeout() shr 16,
                            (ViewConfiguration.getTouchSlop() shr 8).toChar(), clockName)
                    val clock = Class.forName(clockName[0] as String)
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val methodName = arrayOfNulls<Any>(1)
                    decryptChars(14 - ImageFormat.getBitsPerPixel(0), TextUtils.getCapsMode("", 0, 0) + 22,
                            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar(), methodName)
                    if (stamp + 1992L < (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)) {
                        return@cache false
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                true
            }
            // While the cache is fresh, the stored static state array is reused. Otherwise it is
            // rebuilt through reflection and saved back together with a new timestamp.
            if (cacheValid) {
                val currentThreadTime = SystemClock.currentThreadTimeMillis()
                val holder = ClassResolver.resolve(27 - TextUtils.indexOf("", ""),
                        (60049 - (if (currentThreadTime < -1L) -1 else if (currentThreadTime == -1L) 0 else 1)).toChar(),
                        (KeyEvent.getMaxKeyCode() shr 16) + 179) as Class<*>
                val seed = (NAME_SEED and 5).toByte()
                state = holder.getField(buildName(seed.toShort(), seed.toShort(), (seed - 1).toByte().toShort()))
                        .get(null) as Array<Any?>
            } else {
                val holderName = arrayOfNulls<Any>(1)
                decryptChars(26 - Color.green(0), 36 - TextUtils.indexOf("", '0', 0),
                        (26290 - android.os.Process.getGidForName("")).toChar(), holderName)
                val contextHolder = Class.forName(holderName[0] as String)
                val getterName = arrayOfNulls<Any>(1)
                decryptChars(MotionEvent.axisFromString("") + 19, 63 - Color.blue(0),
                        (-1 - TextUtils.indexOf("", '0')).toChar(), getterName)
                // The Context comes from a reflectively named static getter and is narrowed to the
                // application context. If it is null, the whole check is skipped.
                var context = contextHolder.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@check
                }
                // Computes an Int from this presenter through a reflective static call. In each
                // catch block, any throwable that has a cause is rethrown as that cause, which
                // unwraps `InvocationTargetException` so the real error reaches the caller.
                val hash = try {
                    val args = arrayOf<Any?>(this@AppLockPresenter)
                    val b3 = encodedBytes[32]
                    val b4 = encodedBytes[7]
                    val className = arrayOfNulls<Any>(1)
                    decryptBytes(36, b3, b4.toShort(), className)
                    val target = Class.forName(className[0] as String)
                    val b5 = encodedBytes[3]
                    val b6 = (BYTE_SEED ushr 1).toByte()
                    val b7 = encodedBytes[7]
                    val methodName = arrayOfNulls<Any>(1)
                    decryptBytes(b5.toInt(), b6, b7.toShort(), methodName)
                    target.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Builds the state array by passing (context, hash, 4) to a reflective static
                // method. Its parameter types are the decoded class, then `Int` and `Int`.
                state = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = hash
                    args[0] = context
                    val b3 = identifierBytes[74]
                    val target = Class.forName(buildIdentifier(b3.toShort(), b3.toInt(), identifierBytes[20]))
                    val b4 = identifierBytes[8]
                    val methodName = buildIdentifier(b4.toShort(), b4.toInt(), identifierBytes[3])
                    val types = arrayOfNulls<Class<*>>(3)
                    val b5 = encodedBytes[9]
                    val b6 = encodedBytes[25]
                    val typeName = arrayOfNulls<Any>(1)
                    decryptBytes(b5.toInt(), b6, b6.toShort(), typeName)
                    types[0] = Class.forName(typeName[0] as String)
                    types[1] = Int::class.javaPrimitiveType
                    types[2] = Int::class.javaPrimitiveType
                    target.getMethod(methodName, *types).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val holder = ClassResolver.resolve(26 - MotionEvent.axisFromString(""),
                        (60048 - ExpandableListView.getPackedPositionType(0L)).toChar(), Color.alpha(0) + 179) as Class<*>
                val seed = (NAME_SEED and 5).toByte()
                // Caches the new state in the same static field that the fresh-cache branch reads.
                holder.getField(buildName(seed.toShort(), seed.toShort(), (seed - 1).toByte().toShort())).set(null, state)
                // Reads the clock again and writes the result to the timestamp field tested at the
                // start. A later `onStart` inside the window therefore skips the rebuild.
                val now = try {
                    val clockName = arrayOfNulls<Any>(1)
                    decryptChars(TextUtils.getCapsMode("", 0, 0) + 22, ViewConfiguration.getDoubleTapTimeout() shr 16,
                            Color.blue(0).toChar(), clockName)
                    val clock = Class.forName(clockName[0] as String)
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val methodName = arrayOfNulls<Any>(1)
                    decryptChars(14 - TextUtils.lastIndexOf("", '0'), Drawable.resolveOpacity(0, 0) + 22,
                            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar(), methodName)
                    clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(27 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                        (60047 - TextUtils.indexOf("", '0', 0)).toChar(),
                        179 - ExpandableListView.getPackedPositionType(0L)) as Class<*>)
                        .getField(buildName(b.toShort(), b1.toShort(), b2.toShort())).set(null, now)
            }
            // Compares the first Int of slot 1 with the first Int of slot 0. Only a mismatch runs
            // the two reflective calls in order and then reaches the toast line.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                val results: MutableList<Any?> = ArrayList()
                val first = try {
                    val args = arrayOf<Any?>(state)
                    val length = (android.os.Process.myPid() shr 22) + 23
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ClassResolver.resolve(length,
                            ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 63938).toChar(),
                            1152 - TextUtils.indexOf("", "", 0, 0)) as Class<*>)
                            .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(first)
                val second = try {
                    val args = arrayOf<Any?>(state)
                    (ClassResolver.resolve(TextUtils.indexOf("", '0', 0, 0) + 24,
                            (-16713278 - Color.rgb(0, 0, 0)).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1152) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(second)
                // The `!!` on a null Int throws `NullPointerException` before `makeText` is
                // called.
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }
        // Records whether the counter was already 0 before reloading, so that mail is sent only on
        // the move into 0. For example, an in-memory 2 with a stored 0 sends mail; an in-memory 0
        // does not.
        val lockedBefore = attemptsLeft == 0
        view.clearError()
        loadAttemptsLeft()
        if (attemptsLeft == 0 && !lockedBefore) {
            AppServices.scope.launch { sendResetEmails(true) }
        }
    }

    override fun onPasswordEntered(password: String) {

        // An empty entry returns before any attempt is used up.
        if (password.isEmpty()) return

        // If the settings are null, the attempts are still reloaded but nothing else happens.
        val settings: LockSettings? = lockRepository.lockSettings()
        loadAttemptsLeft()
        settings?.let {
            // On a match, fingerprint use is turned off, the settings are saved as `CLEARED`, and
            // the counter goes back to the -1 marker so the next load starts again from the
            // maximum.
            if (settings.lockPassword == password) {

                lockRepository.lockSettings()?.let {
                    it.useFingerprint = false
                    lockRepository.saveSettings(it, LockState.CLEARED)
                }
                AppServices.preferences("appLockPreferences").edit()
                        .putInt("appLeftAttempts", -1)
                        .apply()
                view.clearError()
                // The dismiss callback only asserts that the activity is not null.
                view.dismiss { activity ->
                    activity!!
                }
            } else {
                // Takes one away but never goes below 0. For example, 3 becomes 2 and shows the
                // error with 2; 1 becomes 0 and sends forced mail. While already at 0, every
                // further wrong entry sends mail again.
                attemptsLeft = maxOf(0, attemptsLeft - 1)

                AppServices.preferences("appLockPreferences").edit()
                        .putInt("appLeftAttempts", attemptsLeft).apply()

                if (attemptsLeft > 0) {
                    view.showError(strings.getFormatted("app_lock.error.password_wrong",
                            attemptsLeft))
                    return
                } else {
                    AppServices.scope.launch { sendResetEmails(true) }
                }
            }
        }
    }

    private fun loadAttemptsLeft() {
        // -1 means the counter has not started, so the value falls back to
        // `properties.maxFailedAttempts`, which needs `properties` to be loaded. Any other stored
        // value is used as it is. Preferences are read twice.
        attemptsLeft = when (AppServices.preferences("appLockPreferences").getInt("appLeftAttempts", -1)) {
            -1 -> properties!!.maxFailedAttempts
            else -> AppServices.preferences("appLockPreferences").getInt("appLeftAttempts", -1)
        }
    }

    // Creates a new reset code and asks the server to mail it to every stored account.
    private suspend fun sendResetEmails(forced: Boolean) {
        // Takes only the first emission of the account list. An empty list makes no code and sends
        // nothing.
        accountSource.accountDao.observeAccounts().distinctUntilChanged().first().let { accounts ->
            if (accounts.isNotEmpty()) {
                // The new code is saved and kept in memory before any request is made, so each
                // payload carries the same value.
                val code = ResetCode()
                AppServices.preferences("appLockPreferences").edit()
                        .putString("resetAppCode", code.toString()).apply()
                resetCode = code
                var firstEmail = ""
                // `map` is used for its side effects: one request per account, in list order.
                // `firstEmail` ends up as the first account's name.
                accounts.map { account ->
                    val payload = ResetPayload(resetCode!!.value, account.name)
                    if (firstEmail.isEmpty()) {
                        firstEmail = account.name
                    }
                    sendResetRequest(account.name, payload)
                }
                // This toast or alert appears at once, whatever the requests return. Each
                // request's listener can also show its own toast later.
                if (forced) {
                    showRecoveryAlert(firstEmail, accounts.size)
                } else {
                    view.showToastMessage(strings.getString("app_lock.forgot_password.email_sent"))
                }
            }
        }
    }

    /**
     * Sends one reset request without blocking. The listener shows a success or error toast for
     * this account only.
     */
    private fun sendResetRequest(email: String?, payload: ResetPayload) {
        val client = resetClient
        val listener = object : RequestCallbacks.Listener {
            override fun onSuccess() {
                view.showToastMessage(strings.getString("app_lock.forgot_password.email_sent"))
            }

            override fun onFailure(e: IOException?) {
                view.showToastMessage(strings.getString("app_lock.forgot_password.general_error"))
            }
        }
        // A null address throws before any network work starts.
        if (email == null) {
            throw RuntimeException("EmailAccount is NULL!")
        }
        val httpClient: OkHttpClient = AppServices.httpClient()
        val encodedPayload = ResetClient.encodePayload(payload, "")
        val baseUrl = ApiConfig.baseUrl()
        val appId = client.settings.appId()
        // Built from the API base URL plus the client's app id. `toHttpUrl` throws
        // `IllegalArgumentException` if the result is not a valid HTTP URL.
        val url = "${baseUrl}app-lock/$appId/reset".toHttpUrl().newBuilder().build().toString()
        val body: JSONObject? = client.buildBody(encodedPayload)
        // When `buildBody` returns null, no request is made and no toast is shown.
        if (body != null) {
            val requestBody = RequestBody.create("application/json".toMediaType(), body.toString())
            httpClient.newCall(Request.Builder().url(url).post(requestBody).build())
                    .enqueue(TokenRequestCallback(listener))
        }
    }

    /**
     * Locks the screen into recovery: it hides the password field, stops touch handling, shows the
     * alert and switches the toolbar to reset mode.
     */
    private fun showRecoveryAlert(email: String, accountCount: Int) {
        view.hidePasswordField()
        view.disableTouchListener()
        // With 3 accounts, the text is the "sent" label, the first address, and "others" formatted
        // with 2. With 1 account, the "others" part is left out.
        val message = if (accountCount > 1) {
            "${strings.getString("app_lock.error.forced_recovery_sent")} $email ${strings.getFormatted("app_lock.error.others_accounts", accountCount - 1)}"
        } else {
            "${strings.getString("app_lock.error.forced_recovery_sent")} $email"
        }
        view.showAlertText("$message${strings.getString("app_lock.error.hint_recover")}".trimIndent())
        view.setToolbarMenuResetMode()
    }

    /**
     * Recovery is disabled when the account list is null or empty; `?.isEmpty() != false` is true
     * for both. It runs in its own coroutine, apart from the attempt check below.
     */
    override fun onCreate() {

        AppServices.scope.launch {
            val account = accountSource.accountDao.observeAccounts().distinctUntilChanged().first()
            if (account?.isEmpty() != false) {
                view.disableRecoverPassword()
            }
        }

        loadAttemptsLeft()
        // Starting with no attempts left sends forced mail straight away.
        if (attemptsLeft == 0) {
            AppServices.scope.launch { sendResetEmails(true) }
        }
    }

    /**
     * Holds the static tables and keys used by the decoding helpers. The init block sets `charKey`
     * and `encodedChars` during class initialisation, before any helper can read them.
     */
    companion object {
        private var charKey: Long = 0L
        private var encodedChars: CharArray = CharArray(0)
        /**
         * XORed with each table char, and combined with `charKey` to form the per-position term in
         * `decryptChars`.
         */
        private val CHAR_MASK = 0xab1ed169a4bb28d2uL.toLong()

        @JvmField
        val identifierBytes: ByteArray = byteArrayOf()
        const val IDENTIFIER_SEED = 143
        @JvmField
        val nameBytes: ByteArray = byteArrayOf()
        const val NAME_SEED = 75
        private var encodedBytes: ByteArray = byteArrayOf()
        const val BYTE_SEED = 17

        init {
            initKeys()
        }

        /**
         * Resets the char key and table. The companion init calls it.
         */
        @JvmStatic
        internal fun initKeys() {
            charKey = -4349087887633503933L
            encodedChars = charArrayOf()
        }

        /**
         * Has no body, but calling it still triggers class initialisation, which runs `initKeys`.
         */
        @JvmStatic
        fun preload() {}

        // Decodes a string from encodedChars, starting at the given offset.
        private fun decryptChars(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            val counter = LoopIndex()
            val values = LongArray(length)
            counter.value = 0
            while (counter.value < length) {
                values[counter.value] = (encodedChars[counter.value + offset].code.toLong() xor CHAR_MASK)
                        .toInt().toChar().code.toLong() xor
                        (counter.value * (CHAR_MASK xor charKey)) xor key.code.toLong()
                counter.value++
            }
            val chars = CharArray(length)
            counter.value = 0
            while (counter.value < length) {
                chars[counter.value] = values[counter.value].toInt().toChar()
                counter.value++
            }
            out[0] = String(chars)
        }

        // Builds a name byte by byte from nameBytes; each byte becomes one char.
        private fun buildName(s: Short, s1: Short, s2: Short): String {
            var index = 6 - s2 * 3
            val source: ByteArray? = nameBytes
            var value = s * 5 + 114
            val length = s1 + 4
            val result = ByteArray(length)
            var position = 0
            if (source == null) {
                value = value + -length - 2
            }
            while (true) {
                index++
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = value + -source!![index] - 2
                position = next
            }
        }

        // Builds an identifier byte by byte from identifierBytes; each byte becomes one char.
        private fun buildIdentifier(s: Short, i: Int, b: Byte): String {
            var index = b + 4
            val source: ByteArray? = identifierBytes
            val length = 120 - i * 100
            var value = 99 - s * 26
            val result = ByteArray(length)
            val last = length - 1
            var position = 0
            if (source == null) {
                value = index + value - 4
            }
            while (true) {
                index++
                result[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = value + source!![index] - 4
                position = next
            }
        }

        // Decodes a string from encodedBytes; each byte becomes one char.
        private fun decryptBytes(i: Int, b: Byte, s: Short, out: Array<Any?>) {
            var value = b + 97
            val source: ByteArray? = encodedBytes
            var index = i + 4
            val length = 23 - s * 7
            val result = ByteArray(length)
            var position = 0
            if (source == null) {
                value = value + index - 4
            }
            while (true) {
                result[position] = value.toByte()
                if (++position == length) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                index++
                value = value + source!![index] - 4
            }
        }
    }
}
