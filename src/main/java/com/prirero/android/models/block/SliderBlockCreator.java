/*
 * Builds a slider block's view on OldBlockCreator, whose actions are a list; the holder finds the
 * pager and the circle page indicator in the inflated layout.
 */
package com.prirero.android.models.block;

import android.view.ViewGroup;

import com.prirero.vibaa17.R;
import com.viewpagerindicator.CirclePageIndicator;

import o.BlockPagerView;

/** A slider or banner block: its title over a pager with a page indicator. */
public class SliderBlockCreator extends OldBlockCreator<SliderContent, SliderBlockCreator.SliderBlockViewHolder> {

    public static class SliderBlockViewHolder extends BlockCreator.BlockViewHolder {
        final BlockPagerView pager;
        final CirclePageIndicator pageIndicator;

        public SliderBlockViewHolder(ViewGroup blockView) {
            super(blockView);
            // Both views are looked up once, when the holder is made; a layout without either id
            // leaves that field null.
            pager = blockView.findViewById(R.id.block_pager);
            pageIndicator = blockView.findViewById(R.id.block_page_indicator);
        }
    }
}
