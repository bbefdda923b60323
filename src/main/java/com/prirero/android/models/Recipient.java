package com.prirero.android.models;

import com.prirero.android.utils.RenderValues;

import java.util.Map;

import common.TemplateRenderer;

/**
 * A Recipient is a template for report / share identifier and target, given as a map/object
 * of parameters for this substitution.
 * In its simplest form a recipient object consists of a simple "pid" string.
 * Other parameters may be defined as templates in the corresponding field in the recipient map.
 * The Strings in a recipient definition are interpreted as templates.
 */
public class Recipient  {

    protected String idTemplate;
    protected String tokenTemplate;
    protected String nameTemplate;
    protected String senderTemplate;
    // the String used for searching a recipient
    protected String searchTemplate;
    // values the templates are rendered against
    private RenderValues localRenderValues;
    /**
     * Filled on first toString() and never cleared, so later changes to the templates do not reach
     * it.
     */
    private String cachedSearchString;

    /**
     * Simple form with no render values. Presetting the search string to the token means
     * toString() never renders the unset search template.
     */
    public Recipient(String pid, String token) {
        this.idTemplate = pid;
        this.tokenTemplate = token;
        this.cachedSearchString = token;
    }

    /**
     * Each definition value is cast to String, so a non-string value throws ClassCastException. A
     * missing key leaves its template null.
     */
    public Recipient(Map<String, Object> renderValues, Map<String, Object> recipientDef) {
        this.localRenderValues = new RenderValues(renderValues);
        this.idTemplate = (String) recipientDef.get("pid");
        this.searchTemplate = (String) recipientDef.get("search");
        this.tokenTemplate = (String) recipientDef.get("token");
        this.nameTemplate = (String) recipientDef.get("name");
        this.senderTemplate = (String) recipientDef.get("sender");
    }

    public String getId() {
        return TemplateRenderer.render(idTemplate, localRenderValues);
    }

    public String getToken() {
        return TemplateRenderer.render(tokenTemplate, localRenderValues);
    }

    public String getName() {
        return TemplateRenderer.render(nameTemplate, localRenderValues);
    }

    public String getSenderName() {
        return TemplateRenderer.render(senderTemplate, localRenderValues);
    }

    private String getSearchTarget() {
        return TemplateRenderer.render(searchTemplate, localRenderValues);
    }

    /**
     * A null rendering is not cached and is rendered again on the next call.
     */
    @Override
    public String toString() {
        // the search string is rendered once and cached
        if (cachedSearchString == null) {
            cachedSearchString = getSearchTarget();
        }
        return cachedSearchString;
    }
}
