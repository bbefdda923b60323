package o

/**
 * A measure packed in a Long: its unit type in bits 32-39 and its float value in the low 32 bits.
 */
internal object PackedMeasure {
    fun unitType(packed: Long): Long = packed and 0xFF00000000L

    fun value(packed: Long): Float = Float.fromBits(packed.toInt())
}

/** The unit types of a [PackedMeasure]: none, primary and secondary. */
internal object MeasureUnitType {
    fun none(): Long = 0L

    fun primary(): Long = 0x100000000L

    fun secondary(): Long = 0x200000000L

    fun same(type: Long, other: Long): Boolean = type == other
}
