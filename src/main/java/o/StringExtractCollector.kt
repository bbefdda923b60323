package o

import kotlinx.coroutines.flow.FlowCollector

class StringExtractCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ApiResponse?> {
    override suspend fun emit(value: ApiResponse?) {
        // Null responses and null bodies are skipped, so downstream only gets non-null strings.
        value?.body?.let { collector.emit(it) }
    }
}
