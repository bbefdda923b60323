package o

/*
 * Obfuscator runtime (GUIDE §7): the working state of the code's own block and grid string
 * decoders (position, the two halves of a block, a pair of chars and their grid cells) and the
 * round and key steps they call. The steps read the tree's tables, which are empty, so nothing
 * is decoded.
 */
class CipherState {
    @JvmField var index = 0
    @JvmField var position = 0
    @JvmField var offset = 0
    @JvmField var left = 0
    @JvmField var right = 0
    @JvmField var first = 0
    @JvmField var second = 0
    @JvmField var firstRow = 0
    @JvmField var secondRow = 0
    @JvmField var firstColumn = 0
    @JvmField var secondColumn = 0
    @JvmField var value = '\u0000'
    @JvmField var key = '\u0000'

    companion object {
        /** The round table; empty in this tree. */
        private val ROUND_TABLE = IntArray(0)

        /** The key schedule; empty in this tree. */
        private val KEY_TABLE = IntArray(0)

        /** The round step: a lookup of the half block in the round table. */
        @JvmStatic
        fun roundFunction(half: Int): Int = ROUND_TABLE[half ushr 24]

        /** Steps the round keys along the key schedule. */
        @JvmStatic
        fun permuteKeys(keys: IntArray) {
            for (i in keys.indices) keys[i] = keys[i] xor KEY_TABLE[i]
        }

        /** The [count] chars with their four key chars in front, taken through the key schedule. */
        @JvmStatic
        fun decode(key: Long, chars: CharArray, count: Int): CharArray =
            CharArray(count + 4) { i -> (KEY_TABLE[i].toLong() xor key xor (if (i >= 4) chars[i - 4].code.toLong() else 0L)).toInt().toChar() }
    }
}
