/*
 * Fetches data for the event passed in, not the repository's own event, from a URL built at
 * runtime, and wraps the reply in a NetworkResult. The URL method receives the event's node URL
 * and eid. Errors it throws are unwrapped before the outer catch turns them into Error.
 */
package o

import android.util.TypedValue
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun EventRepository.reflectiveCallEvent(event: PrireRoEvent): NetworkResult<Any?> {
    try {
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        // The URL comes from a static method of a class resolved at runtime
        val url = try {
            val complexToFloat = TypedValue.complexToFloat(0)
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            (ClassResolver.resolve(
                (54844 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar(),
                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 32,
                ViewConfiguration.getMaximumFlingVelocity() shr 16
            ) as Class<*>)
                .getMethod("AudioAttributesImplBaseParcelizer", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid) as String
        } catch (e: Throwable) {
            // Reflection wraps a failure inside the invoked method as InvocationTargetException,
            // so its cause is rethrown instead. A Throwable that is not an Exception is not caught
            // by the outer catch.
            throw e.cause ?: e
        }

        val response = api.request(url, emptyMap(), emptyMap())

        return if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
}
