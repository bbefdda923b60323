package app

import com.datadog.android.privacy.TrackingConsent

/**
 * Listener notified when the tracking consent changes.
 */
fun interface ConsentChangeListener {

    /**
     * Called with the previous and the new tracking consent.
     * @param previousConsent The previous tracking consent
     * @param previousContext The context paired with [previousConsent]
     * @param newConsent The new tracking consent
     * @param newContext The context paired with [newConsent]
     */
    fun onConsentChanged(
        previousConsent: TrackingConsent,
        previousContext: ConsentStorage,
        newConsent: TrackingConsent,
        newContext: ConsentStorage
    )
}
