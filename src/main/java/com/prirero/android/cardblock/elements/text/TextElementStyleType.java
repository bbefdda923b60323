package com.prirero.android.cardblock.elements.text;

/** Font style of a card text; "bold", "italic", "bold_italic", anything else is NORMAL. */
public enum TextElementStyleType {
    NORMAL, BOLD, ITALIC, BOLD_ITALIC;

    public static TextElementStyleType fromString(String value) {
        for (TextElementStyleType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return NORMAL;
    }
}
