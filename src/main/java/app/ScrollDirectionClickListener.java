/*
 * Click listener bound to one fixed page scroll direction. Each click forwards that direction to
 * the handler given at construction, so every direction choice needs its own instance.
 */
package app;

import android.view.View;

import com.pspdfkit.configuration.page.PageScrollDirection;

public final class ScrollDirectionClickListener implements View.OnClickListener {
    private ScrollDirectionSelectionHandler target;
    private PageScrollDirection direction;

    public ScrollDirectionClickListener(ScrollDirectionSelectionHandler handler, PageScrollDirection pageScrollDirection) {
        this.target = handler;
        this.direction = pageScrollDirection;
    }

    @Override
    public final void onClick(View view) {
        this.target.onScrollDirectionSelected(this.direction);
    }
}
