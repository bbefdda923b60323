/*
 * Builds and styles a card block inside a block list. setupBlockView reads the embedded elements
 * once, lets each element build its own view, adds those views to the card's inner layout and then
 * hides the placeholder image. themeBlockView then colours the card and, when the block defines an
 * action, attaches a click handler that launches a run-script deep link. Both steps work on the
 * shared viewHolder, which must already be attached (for example through setCardBlockViewHolder)
 * when setupBlockView first runs.
 */
package com.prirero.android.cardblock;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.prirero.android.cardblock.data.CardBlockAction;
import com.prirero.android.cardblock.data.CardBlockContent;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

import o.DependencyContainer;
import common.DeepLinkLauncher;
import common.Logger;

public class CardBlockCreator extends NewBlockCreator<CardBlockContent, CardBlockCreator.CardBlockViewHolder> {

    public static final String CARD_DEFAULT_WHITE_BACKGROUND_COLOR = "#ffffffff";
    /**
     * Supplies the custom-appearance flag and contrast colours used by every background-colour
     * branch below.
     */
    private final ContrastModeHelper contrastModeHelper = DependencyContainer.getStringBuffer();

    @Override
    public BlockCreator setupBlockView() {
        super.setupBlockView();
        // The null check makes setup run only once. If viewHolder is still null on that first
        // call, the element list is set but no views are added, and later calls skip this block.
        if (cardElements == null) {
            cardElements = new ArrayList<>();
            CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
            // Without embedded data the card keeps an empty list, so no elements are added but the
            // placeholder is still hidden.
            if (cardBlockInfo.getEmbeddedBlockData() != null) {
                cardElements = cardBlockInfo.getEmbeddedBlockData().getElements();
            }

            addCardElementsViews();

            hideCardPlaceHolder();
        }

        return this;
    }

    /**
     * Set by setupBlockView or injected through setCardElements; a non-null value also marks setup
     * as done.
     */
    private List<CardElementImpl> cardElements;

    /**
     * Adds views in list order, so the order of elements in the data decides their top-to-bottom
     * order in the card. Any exception, from an element or from a null list, is logged and stops
     * the remaining additions.
     */
    public void addCardElementsViews() {
        try {
            if (viewHolder != null) {
                for (CardElement cardElement : cardElements) {

                    // SET UP THE BLOCK ELEMENT VIEW
                    cardElement.setupView(viewHolder.itemView);

                    View elementView = cardElement.getView();

                    // ADD THE elements into the main card for the block
                    viewHolder.blockCardLayout.addView(elementView);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void hideCardPlaceHolder() {
        if (viewHolder != null) {
            // Width fills the parent and height wraps the added elements, so the card grows to fit
            // its content instead of keeping the placeholder's size.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.blockCardLayout.setLayoutParams(params);
            viewHolder.cardBlockPlaceholder.setVisibility(View.GONE);
        }
    }

    @Override
    public BlockCreator themeBlockView() {
        // Colour is set before the listener; the two steps are independent, and both read
        // getBlockInfo again.
        setCardBackgroundColor();
        setActionClickListener();
        return this;
    }

    /**
     * Uses three branches that share one fallback, opaque white. In custom appearance mode the
     * contrast Background3 colour always wins and the theme colour is ignored; otherwise a
     * non-empty theme colour is parsed by ThemeHelper with white as the fallback. Missing embedded
     * data makes the getter chain throw, and the catch applies the same default as the else
     * branch.
     */
    public void setCardBackgroundColor() {
        try {
            CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
            if (cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme() != null
                    && cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor() != null
                    && !cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor().isEmpty()) {

                // For example "#ff0000" gives red; a string ThemeHelper cannot parse falls back to
                // white.
                String backgroundcolor = cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor();
                ((CardView) viewHolder.rootCardView).setCardBackgroundColor(
                        contrastModeHelper.isCustomAppearance()
                                ? contrastModeHelper.getColor(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR))
                                : ThemeHelper.getInstance().parseColor(backgroundcolor, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)));
            } else {
                // set the white color (card is white color is not find the theme)
                ((CardView) viewHolder.rootCardView).setCardBackgroundColor(
                        contrastModeHelper.isCustomAppearance()
                                ? contrastModeHelper.getColor(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR))
                                : Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
            }
        } catch (Exception e) {
            showErrorLog("Block-Card - Exception while setting the background color card: " + e);
            ((CardView) viewHolder.rootCardView).setCardBackgroundColor(
                    contrastModeHelper.isCustomAppearance()
                            ? contrastModeHelper.getColor(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR))
                            : Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
        }
    }

    private void setActionClickListener() {
        final CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
        // Reads the action once, when the block is themed; the path and params are read again on
        // each click.
        final CardBlockAction action = cardBlockInfo.getEmbeddedBlockData() != null
                ? cardBlockInfo.getEmbeddedBlockData().getCardBlockAction() : null;

        // Without an action no listener is set, so the card does nothing when tapped.
        if (action != null) {
            viewHolder.rootCardView.setOnClickListener(v -> {

                // RUN THE ACTION SCRIPT THROUGH A DEEP LINK
                ArrayList<String> deepLinks = new ArrayList<>();
                String actionString = "prirero://runscript?{\"path\":\"" + action.getActionPath() + "\",\"params\":" + action.getActionParams() + "}";
                deepLinks.add(actionString);
                DeepLinkLauncher.launch(deepLinks);
            });
        }
    }

    public void showErrorLog(String message) {
        Logger.logError(message);
    }

    /**
     * Lets a caller attach a holder before setup so the element views can be added.
     */
    public void setCardBlockViewHolder(CardBlockViewHolder cardBlockViewHolder) {
        this.viewHolder = cardBlockViewHolder;
    }

    public void setCardElements(List<CardElementImpl> cardElements) {
        this.cardElements = cardElements;
    }

    /**
     * Holds the card's root view and its two child views, looked up once by id.
     */
    public static class CardBlockViewHolder extends BlockCreator.BlockViewHolder {

        /**
         * setCardBackgroundColor casts this to CardView, so the root passed in must be a CardView.
         */
        public ViewGroup rootCardView;

        public LinearLayout blockCardLayout;
        public ImageView cardBlockPlaceholder;

        public CardBlockViewHolder(ViewGroup mainCardBlockView) {
            super(mainCardBlockView);
            rootCardView = mainCardBlockView;
            blockCardLayout = (LinearLayout) mainCardBlockView.findViewById(R.id.blockCardLayout);
            cardBlockPlaceholder = (ImageView) mainCardBlockView.findViewById(R.id.cardBlockPlaceholder);
        }

        public LinearLayout getBlockCardLayout() {
            return blockCardLayout;
        }
    }
}
