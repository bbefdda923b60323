/*
 * Processes one image frame for a pipeline and builds a keyed pointer-input modifier. run reads
 * the closed flag under the pipeline lock; if the pipeline is open, it bundles the frame, its size
 * and the pending source info and passes them to the processor. It then clears processing under
 * the lock and calls onProcessed. gestureModifier composes remembered state into a pointer
 * handler.
 */
package o

import androidx.compose.ui.Modifier
import android.util.Log
import android.util.Size
import androidx.fragment.app.strictmode.FragmentStrictMode
import java.util.Collections
import java.util.Objects
import kotlin.coroutines.EmptyCoroutineContext

public class LongPressWaiter(val compat: FramePipeline, val gravity: ImageFrame) : Runnable {
    public override fun run() {
        var impl: Boolean
        val lock = compat.lock
        // Only the read of closed is locked; the frame work below runs outside the lock.
        synchronized(lock) {
            impl = compat.closed
        }
        if (!impl) {
            val size = Size(gravity.width(), gravity.height())
            // sourceInfo must be non-null here; requireNonNull throws otherwise.
            Objects.requireNonNull(compat.sourceInfo)
            val  bundle = compat.sourceInfo!!.details().keys()
            // Only the first key of the details is used; details with no keys make next() throw.
            val  str = bundle.iterator().next() as String
            val  any = compat.sourceInfo!!.details().get(str)
            // The value under that key must be a non-null Int.
            val  id = (any as Int?)!!.toInt()
            val  instrument = SizedFrame(gravity, size, compat.sourceInfo)
            // sourceInfo is cleared once it is handed to the SizedFrame, so a later run needs
            // fresh source info.
            compat.sourceInfo = null
            val  frameBundle = FrameBundle(Collections.singletonList(id), str)
            frameBundle.add(instrument)
            // Processing failures are logged and not rethrown so that the flag reset and onProcessed still run.
            try {
                val processor = compat.processor
                processor.process(frameBundle)
            } catch (e: Exception) {
                Log.e("LongPressWaiter", "Frame processing failed", e)
            }
        }
        val lock2 = compat.lock
        synchronized(lock2) {
            compat.processing = false
        }
        // onProcessed is called after the flag is cleared and outside the lock, even when the
        // pipeline was closed.
        compat.onProcessed()
    }

companion object{
    @JvmStatic
    fun gestureModifier(
        modifier: Modifier,
        key: FragmentStrictMode.write,
        enabled: Boolean,
        onEvent: (PointerOffset) -> Unit
    ): Modifier {
        if (!enabled) {
            return modifier;
        } else {
            val factory = { _: Modifier, recorder: CompositionRecorder, _: Int ->
                // Remembered values are kept across recompositions inside keyed groups.
                recorder.startGroup(-102778667)
                recorder.startGroup(773894976)
                recorder.startGroup(-492369756)
                var holder = recorder.rememberedValue()
                if (holder === CompositionRecorder.Markers.empty()) {
                    // The scope is created only when nothing is remembered yet, and is reused
                    // through the remembered holder after that.
                    val scope = EffectSupport.coroutineScope(EmptyCoroutineContext, recorder)
                    val created = ScopeHolder(scope)
                    recorder.updateRememberedValue(created)
                    holder = created
                }
                recorder.endGroup()
                val coroutineScope = (holder as ScopeHolder).scope
                recorder.endGroup()
                recorder.startGroup(-492369756)
                var state = recorder.rememberedValue()
                if (state === CompositionRecorder.Markers.empty()) {
                    // The state starts as a mutable value holding null and is shared by the keyed
                    // effect and the pointer handler.
                    state = StateFactory.mutableValue(null, null)
                    recorder.updateRememberedValue(state)
                }
                recorder.endGroup()
                val mutableValue = state as MutableValue
                val latestCallback = UpdatedValues.track(onEvent, recorder)
                EffectSupport.keyedEffect(key, KeyedStateEffect(mutableValue, key), recorder)
                val result = PointerInputSupport.attach(
                    Modifier,
                    key,
                    PointerInputHandler(coroutineScope, mutableValue, key, latestCallback, null)
                )
                recorder.endGroup()
                result
            }
            return ModifierFactory.compose(modifier, factory)
        }
    }
}


}
