/*
 * Activates an event from an activation code. activate first clears the pending new-event state,
 * then optionally checks the code against each stored account's invitations through
 * checkInvitation, then activateWithCode resolves the node for the encoded code, posts the
 * activation body and passes the returned event to onSuccess. The companion holds static helpers
 * that apply an activated event's state, user credentials, translations and theme, plus a string
 * decoder driven by the static cipherKey. reactivate and fetchHomeData reuse node resolution and
 * reflective URL building for events already stored. The autoActivatedEvent flag is shared by
 * every onError path, so at most one error reaches a caller per instance.
 */
package core

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.models.EventTheme
import com.prirero.android.models.Invitation
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import common.ErrorLogger
import o.AppServices
import shared.ActivationState
import o.AppInfo
import o.ApiConfig
import o.CipherState
import o.ClassResolver
import o.EventReporter
import o.EventRepository
import o.eventWatcher
import o.postWithParams
import o.LanguageProvider
import o.PrireRoApplication
import o.RemoteConfig
import o.ServiceLocator
import o.getAppManifest
import internal.CrashReporter
import java.net.CookieManager
import java.net.HttpURLConnection
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * All collaborators are passed in here; the public no-arg constructor fills each one from
 * ServiceLocator and uses Dispatchers.IO as the dispatcher.
 */
class EventActivationUseCase private constructor(

    eventRepository: EventRepository,
    apiConfig: ApiConfig,
    cookieManager: CookieManager,
    broadcastManager: LocalBroadcastManager,
    legalRequirementsManager: LegalRequirementsManager,
    val eventReporter: EventReporter,
    val invitationRepository: InvitationRepository,
    val remoteConfig: RemoteConfig,
    private val dataForNewEvent: ActivationState,
    private val dispatcher: CoroutineDispatcher,
) {

    val eventRepository: EventRepository = eventRepository
    val apiConfig: ApiConfig = apiConfig
    val cookieManager: CookieManager = cookieManager
    private val broadcastManager: LocalBroadcastManager = broadcastManager
    private val manager: LegalRequirementsManager = legalRequirementsManager
    /**
     * Starts false; the first error in activateWithCode or reactivate flips it to true and is
     * reported, and later errors are dropped because nothing here sets it back to false.
     */
    val autoActivatedEvent = AtomicBoolean(false)

    constructor() : this(
        ServiceLocator.eventRepository(),
        ServiceLocator.domainSettings(),
        ServiceLocator.cookieManager(),
        ServiceLocator.localBroadcastHub(),
        ServiceLocator.legalRequirementsManager() as LegalRequirementsManager,
        EventReporter.getInstance(),
        ServiceLocator.invitationRepository(),
        ServiceLocator.remoteConfigUseCase,
        ServiceLocator.newEventData(),
        Dispatchers.IO,
    )

    companion object {

        // Key array read by decodeString; it is set by initCipherKey when the companion
        // initialises, so decodeString never sees it as null under normal loading.
        private var cipherKey: IntArray? = null

        @JvmField
        val NAME_TABLE: ByteArray = byteArrayOf()

        const val NAME_SEED = 171

        // Runs once, on first access to the companion, before any caller can reach decodeString.
        init {
            initCipherKey()
        }

        @JvmStatic
        internal fun initCipherKey() {
            cipherKey = intArrayOf()
        }

        // Order matters: the event is set in RenderValues and saved to application state before
        // the watcher is told it is active, so the watcher sees an event that is already stored.
        @JvmStatic
        fun setCurrentEvent(event: PrireRoEvent) {
            RenderValues.setEvent(event)
            AppServices.applicationState().saveEvent(event)
            AppServices.eventWatcher().onEventActive(event)
        }

        @JvmStatic
        fun updateTranslations(event: PrireRoEvent) {
            AppServices.strings.updateStrings(event.i18n)
        }

        @JvmStatic
        suspend fun saveUserCredentials(event: PrireRoEvent, user: User) {
            // Mutates the given User in place on the IO dispatcher, copying the event's auth key,
            // private key and pid into it, and only then publishes it through
            // RenderValues.setUser.
            withContext(Dispatchers.IO) {
                user.serverAuthKey = event.authKey
                user.privateKey = event.privateKey
                user.id = event.pid
                RenderValues.setUser(user)
            }
        }

        @JvmStatic
        fun updateEventTheme(theme: Map<String, Any>) {
            // Any exception from parsing, color handling or the broadcast is logged as a warning
            // and swallowed, and the steps after the failing one are skipped.
            try {
                // Working on a JsonNode tree means a missing key gives a missing node from path()
                // instead of throwing, and asText() on it returns an empty string.
                val node: JsonNode = ObjectMapperFactory.getObjectMapper().valueToTree(theme)
                ThemeHelper.getInstance().theme = EventTheme(node, false)
                Themer.refresh()
                val helper = ServiceLocator.contrastModeHelper()

                // Matching is exact: "dark" gives Dark, while "Dark" or a missing key gives
                // Default.
                helper.appearance = when (node.path("appearance").asText()) {
                    "dark" -> ContrastModeHelper.Appearance.Dark
                    "light" -> ContrastModeHelper.Appearance.Light
                    else -> ContrastModeHelper.Appearance.Default
                }

                // Empty values clear the corresponding color
                helper.primaryColor = node.path("primary_color").asText()
                    .takeIf { it.isNotEmpty() }?.let { ThemeHelper.getInstance().parseColorOrNull(it) }
                // A key that is absent from the theme map also yields an empty string, so it
                // clears its color in the same way an empty value does.
                helper.foreground1Color = node.path("foregroundColor1").asText()
                    .takeIf { it.isNotEmpty() }?.let { ThemeHelper.getInstance().parseColorOrNull(it) }
                helper.foreground2Color = node.path("foregroundColor2").asText()
                    .takeIf { it.isNotEmpty() }?.let { ThemeHelper.getInstance().parseColorOrNull(it) }
                helper.background1Color = node.path("backgroundColor1").asText()
                    .takeIf { it.isNotEmpty() }?.let { ThemeHelper.getInstance().parseColorOrNull(it) }
                helper.background2Color = node.path("backgroundColor2").asText()
                    .takeIf { it.isNotEmpty() }?.let { ThemeHelper.getInstance().parseColorOrNull(it) }
                helper.background3Color = node.path("backgroundColor3").asText()
                    .takeIf { it.isNotEmpty() }?.let { ThemeHelper.getInstance().parseColorOrNull(it) }
                helper.background4Color = node.path("backgroundColor4").asText()
                    .takeIf { it.isNotEmpty() }?.let { ThemeHelper.getInstance().parseColorOrNull(it) }
                helper.background5Color = node.path("backgroundColor5").asText()
                    .takeIf { it.isNotEmpty() }?.let { ThemeHelper.getInstance().parseColorOrNull(it) }

                // The navigation bar styling is read from loadedTheme().default, not from the
                // incoming node.
                Themer.applyNavigationBarTheme(
                    ThemeHelper.getInstance().loadedTheme().default.path("navigation_bar")
                )

                // One-slot array used as an out-parameter for decodeString; the decoded action is
                // broadcast only after every color setting above has been applied.
                val decoded = arrayOfNulls<Any>(1)
                decodeString(intArrayOf(), 59 - KeyEvent.getModifierMetaStateMask().toByte(), decoded)
                val intent = Intent((decoded[0] as String).intern())
                LocalBroadcastManager.getInstance(PrireRoApplication.instance).sendBroadcast(intent)
            } catch (e: Exception) {
                ErrorLogger.warn(e, "Wasn't able to update the event theme")
            }
        }

        // Decodes a protected string of the given length into out[0]
        private fun decodeString(data: IntArray, length: Int, out: Array<Any?>) {
            // Each int in data carries two 16-bit chars. Blocks of two ints go through 16 keyed
            // rounds, and the output chars are written to chars, so data must have an even number
            // of entries or data[index + 1] is out of bounds.
            val state = CipherState()
            val block = CharArray(4)
            // Two chars per int: a data array of 4 ints gives 8 chars.
            val chars = CharArray(data.size shl 1)
            var keys = cipherKey
            // When a key is set, each entry is passed through a static int-to-int method on a
            // resolved class before use; the result goes into a new array, and cipherKey keeps its
            // stored values.
            if (keys != null) {
                val unwrapped = IntArray(keys.size)
                for (k in keys.indices) {
                    unwrapped[k] = try {
                        (ClassResolver.resolve(
                            43 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            (9486 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                            68 - (ViewConfiguration.getEdgeSlop() shr 16),
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType).invoke(null, keys[k]) as Int
                    } catch (e: Throwable) {
                        // Reflective calls wrap failures in InvocationTargetException; rethrowing
                        // the cause lets callers see the original exception.
                        throw e.cause ?: e
                    }
                }
                keys = unwrapped
            }
            // roundKeys is a clone, so anything permuteKeys does to it leaves the key array it
            // came from unchanged.
            val roundKeys = keys!!.clone()
            state.index = 0
            // state.index is not advanced in this loop body; the loop relies on the reflective
            // calls that receive state to move it on.
            while (state.index < data.size) {
                // Splits each int into its high and low 16 bits, for example 0x00410042 gives 0x41
                // and 0x42.
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                // Rebuilds the two halves from the chars, so left and right hold the same bits as
                // data[index] and data[index + 1] (0x41 shl 16 plus 0x42 is 0x00410042 again).
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.permuteKeys(roundKeys)
                // Each round XORs left with roundKeys[round] and feeds the mixed value through a
                // reflective call that also receives state. That call's result becomes the new
                // right half, and the old right half becomes left.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.roundFunction(state.left)
                    val next = try {
                        val provided = ClassResolver.resolve(
                            15 - Color.green(0),
                            (((Process.getThreadPriority(0) + 20) shr 6) + 16904).toChar(),
                            482 - java.lang.Long.signum(SystemClock.uptimeMillis()),
                        ) as Class<*>
                        provided.getMethod(
                            methodName(0, 0, 0),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java,
                        ).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // Undoes the swap from the last round, then XORs the halves with roundKeys[16] and
                // roundKeys[17], so at least 18 round keys are needed whenever data is non-empty.
                val swapped = state.left
                state.left = state.right
                state.right = swapped
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                // ushr keeps the high half free of sign bits; toChar then keeps the low 16 bits of
                // each value.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.permuteKeys(roundKeys)
                // Because index counts ints, a block at index i fills chars 2i to 2i+3.
                chars[state.index shl 1] = block[0]
                chars[(state.index shl 1) + 1] = block[1]
                chars[(state.index shl 1) + 2] = block[2]
                chars[(state.index shl 1) + 3] = block[3]
                try {
                    val provided = ClassResolver.resolve(
                        48 - ImageFormat.getBitsPerPixel(0),
                        View.MeasureSpec.getMode(0).toChar(),
                        617 - java.lang.Long.signum(SystemClock.elapsedRealtimeNanos()),
                    ) as Class<*>
                    provided.getMethod(methodName(0, 1, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept, and length must not exceed chars.size or the
            // String constructor throws.
            out[0] = String(chars, 0, length)
        }

        // Builds a reflective method name from NAME_TABLE
        private fun methodName(b: Byte, i: Int, i1: Int): String {
            var value = 117 - i * 51
            val size = 1 - b * 4
            var position = 4 - i1 * 2
            val table = NAME_TABLE
            val bytes = ByteArray(size)
            val last = size - 1
            var index = 0
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    // This String constructor takes a high byte, here 0, so each byte becomes one
                    // char in the range 0 to 255.
                    return java.lang.String(bytes, 0).toString()
                }
                index++
                val next = table[position]
                position++
                value += -next
            }
        }

    }

    /**
     * When autoActivation is true the invitation check is skipped entirely. Both callbacks may run
     * on the injected dispatcher, not on the caller's context.
     */
    suspend fun activate(
        code: String,
        paxField: String? = null,
        paxValue: String? = null,
        autoActivation: Boolean = false,
        onError: (Throwable?, Int?) -> Unit,
        onSuccess: (PrireRoEvent) -> Unit,
    ) {
        // The reset runs before any network work, so the previous new-event data is gone even if
        // the activation then fails.
        dataForNewEvent.reset()
        withContext(dispatcher) {
            if (autoActivation || checkInvitation(code, onError)) {
                activateWithCode(code, paxField, paxValue, onSuccess, onError)
            }
        }
    }

    /**
     * Returns false only when the code belonged to a stored event that is now removed. If any
     * account's invitation fetch fails, it returns true at once, without deleting events or
     * setting the account token.
     */
    suspend fun checkInvitation(code: String, onFailure: (Throwable?, Int?) -> Unit): Boolean {

        // first() takes a single snapshot of the stored events and accounts, not a live
        // subscription.
        val events = eventRepository.database.prireRoDao().observeEvents().distinctUntilChanged().first()
        val dbAccounts = eventRepository.database.prireRoDao().observeAccounts().distinctUntilChanged().first()

        val latestAccountAndInvitations = mutableListOf<Invitation>()
        val accountsByInvitation = LinkedHashMap<Invitation, DBAccount>()

        for (account in dbAccounts) {

            // An account with a null token is queried with an empty string.
            when (val invitationsResult = eventRepository.fetchInvitations(account.token ?: "")) {
                is NetworkResult.Success -> {

                    val response = invitationsResult.data
                    // Both the nested and the top-level invitations are kept. A top-level A
                    // holding B and C gives [B, C, A]. For equal invitations, a later account
                    // replaces an earlier one in accountsByInvitation.
                    val accountInvitations = response.invitations
                        .flatMap { it.invitations ?: emptyList() }
                        .toMutableList()
                    accountInvitations.addAll(response.invitations)
                    latestAccountAndInvitations.addAll(accountInvitations)

                    accountInvitations.forEach {

                        accountsByInvitation[it] = account

                    }

                }

                is NetworkResult.Error -> {

                    CrashReporter
                        .getInstance()
                        .recordException(
                            IllegalStateException(
                                "Impossible to validate user invitations code: ${invitationsResult.httpCode}",
                                invitationsResult.exception
                            )
                        )

                    // One failing account stops the loop, so the remaining accounts are not
                    // fetched.
                    return true
                }
                else -> { }
            }

        }

        // Codes from all accounts are merged into one set.
        val invitationCodes = latestAccountAndInvitations.map {
            it.actcode
        }.toMutableSet()

        // Events whose invitation no longer exists are removed
        val removedEvents = events.filter {
            it.actCode !in invitationCodes
        }
        removedEvents.forEach { event ->
            eventRepository.deleteEvent(event)
        }

        // A code that never belonged to a stored event is not treated as revoked, even when no
        // invitation lists it.
        val isRevoked = removedEvents.map { it.actCode }.contains(code)

        if (isRevoked) {

            onFailure(IllegalArgumentException("""{"error_code":401}"""), HttpURLConnection.HTTP_UNAUTHORIZED)

            // When teardownEvent returns 0, the broadcast's landing extra is true.
            val remainingEvents = eventRepository.teardownEvent()

            val deleteEvent = Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT")
            deleteEvent.putExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", remainingEvents == 0)
            broadcastManager.sendBroadcast(deleteEvent)
        }

        // The token of the account that owns the matching invitation is stored, or an empty string
        // when no invitation matches, so the current token is overwritten on every run that
        // reaches this point.
        latestAccountAndInvitations.firstOrNull { it.actcode == code }
            ?.let { invitation ->
                accountsByInvitation[invitation]
            }?.token.orEmpty().also {
                eventRepository.currentAccountToken.set(it)
            }

        return !isRevoked

    }

    suspend fun activateWithCode(
        code: String,
        paxField: String?,
        paxValue: String?,
        onSuccess: (PrireRoEvent) -> Unit,
        onError: (Throwable?, Int?) -> Unit,
    ) {
        // The code is sanitized and uppercased with Locale.ENGLISH before encoding, so the result
        // does not depend on the device locale. The body and actCode still use the raw code.
        val sanitizedCode = CodeSanitizer.sanitize(code)
        val encodedCode = CodeEncoder.encode(sanitizedCode.uppercase(Locale.ENGLISH))

        when (val nodeResult = eventRepository.resolveNode(encodedCode)) {
            is NetworkResult.Success -> {
                val nodeInfo = nodeResult.data
                val body = mutableMapOf<String, Any?>(
                    "code" to code,
                    "app_manifest" to PrireRoApplication.instance.getAppManifest(),
                    "language" to LanguageProvider.currentLanguage(),
                    "agreed_blockers" to true,
                    "app_legal_requirements_ids" to manager.appLegalRequirementsAcceptedIds,
                    "event_legal_requirements_ids" to manager.eventLegalRequirementsAcceptedIds,
                )
                // The pax pair is sent only when both parts are present; a single value is
                // dropped.
                if (paxField != null && paxValue != null) {
                    body["pax_field"] = paxField
                    body["pax_value"] = paxValue
                }

                // The activation URL is built by a reflective write call from the node URL and
                // event id.
                val activationUrl = try {
                    (ClassResolver.loadClass(
                        ((Process.myPid() shr 22) + 54844).toChar(),
                        Gravity.getAbsoluteGravity(0, 0) + 32,
                        Color.argb(0, 0, 0, 0),
                    ) as Class<*>)
                        .getMethod("write", String::class.java, String::class.java)
                        .invoke(null, nodeInfo.nodeUrl, nodeInfo.eventId) as String
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                when (val activationResult = eventRepository.activateEvent(
                    activationUrl,
                    body,
                    mapOf("jailbroken" to AppInfo.isJailbroken()),
                )) {
                    is NetworkResult.Success -> {
                        val event = activationResult.data
                        // Event legal requirement ids are cleared only after a successful
                        // activation, once they have already been sent in the body.
                        ServiceLocator.legalRequirementsManager().clearEventLegalRequirementsAcceptedIds()
                        // Storing the raw code lets checkInvitation later compare the event
                        // against invitation codes.
                        event.actCode = code
                        withContext(dispatcher) {
                            onSuccess(event)
                        }
                    }

                    is NetworkResult.Error -> {
                        // getAndSet ensures only the first error across this instance reaches
                        // onError.
                        if (!autoActivatedEvent.getAndSet(true)) {
                            onError(activationResult.exception, activationResult.httpCode)
                        }
                    }

                    else -> { }
                }
            }

            is NetworkResult.Error -> {
                if (!autoActivatedEvent.getAndSet(true)) {
                    onError(nodeResult.exception, nodeResult.httpCode)
                }
            }

            else -> { }
        }
    }

    /**
     * Only checks that the node for the event's short code still resolves; no activation request
     * is posted, and the same event object is passed to onSuccess.
     */
    suspend fun reactivate(
        event: PrireRoEvent,
        onSuccess: (PrireRoEvent) -> Unit,
        onError: (Throwable?, Int?) -> Unit,
    ) {
        val encodedCode = CodeEncoder.encode(event.shortCode.uppercase(Locale.ENGLISH))

        when (val result = eventRepository.resolveNode(encodedCode)) {
            is NetworkResult.Success -> {
                withContext(dispatcher) {
                    onSuccess(event)
                }
            }

            is NetworkResult.Error -> {
                if (!autoActivatedEvent.getAndSet(true)) {
                    onError(result.exception, result.httpCode)
                }
            }

            else -> { }
        }
    }

    /**
     * Returns null when navigation has no "home" map, when the post fails, or when any exception
     * occurs; exceptions are reported before returning.
     */
    suspend fun fetchHomeData(event: PrireRoEvent, navigation: Map<String, Any>): Map<String, Any>? {
        try {
            // A "home" entry that is not a map counts the same as a missing one.
            val home = navigation["home"] as? Map<*, *> ?: return null
            val navDoc = ObjectMapperFactory.getObjectMapper().convertValue(home, NavDoc::class.java)

            val dataSourceUrl = try {
                (ClassResolver.loadClass(
                    ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 54844).toChar(),
                    32 - KeyEvent.normalizeMetaState(0),
                    TextUtils.indexOf("", '0', 0) + 1,
                ) as Class<*>)
                    .getMethod("write", String::class.java, String::class.java, String::class.java)
                    .invoke(null, event.nodeUrl, event.eid, navDoc.dataSource.jsPath) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // When the data source has no params, an empty map is posted.
            val result = eventRepository.postWithParams(
                dataSourceUrl,
                navDoc.dataSource.params ?: emptyMap(),
                event.serverAuthHeaders,
            )
            if (result is NetworkResult.Success) {
                // If result.data is not a map, the cast throws ClassCastException, which the catch
                // below turns into a null result.
                @Suppress("UNCHECKED_CAST")
                return (result.data as Map<*, *>)["response"] as MutableMap<String, Any>?
            }
            return null
        } catch (e: Exception) {
            ErrorLogger.report(e)
            return null
        }
    }

    /**
     * Forwards every batch to its callback; close does nothing. The private no-arg constructor
     * leaves callback null, and the only public constructor sets it, so an instance built from
     * outside always has a callback.
     */
    class BatchForwarder private constructor() : BatchListener {

        private var callback: BatchCallback<BatchItem>? = null

        constructor(callback: BatchCallback<BatchItem>) : this() {
            this.callback = callback
        }

        override fun onBatch(list: List<BatchItem>) {
            callback!!.deliver(list)
        }

        override fun close() {}
    }

}
