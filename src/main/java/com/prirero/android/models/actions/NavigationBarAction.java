/*
 * A navigation bar action read by Jackson from the keys "action_key", "title" and "icon_url",
 * adding to AppScriptInfo an isExecuting flag that is false until setExecuting changes it.
 */
package com.prirero.android.models.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.utils.RenderValues;

import common.TemplateRenderer;

public class NavigationBarAction extends AppScriptInfo {

    private static final long serialVersionUID = 9009730267575825293L;

    @JsonProperty("action_key")
    private String actionKey;

    /**
     * The field has no annotation; Jackson fills it through setIconUrl, so it holds the rendered
     * URL.
     */
    private String iconUrl;

    @JsonProperty("title")
    private String title;

    private boolean isExecuting = false;

    public boolean isExecuting() {
        return isExecuting;
    }

    public void setExecuting(boolean isExecuting) {
        this.isExecuting = isExecuting;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @JsonProperty("icon_url")
    public void setIconUrl(final String iconUrl) {
        // The incoming URL is run through TemplateRenderer with a fresh RenderValues before it is
        // stored, so getIconUrl returns the rendered string, not the raw JSON value.
        this.iconUrl = TemplateRenderer.render(iconUrl, new RenderValues());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActionKey() {
        return actionKey;
    }
}
