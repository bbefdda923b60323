package o

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * The app's image-loading facade over Glide: loads a URL or path into an image view, or into
 * memory for a listener. The listener hears of the loaded drawable or of the failure.
 */
object ImageLoader {
    /** Hears how a load ended; both methods do nothing unless overridden. */
    open class Listener {
        open fun onLoadingComplete(drawable: Drawable?) {
        }

        open fun onLoadingFailed(exception: Exception?) {
        }
    }

    open class Callback : Listener()

    open class LoadListener : Listener()

    open class LoadCallback : Listener()

    open class DrawableTarget : Listener()

    fun interface LoadingListener {
        fun onLoadingComplete(drawable: Drawable?)
    }

    private fun <T> requestListener(callback: Listener?) = object : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
            callback?.onLoadingFailed(e)
            return false
        }

        override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            callback?.onLoadingComplete(resource as? Drawable)
            return false
        }
    }

    /** Loads url into imageView, showing placeholder (a drawable id, 0 for none) until it arrives. */
    @JvmStatic
    @JvmOverloads
    fun load(url: String?, imageView: ImageView, callback: Listener? = null, placeholder: Int = 0) {
        var request = Glide.with(imageView).load(url)
        if (placeholder != 0) {
            request = request.placeholder(placeholder)
        }
        request.listener(requestListener(callback)).into(imageView)
    }

    @JvmStatic
    fun display(url: String?, imageView: ImageView, callback: Listener?) {
        load(url, imageView, callback)
    }

    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView, listener: LoadingListener) {
        load(url, imageView, object : Listener() {
            override fun onLoadingComplete(drawable: Drawable?) {
                listener.onLoadingComplete(drawable)
            }
        })
    }

    /** Loads url into memory at the given size (original size by default) and hands it to callback. */
    @JvmStatic
    @JvmOverloads
    fun load(
        url: String?,
        context: Context,
        width: Int = Target.SIZE_ORIGINAL,
        height: Int = Target.SIZE_ORIGINAL,
        callback: Listener? = null,
    ) {
        Glide.with(context).load(url).into(object : CustomTarget<Drawable>(width, height) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                callback?.onLoadingComplete(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback?.onLoadingFailed(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    @JvmStatic
    fun loadImage(url: String?, context: Context, width: Int, height: Int, callback: Listener?) {
        load(url, context, width, height, callback)
    }
}
