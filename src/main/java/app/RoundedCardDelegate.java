package app;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Every method takes the card it acts on, so the card is passed in each call rather than held by
 * the delegate.
 */
public interface RoundedCardDelegate {
    void initialize(CardHost card, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    float getMaxElevation(CardHost card);

    float getMinHeight(CardHost card);

    float getMinWidth(CardHost card);

    float getElevation(CardHost card);

    float getRadius(CardHost card);

    void initStatic();

    void initializeView(CardHost card);

    void setBackgroundColor(CardHost card, ColorStateList backgroundColor);

    void setElevation(CardHost card, float elevation);

    void setMaxElevation(CardHost card, float maxElevation);

    void setRadius(CardHost card, float radius);

    void updatePadding(CardHost card);

    void refreshShadow(CardHost card);

    ColorStateList getBackgroundColor(CardHost card);
}
