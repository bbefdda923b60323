/*
 * Builds a monitoring SDK configuration for RUM, logs, tracing and crash reports, initializes the
 * SDK with PENDING tracking consent, then registers a RUM event monitor globally. onInitialize
 * takes each feature config from one SdkConfiguration.Builder, swaps in endpoints, and applies
 * optional RUM settings only where applyIfFeatureEnabled runs its block. After initialization it
 * reads shared SDK and RUM feature state to choose between a DefaultRumEventMonitor and a
 * NoOpRumEventMonitor. Consent stays PENDING until setTrackingConsent replaces it.
 */
package o

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.datadog.android.DatadogSite
import com.datadog.android.plugin.Feature
import com.datadog.android.privacy.TrackingConsent

/**
 * Class to initialize/configure application setup settings
 * like AppId, ClientToken, trackingConsent etc.
 */

class RumSetup : TrackingSetup {

    override fun onInitialize() {
        val builder = SdkConfiguration.Builder()
        val unit = arrayOf<TouchTargetAttributesProvider>()
        val param = NoOpInteractionPredicate()
        // The strategy is built with no touch-target providers and a no-op predicate; it only
        // reaches rumConfig if the trackInteractions block runs.
        val set = SdkConfiguration.createUserActionTrackingStrategy(unit, param)
        builder.applyIfFeatureEnabled(Feature.RUM, "trackInteractions") {
            builder.rumConfig = builder.rumConfig.copy(userActionTrackingStrategy = set)
        }
        // The site is fixed to US1, so the when below always takes its US1 branch; logs and crash
        // reports take their endpoint from site.read() instead.
        val site = DatadogSite.US1
        builder.logsConfig = SdkConfiguration.FeatureConfig.Logs(
            site.read(),
            builder.logsConfig.plugins,
            builder.logsConfig.logsEventMapper
        )
        var traceIntakeUrl:String=""
        var rumIntakeUrl:String=""
        when(site){
            DatadogSite.US1-> {
                 traceIntakeUrl = "https://trace.browser-intake-datadoghq.com"
                 rumIntakeUrl = "https://rum.browser-intake-datadoghq.com"
            }
            DatadogSite.US3-> {
                 traceIntakeUrl = "https://trace.browser-intake-us3-datadoghq.com"
                 rumIntakeUrl = "https://rum.browser-intake-us3-datadoghq.com"
            }
            DatadogSite.US5->{
                 traceIntakeUrl = "https://trace.browser-intake-us5-datadoghq.com"
                 rumIntakeUrl = "https://rum.browser-intake-us5-datadoghq.com"
            }
            DatadogSite.US1_FED->{
                 traceIntakeUrl = "https://trace.browser-intake-ddog-gov.com"
                 rumIntakeUrl = "https://rum.browser-intake-ddog-gov.com"
            }
            DatadogSite.EU1->{
                 traceIntakeUrl = "https:/public-trace-http-intake.logs.datadoghq.eu"
                 rumIntakeUrl = "https://rum-http-intake.logs.datadoghq.eu"
            }
        }

        // Only the intake URL is replaced; the existing tracing plugins and span event mapper
        // carry over.
        builder.tracesConfig = SdkConfiguration.FeatureConfig.Tracing(
            traceIntakeUrl,
            builder.tracesConfig.plugins,
            builder.tracesConfig.spanEventMapper
        )
        builder.crashReportConfig = SdkConfiguration.FeatureConfig.CrashReport(
            site.read(),
            builder.crashReportConfig.plugins
        )
        // Applied late because rumIntakeUrl is only known after the when; rumConfig is copied each
        // time, so earlier changes such as the action tracking strategy are kept.
        builder.rumConfig = builder.rumConfig.copy(endpointUrl = rumIntakeUrl)
        builder.coreConfig = builder.coreConfig.copy(needsClearTextHttp = false)
        // Every host is treated as a first party host
        builder.coreConfig = builder.coreConfig.copy(
            firstPartyHosts = SdkConfiguration.sanitizeHosts(listOf("*"))
        )
        // Long tasks are only reported against a 500 ms threshold when the trackLongTasks flag
        // lets this block run.
        builder.applyIfFeatureEnabled(Feature.RUM, "trackLongTasks") {
            builder.rumConfig = builder.rumConfig.copy(longTaskThresholdMs = 500L)
        }
        val viewTrackingStrategy = DefaultViewTrackingStrategy()
        builder.applyIfFeatureEnabled(Feature.RUM, "useViewTrackingStrategy") {
            builder.rumConfig = builder.rumConfig.copy(viewTrackingStrategy = viewTrackingStrategy)
        }

        val credentials = Credentials(
            "YOUR_CLIENT_TOKEN", "vibaa17",
            "", "YOUR_RUM_APPLICATION_ID")

        // The configuration is assembled straight from the builder's fields, so any setting
        // changed above only counts if it was written back onto one of these fields.
        val build = SdkConfiguration(
            builder.coreConfig,
            builder.logsConfig,
            builder.tracesConfig,
            builder.crashReportConfig,
            builder.rumConfig,
            builder.internalLogsConfig,
            builder.additionalConfig
        )

        // Initialize Datadog SDK with given configuration and tracking consent
        MonitoringSdk.initialize(
            AppContextHolder.getApplication() as Context,
            credentials,
            build,
            TrackingConsent.PENDING
        )

        // This builder is used only for its default samplingRate and sessionListener; nothing is
        // set on it first.
        val monitorBuilder = RumEventMonitor.Builder()
        val applicationId = SdkCore.rumApplicationId
        val monitor: RumEventMonitor
        // These checks run after MonitoringSdk.initialize, so they read whatever RUM state that
        // call left; a disabled feature or a null or blank application id both fall back to a
        // no-op monitor.
        if (!RumFeatureState.initialized.get()) {
            devLogger.logError(
                "You're trying to create a RumMonitor instance, but the RUM feature was disabled in your Configuration. No RUM data will be sent."
            )
            monitor = NoOpRumEventMonitor()
        } else {
            if (applicationId.isNullOrBlank()) {
                devLogger.logError(
                    "You're trying to create a RumMonitor instance, but the RUM feature was disabled in your Configuration. No RUM data will be sent."
                )
                monitor = NoOpRumEventMonitor()
            } else {
                val samplingRate = monitorBuilder.samplingRate
                val writer = RumFeatureState.persistenceStrategy.getWriter()
                // Bound to the main looper, so the monitor's posted work runs on the UI thread.
                val handler = Handler(Looper.getMainLooper())
                val firstPartyHostDetector = SdkCore.firstPartyHostDetector
                val cpuVitalMonitor = RumFeatureState.cpuVitalMonitor
                val memoryVitalMonitor = RumFeatureState.memoryVitalMonitor
                val frameRateVitalMonitor = RumFeatureState.frameRateVitalMonitor
                val backgroundEventTracking = RumFeatureState.backgroundEventTracking
                val timeProvider = SdkCore.timeProvider
                val sessionListener = monitorBuilder.sessionListener
                monitor = DefaultRumEventMonitor(
                    applicationId,
                    samplingRate,
                    backgroundEventTracking,
                    writer,
                    handler,
                    firstPartyHostDetector,
                    cpuVitalMonitor,
                    memoryVitalMonitor,
                    frameRateVitalMonitor,
                    timeProvider,
                    sessionListener
                )
            }
        }

// Add RumMonitor as Global Datadog monitor
        GlobalMonitor.register(monitor)


    }


    /**
     * Maps the boolean onto the SDK consent states, replacing the PENDING value set during
     * onInitialize.
     */
    override fun setTrackingConsent(granted: Boolean) {
        if (granted) {
            MonitoringSdk.setTrackingConsent(TrackingConsent.GRANTED)

        } else {
            MonitoringSdk.setTrackingConsent(TrackingConsent.NOT_GRANTED)
        }
    }


}
