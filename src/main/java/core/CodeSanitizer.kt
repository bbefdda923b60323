package core

/** Cleans a typed activation code: the spaces and line breaks typed or pasted with it are dropped. */
object CodeSanitizer {
    @JvmStatic
    fun sanitize(code: String): String = code.filterNot { it.isWhitespace() }
}
