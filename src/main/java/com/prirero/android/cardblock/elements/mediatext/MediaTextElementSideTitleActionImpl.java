package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

/** The script that a tap on a media-text side title runs: its path and its params. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaTextElementSideTitleActionImpl implements MediaTextElementContract.MediaTextSideTitleAction {

    @JsonProperty("path")
    private String actionPath;

    @JsonProperty("params")
    private JsonNode actionParams;

    @Override
    public String getActionPath() {
        return actionPath;
    }

    @Override
    public JsonNode getActionParams() {
        return actionParams;
    }
}
