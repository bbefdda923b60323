/*
 * Declares the operations through which a card's background is set up and changed: radius,
 * elevation, maximum elevation and background color, with getters for each and for the minimum
 * width and height. Every method except initStatic takes the CardViewDelegate it acts on.
 */
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;

public interface RoundedCardDelegate {
    /**
     * Receives every starting value in one call; the setters below change one value at a time
     * afterwards.
     */
    void initialize(CardViewDelegate card, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    float getMaxElevation(CardViewDelegate card);

    float getMinHeight(CardViewDelegate card);

    float getMinWidth(CardViewDelegate card);

    float getElevation(CardViewDelegate card);

    float getRadius(CardViewDelegate card);

    void initStatic();

    void initializeView(CardViewDelegate card);

    void setBackgroundColor(CardViewDelegate card, ColorStateList backgroundColor);

    void setElevation(CardViewDelegate card, float elevation);

    void setMaxElevation(CardViewDelegate card, float maxElevation);

    void setRadius(CardViewDelegate card, float radius);

    void updatePadding(CardViewDelegate card);

    void refreshShadow(CardViewDelegate card);

    ColorStateList getBackgroundColor(CardViewDelegate card);
}
