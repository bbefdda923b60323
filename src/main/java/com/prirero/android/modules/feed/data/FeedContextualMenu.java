/*
 * Holds a post's "..." menu as read from JSON: an icon, a dismiss label and a list of Item
 * entries, each a label with an app-script path and params. TopLevelFeedBlockCreator hides the
 * icon when the list is empty and turns the chosen Item into an AppScriptInfo.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A post's "..." menu: its icon, its entries (each runs an app script) and the dismiss label. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedContextualMenu implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("icon_url")
    private String iconUrl;
    @JsonProperty("dismiss_label")
    private String dismissLabel;
    @JsonProperty("actions")
    private List<Item> actions;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDismissLabel() {
        return dismissLabel;
    }

    /**
     * Never null, so the creator can call isEmpty and size on the result directly; an absent key
     * gives an immutable empty list.
     */
    public List<Item> getActions() {
        return actions == null ? Collections.emptyList() : actions;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("label")
        private String label;
        @JsonProperty("path")
        private String path;
        @JsonProperty("params")
        private Map<String, Object> params;

        public String getLabel() {
            return label;
        }

        public String getPath() {
            return path;
        }

        /**
         * Null when the entry has no params; the value is passed as it is to
         * AppScriptInfo.fromPathAndParams.
         */
        public Map<String, Object> getParams() {
            return params;
        }
    }
}
