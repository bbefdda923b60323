/*
 * Looks up the default contrast-mode colors for a block type, keyed by "background"; five types
 * get a one-entry map and any other type gets an empty map.
 */
package common

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.BlockType

object BlockContrastColors {
    /** Default contrast mode colors for each BlockType that uses <key="background", value=ContrastModeColor>*/
    fun forType(type: BlockType) : Map<String, ContrastModeColor> {
        // For example, EDIT_TEXT yields {"background" to Background4}, and it is the only type
        // here that gets Background4.
        return when(type) {
            BlockType.LIST_HEADER -> mapOf("background" to ContrastModeColor.Background3)
            BlockType.TEXT -> mapOf("background" to ContrastModeColor.Background3)
            BlockType.EDIT_TEXT -> mapOf("background" to ContrastModeColor.Background4)
            BlockType.FEED_INLINE -> mapOf("background" to ContrastModeColor.Background1)
            BlockType.SELECT -> mapOf("background" to ContrastModeColor.Background3)
            else -> mapOf()
        }
    }
}
