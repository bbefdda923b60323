/*
 * Immutable holder pairing a CompositionLocal with a value and a flag.
 */
package o

import androidx.compose.runtime.CompositionLocal

class MeasuredItem<T>(@JvmField val spec: CompositionLocal<T>, @JvmField val value: T, @JvmField val flag: Boolean)
