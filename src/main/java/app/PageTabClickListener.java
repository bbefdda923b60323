/*
 * Click handler for a page tab: a click smoothly scrolls the owner's patternsViewPager to the
 * stored pageIndex.
 */
package app;

import android.view.View;

import com.pspdfkit.document.editor.page.NewPageDialog;

public final class PageTabClickListener implements View.OnClickListener {
    private NewPageDialog.read owner;
    private int pageIndex;

    @Override
    public final void onClick(View v) {
        this.owner.this$0.patternsViewPager.setCurrentItem(this.pageIndex, true);
    }

    public PageTabClickListener(NewPageDialog.read owner, int pageIndex) {
        this.owner = owner;
        this.pageIndex = pageIndex;
    }
}
