/*
 * Maps a traced span into a SpanRecord: ids become hex strings, the start time is shifted by the
 * clock's server offset, and the providers are queried again on each map call. Baggage and span
 * tags are merged into one string map inside Meta.
 */
package o

import com.datadog.android.core.model.NetworkInfo
import java.util.HashMap
import java.util.concurrent.TimeUnit

// Turns a finished span into the record that is written out, adding network, user and version data.
class RequestEventMapper(
    private val clock: TimeProvider,
    private val networkInfoProvider: NetworkInfoSource,
    private val userProvider: UserInfoSource
) : Lookup<TracedSpan, SpanRecord> {

    override fun map(model: TracedSpan): SpanRecord {
        val serverOffset = clock.serverOffsetNanos()
        val parentIdValue = model.context.parentId.toLong()
        // A parent id of 0 marks a top-level span with the value 1; any other parent id leaves the
        // field null.
        val topLevel: Long? = if (parentIdValue == 0L) 1L else null
        val metricValues: Map<String, Number> = model.context.metrics.get() ?: TraceContext.EMPTY_METRICS
        val metrics = SpanRecord.Metrics(topLevel, metricValues)

        val networkInfo: NetworkInfo = networkInfoProvider.networkInfo()
        // The carrier block is omitted only when both id and name are missing; either one alone
        // still produces it.
        val simCarrier = if (networkInfo.carrierId == null && networkInfo.carrierName == null) {
            null
        } else {
            SpanRecord.SimCarrier(networkInfo.carrierId?.toString(), networkInfo.carrierName)
        }
        val client = SpanRecord.Client(
            simCarrier,
            networkInfo.strength?.toString(),
            networkInfo.downKbps?.toString(),
            networkInfo.upKbps?.toString(),
            networkInfo.connectivity.toString()
        )
        val network = SpanRecord.Network(client)

        val userInfo = userProvider.userInfo()
        val user = SpanRecord.User(userInfo.id, userInfo.name, userInfo.email, userInfo.additionalProperties)

        val version = VersionInfo.metaVersion()
        val dd = SpanRecord.DdInfo(0.toByte())
        val spanInfo = SpanRecord.SpanInfo()
        val tracer = SpanRecord.TracerInfo(VersionInfo.tracerVersion())
        val tags = HashMap<String, String>()
        for ((key, value) in model.context.baggageItems) {
            tags[key] = value
        }
        // Tags are written after baggage, so a tag with the same key overwrites the baggage value.
        for ((key, value) in model.context.tags()) {
            tags[key] = value.toString()
        }
        val meta = SpanRecord.Meta(version, dd, spanInfo, tracer, user, network, tags)

        // Ids are converted to Long and then written in base 16, for example 255 becomes "ff".
        val traceId = model.context.traceId.toLong().toString(16)
        val spanId = model.context.spanId.toLong().toString(16)
        val parentId = model.context.parentId.toLong().toString(16)

        val context = model.context
        // Falls back to the operation name when the resource name is null or empty.
        val resourceName = if (!context.resourceName.isNullOrEmpty()) {
            context.resourceName
        } else {
            context.operationName
        }
        val operationName = model.context.operationName
        val serviceName = model.context.serviceName
        val duration = model.durationNanos.get()
        // When the nanosecond start is 0 or negative, the microsecond start is used instead: 1500
        // µs becomes 1,500,000 ns.
        val startNanos = if (model.startNanos <= 0L) TimeUnit.MICROSECONDS.toNanos(model.startMicros) else model.startNanos
        val error = if (model.context.errorFlag) 1L else 0L

        return SpanRecord(
            traceId,
            spanId,
            parentId,
            resourceName,
            operationName,
            serviceName,
            duration,
            startNanos + serverOffset,
            error,
            metrics,
            meta
        )
    }
}
