package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R

/** The translations that ship with the app (res/raw/bundled_strings.json), used until an event's arrive. */
object BundledStrings {
    private val table: Map<String, Any> by lazy {
        AppContextHolder.context().resources.openRawResource(R.raw.bundled_strings).use {
            ObjectMapperFactory.getObjectMapper().readValue(it, object : TypeReference<Map<String, Any>>() {})
        }
    }

    @JvmStatic
    fun strings(): Map<String, Any> = table
}
