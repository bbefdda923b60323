/*
 * Holds a grid's row and column counts, plus a nested scroll-axis range whose toString calls both
 * value lambdas each time it runs.
 */
package app

class GridSize(val rowCount: Int, val columnCount: Int) {

    class ScrollAxisRange(
        val value: () -> Float,
        val maxValue: () -> Float,
        val reverseScrolling: Boolean,
    ) {
        override fun toString(): String {
            return "ScrollAxisRange(value=${value()}, maxValue=${maxValue()}, reverseScrolling=$reverseScrolling)"
        }
    }
}
