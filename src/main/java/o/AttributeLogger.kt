/*
 * Declares a contract for keeping a map of attributes and turning plain strings, argument lists
 * and value maps into formatted strings. Only signatures are given, so each implementation decides
 * how formatting behaves.
 */
package o

interface AttributeLogger {
    fun getAttributes(): Map<String, Any>

    fun setAttributes(component: Map<String, Any>)

    fun format(string: String): String

    fun formatPlain(string: String): String

    fun formatRaw(string: String): String

    fun formatWithArgs(format: String, vararg args: Any): String

    fun formatWithValues(indexName: String, format: Map<String, Any>): String

    fun formatWithPrefixAndValues(indexName: String, prefix: String, format: Map<String, Any>): String

    fun formatWithAttributes(indexName: String, format: Map<String, Any>): String

    fun formatWithPrefix(indexName: String, prefix: String): String

    fun formatAttributes(format: Map<String, Any>, ignore: Boolean): String
}
