package com.prirero.android.cardblock.elements;

/** Shape of a card element's image; anything but "circle" is drawn square. */
public enum CardElementShape {
    SQUARE, CIRCLE;

    public static CardElementShape fromString(String value) {
        return CIRCLE.name().equalsIgnoreCase(value) ? CIRCLE : SQUARE;
    }
}
