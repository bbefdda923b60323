/*
 * Serializes values and writes the bytes to a cache file, replacing its contents; for a batch only
 * the last value is written.
 */
package o

import app.Serializer

open class CacheWriter<T : Any>(
    private val cacheDir: FileSelector,
    private val serializer: Serializer<T>,
    private val fileWriter: FileStore,
    private val codec: LogReporter
) : ValueSink<T> {
    final override fun onValue(value: T) = write(value)

    final override fun onValues(values: List<T>) = write(values.last())

    private fun write(element: T) {
        val bytes = SharedUtils.serialize(serializer, element, codec) ?: return
        // Writes on this instance are serialized, and nothing is written if no writable file is
        // returned.
        synchronized(this) {
            cacheDir.getWritableFile(bytes.size)?.let { file ->
                fileWriter.writeToFile(file, bytes, append = false, postAppend = null)
            }
        }
    }
}
