/*
 * Holds a full-screen quad in a direct float buffer and an identity MVP matrix. Static helpers
 * compile a shader and turn any pending GL error into an exception. loadShader checks for a
 * creation error through checkGlError before compiling, and returns 0 when compilation fails.
 */
package o;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class TextureQuadRenderer {
    // Four vertices of a full-screen quad, each as x, y, z, u, v.
    private static final float[] VERTICES = {-1.0f, -1.0f, 0.0f, 0.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
    int frame = 0;
    float[] matrix = new float[16];
    float[] mvpMatrix = new float[16];
    int mvpMatrixHandle;
    int positionHandle;
    int programHandle;
    int texCoordHandle;
    int textureHandle;
    int textureId = -12345;
    FloatBuffer vertexBuffer;

    public TextureQuadRenderer(int i) {
        // 20 floats times 4 bytes gives 80 bytes. The buffer is direct and in native byte order,
        // so GL can read it from native memory.
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = asFloatBuffer;
        ((Buffer) asFloatBuffer.put(VERTICES)).position(0);
        // Starting as identity means the quad draws untransformed until the matrix is changed.
        Matrix.setIdentityM(this.mvpMatrix, 0);
    }

    static int loadShader(int i, String str) {
        int glCreateShader = GLES20.glCreateShader(i);
        checkGlError("glCreateShader type=".concat(String.valueOf(i)));
        GLES20.glShaderSource(glCreateShader, str);
        GLES20.glCompileShader(glCreateShader);
        int[] iArr = new int[1];
        GLES20.glGetShaderiv(glCreateShader, GLES20.GL_COMPILE_STATUS, iArr, 0);
        // A compile status of 0 means failure: the shader object is deleted and 0 is returned
        // instead of a handle.
        if (iArr[0] == 0) {
            GLES20.glDeleteShader(glCreateShader);
            return 0;
        }
        return glCreateShader;
    }

    /**
     * Any GL error turns into a RuntimeException tagged with the caller's label.
     */
    public static void checkGlError(String str) {
        int glGetError = GLES20.glGetError();
        if (glGetError != GLES20.GL_NO_ERROR) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(": glError ");
            sb.append(glGetError);
            throw new RuntimeException(sb.toString());
        }
    }
}
