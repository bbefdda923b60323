package com.prirero.android.cardblock.elements;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonIgnore;

/** One element of a card block: set up under the card's view, then asked for its own view. */
public interface CardElement {
    /** No JSON property (Jackson would read "setupView" as a setter of "upView"). */
    @JsonIgnore
    void setupView(View parent);

    View getView();
}
