/*
 * Sealed base type for decode results; DrawableResult is one subtype.
 */
package o

sealed class DecodeResult {
}
