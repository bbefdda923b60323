/*
 * A modifier element that both reads and provides a click callback through the modifier-local key
 * returned by HandlerLocals.handlerKey(), so nested wrappers form a chain of callbacks. When
 * locals update, it stores whatever callback the read scope yields for that key. It then offers
 * itself as the value for the same key, so a consumer further in receives this wrapper and reaches
 * both callbacks through it.
 */
package o

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalProvider
import androidx.compose.ui.modifier.ModifierLocalReadScope
import androidx.compose.ui.modifier.ProvidableModifierLocal

// Calls its own handler first, then the one provided by an enclosing modifier
class ClickHandlerWrapper(onClick: Function1<LayoutCoordinates?, Unit>) : ModifierLocalConsumer, ModifierLocalProvider<Function1<LayoutCoordinates?, Unit>?>, Function1<Any?, Unit> {
    /**
     * Callback read from the modifier-local scope; it stays null until onModifierLocalsUpdated
     * first runs.
     */
    private var handler: Function1<in LayoutCoordinates?, Unit>? = null
    private val onClick: Function1<LayoutCoordinates?, Unit> = onClick

    override fun then(mod: Modifier): Modifier {
        // Modifier is the empty chain, so chaining onto it returns this element alone and avoids a
        // needless CombinedModifier.
        return if (mod !== Modifier)
            CombinedModifier(this as Modifier, mod) as Modifier
        else
            this as Modifier
    }

    /**
     * As a single element, both folds apply the operation exactly once, to this element.
     */
    override fun <R : Any?> foldOut(initial: R, operation: Function2<Modifier.Element, R, R>): R {
        return operation.invoke(this as Modifier.Element, initial)
    }

    override fun invoke(p1: Any?) {
        // The parameter is Any? to satisfy Function1<Any?, Unit>; an argument that is not
        // LayoutCoordinates fails this cast.
        val p = p1 as LayoutCoordinates?
        onClick.invoke(p)
        handler?.invoke(p)
    }

    override fun all(predicate: Function1<Modifier.Element, Boolean>): Boolean {
        return predicate.invoke(this as Modifier.Element)
    }

    override fun <R : Any?> foldIn(initial: R, operation: Function2<R, Modifier.Element, R>): R {
        return operation.invoke(initial, this as Modifier.Element)
    }

    override val key: ProvidableModifierLocal<Function1<LayoutCoordinates?, Unit>?> get() {
        return HandlerLocals.handlerKey()
    }

    override fun onModifierLocalsUpdated(value: ModifierLocalReadScope) {
        // Reads the key this element also provides; the new value replaces the stored callback
        // only when it differs.
        val function = with(value) { HandlerLocals.handlerKey().current }
        if (function != handler) {
            handler = function
        }
    }

    /**
     * Provides itself rather than onClick, so invoking the provided value runs both callbacks.
     */
    override val value: Function1<LayoutCoordinates?, Unit> get() {
        return this
    }
}
