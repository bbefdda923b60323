/*
 * Times the phases of each OkHttp call (DNS, connect, TLS handshake, response headers and response
 * body) and reports them to the registered ResourceTimingMonitor. Each phase is reported as an
 * offset from call start plus a duration. The Factory gives every call its own listener keyed by
 * RequestKeys.keyOf on the request, so one set of timestamp fields serves exactly one call. Each
 * phase-start callback also notifies the monitor through attachTag before it records the time.
 * Timings are sent on callEnd and callFailed, and also when response headers carry a status of 400
 * or more, so one call can report more than once.
 */
package o

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Response

internal class TimingEventListener(private val tag: String) : EventListener() {

    /**
     * A value of zero means the phase never started, and reportTimings relies on this. When OkHttp
     * reuses a pooled connection and skips DNS and connect, those phases report an offset of 0 and
     * a duration of 0.
     */
    private var callStartNanos: Long = 0
    private var dnsStartNanos: Long = 0
    private var dnsEndNanos: Long = 0
    private var connectStartNanos: Long = 0
    private var connectEndNanos: Long = 0
    private var secureStartNanos: Long = 0
    private var secureEndNanos: Long = 0
    private var headersStartNanos: Long = 0
    private var headersEndNanos: Long = 0
    private var bodyStartNanos: Long = 0
    private var bodyEndNanos: Long = 0

    override fun callStart(call: Call) {
        super.callStart(call)
        attachTag()
        callStartNanos = System.nanoTime()
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        attachTag()
        dnsStartNanos = System.nanoTime()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        dnsEndNanos = System.nanoTime()
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        attachTag()
        connectStartNanos = System.nanoTime()
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        connectEndNanos = System.nanoTime()
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        attachTag()
        secureStartNanos = System.nanoTime()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        secureEndNanos = System.nanoTime()
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        attachTag()
        headersStartNanos = System.nanoTime()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        headersEndNanos = System.nanoTime()
        // Error responses report at once, before the body phase runs. For a 404 the first report
        // therefore has zero body fields, and callEnd sends a second report later.
        if (response.code >= 400) {
            reportTimings()
        }
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        attachTag()
        bodyStartNanos = System.nanoTime()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        bodyEndNanos = System.nanoTime()
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        reportTimings()
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        reportTimings()
    }

    /**
     * Does nothing when no monitor is registered or the registered monitor is not a
     * ResourceTimingMonitor.
     */
    private fun attachTag() {
        (MonitorRegistry.get() as? ResourceTimingMonitor)?.onResourceTimingStarted(tag)
    }

    /**
     * Each phase becomes a pair of values in nanoseconds: its start minus callStartNanos, then its
     * end minus its start. For example, with callStart at 1000, dnsStart at 1500 and dnsEnd at
     * 4500, the DNS pair is (500, 3000).
     */
    private fun reportTimings() {
        val (dnsStartOffset, dnsDuration) = if (dnsStartNanos == 0L) {
            0L to 0L
        } else {
            (dnsStartNanos - callStartNanos) to (dnsEndNanos - dnsStartNanos)
        }
        val (connectStartOffset, connectDuration) = if (connectStartNanos == 0L) {
            0L to 0L
        } else {
            (connectStartNanos - callStartNanos) to (connectEndNanos - connectStartNanos)
        }
        val (secureStartOffset, secureDuration) = if (secureStartNanos == 0L) {
            0L to 0L
        } else {
            (secureStartNanos - callStartNanos) to (secureEndNanos - secureStartNanos)
        }
        val (headersStartOffset, headersDuration) = if (headersStartNanos == 0L) {
            0L to 0L
        } else {
            (headersStartNanos - callStartNanos) to (headersEndNanos - headersStartNanos)
        }
        val (bodyStartOffset, bodyDuration) = if (bodyStartNanos == 0L) {
            0L to 0L
        } else {
            (bodyStartNanos - callStartNanos) to (bodyEndNanos - bodyStartNanos)
        }
        // Arguments are passed by position as offset and duration pairs, in the order DNS,
        // connect, secure, headers, body.
        val timings = ResourceTiming(
            dnsStartOffset, dnsDuration,
            connectStartOffset, connectDuration,
            secureStartOffset, secureDuration,
            headersStartOffset, headersDuration,
            bodyStartOffset, bodyDuration
        )
        (MonitorRegistry.get() as? ResourceTimingMonitor)?.addResourceTiming(tag, timings)
    }

    class Factory : EventListener.Factory {

        /**
         * OkHttp calls this once per call, so each call gets a listener with zeroed timestamps
         * under its request's key.
         */
        override fun create(call: Call): EventListener {
            val tag = RequestKeys.keyOf(call.request())
            return TimingEventListener(tag)
        }
    }
}
