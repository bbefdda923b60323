/*
 * Reads an actions element's config: two lists of actions, under the "left" and "right" keys,
 * which match the view's setLeftActions and setRightActions.
 */
package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

public class ActionsElementConfig extends CardElementConfig {

    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    @JsonProperty("left")
    private List<ActionElementImpl> leftActions;

    @JsonProperty("right")
    private List<ActionElementImpl> rightActions;

    public List<ActionElementImpl> getLeftActions() {
        return leftActions;
    }

    public List<ActionElementImpl> getRightActions() {
        return rightActions;
    }
}
