/*
 * Pairs a text element's view with its presenter, whose setup takes a TextElementConfig and drives
 * the view. The view gets resolved values: ints for the sp size, colours and line limit, and a
 * TextElementStyleType and CardElementPosition where the config holds strings.
 */
package com.prirero.android.cardblock.elements.text;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;

public interface TextElementContract {

    interface TextElementView {
        void enableText();

        void disableText();

        void setText(String text);

        void setAlignment(CardElementPosition position);

        void setSize(int sizeSp);

        void setColor(int color);

        void setStyle(TextElementStyleType styleType);

        void setMaxNumOfLines(int maxNum);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin margin);
    }

    interface TextElementPresenter {
        void setup(TextElementConfig config);
    }
}
