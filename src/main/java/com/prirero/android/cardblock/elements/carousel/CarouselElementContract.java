/*
 * Splits a carousel element into a passive view, a presenter that takes the whole config in setup,
 * and read-only views of the detail label and the action it runs. The view takes colours as ints
 * and styles as TextElementStyleType, while the config holds strings, so those values must be
 * converted before they reach the view.
 */
package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.List;

public interface CarouselElementContract {

    interface CarouselElementView {
        void disableTitle();

        void enableTitle();

        void enablePagerContainer();

        void disablePagerContainer();

        /**
         * Weight is a double and height an int, matching the config's card_weight and card_height.
         */
        void setChildWeight(double childWeight);

        void setChildHeight(int childHeight);

        void enableDetail();

        void disableDetail();

        void setDetailLabel(String detailLable);

        void setDetailLabelColor(int detailLabelColor);

        void setDetailLabelFontSize(int detailLabelFontSize);

        void setDetailLabelFontStyle(TextElementStyleType detailLabelFontStyle);

        void enableDetailAction();

        void disableDetailAction();

        void setDetailAction(CarouselDetailAction action);

        void setTitle(String title);

        void setTitleColor(int titleTextColor);

        void setTitleFontSize(int titleFontSize);

        void setTitleFontStyle(TextElementStyleType titleFontStyle);

        /**
         * Receives the config's CardBlockInfo list, with one entry per card page.
         */
        void setChilds(List<CardBlockInfo> childBlocksInfo);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin margin);
    }

    interface CarouselElementPresenter {
        void setup(CarouselElementConfig config);
    }

    /**
     * CarouselElementDetailImpl implements this from the "detail" JSON. Its getLabelStyle returns
     * null when no style is set, and its isSet is true only for a non-empty label.
     */
    interface CarouselDetail {
        String getLabel();

        String getLabelColor();

        int getLabelSize();

        TextElementStyleType getLabelStyle();

        CarouselDetailAction getDetailAction();
    }

    /**
     * Holds only a script path and its JSON params, the same pair that a card's tap action
     * carries.
     */
    interface CarouselDetailAction {
        String getActionPath();

        JsonNode getActionParams();
    }
}
