/*
 * Holds one filter definition read from JSON: a title template, a "key" template compared against
 * rows, a list of predefined values and a display mode. For a given row, the key template is
 * rendered and split into the choice values that row belongs to. The "mode" string sets the reset
 * and collapsed flags together in one setter.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import common.TemplateRenderer;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class FilterSettings implements Serializable {

    private static final long serialVersionUID = 1084344038526930886L;
    private static String listFilterModeValue = "list";
    private static String collapsedFilterModeValue = "sublist";
    private static String resetModeValue = "reset";

    String templateForComparison;
    String titleTemplate;
    List<String> predefinedValues;
    private boolean collapsed;
    boolean reset;

    public String getTitleTemplate() {
        return titleTemplate;
    }

    @JsonProperty("title")
    void setTitleTemplate(String titleTemplate) {
        this.titleTemplate = titleTemplate;
    }

    /**
     * Never returns null: a filter without "values" yields an empty list.
     */
    public List<String> getPredefinedValues(){
        return predefinedValues == null ? Collections.<String>emptyList() : predefinedValues;
    }

    @JsonProperty("values")
    void setPredefinedValues(List<String> predefinedFilterValues) {
        this.predefinedValues = predefinedFilterValues;
    }
    
    @JsonIgnore
    public ArrayList<String> getRenderedFilterChoiceValuesForRow(RenderValues renderValues) {
        String filter = TemplateRenderer.render(getTemplateForComparison(), renderValues);
        ArrayList<String> filterChoiceValues;
        if (filter.contains("|")) {
            // filter is a list of filter values, e.g. list of tags
            String[] parts = filter.split("\\|");
            filterChoiceValues = new ArrayList<>(Arrays.asList(parts));
        } else {
            // filter contains a single value
            filterChoiceValues = new ArrayList<>(1);
            filterChoiceValues.add(filter);
        }

        // Empty entries are dropped. For example, "a||b" splits to [a, "", b] and ends as [a, b],
        // and an empty rendering ends as an empty list.
        filterChoiceValues.removeAll(Collections.singletonList(""));
        return filterChoiceValues;
    }

    public String getTemplateForComparison() {
        return templateForComparison;
    }

    @JsonProperty("key")
    void setTemplateForComparison(String templateForComparison) {
        this.templateForComparison = templateForComparison;
    }

    @JsonIgnore
    public boolean isReset() {
        return reset;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    @JsonProperty("mode")
    void setResetModePersistent(String value) {
        // Both flags come from the same string: "reset" sets only reset, "sublist" sets only
        // collapsed, and "list", null or any other value clears both.
        this.reset = resetModeValue.equals(value);
        this.collapsed = collapsedFilterModeValue.equals(value);
    }
}
