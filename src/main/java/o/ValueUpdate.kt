package o

/** An update of a frame's value, handed to a [FrameResultProvider]. */
class ValueUpdate(@JvmField val value: Any?)
