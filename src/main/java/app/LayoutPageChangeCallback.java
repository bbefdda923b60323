/*
 * Applies a page transformer to each attached child of a LinearLayoutManager as a ViewPager2
 * scrolls. The selection and scroll-state callbacks do nothing.
 */
package app;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

public final class LayoutPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * Optional transformer. While it is null, scroll events are ignored. It is public, so it can
     * be set or cleared at any time.
     */
    public ViewPager2.PageTransformer itemReceiver;
    private final LinearLayoutManager layoutManager;

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.itemReceiver == null) {
            return;
        }
        int i = 0;
        // The child count is read again on each pass, and only attached children are visited.
        while (i < this.layoutManager.getChildCount()) {
            View child = this.layoutManager.getChildAt(i);
            if (child == null) {
                // A null child fails with its index and the count instead of passing null to the
                // transformer.
                throw new IllegalStateException(String.format(Locale.US, "LayoutManager returned a null child at pos %d/%d while transforming pages", new Object[]{Integer.valueOf(i), Integer.valueOf(this.layoutManager.getChildCount())}));
            }
            // The offset is the child's adapter position minus the scroll position. For example,
            // at position 2 with offset 0.25, the child at 3 gets 0.75 and the child at 2 gets
            // -0.25.
            this.itemReceiver.transformPage(child, (this.layoutManager.getPosition(child) - position) - positionOffset);
            i++;
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    public LayoutPageChangeCallback(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }
}
