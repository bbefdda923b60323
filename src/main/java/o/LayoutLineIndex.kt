/*
 * Indexes a Layout's text into newline-delimited lines, keeping each line's end offset, and
 * returns an offset's primary or secondary horizontal position.
 */
package o

import android.text.Layout
import java.text.Bidi

internal class LayoutLineIndex(private val layout: Layout) {

    private val lineEnds: MutableList<Int> = ArrayList()
    private val bidis: MutableList<Bidi?>
    private val flags: BooleanArray
    private val lineCount: Int


    init {
        // Offsets just past each line break, ending with the text length.
        var lineEnd = 0
        // For "ab\ncd" this records 3 then 5, and for "ab\n" only 3. Empty text records a single
        // 0.
        do {
            lineEnd = layout.text.indexOf('\n', lineEnd)
            lineEnd = if (lineEnd < 0) layout.text.length else lineEnd + 1
            lineEnds.add(lineEnd)
        } while (lineEnd < layout.text.length)

        bidis = MutableList(lineEnds.size) { null }
        flags = BooleanArray(lineEnds.size) { false }
        lineCount = lineEnds.size
    }

    fun horizontalPosition(offset: Int, primary: Boolean, ignored: Boolean): Float {
        return if (primary) layout.getPrimaryHorizontal(offset) else layout.getSecondaryHorizontal(offset)
    }

}
