/*
 * Composable modifier factory that remembers one MagnifierHolder per ParentSource value inside a
 * group and returns that holder as the modifier.
 */
package o

import androidx.compose.ui.Modifier
import androidx.room.RoomDatabase

class MagnifierFactory(
    private val responder: ResponderOwner.Responder
) : (Modifier, CompositionWriter, Int) -> Modifier {
    override fun invoke(modifier: Modifier, writer: CompositionWriter, changed: Int): Modifier {
        writer.startGroup(-852052847)
        val source: RoomDatabase.IconCompatParcelizer =
            ParentSource.current(writer)
        writer.startGroup(1157296644)
        // Compares with the source seen at this slot last time, so a new source forces a new
        // holder.
        val invalid = writer.changed(source)
        var cached = writer.rememberedValue()
        // Create a new holder when the source changed or nothing is remembered yet
        if (invalid || cached === CompositionWriter.empty()) {
            cached = MagnifierHolder(source)
            writer.updateRememberedValue(cached)
        }
        writer.endGroup()
        // This slot only ever stores a MagnifierHolder, so the cast holds.
        val holder = cached as MagnifierHolder
        // Set on every call, even when the holder is reused, so it always carries the latest
        // responder.
        holder.responder = responder
        // Closes the group opened at the top; start and end calls must balance.
        writer.endGroup()
        return holder
    }
}
