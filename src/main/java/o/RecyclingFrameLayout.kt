package o

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pspdfkit.internal.xk

/**
 * A [FrameLayout] that recycles those of its children that are recyclable.
 */
class RecyclingFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), xk {
    override fun recycle() {
        // Only direct children of type xk receive recycle(); other children are left untouched.
        repeat(childCount) {
            (getChildAt(it) as? xk)?.recycle()
        }
    }
}
