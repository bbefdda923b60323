/*
 * Declares attribute sanitizing, filtered validation and class-list normalizing, plus a nested
 * Tokenizer that wraps a locale-aware text break iterator.
 */
package o

import java.util.Locale

interface AttributeValidator {


    fun sanitize(attributes: Map<String, Long>): Map<String, Long>


    /**
     * The prefix, expression and invalid-key filters are optional, so callers may pass only the
     * map.
     */
    fun <T : Any> validateAttributes(attributes: Map<String, T>,
                           prefix: String? = null,
                           validationExpression: String? = null,
                           invalidKeys: Set<String> = emptySet()): Map<String, T>

    fun normalize(classes: List<String>): List<String>

    class Tokenizer(
        locale: Locale,
        text: CharSequence) {
        // The iterator is built over the whole text, from its start to text.length.
        val breakIterator = TextBreakIterator(
                text,
            text.length,
            locale
        )

    }
}
