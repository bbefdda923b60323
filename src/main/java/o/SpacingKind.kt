/*
 * Wraps an integer kind in a value class and builds its seven presets once in the companion from
 * private integer constants.
 */
package o

import kotlin.jvm.JvmInline

/**
 * Inline wrapper around an integer kind with the fixed values zero to six.
 */
@JvmInline
value class SpacingKind(private val value: Int) {
    /**
     * The printed label is Strings, not SpacingKind, so logs show the wrapped integer under that
     * name.
     */
    override fun toString(): String = "Strings(value=$value)"

    companion object {
        val Zero = SpacingKind(ZERO)

        val One = SpacingKind(ONE)

        val Two = SpacingKind(TWO)

        val Three = SpacingKind(THREE)

        val Four = SpacingKind(FOUR)

        val Five = SpacingKind(FIVE)

        val Six = SpacingKind(SIX)

        private const val ZERO = 0
        private const val ONE = 1
        private const val TWO = 2
        private const val THREE = 3
        private const val FOUR = 4
        private const val FIVE = 5
        private const val SIX = 6
    }
}
