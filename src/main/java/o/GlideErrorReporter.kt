package o

import com.datadog.android.rum.RumErrorSource

class GlideErrorReporter(private val name: String) : LoadErrorHandling.Listener {
    override fun onError(e: Throwable?) {
        // Every error is reported with this name, source SOURCE and no attributes.
        RumMonitorProvider.get().addError(
            "Glide $name error",
            RumErrorSource.SOURCE,
            e,
            emptyMap()
        )
    }
}
