package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class SourceFirstValueLoader(
  private val repository: ApiClient,
  private val url: String
) {
  // Falls back to the first cached value stored for the url.
  suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
    // The event is a lateinit property that may not be set yet.
    val appEIDPID = try {
      repository.event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
      ""
    }
    // Emits exactly one value: the first converted cache entry, or null when the cache yields
    // nothing. Reading and conversion run on the repository's dispatcher.
    collector.emit(
      ReadValueFlow(
        StringFlow(
          repository.database.prireRoDao()
            .observeResponses(url, 0, appEIDPID)
            .distinctUntilChanged()
        ), ListMapTypeReference()
      )
        .flowOn(repository.dispatcher)
        .firstOrNull()
    )
  }
}
