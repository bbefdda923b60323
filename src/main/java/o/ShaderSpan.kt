package o

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * A span that sets a shader on the text paint.
 *
 * @param shaderSource Source that provides the shader
 */
class ShaderSpan(private val shaderSource: ShaderSource) : CharacterStyle(), UpdateAppearance {
    /**
     * The shader is applied only while this is set.
     */
    @JvmField
    var textFieldKey: ShaderKey? = null

    override fun updateDrawState(textPaint: TextPaint?) {
        // Without a paint or a key, the paint keeps whatever shader it already had.
        if (textPaint == null || textFieldKey == null) return
        // createShader() runs on every draw-state update.
        textPaint.setShader(shaderSource.createShader())
    }
}
