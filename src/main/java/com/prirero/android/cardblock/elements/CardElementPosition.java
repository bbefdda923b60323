package com.prirero.android.cardblock.elements;

/** Horizontal placement of a card element's part; unknown text maps to UNKNOWN. */
public enum CardElementPosition {
    LEFT, CENTER, RIGHT, UNKNOWN;

    public static CardElementPosition fromString(String value) {
        for (CardElementPosition position : values()) {
            if (position != UNKNOWN && position.name().equalsIgnoreCase(value)) {
                return position;
            }
        }
        return UNKNOWN;
    }
}
