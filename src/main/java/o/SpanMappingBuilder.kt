/*
 * add returns a builder, so span replacements can be chained before build creates the mapping.
 */
package o

interface SpanMappingBuilder {

    fun add(spanInfo: SpanInfo, replacement: SpanValue<Any?>): SpanMappingBuilder

    fun build(): SpanMapping
}
