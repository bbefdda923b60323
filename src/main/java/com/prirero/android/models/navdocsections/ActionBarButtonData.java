/*
 * Holds an action bar button read from JSON: a title template, a type and the nav events to fire.
 * Jackson fills the fields directly, and isValid tells whether the type is the button type.
 */
package com.prirero.android.models.navdocsections;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.List;

import common.TemplateRenderer;

/**
 * Getter and setter detection is off, so Jackson binds through the annotated fields alone.
 */
@JsonAutoDetect(
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)

public class ActionBarButtonData implements Serializable {

    private static final long serialVersionUID = -1719121215824605273L;
    // Type for action bar button should be 'button'
    private static final String validButtonType = "button";

    // Template for title.
    @JsonProperty("title")
    String mTitleTemplate;

    @JsonProperty("type")
    String mType;

    @JsonProperty("on")
    List<NavEvent> mNavEventSpecs;

    /**
     * The match is exact and case-sensitive; a missing type (null) counts as invalid.
     */
    public boolean isValid() {
        return validButtonType.equals(mType);
    }

    public String getTitle() {
        // The template is rendered on each call with an empty set of values.
        return TemplateRenderer.render(mTitleTemplate, new RenderValues());
    }

    public List<NavEvent> getNavEventSpecs() {
        return mNavEventSpecs;
    }
}
