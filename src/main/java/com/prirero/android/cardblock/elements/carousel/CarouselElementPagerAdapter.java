/*
 * A pager adapter that shows one card block per carousel page. It builds each page's view from its
 * CardBlockCreator when the pager asks for it and removes the view when the page is destroyed.
 * setCardWeight and setCardHeight supply the page width and container height and should be called
 * before pages are instantiated.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.prirero.android.cardblock.CardBlockCreator;

import java.util.ArrayList;

import util.DimensionUtils;

public class CarouselElementPagerAdapter extends PagerAdapter {

    private int cardHeight;
    private double cardWeight;

    private ArrayList<CardBlockCreator> cardBlockCreators = new ArrayList<>();

    /**
     * The creators are copied into the adapter's own list, so later changes to the caller's list
     * do not change getCount.
     */
    public CarouselElementPagerAdapter(final ArrayList<CardBlockCreator> cardBlockCreators) {
        this.cardBlockCreators.clear();
        this.cardBlockCreators.addAll(cardBlockCreators);
    }

    public void setCardWeight(final double cardWeight) {
        this.cardWeight = cardWeight;
    }

    public void setCardHeight(final int cardHeight) {
        this.cardHeight = cardHeight;
    }

    @Override
    public int getCount() {
        return cardBlockCreators.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CardBlockCreator cardBlockCreator = cardBlockCreators.get(position);

        // setupBlockView must run before the view holder is read; theming is applied after that.
        cardBlockCreator.setupBlockView();

        ViewGroup blockView = cardBlockCreator.viewHolder.getBlockView();

        cardBlockCreator.themeBlockView();

        container.addView(blockView);

        // A cardHeight of 0, the unset default, leaves the container wrapping its content;
        // otherwise a value such as 200 dp is converted to pixels and fixed. The container's
        // params are reset for every page.
        if (cardHeight != 0) {
            container.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(cardHeight)
            ));
        } else {
            container.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ));
        }

        return blockView;
    }

    @Override
    public float getPageWidth(int position) {
        // The fraction of the pager width each page takes; 0.5 shows two pages side by side. It
        // stays 0.0 until setCardWeight is called.
        return (float) cardWeight;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the block view itself, so an identity check matches a page to
        // its view.
        return view == object;
    }
}
