package o

/** The number of samples seen and their minimum, maximum and mean. */
data class ItemStats(val count: Int, val min: Double, val max: Double, val mean: Double) {
    companion object {
        /** No sample yet: the first one becomes both minimum and maximum. */
        fun empty() = ItemStats(0, Double.MAX_VALUE, -Double.MAX_VALUE, 0.0)
    }
}
