/*
 * Commits any active composition in an editing buffer, then marks a new composing region between
 * the clamped start and end, and accepts the two bounds in either order. Equality and hashing use
 * only the two bounds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditingBuffer

class ComposingRegionCommand(
    private val start: Int,
    private val end: Int
) : EditCommand {
    override fun applyTo(applier: EditingBuffer) {
        // A compositionStart of -1 means no composition is active, so an existing composition is
        // committed only when there is one.
        if (applier.compositionStart != -1) {
            applier.commitComposition()
        }
        // Both bounds are clamped to the buffer, so with length 5, a start of -2 and an end of 9
        // become 0 and 5.
        val textFieldStart = start.coerceIn(0, applier.length)
        val textFieldEnd = end.coerceIn(0, applier.length)
        // If the bounds are equal after clamping, the method returns without setting a region, so
        // the buffer is left with no composition.
        if (textFieldStart == textFieldEnd) return
        if (textFieldStart < textFieldEnd) {
            applier.setComposition(textFieldStart, textFieldEnd)
        } else {
            // Reversed bounds such as 4 and 1 are swapped, so the region runs from 1 to 4.
            applier.setComposition(textFieldEnd, textFieldStart)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposingRegionCommand) return false
        if (start != other.start ||
            end != other.end
        ) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = start
        result = 31 * result + end
        return result
    }

    override fun toString(): String {
        return "SetComposingRegionCommand(start=$start, end=$end)"
    }
}
