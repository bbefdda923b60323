package o

/** A loop's position, kept in an object as the string decoders use it. */
class LoopIndex {
    @JvmField
    var value: Int = 0
}
