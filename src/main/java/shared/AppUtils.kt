package shared

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The attachment block's helpers: the fragment that shows a view, and what a MIME type holds. */
object AppUtils {
    /** The fragment whose view holds [view]; throws when no fragment shows it. */
    @JvmStatic
    fun findParentFragment(view: View): Fragment = FragmentManager.findFragment(view)

    @JvmStatic
    fun isImage(mimeType: String?): Boolean = mimeType?.startsWith("image/") == true

    @JvmStatic
    fun isVideo(mimeType: String?): Boolean = mimeType?.startsWith("video/") == true
}
