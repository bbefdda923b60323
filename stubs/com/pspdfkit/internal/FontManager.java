// Stand-in for the PDF SDK's internal font manager (the SDK is served by no registry; its class name is not known, so
// this one is named for what it does), written from its callers (uf.t().a().y_()): the default font for annotation
// text, the system's sans-serif family.
package com.pspdfkit.internal;

import com.pspdfkit.ui.fonts.Font;

public final class FontManager {
    private final DefaultFont defaultFont = new DefaultFont(new Font("sans-serif"));

    FontManager() {
    }

    /** The default font. */
    public DefaultFont a() {
        return defaultFont;
    }

    public static final class DefaultFont {
        private final Font font;

        DefaultFont(Font font) {
            this.font = font;
        }

        public Font y_() {
            return font;
        }
    }
}
