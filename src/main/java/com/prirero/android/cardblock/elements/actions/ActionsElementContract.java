/*
 * Defines three roles for an actions element: each action's data, a view that shows a left and a
 * right row of actions, and a presenter whose setup takes the whole config. The view's
 * enable/disable pairs let each side be shown or hidden on its own.
 */
package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.List;

public interface ActionsElementContract {

    interface ActionElement {
        ActionElementType getActionType();

        String getActionLabelText();

        String getActionIconUrl();

        String getActionPath();

        JsonNode getActionParams();

        int getActionLabelColor();

        int getActionLabelFontSize();

        TextElementStyleType getActionLabelFontStyle();
    }

    interface ActionsElementView {
        void setBackgroundColor(int color);

        void setMargin(CardElementMargin cardElementMargin);

        /**
         * Takes the same list type the config holds, so a presenter can pass getLeftActions
         * straight through.
         */
        void setLeftActions(List<ActionElementImpl> leftActions);

        void setRightActions(List<ActionElementImpl> rightActions);

        void enableLeftActions();

        void disableLeftActions();

        void enableRightActions();

        void disableRightActions();
    }

    interface ActionsElementPresenter {
        void setup(ActionsElementConfig config);
    }
}
