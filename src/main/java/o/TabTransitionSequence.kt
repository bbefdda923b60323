/*
 * Exposes a mutable list of value elements as a sequence that can be iterated again.
 */
package o

import androidx.compose.ui.platform.ValueElement

class TabTransitionSequence: Sequence<ValueElement> {
    val items: MutableList<ValueElement> = mutableListOf()
    override fun iterator(): Iterator<ValueElement> {
        return items.iterator()
    }
}
