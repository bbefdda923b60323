/*
 * Persists internal log events through a consent-aware file orchestrator under the "internal-logs"
 * feature name. Events are serialized with LogEventSerializer and written with the default payload
 * decoration, and one executor serves both layers.
 */
package shared

import android.content.Context
import com.datadog.android.log.model.LogEvent
import java.util.concurrent.ExecutorService
import o.ConsentProvider

internal class InternalLogsProvider(
    consentProvider: ConsentProvider,
    context: Context,
    executorService: ExecutorService,
    logger: SdkLogger
) : PersistenceStrategy<LogEvent>(
    FeatureFileOrchestrator(consentProvider, context, "internal-logs", executorService, logger),
    executorService,
    LogEventSerializer(),
    PayloadDecoration.defaultDecoration(),
    logger
)
