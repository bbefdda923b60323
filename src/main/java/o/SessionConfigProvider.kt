/*
 * Declares a contract supplying a CameraX SessionConfig, plus a nested MessagingView interface
 * whose NAME is exposed to Java as a static field holding "MessagingView".
 */
package o

import androidx.camera.core.impl.SessionConfig
import com.google.common.collect.MapMakerInternalMap

interface SessionConfigProvider {

    fun getSessionConfig(): SessionConfig

    interface MessagingView : ViewContract,
        Runnable, ViewHost, MapMakerInternalMap.AudioAttributesImplBaseParcelizer, ViewListener {

        companion object {
            @JvmField
            val NAME = beginName()

            private fun beginName(): String {
                return "MessagingView"
            }
        }
    }
}
