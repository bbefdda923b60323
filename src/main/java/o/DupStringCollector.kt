package o

import kotlinx.coroutines.flow.FlowCollector

class DupStringCollector(val collector: FlowCollector<String>) : FlowCollector<ApiResponse?> {
	override suspend fun emit(value: ApiResponse?) {
		// Null responses and responses without a body are silently dropped.
		value?.body?.let { body -> collector.emit(body) }
	}
}
