/*
 * Click listener that applies one page scroll mode, fixed at construction, to its handler on every
 * click, so each distinct mode needs its own instance.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageScrollMode;

public final class ScrollModeClickListener implements View.OnClickListener {
    private PageScrollModeHandler presenter;
    private PageScrollMode mode;

    public ScrollModeClickListener(PageScrollModeHandler presenter, PageScrollMode pageScrollMode) {
        this.presenter = presenter;
        this.mode = pageScrollMode;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.setPageScrollMode(this.mode);
    }
}
