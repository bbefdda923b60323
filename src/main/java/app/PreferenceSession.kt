/*
 * Provides a storage reader and writer for one consent category, and both share a single storage
 * handler. The reader is built at construction. The writer is built on the first getWriter call.
 */
package app

import java.util.concurrent.ExecutorService

open class PreferenceSession<T>(
    val category: ConsentStorage,
    val service: ExecutorService,
    serializer: RecordSerializer<T>,
    val format: PayloadFormat,
    diagnostics: Diagnostics
) : StorageStrategy<T> {

    val handler = DefaultStorageHandler(diagnostics)
    /**
     * Since the writer is built lazily, a subclass override of createWriter runs after the
     * subclass is fully constructed.
     */
    private val lazyWriter by lazy { createWriter(category, service, serializer, format, diagnostics) }
    private val storageReader: StorageReader = DefaultStorageReader(category, format, handler, diagnostics)

    override fun getWriter(): StorageWriter<T> {
        return lazyWriter
    }

    override fun getReader(): StorageReader {
        return storageReader
    }

    open fun createWriter(
        category: ConsentStorage,
        service: ExecutorService,
        serializer: RecordSerializer<T>,
        format: PayloadFormat,
        diagnostics: Diagnostics
    ): StorageWriter<T> {
        // The direct writer is wrapped so that its writes run on the given executor service.
        val writer = DirectStorageWriter<T>(category, serializer, format, handler, diagnostics)
        return ExecutorStorageWriter<T>(writer, service, diagnostics)
    }


}
