/*
 * Immutable data holder pairing a string id with a raw byte payload.
 */
package app

data class Batch(val id: String, val data: ByteArray)
