/*
 * A tag element's view shows an optional title and a list of TagElementImpl, each switched by its
 * enable/disable pair, and can run in a selectable mode. The presenter fills the view from
 * TagElementConfig in setup.
 */
package com.prirero.android.cardblock.elements.tag;

import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

public interface TagElementContract {

    interface TagElementView {
        void setMargin(CardElementMargin cardElementMargin);

        void setBackgroundColor(int color);

        void enableTitle();

        void disableTitle();

        void setTitle(String title);

        void enableList();

        void disableList();

        void setList(List<TagElementImpl> tagElements);

        void enableSelectable();

        void disableSelectable();
    }

    interface TagElementPresenter {
        void setup(TagElementConfig config);
    }
}
