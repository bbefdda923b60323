/*
 * Pairs an image element's view with a presenter that is set up from ImageElementConfig. The view
 * shows an image with a size, a max width and a corner radius, and an optional overlay with a
 * title, a subtitle and a tinted layer. Each part is switched on or off through its enable/disable
 * pair.
 */
package com.prirero.android.cardblock.elements.image;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

public interface ImageElementContract {

    interface ImageElementView {
        void enableImage();

        void disableImage();

        void setImageSrc(String imageSrc);

        void setImageWidth(int width);

        void setImageHeight(int height);

        void setImageMaxWidth(int maxWidth);

        void setImageCornerRadius(int radius);

        void setOverlayTitle(String title);

        void setOverlayTitleFontSize(int fontSize);

        void setOverlayTitleFontStyle(TextElementStyleType style);

        void setOverlayTitleFontColor(int color);

        /**
         * Caps the overlay title's line count; the subtitle has no such setter.
         */
        void setOverlayTitleMaxNumOfLines(int maxNumOfLines);

        void enableOverlayTitle();

        void disableOverlayTitle();

        void enableOverlaySubtitle();

        void disableOverlaySubtitle();

        void setOverlaySubtitle(String subtitle);

        void setOverlaySubtitleFontSize(int fontSize);

        void setOverlaySubtitleFontStyle(TextElementStyleType style);

        void setOverlaySubtitleFontColor(int color);

        /**
         * Takes one int that holds both colour and alpha, so opacity has to be merged into the
         * colour before the call.
         */
        void setOverlayColorAndOpacity(int colorWithOpacity);

        void setBackgroundColor(int color);

        void setMargin(CardElementMargin margin);
    }

    interface ImageElementPresenter {
        void setup(ImageElementConfig config);
    }
}
