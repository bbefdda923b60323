package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.ObjectMapperFactory
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.Converter
import retrofit2.converter.jackson.JacksonConverterFactory

class RemoteDataSource private constructor(
    @JvmField val service: ApiClient,
    @JvmField val dispatcher: CoroutineDispatcher
) {
    constructor(service: ApiClient) : this(service, Dispatchers.IO)

    /** The container's form: the data server's service and the database the client caches in. */
    constructor(api: DataApi, database: PrireRoDB) : this(ApiClient(database))

    companion object {
        /** Reads and writes Retrofit bodies with the app's shared JSON mapper. */
        @JvmStatic
        fun converterFactory(): Converter.Factory = JacksonConverterFactory.create(ObjectMapperFactory.getObjectMapper())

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
