/*
 * A list header's content: the base fields plus a subtitle, returned as is, so null when omitted.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

public class ListHeaderContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("subtitle")
    private String subtitle;

    public String getSubtitle() {
        return subtitle;
    }
}
