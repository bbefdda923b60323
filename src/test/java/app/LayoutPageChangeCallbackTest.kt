/*
 * A Robolectric test that lays out a horizontal RecyclerView of three 100-pixel pages in a
 * 150-pixel-wide box, feeds LayoutPageChangeCallback one scroll event, and checks the offsets its
 * PageTransformer receives.
 */
package app

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A pager's scroll hands each shown page to the transformer with its offset from the scrolled position. */
@RunWith(RobolectricTestRunner::class)
class LayoutPageChangeCallbackTest {
    @Test
    fun eachShownPageIsTransformedAtItsOffset() {
        val context = RuntimeEnvironment.getApplication()
        val pages = RecyclerView(context)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        pages.layoutManager = layoutManager
        pages.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Each item is a fixed 100 by 100 view, so the page width is known for the offset
            // arithmetic.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        // Measuring and laying out at exactly 150 by 100 makes the list place its children: page 0
        // fills 0 to 100 and page 1 starts at 100, while page 2 does not fit, so only two pages
        // reach the transformer.
        pages.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        pages.layout(0, 0, 150, 100)
        val offsets = mutableListOf<Float>()
        val callback = LayoutPageChangeCallback(layoutManager)
        callback.itemReceiver = ViewPager2.PageTransformer { _, position -> offsets.add(position) }

        // Scrolled position is 0 + 0.25 = 0.25, so page 0 gets 0 - 0.25 = -0.25 and page 1 gets 1
        // - 0.25 = 0.75, in layout order.
        callback.onPageScrolled(0, 0.25f, 25)

        assertEquals(listOf(-0.25f, 0.75f), offsets)
    }
}
