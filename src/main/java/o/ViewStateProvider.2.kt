/*
 * Provider that returns a new DefaultViewStateDispatcher on every get; Builder keeps one shared
 * provider instance and an enabled flag that starts false.
 */
package o

import java.util.Objects

class ViewStateProvider : ProviderFactory.Provider<ViewStateDispatcher> {

    override fun get(): ViewStateDispatcher {
        return Objects.requireNonNull(
            DefaultViewStateDispatcher(),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }

    class Builder {
        @JvmField
        var enabled = false

        companion object {
            @JvmField
            val instance = ViewStateProvider()
        }
    }
}
