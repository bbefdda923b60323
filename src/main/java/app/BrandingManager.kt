/*
 * Keeps a merged branding map in memory, taken from a copy in shared preferences until its refresh
 * time passes and from the repository after that. refreshBranding picks the source in the app
 * scope, merges on the IO dispatcher and saves fetched data with a seven-day refresh time.
 * sharedPreferences and repository are lateinit and must be set before these calls run.
 */
package app

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.edit
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.R
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.AppLog
import o.AppScopes
import o.BrandingRepository
import o.DownloadResult
import o.LoadBrandingCoroutine

object BrandingManager {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var repository: BrandingRepository
    val brandingCache = DownloadResult<Map<String, Any>>()

    /**
     * Gives an empty map while no merged value has been set.
     */
    fun cachedBranding(): Map<String, Any> = brandingCache.value ?: emptyMap()

    /**
     * Parses the bundled preset resource into a map; a missing resource or bad JSON is logged and
     * yields an empty map.
     */
    fun loadRawBranding(resources: Resources) : Map<String, Any> = try {
        resources.openRawResource(R.raw.preset)
            .let { stream ->
                val mapper = ObjectMapperFactory.getObjectMapper()
                mapper.readValue<Map<String, Any>>(stream, object : TypeReference<Map<String, Any>>() {})
            }
    } catch (e: Throwable) {
        AppLog.error(e)
        emptyMap()
    }

    fun refreshBranding() {
        AppScopes.scope.launch {
            // Only network data is saved, because re-saving the stored copy would push its refresh
            // time forward with no new content.
            var fetched = false
            // The stored copy is used until its refresh time has passed, then a new one is fetched
            val json = if (System.currentTimeMillis() < sharedPreferences.getLong("tr.tree.branding.refresh", 0L)) {
                loadCachedBranding()
            } else {
                // Also reached when no refresh time was ever stored, since the default of zero is
                // always in the past.
                val result = LoadBrandingCoroutine(repository).invoke()
                when (result) {
                    is NetworkResult.Success<*> -> {
                        fetched = true
                        result.data
                    }
                    is NetworkResult.Error -> {
                        // Nothing is saved on error, so the refresh time stays passed and the next
                        // call fetches again.
                        AppLog.error(result.exception)
                        mapOf<String, Any>()
                    }
                    else -> mapOf<String, Any>()
                }
            }

            // Merges over whatever is currently cached, not over the raw preset resource.
            brandingCache.value = mergeBranding(cachedBranding(), json as Map<String, Any>)
            if (fetched) json.saveBranding()
        }
    }

    suspend fun mergeBranding(presets: Map<String, Any>, branding: Map<String, Any>): Map<String, Any> = withContext(Dispatchers.IO) {
        try {
            BrandingMerger.merge(presets, branding)
        } catch (err:Throwable) {
            AppLog.error(err)
            // On failure the cache takes the presets it was given, unmerged.
            presets
        }
    }

    suspend fun Map<String, Any>.saveBranding() {
        withContext(Dispatchers.IO) {
            try {
                val json = ObjectMapperFactory.getObjectMapper().writeValueAsString(this@saveBranding)
                sharedPreferences.edit {
                    putString("tr.tree.branding", json)
                    // For example, if this is saved at time T, the stored copy is reused until T
                    // plus 604,800,000 ms.
                    putLong("tr.tree.branding.refresh", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7))
                }
            } catch (err: Throwable) {
                AppLog.error(err)
            }
        }
    }

    suspend fun loadCachedBranding(): Map<String, Any> {
        return withContext(Dispatchers.IO) {
            try {
                sharedPreferences.getString("tr.tree.branding", "").orEmpty()
                    .let { json ->
                        ObjectMapperFactory.getObjectMapper().readValue<Map<String, Any>>(json, object : TypeReference<Map<String, Any>>() {})
                    }
            } catch (err: Throwable) {
                AppLog.error(err)
                emptyMap()
            }
        }
    }
}
