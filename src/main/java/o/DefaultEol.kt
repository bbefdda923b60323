/*
 * Shared singleton Eol whose constructor receives the byte value zero.
 */
package o

object DefaultEol : Eol(0.toByte()) {
}
