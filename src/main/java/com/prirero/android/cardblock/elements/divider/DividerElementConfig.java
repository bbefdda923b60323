/*
 * Reads a divider element's config: its colour as a string and its thickness, which is null when
 * absent, alongside the margin that every element config carries.
 */
package com.prirero.android.cardblock.elements.divider;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

public class DividerElementConfig extends CardElementConfig {

    @JsonProperty("color")
    private String color;

    @JsonProperty("thickness")
    private Integer thickness;

    public String getColor() {
        return color;
    }

    public Integer getThickness() {
        return thickness;
    }
}
