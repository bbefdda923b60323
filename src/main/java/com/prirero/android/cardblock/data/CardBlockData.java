/*
 * Holds a card block's embedded data as Jackson reads it: the element list, with each entry built
 * as the CardElementImpl subclass its "type" names, plus the card theme and the card's tap action.
 * The fields are filled only from JSON and returned as read, so a key missing from the JSON leaves
 * its getter returning null.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.models.block.MultipleActionBlockData;

import java.io.Serializable;
import java.util.List;

/** A card block's data: its elements, top to bottom, the card's theme and its tap action. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockData extends MultipleActionBlockData<CardBlockContent> {
    private static final long serialVersionUID = 1L;

    @JsonProperty("elements")
    private List<CardElementImpl> elements;

    @JsonProperty("card_theme")
    private CardBlockTheme cardBlockTheme;

    @JsonProperty("card_action")
    private CardBlockAction cardBlockAction;

    public List<CardElementImpl> getElements() {
        return elements;
    }

    public CardBlockTheme getCardBlockTheme() {
        return cardBlockTheme;
    }

    public CardBlockAction getCardBlockAction() {
        return cardBlockAction;
    }

    /**
     * Read from "card_theme". Only background_color is taken, and it is kept as an unparsed colour
     * string.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CardBlockTheme implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("background_color")
        private String backgroundColor;

        public String getBackgroundColor() {
            return backgroundColor;
        }
    }
}
