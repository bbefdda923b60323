package core

/** Receives items in batches, until it is closed. */
interface BatchListener {
    fun onBatch(list: List<BatchItem>)

    fun close()
}

/** Hands a batch of items on. */
fun interface BatchCallback<T> {
    fun deliver(list: List<T>)
}

/** One item of a batch. */
interface BatchItem
