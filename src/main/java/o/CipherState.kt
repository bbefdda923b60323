package o

/*
 * Obfuscator runtime: the working state of the code's own block and grid string
 * decoders (position, the two halves of a block, a pair of chars and their grid cells) and the
 * round and key steps they call, which are the first commit's BlockHelper's (the same block
 * helper under its other name). The steps read the tree's tables, which are empty, so nothing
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
        /** The key schedule; empty in this tree. */
        private val KEY_TABLE = IntArray(0)

        /** The round step: BlockHelper's substitution of the half block. */
        @JvmStatic
        fun roundFunction(half: Int): Int = BlockHelper.substitute(half)

        /** The key step between blocks: BlockHelper's reversal of the round keys. */
        @JvmStatic
        fun permuteKeys(keys: IntArray) = BlockHelper.reverse(keys)

        /** The [count] chars with their four key chars in front, taken through the key schedule. */
        @JvmStatic
        fun decode(key: Long, chars: CharArray, count: Int): CharArray =
            CharArray(count + 4) { i -> (KEY_TABLE[i].toLong() xor key xor (if (i >= 4) chars[i - 4].code.toLong() else 0L)).toInt().toChar() }
    }
}
