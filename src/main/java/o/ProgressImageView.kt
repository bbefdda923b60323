/*
 * A compound view that inflates its layout into itself and exposes the image, overlay and progress
 * bar children for callers to control.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.view.View
import com.prirero.vibaa17.R

class ProgressImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
): FrameLayout(context, attrs, defStyle) {

    val image: ImageView
    val overlay: View
    val progressBar: ProgressBar

    init {
        // layout holding the image, overlay and progress bar
        FrameLayout.inflate(context, R.layout.progress_image_view, this)
        // The inflated layout must provide views of the matching types under these three ids.
        image = findViewById(R.id.image)
        overlay = findViewById(R.id.overlay)
        progressBar = findViewById(R.id.progressBar)
    }
}
