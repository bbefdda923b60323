/*
 * Passes session configuration straight to the host. The companion builds a remembered boolean
 * state that a launched block keeps true while any marker from the receiver's event flow has not
 * been removed.
 */
package o

import androidx.compose.runtime.MutableState
import android.hardware.camera2.CameraDevice
import androidx.fragment.app.strictmode.FragmentStrictMode

class AnimateToConfigurator (val host: AnimationHost): SessionConfigurator {

    override fun configure(
        device: CameraDevice,
        primary: SessionConfig,
        outputs: List<*>
    ): SessionResult {
        return host.configure(device, primary, outputs)
    }

    companion object {

        @JvmStatic
        fun FragmentStrictMode.write.animateTo(composer: SlotComposer): ItemProviderHolder<Boolean> {
            composer.startGroup(-1805515472)
            // Remembered state group
            composer.startGroup(-492369756)
            var value = composer.rememberedValue()
            // Only the first pass creates the state. Later passes reuse the remembered instance,
            // so the collector and the caller share one object.
            if (value === SlotComposer.emptyValue()) {
                value = RowStores.create(false, null)
                composer.updateRememberedValue(value)
            }
            composer.endGroup()
            @Suppress("UNCHECKED_CAST")
            val shared = value as MutableState<Boolean>
            // The block builds its own list and feeds the receiver's flow into
            // AnimateToEventCollector, which writes to the same state that is returned.
            EffectLauncher.launch(this, {
                val set: MutableList<SpringEventKind.Marker> = mutableListOf()
                this@animateTo.RemoteActionCompatParcelizer().collect(AnimateToEventCollector(set, shared))
            }, composer)
            // This closes the outer group opened at the start; the inner group was closed first,
            // so the groups pair in order.
            composer.endGroup()

            return shared
        }

    }

}
