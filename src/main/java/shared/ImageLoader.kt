package shared

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Loads remote images into image views through Glide and tells a listener how it went. */
object ImageLoader {

    interface ImageLoadingListener {
        fun onLoadingFailed(e: Exception?)

        fun onLoadingComplete(drawable: Drawable?)
    }

    /** A listener that reacts to a failure only, or to a success only. */
    abstract class LoadListener : ImageLoadingListener {
        override fun onLoadingFailed(e: Exception?) {}

        override fun onLoadingComplete(drawable: Drawable?) {}
    }

    @JvmStatic
    fun load(uri: String?, imageView: ImageView) {
        loadImage(uri, imageView, null)
    }

    @JvmStatic
    fun displayImage(uri: String?, imageView: ImageView) {
        loadImage(uri, imageView, null)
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
}
