package com.prirero.android.cardblock.elements.actions;

/** How a card action shows: its icon, its label, both, or neither (UNKNOWN). */
public enum ActionElementType {
    ICON, LABEL, ICON_WITH_LABEL, UNKNOWN
}
