package common

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * Loads remote images through Glide: into an image view, or as a drawable handed to a listener
 * when there is no view.
 */
object ImageLoader {

    /** Told when a load into an image view ends; the image is already shown on success. */
    interface ImageLoadingListener {
        fun onLoadingFailed(e: Exception?)

        fun onLoadingComplete(drawable: Drawable?)
    }

    /** A listener that reacts to a failure only, or to a success only. */
    abstract class LoadListener : ImageLoadingListener {
        override fun onLoadingFailed(e: Exception?) {}

        override fun onLoadingComplete(drawable: Drawable?) {}
    }

    abstract class SimpleImageLoadingListener : LoadListener()

    /** Gets the loaded drawable of a load without a view. */
    abstract class Listener {
        abstract fun onLoadingFailed(e: Exception)

        abstract fun onLoadingComplete(resource: Drawable)
    }

    interface LoadCallback {
        fun onLoadingComplete(drawable: Drawable)

        fun onLoadingFailed(exception: Exception)
    }

    @JvmStatic
    fun load(url: String?, imageView: ImageView) {
        load(url, imageView, null)
    }

    @JvmStatic
    fun displayImage(uri: String?, imageView: ImageView) {
        load(uri, imageView, null)
    }

    @JvmStatic
    fun load(url: String?, imageView: ImageView, listener: LoadListener?) {
        loadImage(url, imageView, listener)
    }

    /**
     * Loads [url] into the view, or [fallbackUrl] when that fails; without [fadeIn] the image shows
     * at once, and a [cornerRadius] in pixels rounds its corners.
     */
    @JvmStatic
    @JvmOverloads
    fun load(url: String?, imageView: ImageView, fallbackUrl: String?, fadeIn: Boolean, cornerRadius: Int = 0) {
        var request = Glide.with(imageView).load(url)
        if (cornerRadius > 0) {
            request = request.transform(RoundedCorners(cornerRadius))
        }
        if (!fallbackUrl.isNullOrEmpty()) {
            request = request.error(Glide.with(imageView).load(fallbackUrl))
        }
        if (!fadeIn) {
            request = request.dontAnimate()
        }
        request.into(imageView)
    }

    @JvmStatic
    fun loadImage(strUrl: String?, imageView: ImageView, onCompletion: ImageLoadingListener?) {
        Glide.with(imageView)
            .load(strUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    onCompletion?.onLoadingFailed(e)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    onCompletion?.onLoadingComplete(resource)
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * Loads [url] into the view, or [fallbackUrl] when that fails, fading in or not, shaped by
     * [border] when given; [onCompletion] hears how it ended.
     */
    @JvmStatic
    fun loadWithOptions(
        url: String?,
        imageView: ImageView,
        fallbackUrl: String?,
        fadeIn: Boolean,
        onCompletion: ImageLoadingListener?,
        border: ImageBorder?,
    ) {
        var request = Glide.with(imageView).load(url)
        if (border != null) {
            request = request.transform(border)
        }
        if (!fallbackUrl.isNullOrEmpty()) {
            request = request.error(Glide.with(imageView).load(fallbackUrl))
        }
        if (!fadeIn) {
            request = request.dontAnimate()
        }
        request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onCompletion?.onLoadingFailed(e)
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                onCompletion?.onLoadingComplete(resource)
                return false
            }
        }).into(imageView)
    }

    @JvmStatic
    fun load(url: String?, context: Context, listener: Listener) {
        loadImage(url, context, object : LoadCallback {
            override fun onLoadingComplete(drawable: Drawable) = listener.onLoadingComplete(drawable)

            override fun onLoadingFailed(exception: Exception) = listener.onLoadingFailed(exception)
        })
    }

    /**
     * Loads an icon at [width] x [height] pixels and hands it to [listener]. [defaultsMask] is the
     * compiled call's mask of arguments left at their defaults; this loader has no such arguments.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun loadIcon(url: String?, context: Context, width: Int, height: Int, listener: ImageLoadingListener, defaultsMask: Int) {
        Glide.with(context)
            .load(url)
            .into(object : CustomTarget<Drawable>(width, height) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    listener.onLoadingComplete(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    listener.onLoadingFailed(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    @JvmStatic
    fun loadImage(url: String?, context: Context, callback: LoadCallback) {
        Glide.with(context)
            .load(url)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    callback.onLoadingComplete(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback.onLoadingFailed(IllegalStateException("Unable to load image: $url"))
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
