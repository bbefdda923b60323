/*
 * Android side of the divider element. setupView lets the presenter push thickness, color and
 * margin into plain fields. The first getView then builds a View that is MATCH_PARENT wide and
 * thickness dp tall, with those margins and that background color. Later getView calls return the
 * same View, first detaching it from any current parent so it can be added elsewhere.
 */
package com.prirero.android.cardblock.elements.divider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.vibaa17.R;

import util.DimensionUtils;

public class DividerElementViewImpl
        extends CardElementImpl<DividerElementConfig>
        implements DividerElementContract.DividerElementView {

    private View dividerView;

    private int thickness;

    private int backgroundColor;

    private LinearLayout.LayoutParams dividerLayoutParams;

    /**
     * Built around this instance so the presenter can call the setters below; setDividerPresenter
     * can swap it before setupView runs.
     */
    private DividerElementContract.DividerPresenter dividerPresenter = new DividerElementPresenterImpl(this);

    private CardElementMargin cardElementMargin;

    public void setDividerPresenter(DividerElementContract.DividerPresenter dividerPresenter) {
        this.dividerPresenter = dividerPresenter;
    }

    @Override
    public void setupView(View parentElementView) {
        setParent(parentElementView);
        // Must run before getView, because it fills the margin that getView reads without a null
        // check.
        dividerPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        // The View is built only once, so settings changed after the first call are not applied to
        // it.
        if (dividerView != null) {
            // A View can have only one parent, so it is detached before being handed out again.
            removeViewFromParentEventually();
        } else {
            initContainer();
            // Order matters: this step creates the layout params that the next step sets margins
            // on.
            initDividerLayoutAndSetTickness();
            useDefaultMarginEventually();
            setDividerColor();
        }
        return dividerView;
    }

    private void removeViewFromParentEventually() {
        if (dividerView.getParent() != null) {
            ((ViewGroup) dividerView.getParent()).removeView(dividerView);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();
        dividerView = new View(context);
        dividerView.setId(R.id.cb_divider_view);
    }

    public void initDividerLayoutAndSetTickness() {
        parent.getContext();
        dividerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtils.dpToPx(thickness));
        dividerView.setLayoutParams(dividerLayoutParams);
    }

    public void useDefaultMarginEventually() {
        parent.getContext();
        // Each side is converted from dp separately, for example 8 dp per side by default.
        dividerLayoutParams.setMargins(
                DimensionUtils.dpToPx(cardElementMargin.getLeftMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getTopMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getRightMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getBottomMargin()));
        // Set again so the view picks up the changed margins.
        dividerView.setLayoutParams(dividerLayoutParams);
    }

    public void setDividerColor() {
        dividerView.setBackgroundColor(backgroundColor);
    }

    @Override
    public void setThickness(int thickness) {
        // Only stored here; it is read when getView first builds the View.
        this.thickness = thickness;
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        this.cardElementMargin = margin;
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }
}
