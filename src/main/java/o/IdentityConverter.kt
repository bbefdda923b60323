/*
 * Declares a converter for ints, conversion results and reader-group states. It also holds a
 * companion whose initializer builds a pass-through instance, and a Runnable that hands a captured
 * encoder to EncoderImpl.read when run.
 */
package o

import androidx.camera.video.internal.encoder.EncoderImpl

interface IdentityConverter {
    fun convertIn(value: Int): Int
    fun convertOut(value: Int): Int
    fun convertResult(result: ConversionResult): ConversionResult
    /**
     * Nullable in and out, so an implementation can pass a missing state through unchanged.
     */
    fun convertState(state: ReaderGroupState?): ReaderGroupState?

    companion object Defaults {
        init {
            // Pass-through implementation built once when the companion is loaded.
            object : IdentityConverter {
                override fun convertResult(result: ConversionResult): ConversionResult = result

                override fun convertIn(value: Int): Int = value

                override fun convertState(state: ReaderGroupState?): ReaderGroupState? = state

                override fun convertOut(value: Int): Int = value
            }
        }
    }

    /**
     * The encoder is fixed at construction, so the read step can be handed to any thread or
     * executor that runs a plain Runnable.
     */
    class EncoderRunnable(val encoder: EncoderImpl) : Runnable {
        override fun run() {
            EncoderImpl.read(encoder)
        }
    }
}
