/*
 * Renders the list entry at a position through ItemLists.renderItem using the offset spec's
 * current value, unless the change bits show item and position unchanged while the composer is
 * skipping. For example, unchanged item (0x2), unchanged position (0x10) and caller bit 0x80 give
 * 0x92, so the group is skipped.
 */
package o

import kotlin.Unit

class ItemRenderLambda(private val items: List<Any?>, private val offset: CursorHandleSpec) : (ClickableGesture, Int, ComposerContext, Int) -> Unit {
    override fun invoke(item: ClickableGesture, position: Int, composer: ComposerContext, flags: Int) {
        var flags = flags
        if (flags and 0xe == 0) {
            flags = flags or if (composer.changed(item)) 0x4 else 0x2
        }
        if (flags and 0x70 == 0) {
            flags = flags or if (composer.changedInt(position)) 0x20 else 0x10
        }
        if (flags and 0x2db == 0x92 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {

            @Suppress("UNCHECKED_CAST")
            ItemLists.renderItem(items[position] as ListEntry, offset.value, composer, 8)
        }
    }
}
