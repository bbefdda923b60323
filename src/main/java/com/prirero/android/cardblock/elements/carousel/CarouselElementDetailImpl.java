package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/** The carousel's detail label ("see all") beside its title, with the script a tap runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarouselElementDetailImpl implements CarouselElementContract.CarouselDetail {

    @JsonProperty("label")
    private String label;

    @JsonProperty("label_color")
    private String labelColor;

    @JsonProperty("label_size")
    private int labelSize;

    @JsonProperty("label_style")
    private String labelStyle;

    @JsonProperty("action")
    private DetailAction detailAction;

    /** A detail counts as set when it has a label to show. */
    public boolean isSet() {
        return label != null && !label.isEmpty();
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getLabelColor() {
        return labelColor;
    }

    @Override
    public int getLabelSize() {
        return labelSize;
    }

    /** Null when no style is configured, so the presenter's default applies. */
    @Override
    public TextElementStyleType getLabelStyle() {
        return labelStyle == null || labelStyle.isEmpty() ? null : TextElementStyleType.fromString(labelStyle);
    }

    @Override
    public CarouselElementContract.CarouselDetailAction getDetailAction() {
        return detailAction;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DetailAction implements CarouselElementContract.CarouselDetailAction {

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
}
