/*
 * Inline wrapper around an Int; the private constructor leaves fromDelay, holding -1, as the only
 * instance.
 */
package o

@JvmInline
public value class StartOffsetType private constructor(private val value: Int) {

    public companion object {

        public val fromDelay: StartOffsetType = StartOffsetType(-1)
    }

    override fun toString(): String {
        return "StartOffsetType(value=$value)"
    }
}
