/*
 * Supplies the span-specific uploader and storage, taking shared pieces such as the HTTP client,
 * executor and session id from the core configuration.
 */
package o

import android.content.Context
import okhttp3.Call

object SpanFeature : RequestFactory() {

    override fun createRequest(builder: Configuration.Value): Uploader {
        // Only span configuration is accepted; any other value subtype makes this cast throw
        // ClassCastException.
        val spans = builder as Configuration.Value.Spans
        return Create(spans.url, CoreConfig.userAgent(), CoreConfig.baseUrl(),
            CoreConfig.sourceTag(), CoreConfig.httpClient() as Call.Factory)
    }

    override fun createPreference(context: Context, builder: Configuration.Value): StorageStrategy {
        val spans = builder as Configuration.Value.Spans
        return SpanStorage(CoreConfig.cacheFragment(), context, CoreConfig.executor(),
            CoreConfig.storageHandler(), CoreConfig.persistenceSettings(),
            CoreConfig.sharedType() as FileSectionType, CoreConfig.sessionId(),
            Logging.instance(), spans.mapper)
    }
}
