/*
 * Overrides the image step of ImageRowInflater. The view is cleared when both URLs are empty or
 * when it carries a no_placeholder tag. Otherwise placeholderUrl is loaded through
 * common.ImageLoader, with url as the fallback and no fade-in.
 */
package o

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.vibaa17.R

class FallbackImageLoader : ImageRowInflater() {

    override fun loadImage(placeholderUrl: String?, imageSender: ImageView?, row: BaseRowInfo, url: String?) {
        if (TextUtils.isEmpty(placeholderUrl) &&
                TextUtils.isEmpty(url)
        ) {
            imageSender?.setImageBitmap(null)
            return
        }
        imageSender?.apply {
            visibility = View.VISIBLE
            val hideImage = getTag(R.id.no_placeholder)
            if (hideImage != null) {
                setImageBitmap(null)
            } else {
                // A null url becomes an empty fallback string, since the check above lets one of
                // the two URLs be empty.
                val cachedUrl: String = url ?: ""
                common.ImageLoader.load(
                        placeholderUrl,
                        this,
                        fallbackUrl = cachedUrl,
                        fadeIn = false
                )
            }
        }
    }
}
