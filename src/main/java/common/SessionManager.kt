package common

import o.AppLockRepository
import java.util.UUID

/**
 * The user's usage session: started when the app comes to the front with a signed-in user (after the
 * app lock when it uses biometrics), dropped when the app goes to the background. Listeners hear of
 * each new session id.
 */
class SessionManager private constructor() {
    val listeners: MutableList<(String) -> Unit> = mutableListOf()

    @Volatile
    var currentSession: String? = null

    fun start(kind: SessionKind) {
        if (currentSession != null || !kind.isSignedIn()) return
        val id = UUID.randomUUID().toString()
        currentSession = id
        listeners.toList().forEach { it(id) }
    }

    fun onBackground() {
        currentSession = null
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance

        @JvmStatic
        fun isSignedIn(kind: SessionKind): Boolean = kind.isSignedIn()

        /** Whether the app lock is opened with a fingerprint. */
        @JvmStatic
        fun isBiometricsEnabled(): Boolean = AppLockRepository().userData?.useFingerprint == true
    }
}
