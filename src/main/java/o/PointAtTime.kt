/*
 * Pairs an Offset position with a Long time in a data class.
 */
package o

import androidx.compose.ui.geometry.Offset

data class PointAtTime(val point: Offset, val time: Long)
