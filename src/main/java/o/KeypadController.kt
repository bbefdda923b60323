/*
 * Groups keypad contracts: resolveCameraId, which produces an Encoder from an executor and an
 * EncoderConfig and may throw InvalidConfigException, plus nested interfaces for a digit input, a
 * listener for digit changes and completion, and a text listener.
 */
package o

import androidx.camera.video.internal.encoder.Encoder
import androidx.camera.video.internal.encoder.EncoderConfig
import androidx.camera.video.internal.encoder.InvalidConfigException
import java.util.concurrent.Executor

interface KeypadController {
    @Throws(InvalidConfigException::class)
    fun resolveCameraId(executor: Executor, callback: EncoderConfig): Encoder

    public interface DigitsInput {
        fun getDigitCount(): Int

        fun setText(text: CharSequence?)
    }

    public interface DigitsListener {
        fun onDigitsChange(digits: CharSequence?)

        fun onDigitsComplete(digits: CharSequence?)
    }

    public interface TextListener {
        fun onTextChanged(text: CharSequence?)
    }
}
