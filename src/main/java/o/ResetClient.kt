package o

import com.prirero.android.utils.ObjectMapperFactory
import org.json.JSONException
import org.json.JSONObject

/** The app lock's "forgot code" request: the new reset code and the account's e-mail, posted to {DS}app-lock/{appId}/reset. */
class ResetClient private constructor() {
    val settings = Settings()

    /** The request's JSON body, or null when the encoded payload is no JSON object. */
    fun buildBody(encoded: String): JSONObject? = try {
        JSONObject(encoded)
    } catch (e: JSONException) {
        null
    }

    /** The installed app's id (its package name), which the reset path names. */
    class Settings {
        fun appId(): String = AppContextProvider.get().packageName
    }

    companion object {
        private val instance = ResetClient()

        @JvmStatic
        fun getInstance(): ResetClient = instance

        /** The payload as JSON, its keys prefixed with [prefix]. */
        @JvmStatic
        fun encodePayload(payload: ResetPayload, prefix: String): String =
            ObjectMapperFactory.getObjectMapper().writeValueAsString(mapOf(prefix + "code" to payload.code, prefix + "email" to payload.email))
    }
}

/** What the reset e-mail carries: the reset code, sent to this account's e-mail. */
data class ResetPayload(val code: String, val email: String)
