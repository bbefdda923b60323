/*
 * Carries a text element's JSON settings on top of the shared CardElementConfig. Every value is
 * stored as read and may be null; size and line limit are Integer, so a missing key stays null
 * rather than 0.
 */
package com.prirero.android.cardblock.elements.text;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

public class TextElementConfig extends CardElementConfig {

    @JsonProperty("text")
    private String text;

    @JsonProperty("size")
    private Integer size;

    @JsonProperty("color")
    private String color;

    @JsonProperty("style")
    private String style;

    @JsonProperty("alignment")
    private String alignment;

    /**
     * Read from "max_lines", not from a key matching the field name.
     */
    @JsonProperty("max_lines")
    private Integer maxNumOfLines;

    public String getText() {
        return text;
    }

    public Integer getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getStyle() {
        return style;
    }

    public String getAlignment() {
        return alignment;
    }

    public Integer getMaxNumOfLines() {
        return maxNumOfLines;
    }
}
