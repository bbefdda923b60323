/*
 * Describes a spec made of four optional parts that can be merged, compared and hashed by those
 * parts alone. Merging fills each gap in this spec from the other one, so this spec's parts take
 * precedence. The nested resolver ties a still-capture request to a future by adding a completion
 * listener to a callback registry.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter

sealed class MergeableSpec {

    companion object {
        init {
            SpecImpl(SpecParts())
        }
    }

    fun merge(other: MergeableSpec): MergeableSpec {
        // Each part is taken from this spec, or from the other one where this one has none.
        val card = state().card ?: other.state().card
        val option = state().option ?: other.state().option
        val partState = state().partState ?: other.state().partState
        val setting = state().setting ?: other.state().setting
        // For example, if this spec has only card A and the other has card B and option X, the
        // result has card A and option X.
        return SpecImpl(SpecParts(card, option, partState, setting))
    }

    abstract fun state(): SpecParts

    override fun equals(other: Any?) = other is MergeableSpec && other.state() == state()
    override fun hashCode() = state().hashCode()

    class StillCaptureResolver(
        @JvmField var tabContainer: CaptureSubmitter.Request,
        @JvmField var thumbResource: CaptureCallbacks.Registry,
    ) : CallbackToFutureAdapter.Resolver<Any?> {
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
            val listener = RequestCompletionListener(tabContainer, completer)
            // The listener is added only when the registry does not already hold an equal one.
            if (!thumbResource.listeners.contains(listener)) {
                thumbResource.listeners.add(listener)
            }
            // The returned object serves as the future's label for debugging.
            return "submitStillCapture"
        }
    }
}
