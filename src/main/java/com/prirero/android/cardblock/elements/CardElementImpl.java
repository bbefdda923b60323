package com.prirero.android.cardblock.elements;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.cardblock.elements.actions.ActionsElementViewImpl;
import com.prirero.android.cardblock.elements.carousel.CarouselElementViewImpl;
import com.prirero.android.cardblock.elements.divider.DividerElementViewImpl;
import com.prirero.android.cardblock.elements.image.ImageElementViewImpl;
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementViewImpl;
import com.prirero.android.cardblock.elements.tag.TagElementViewImpl;
import com.prirero.android.cardblock.elements.text.TextElementViewImpl;
import com.prirero.android.cardblock.elements.video.VideoElementViewImpl;

/**
 * A card element read from the card's embedded data: {"type": "...", "config": {...}}. The type
 * picks the element class and the config is that element's settings. parent is the card's view,
 * set in setupView before the element builds its own view. Only those two are read: the elements'
 * setters are their views' (a container, a colour, a margin), not JSON properties.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type", visible = true)
@JsonSubTypes({
        @JsonSubTypes.Type(value = TextElementViewImpl.class, name = "text"),
        @JsonSubTypes.Type(value = ImageElementViewImpl.class, name = "image"),
        @JsonSubTypes.Type(value = MediaTextElementViewImpl.class, name = "mediatext"),
        @JsonSubTypes.Type(value = TagElementViewImpl.class, name = "tag"),
        @JsonSubTypes.Type(value = ActionsElementViewImpl.class, name = "actions"),
        @JsonSubTypes.Type(value = CarouselElementViewImpl.class, name = "carousel"),
        @JsonSubTypes.Type(value = VideoElementViewImpl.class, name = "video"),
        @JsonSubTypes.Type(value = DividerElementViewImpl.class, name = "divider")
})
public abstract class CardElementImpl<C extends CardElementConfig> implements CardElement {

    @JsonProperty("type")
    private CardElementType elementType;

    @JsonProperty("config")
    private C cardElementConfig;

    @JsonIgnore
    protected View parent;

    public void setParent(View parent) {
        this.parent = parent;
    }

    public CardElementType getElementType() {
        return elementType;
    }

    public C getCardElementConfig() {
        return cardElementConfig;
    }
}
