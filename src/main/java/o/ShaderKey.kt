package o

/**
 * Marks the text field a ShaderSpan applies to; without one the span leaves the paint alone.
 */
interface ShaderKey
