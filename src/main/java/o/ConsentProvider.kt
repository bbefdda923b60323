/*
 * Reads, sets and observes tracking consent; callbacks are added one at a time and cleared all at
 * once.
 */
package o

import com.datadog.android.privacy.TrackingConsent

interface ConsentProvider {
    fun getConsent(): TrackingConsent

    fun registerCallback(callback: ConsentCallback)

    fun unregisterAllCallbacks()

    fun setConsent(consent: TrackingConsent)
}
