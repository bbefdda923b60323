package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;

/** A button of a post's moderator bar (pin, hide, ...): selected when the post has that state. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModeratorAction implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("label")
    private String label;
    @JsonProperty("icon_url")
    private String iconUrl;
    @JsonProperty("selected")
    private boolean selected;
    @JsonProperty("action")
    private AppScriptInfo action;

    public String getLabel() {
        return label;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public AppScriptInfo getAction() {
        return action;
    }
}
