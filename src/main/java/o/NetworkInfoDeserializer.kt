/*
 * Turns a JSON string into a NetworkInfo through NetworkInfo.fromJson. On a parse failure it logs
 * the input and the exception instead of throwing. The nested LocaleTag is a StringSupplier that
 * yields a Locale's language tag.
 */
package o

import com.datadog.android.core.model.NetworkInfo
import com.google.gson.JsonParseException
import java.util.Locale

class NetworkInfoDeserializer(
    private val logger: InternalLogger
) : Deserializer {
    override fun deserialize(model: String): NetworkInfo? {
        return parseNetworkInfo(model)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun parseNetworkInfo(model: String): NetworkInfo? {
        var networkInfo: NetworkInfo? = null
        // Only JsonParseException and IllegalStateException are caught here; any other exception
        // reaches the caller.
        try {
            networkInfo = NetworkInfo.fromJson(model)
        } catch (e: JsonParseException) {
            logger.log(
                String.format(
                    Locale.US,
                    "Error while trying to deserialize the serialized NetworkInfo: %s",
                    model
                ),
                e
            )
        } catch (e: IllegalStateException) {
            logger.log(
                String.format(
                    Locale.US,
                    "Error while trying to deserialize the serialized NetworkInfo: %s",
                    model
                ),
                e
            )
        }
        // This is null when parsing failed, so callers must handle a missing result.
        return networkInfo
    }

    class LocaleTag private constructor() : StringSupplier {

        lateinit var locale: Locale
        constructor(locale: Locale) : this() {
            this.locale = locale
        }

        /**
         * For example, Locale.US yields "en-US".
         */
        override fun get(): String {
            return locale.toLanguageTag()
        }
    }

}
