package o

import com.datadog.android.core.internal.system.AndroidInfoProvider

/**
 * The device description handed to the span uploader; one shared instance.
 */
object UploaderSupport : AndroidInfoProvider {
    @JvmStatic
    fun instance(): AndroidInfoProvider = this
}
