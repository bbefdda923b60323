package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class RemoteDataSource private constructor(
    @JvmField val service: ApiService,
    @JvmField val dispatcher: CoroutineDispatcher
) {
    constructor(service: ApiService) : this(service, Dispatchers.IO)

    companion object {
        /** Reads the JSON object, if any, and adds the client's platform, time zone, language and version. */
        @JvmStatic
        fun parse(json: String?): MutableMap<String, Any> {
            val params = json?.let {
                val mapper = ObjectMapperFactory.getObjectMapper()
                mapper.readValue(json, object : TypeReference<MutableMap<String, Any>>() {})
            } ?: mutableMapOf()

            params["platform"] = "android"
            params["env"] = "native"
            params["timezone"] = TimeZone.getDefault()
            params["lang"] = Locale.getDefault().toLanguageTag()
            params["version"] = "2.12.1"
            return params
        }
    }
}
