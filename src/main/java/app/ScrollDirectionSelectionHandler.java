package app;

import com.pspdfkit.configuration.page.PageScrollDirection;

/**
 * Takes the page scroll direction that a settings row picks.
 */
public interface ScrollDirectionSelectionHandler {
    void onScrollDirectionSelected(PageScrollDirection direction);
}
