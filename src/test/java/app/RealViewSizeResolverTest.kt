package app

import android.view.View
import android.view.ViewGroup
import coil.size.PixelSize
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A view's size for image loading: padding is taken off only when the resolver is asked to. */
@RunWith(RobolectricTestRunner::class)
class RealViewSizeResolverTest {
    @Test
    fun paddingStaysWhenNotToBeSubtracted() {
        val view = View(RuntimeEnvironment.getApplication())
        view.layoutParams = ViewGroup.LayoutParams(300, 200)
        view.setPadding(10, 10, 10, 10)

        assertEquals(PixelSize(280, 180), runBlocking { RealViewSizeResolver(view, true).size() })
        assertEquals(PixelSize(300, 200), runBlocking { RealViewSizeResolver(view, false).size() })
    }
}
