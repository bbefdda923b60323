/*
 * Click listener bound to one PageLayoutMode at construction; each click on a view it is attached
 * to calls the owner's selectPageLayoutMode with that mode.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageLayoutMode;

public final class PageLayoutClickListener implements android.view.View.OnClickListener {
    private PageLayoutMode layoutMode;
    private PageLayoutSelector owner;

    public PageLayoutClickListener(PageLayoutSelector pageLayoutSelector, PageLayoutMode pageLayoutMode) {
        super();
        this.owner = pageLayoutSelector;
        this.layoutMode = pageLayoutMode;
    }

    @Override
    public final void onClick(View view) {
        this.owner.selectPageLayoutMode(this.layoutMode);
    }
}
