package o

import android.widget.ImageView

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * A row inflater that loads the row's image into its view, from a URL or its fallback.
 */
abstract class ImageRowInflater {
    abstract fun loadImage(placeholderUrl: String?, imageSender: ImageView?, row: BaseRowInfo, url: String?)
}
