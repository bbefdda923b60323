package o;

import com.pspdfkit.configuration.page.PageLayoutMode;

/**
 * Takes the page layout mode that a settings row picks.
 */
public interface PageLayoutSelector {
    void selectPageLayoutMode(PageLayoutMode mode);
}
