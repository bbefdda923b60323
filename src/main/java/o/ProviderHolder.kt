/*
 * Exposes one composition local for an optional EventSource; a read with no provider above it
 * yields null from EmptyProvider.
 */
package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object ProviderHolder {

    /**
     * compositionLocalOf recomposes only the readers of this local when the provided value
     * changes.
     */
    private val eventSourceProvider: ProvidableCompositionLocal<EventSource?> = compositionLocalOf(
        defaultFactory = EmptyProvider,
    )

    fun provider(): ProvidableCompositionLocal<EventSource?> {
        return eventSourceProvider
    }
}
