/*
 * Marker interface that adds nothing beyond the ViewPager page-change callbacks it inherits.
 */
package app;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
