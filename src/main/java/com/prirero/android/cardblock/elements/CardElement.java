package com.prirero.android.cardblock.elements;

import android.view.View;

/** One element of a card block: set up under the card's view, then asked for its own view. */
public interface CardElement {
    void setupView(View parent);

    View getView();
}
