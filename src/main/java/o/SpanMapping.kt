package o

/**
 * What SpanMappingBuilder.build makes.
 */
interface SpanMapping
