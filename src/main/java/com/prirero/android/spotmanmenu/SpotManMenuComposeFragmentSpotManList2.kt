/*
 * Fills a lazy list with one entry per menu row, keyed by row.key() and drawn through
 * fragment.toComposable.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.lazy.LazyListScope
import shared.DividerItem
import shared.MenuRows.MenuRow

internal class SpotManMenuComposeFragmentSpotManList2(
    private val items: List<MenuRow>,
    private val fragment: SpotManMenuComposeFragment,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        fun itemKey(index: Int, item: MenuRow): Any {
            return item.key()
        }

        scope.items(
            count = items.size,
            key = { index ->
                itemKey(index, items[index])
            },
            contentType = { index ->
                items[index]
                null
            },
        ) { index ->
            val item = items[index]
            // The flag is true for the last row or a row followed by a divider, and the size check
            // runs first so index + 1 stays in range; with rows [A, Divider, B], A and B get true.
            fragment.toComposable(item, index == items.size - 1 || items[index + 1] is DividerItem)
        }
    }
}
