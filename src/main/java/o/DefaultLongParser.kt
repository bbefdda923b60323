/*
 * Implements ValueParser<Long> for a non-nullable value without reading any input. parse,
 * parseField and format ignore their arguments and return ColorBox.instance.defaultLong(), the
 * same value as emptyValue. parseState returns a new state from RippleState.instance.create().
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

class DefaultLongParser : ValueParser<Long> {
    override val isNullable: Boolean
        get() = false

    override val emptyValue: Long
        get() = ColorBox.instance.defaultLong()

    // ARGB 0xFFFB4F15 moved into the upper 32 bits
    override val defaultValue: Long
        get() = ColorBox.pack((4294659861L.toULong() and 0xffffffffUL) shl 32)

    /**
     * Computed the same way as defaultValue: masking with 0xffffffff keeps only the low 32 bits
     * before the shift, so no bits are pushed off the top.
     */
    override val nullValue: Long
        get() = ColorBox.pack((4294659861L.toULong() and 0xffffffffUL) shl 32)

    override fun parse(value: JsonNode, key: String, parent: ContrastModeColor): Long {
        return ColorBox.instance.defaultLong()
    }

    override fun parseField(key: String, parent: JsonNode): Long {
        return ColorBox.instance.defaultLong()
    }

    override fun format(value: Long, parent: ContrastModeColor, isNull: Boolean): Long {
        return ColorBox.instance.defaultLong()
    }

    override fun parseState(
        field: String,
        stateNode: JsonNode,
        state: ContrastModeColor
    ): RippleState<Long> {
        return RippleState.instance.create()
    }
}
