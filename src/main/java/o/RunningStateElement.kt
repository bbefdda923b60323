/*
 * A singleton modifier element that provides true for its own modifier-local key, whose default is
 * false. Nodes below it can read the key to tell whether this element is present. Its chaining and
 * folding treat it as a single element.
 */
package o

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocalProvider
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf

object RunningStateElement : ModifierLocalProvider<Boolean> {
    private val runKey = modifierLocalOf { false }

    override val value: Boolean get() = true

    override fun then(other: Modifier): Modifier {
        // Chaining with the empty Modifier returns this element itself and builds no
        // CombinedModifier.
        return if (other === Modifier) this@RunningStateElement else CombinedModifier(this, other)
    }

    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R {
        return operation(this, initial)
    }

    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean {
        return predicate(this)
    }

    override fun <T> foldIn(initial: T, operation: (T, Modifier.Element) -> T): T {
        return operation(initial, this)
    }

    override val key: ProvidableModifierLocal<Boolean> get() {
        return runKey
    }
}
