package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * What a block shows; each block type adds its own fields to the title every block has.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BlockContent implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("title_text")
    private String titleText;

    public String getTitleText() {
        return titleText == null ? "" : titleText; // a left-out title reads as empty
    }
}
