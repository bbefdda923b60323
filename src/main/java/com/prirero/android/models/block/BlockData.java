package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.Serializable;

/**
 * A block's data, embedded in the block or loaded from its data source: the content, the actions
 * and the block's own theme directives.
 *
 * @param <C> content type
 * @param <A> actions type
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockData<C extends BlockContent, A> implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("content")
    protected C content;

    @JsonProperty("actions")
    protected A actions;

    @JsonProperty("theme")
    protected JsonNode blockTheme;

    public C getContent() {
        return content;
    }

    public A getActions() {
        return actions;
    }

    public JsonNode getBlockTheme() {
        return blockTheme;
    }
}
