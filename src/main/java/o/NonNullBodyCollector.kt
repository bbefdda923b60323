package o

import kotlinx.coroutines.flow.FlowCollector

class NonNullBodyCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<ApiResponse?> {
    override suspend fun emit(value: ApiResponse?) {
        // A null response or a null body is skipped, so downstream only sees bodies.
        value?.body?.let { collector.emit(it) }
    }
}
