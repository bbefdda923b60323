/*
 * A divider view takes a thickness, a margin and a background colour as an int, and the presenter
 * fills it from DividerElementConfig in setup.
 */
package com.prirero.android.cardblock.elements.divider;

import com.prirero.android.cardblock.elements.CardElementMargin;

public interface DividerElementContract {

    interface DividerElementView {
        void setThickness(int thickness);

        void setMargin(CardElementMargin margin);

        void setBackgroundColor(int color);
    }

    interface DividerPresenter {
        void setup(DividerElementConfig config);
    }
}
