package o

import androidx.compose.ui.Modifier

// Calls its own handler first, then the one provided by an enclosing modifier
class ClickHandlerWrapper(onClick: Function1<Coordinates?, Unit>) : LocalsConsumerModifier, LocalsProviderModifier, Function1<Any?, Unit> {
    private var handler: Function1<in Coordinates?, Unit>? = null
    private val onClick: Function1<Coordinates?, Unit> = onClick

    override fun then(mod: Modifier): Modifier {
        // Empty is the identity for chaining, so this is returned alone.
        return if (mod !== Modifier)
            CombinedRootBox(this as Modifier, mod) as Modifier
        else
            this as Modifier
    }

    override fun <R : Any?> foldOut(initial: R, operation: Function2<Modifier.Element, R, R>): R {
        return operation.invoke(this as Modifier.Element, initial)
    }

    /**
     * Runs its own callback first, then the enclosing one if there is one.
     */
    override fun invoke(p1: Any?) {
        val p = p1 as Coordinates?
        onClick.invoke(p)
        handler?.invoke(p)
    }

    override fun all(predicate: Function1<Modifier.Element, Boolean>): Boolean {
        return predicate.invoke(this as Modifier.Element)
    }

    override fun <R : Any?> foldIn(initial: R, operation: Function2<R, Modifier.Element, R>): R {
        return operation.invoke(initial, this as Modifier.Element)
    }

    override fun key(): ProvidableLocalKey<Function1<Coordinates?, Unit>> {
        return HandlerLocals.handlerKey()
    }

    override fun onLocalsUpdated(value: LocalReadScope) {
        // Reads the handler that an enclosing provider supplies under the same key this modifier
        // provides.
        @Suppress("UNCHECKED_CAST")
        val function = value.current(HandlerLocals.handlerKey()) as Function1<in Coordinates?, Unit>?
        if (function != handler) {
            handler = function
        }
    }

    /**
     * Provides itself, so nested wrappers chain through this one.
     */
    override fun value(): Function1<Coordinates?, Unit> {
        return this
    }
}
