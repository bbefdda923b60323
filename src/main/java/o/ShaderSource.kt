package o

import android.graphics.Shader

/**
 * Provides the shader that ShaderSpan sets on the text paint.
 */
fun interface ShaderSource {
    fun createShader(): Shader
}
