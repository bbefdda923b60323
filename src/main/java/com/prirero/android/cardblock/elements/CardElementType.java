package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonCreator;

/** The "type" of a card element, as the JSON names it; an unknown name is UNKNOWN. */
public enum CardElementType {
    TEXT, IMAGE, MEDIATEXT, TAG, ACTIONS, CAROUSEL, VIDEO, DIVIDER, UNKNOWN;

    @JsonCreator
    public static CardElementType fromString(String value) {
        for (CardElementType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
