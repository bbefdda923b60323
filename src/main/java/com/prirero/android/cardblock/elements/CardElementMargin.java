/*
 * Carries the four sides that a card element's "margin" JSON object gives, read by Jackson into
 * boxed Integers and passed as one object to each element view's setMargin. The setters let code
 * fill or change a side after reading.
 */
package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Margins of a card element in dp; a null side means "not configured". */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardElementMargin {

    /**
     * Boxed rather than int, so an absent key stays null instead of reading as 0. Callers must
     * check for null before unboxing, or a NullPointerException results.
     */
    @JsonProperty("left")
    private Integer leftMargin;

    @JsonProperty("top")
    private Integer topMargin;

    @JsonProperty("right")
    private Integer rightMargin;

    @JsonProperty("bottom")
    private Integer bottomMargin;

    public Integer getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(Integer leftMargin) {
        this.leftMargin = leftMargin;
    }

    public Integer getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(Integer topMargin) {
        this.topMargin = topMargin;
    }

    public Integer getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(Integer rightMargin) {
        this.rightMargin = rightMargin;
    }

    public Integer getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(Integer bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
