package common

/*
 * Obfuscator runtime: the working state of NavFrg's character decoder (position read,
 * current character, rotation). It holds values only; it decodes nothing.
 */
class CharCursor {
    @JvmField var read: Int = 0
    @JvmField var current: Char = '\u0000'
    @JvmField var shift: Int = 0
}
