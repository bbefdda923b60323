/*
 * Reads a tag element's config: an optional title, the list of tags, and whether the tags can be
 * selected.
 */
package com.prirero.android.cardblock.elements.tag;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

public class TagElementConfig extends CardElementConfig {

    @JsonProperty("title")
    private String title;

    @JsonProperty("tags")
    private List<TagElementImpl> tags;

    /**
     * Boxed, so an absent key is null rather than false; unboxing it without a check throws.
     */
    @JsonProperty("selectable")
    private Boolean selectable;

    public String getTitle() {
        return title;
    }

    public List<TagElementImpl> getTags() {
        return tags;
    }

    public Boolean getSelectable() {
        return selectable;
    }
}
