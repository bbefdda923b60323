package common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.prirero.android.databinding.NoteImageViewBinding

/**
 * An image of a note (note_image_view): the picture, the progress bar shown while it loads and
 * the overlay that marks it selected (hidden until a long press selects it).
 */
class NoteImageLayout(context: Context?) : FrameLayout(context!!) {
    private val binding = NoteImageViewBinding.inflate(LayoutInflater.from(context), this, true)

    val imageView: ImageView get() = binding.image
    val progressBar: ProgressBar get() = binding.progressBar
    val selectionOverlay: View get() = binding.overlay

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        selectionOverlay.visibility = View.GONE
    }
}
