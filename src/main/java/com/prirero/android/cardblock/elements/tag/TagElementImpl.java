/*
 * Holds one tag as Jackson reads it from card JSON, skipping unknown keys. The two colour getters
 * fall back to the class constants when the JSON value is null or empty. Label, background colour
 * and action come back as read and may be null. Only the selection changes after reading, through
 * selected(boolean).
 */
package com.prirero.android.cardblock.elements.tag;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;

/** One tag chip: its label, colours, selection and the action a tap runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagElementImpl {

    /**
     * Used by getTextSelectedColor when "text_selected_color" is absent or empty.
     */
    public static final String DEFAULT_TEXT_SELECTED_COLOR = "#ffffff";
    /**
     * Used by getTextDefaultColor when "text_color" is absent or empty.
     */
    public static final String DEFAULT_TEXT_COLOR = "#f4511e";

    @JsonProperty("label")
    private String label;

    @JsonProperty("background_color")
    private String backgroundColor;

    @JsonProperty("text_color")
    private String textDefaultColor;

    @JsonProperty("text_selected_color")
    private String textSelectedColor;

    /**
     * A primitive, so a tag whose JSON omits "selected" starts unselected.
     */
    @JsonProperty("selected")
    private boolean selected;

    @JsonProperty("action")
    private ActionElementImpl action;

    public String getLabel() {
        return label;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    /** The configured colour, or the default when none is set, so it always parses. */
    public String getTextDefaultColor() {
        return textDefaultColor == null || textDefaultColor.isEmpty() ? DEFAULT_TEXT_COLOR : textDefaultColor;
    }

    public String getTextSelectedColor() {
        return textSelectedColor == null || textSelectedColor.isEmpty() ? DEFAULT_TEXT_SELECTED_COLOR : textSelectedColor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void selected(boolean selected) {
        this.selected = selected;
    }

    public ActionElementImpl getAction() {
        return action;
    }
}
