/*
 * Handles each emitted block list for a fraction: it clears the loading flag and maps each block
 * with ChildBlocks.toChild. It then copies the current EscapedField with those children either
 * appended to or replacing its items, clearing blockId, isRoot and hasEscaped. Finally it sets the
 * next page from the last block, or null if the list is empty.
 */
package o

import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector

internal class BlockListCollector(private val fraction: FractionState, private val append: Boolean) :
    FlowCollector<List<BlockInfo<*, *>>> {
    override suspend fun emit(value: List<BlockInfo<*, *>>) {
        fraction.loading.set(false)
        val children = value.map { ChildBlocks.toChild(it) }
        // When appending, the new children follow the items already shown; otherwise they replace them.
        val selected: EscapedField = if (append) {
            // The current item must be an EscapedField, or this cast throws. Null items count as
            // empty, so null plus three children gives three items.
            val currentEscape = fraction.itemReceiver.current() as EscapedField
            val currentItems = currentEscape.items ?: emptyList()
            val appendedItems = currentItems.toMutableList()
            appendedItems.addAll(children)
            currentEscape.copyWith(
                items = appendedItems,
                blockId = null,
                isRoot = false,
                hasEscaped = false,
            )
        } else {
            val currentEscape = fraction.itemReceiver.current() as EscapedField
            currentEscape.copyWith(
                items = children,
                blockId = null,
                isRoot = false,
                hasEscaped = false,
            )
        }
        fraction.updateEscape(selected)
        fraction.updateNextPage(value.lastOrNull()?.nextPage)
    }
}
