/*
 * Represents a failed image request as a RequestResult. It holds the request, an optional drawable
 * and the throwable behind the failure, and equality and hashing cover all three.
 */
package o

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/**
 * 加载失败的请求
 */
class ErrorResult(
    override val drawable: Drawable?,
    override val request: ImageRequest,
    val throwable: Throwable
) : RequestResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false

        if (drawable != other.drawable) return false
        if (request != other.request) return false
        if (throwable != other.throwable) return false

        return true
    }

    /**
     * Only the drawable can be null, in which case it adds 0; the request and throwable hash
     * directly.
     */
    override fun hashCode(): Int {
        var result = drawable?.hashCode() ?: 0
        result = 31 * result + request.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }

    override fun toString(): String {
        return "ErrorResult(drawable=$drawable, request=$request, throwable=$throwable)"
    }

}
