package o;

import com.pspdfkit.configuration.page.PageScrollMode;

/**
 * Takes the page scroll mode that a settings row picks.
 */
public interface PageScrollModeHandler {
    void setPageScrollMode(PageScrollMode mode);
}
