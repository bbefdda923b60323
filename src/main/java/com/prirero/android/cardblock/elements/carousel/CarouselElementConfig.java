/*
 * Reads a carousel element's config: its title and title styling, the size of each card page, an
 * optional detail label, and the cards themselves. Each card is a full CardBlockInfo, so it is
 * built like any other card block. Colours and styles stay strings here.
 */
package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

public class CarouselElementConfig extends CardElementConfig {

    @JsonProperty("title")
    private String title;

    @JsonProperty("title_color")
    private String titleColor;

    @JsonProperty("title_size")
    private Integer titleSize;

    @JsonProperty("title_style")
    private String titleStyle;

    /**
     * Boxed types keep an absent key as null, distinct from an explicit 0.
     */
    @JsonProperty("card_weight")
    private Double cardWeight;

    @JsonProperty("card_height")
    private Integer cardHeight;

    @JsonProperty("detail")
    private CarouselElementDetailImpl detail;

    /**
     * Nested card blocks: each entry is read through CardBlockInfo, so every carousel page can
     * hold its own elements, theme and tap action.
     */
    @JsonProperty("cards")
    private List<CardBlockInfo> cardBlockInfos;

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public Double getCardWeight() {
        return cardWeight;
    }

    public Integer getCardHeight() {
        return cardHeight;
    }

    public CarouselElementDetailImpl getDetail() {
        return detail;
    }

    public List<CardBlockInfo> getCardBlockInfos() {
        return cardBlockInfos;
    }
}
