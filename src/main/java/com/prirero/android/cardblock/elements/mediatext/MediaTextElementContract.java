/*
 * Splits a media-text element into a view with one setter per visible property, a presenter set up
 * from MediaTextElementConfig, and the side title's action. Each part (image, title, side title
 * with its action, and subtitle) has an enable/disable pair, so a presenter can hide whatever the
 * config leaves empty.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

public interface MediaTextElementContract {

    interface MediaTextView {
        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin cardElementMargin);

        void enableImage();

        void disableImage();

        void setImageSrc(String src);

        /**
         * The image and the side title take a CardElementPosition, whose fromString turns any
         * unknown text, null included, into UNKNOWN.
         */
        void setImagePosition(CardElementPosition position);

        void setImageShape(CardElementShape shape);

        void setImageWidth(int imageWidth);

        void setImageHeight(int imageHeight);

        void setImageCornerRadius(int imageCornerRadius);

        void enableTitle();

        void disableTitle();

        void setTitle(String title);

        void setTitleColor(int titleColor);

        void setTitleFontSize(int titleFontSize);

        void setTitleFontStyle(TextElementStyleType fontStyle);

        void setTitleMaxNumOfLines(int maxNumOfLines);

        void setSideTitle(String sideTitle);

        void setSideTitleFontStyle(TextElementStyleType fontStyle);

        void enableSideTitle();

        void disableSideTitle();

        void setSideTitleColor(int sideTitleColor);

        void setSideTitleFontSize(int sideTitleFontSize);

        void setSideTitlePosition(CardElementPosition position);

        void enableSideTitleAction();

        void disableSideTitleAction();

        void setSideTitleAction(MediaTextSideTitleAction action);

        void enableSubtitle();

        void disableSubtitle();

        void setSubTitle(String subTitle);

        void setSubTitleColor(int subTitleColor);

        void setSubTitleFontSize(int subTitleFontSize);

        void setSubTitleFontStyle(TextElementStyleType fontStyle);

        /**
         * A line cap for the subtitle, mirroring setTitleMaxNumOfLines; the side title has no
         * counterpart.
         */
        void setSubTitleMaxNumOfLines(int maxNumOfLines);
    }

    interface MediaTextPresenter {
        void setup(MediaTextElementConfig config);
    }

    /**
     * Implemented by MediaTextElementSideTitleActionImpl, read from side_title_action: a script
     * path and its JSON params.
     */
    interface MediaTextSideTitleAction {
        String getActionPath();

        JsonNode getActionParams();
    }
}
