package o

/**
 * A replacement value that SpanMappingBuilder.add maps a span to.
 */
interface SpanValue<T>
