/*
 * Turns the current list of block descriptions into views inside a RelativeLayout, one column on
 * phones and a packed two-column flow on tablets. rebuildBlocks reuses the fragment's existing
 * creator when one matches a block description, builds a new one otherwise, and places each view
 * with the place methods, which share column state kept in BlocksHolder. Creators that were not
 * reused are unregistered and replaced in the fragment's list by those used in the pass. The same
 * pass shows or hides a themed post button depending on the nav's actions. applyTheme and reTheme
 * restyle the containers and every creator from the nav's theme.
 */
package com.prirero.android.ui.views;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o.ObjectSequence;
import shared.ViewUtils;
import com.annimon.stream.function.Predicate;
import o.DependencyContainer;
import o.DeviceInfo;
import common.ErrorLogger;
import com.annimon.stream.operator.ObjFilter;
import common.NavDocView;
import o.NavigationActionInvoker;
import common.ScrollContainer;

public final class BlocksFragmentView extends NavDocView<NavDoc, BlocksNavFragment>
{
    /**
     * Descriptions to render, in order; while null, rebuildBlocks does nothing.
     */
    public List<BlockInfo<?, ?>> blockInfos;

    private BlocksHolder state = new BlocksHolder(getView());

    public BlocksFragmentView(BlocksNavFragment fragment, NavDoc navDoc, View view)
    {
        super(fragment, navDoc, view);
        applyTheme();
    }

    /**
     * Views plus the column-placement state that rebuildBlocks resets and the place methods read
     * and update during one pass.
     */
    public final class BlocksHolder extends NavDocView.ViewHolder
    {
        protected final ScrollContainer scroller;
        protected final RelativeLayout blocksContainer;
        protected final ViewGroup postContainer;
        protected final MaterialButton postButton;

        /**
         * Freshly inflated on each rebuild; its id is the split point, since left blocks are laid
         * out LEFT_OF it and right blocks RIGHT_OF it.
         */
        View headerView;

        /**
         * Set when a placed block requires the next one below it; consumed and reset to NONE by
         * the next placed block.
         */
        GroupBelowPrevious pendingSide = GroupBelowPrevious.NONE;
        /**
         * lastBlock is the bottom of the left column and lastRightBlock the bottom of the right; a
         * full-width block becomes both.
         */
        ViewGroup lastBlock;
        ViewGroup lastRightBlock;
        /**
         * Running sums of height multipliers per column, used to pick the shorter column; a
         * full-width block sets both to the same value.
         */
        int leftHeight = 0, rightHeight = 0;

        public BlocksHolder(View view)
        {
            super(view);
            scroller = view.findViewById(R.id.scroller);
            blocksContainer = view.findViewById(R.id.blocks_container);
            postContainer = view.findViewById(R.id.post_container);
            postButton = view.findViewById(R.id.post_button);
        }
    }

    /**
     * Which column the next block must go under, as recorded from the previous block.
     */
    public enum GroupBelowPrevious
    {
        NONE,
        LEFT,
        RIGHT
    }

    public final void rebuildBlocks()
    {
        synchronized (this)
        {
            // Local copy so the whole pass works on one list even if the field is replaced
            // meanwhile.
            final List<BlockInfo<?, ?>> blockInfos = this.blockInfos;
            if (blockInfos == null)
            {
                return; // nothing to do here yet
            }

            // Clears views and all column state so placement starts again from the top.
            state.blocksContainer.removeAllViews();
            state.scroller.reset();
            state.lastBlock = null;
            state.lastRightBlock = null;
            state.leftHeight = 0;
            state.rightHeight = 0;
            state.pendingSide = GroupBelowPrevious.NONE;

            // reset all the rules in the LayoutParams
            for (BlockCreator blockCreator : getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())
            {
                // Strips every rule the place methods can add from views of existing creators, so
                // rules from the previous pass don't combine with new ones; margins are not reset
                // here.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blockCreator.viewHolder.getBlockView().getLayoutParams();
                for (HomePositionRules rule : HomePositionRules.values())
                {
                    params.removeRule(rule.rule);
                }
            }

            final LayoutInflater inflater = getFragment().getActivity().getLayoutInflater();

            // The header is added first, so it is the first child and exists before any block
            // refers to its id.
            state.headerView = inflater.inflate(R.layout.blocks_fragment_pre_blocks_view, state.blocksContainer, false);
            state.blocksContainer.addView(state.headerView);

            // 1-based position of the block, counted even when that block fails, and passed as the
            // view id to new and reused creators.
            int blockViewCount = 0;

            // Creators successfully placed in this pass; they become the fragment's list at the
            // end.
            List<BlockCreator<?, ?, ?>> redrownCreators = new ArrayList<>();

            JsonNode nav = ThemeHelper.getInstance().getTheme().getNav(navDoc);

            for (int i = 0; i < blockInfos.size(); i++)
            {
                blockViewCount++;
                final BlockInfo blockInfo = blockInfos.get(i);
                // Matched by isFromBlockInfo against the creators from the previous pass; null
                // means the block is new.
                final BlockCreator<?, ?, ?> blockCreator = findCreator(blockInfo);

                try
                {
                    final BlockCreator<?, ?, ?> redrownCreator;
                    if (blockCreator == null)
                    {
                        // create block and call other necessary setup
                        redrownCreator = blockInfo.getNewBlockCreator()
                                .createNewBlockView(state.blocksContainer, blockViewCount).withNavThemeDirectives(nav)
                                .registerReloadTriggers().adjustViewHeight();
                    }
                    else
                    {
                        // another redraw, just refresh creator for the case the blockInfo has changed
                        redrownCreator = blockCreator.withUpdatedBlockInfo(blockInfo).withNewViewId(blockViewCount);
                    }

                    // Passes a callback that sets up and then themes the block view once its data
                    // is loaded.
                    redrownCreator.loadLazyBlockData(() -> redrownCreator.setupBlockView().themeBlockView());

                    ViewGroup blockLayout = redrownCreator.viewHolder.getBlockView();
                    final BlockInfo.UiInfo uiInfo = redrownCreator.getUiInfo();
                    // Labeled so the block types below can skip saving params and the group-below
                    // check with break placement.
                    placement:
                    if (uiInfo != null)
                    {
                        final BlockInfo.UiInfo.Width width = uiInfo.getWidth();
                        // Height multiplier added to a column's running height; e.g. a HALF block
                        // of multiplier 2 placed left raises leftHeight from 0 to 2.
                        int groupHeight = uiInfo.getHeight().getHeightMultiplier();

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) blockLayout.getLayoutParams();
                        if (DeviceInfo.instance.isTablet())
                        {
                            // A pending side wins over height balancing. Example: block A HALF
                            // goes left (0 == 0), B HALF goes right (left 1 > right 0), C FULL
                            // then sees 1 == 1 and goes full width below A, setting both heights
                            // to 1 plus C's multiplier.
                            if (state.pendingSide != GroupBelowPrevious.NONE)
                            {
                                // if previous block want group below place accordingly
                                if (width == BlockInfo.UiInfo.Width.FULL)
                                {
                                    placeFull(layoutParams, blockLayout, groupHeight);
                                }
                                else if (state.pendingSide == GroupBelowPrevious.LEFT)
                                {
                                    placeLeft(layoutParams, blockLayout, groupHeight);
                                }
                                else
                                {
                                    placeRight(layoutParams, blockLayout, groupHeight);
                                }
                                state.pendingSide = GroupBelowPrevious.NONE;
                            }
                            else if (state.leftHeight == state.rightHeight)
                            {
                                // if in 1 row or first row
                                if (width != BlockInfo.UiInfo.Width.FULL)
                                {
                                    placeLeft(layoutParams, blockLayout, groupHeight);
                                }
                                else
                                {
                                    placeFull(layoutParams, blockLayout, groupHeight);
                                }
                            }
                            else if (state.leftHeight > state.rightHeight)
                            {
                                // try to fill shorter block
                                if (width == BlockInfo.UiInfo.Width.HALF)
                                {
                                    placeRight(layoutParams, blockLayout, groupHeight);
                                }
                                else
                                {
                                    placeFull(layoutParams, blockLayout, groupHeight);
                                }
                            }
                            else if (state.leftHeight < state.rightHeight)
                            {
                                // try to fill shorter block
                                if (width == BlockInfo.UiInfo.Width.HALF)
                                {
                                    placeLeft(layoutParams, blockLayout, groupHeight);
                                }
                                else
                                {
                                    placeFull(layoutParams, blockLayout, groupHeight);
                                }
                            }
                        }
                        else
                        {
                            // force whole view flow
                            placeFull(layoutParams, blockLayout, groupHeight);
                        }

                        BlockInfo blockInfo2 = redrownCreator.getBlockInfo();
                        if (blockInfo2 != null)
                        {
                            // these block types skip saving the params and the group below check
                            switch (blockInfo2.getBlockType())
                            {
                                // Rules and margins were already set on the params object from
                                // getLayoutParams; these types leave out setLayoutParams and never
                                // set a pending side.
                                case BANNER_IMAGE:
                                    layoutParams.leftMargin = 0;
                                    layoutParams.rightMargin = 0;
                                    break placement;
                                case TOGGLE:
                                case SEPARATOR:
                                case LIST_HEADER:
                                    layoutParams.leftMargin = 0;
                                    layoutParams.rightMargin = 0;
                                    layoutParams.topMargin = 0;
                                    layoutParams.bottomMargin = 0;
                                    break placement;
                                default:
                                {
                                    // do nothing
                                }
                            }
                        }

                        // Also updates the existing layout params on the view, so the rules just
                        // added take effect.
                        blockLayout.setLayoutParams(layoutParams); // save layout params

                        // check if next block needs to be placed under considering which side was last
                        if (uiInfo.isNextBlockBelowRequired())
                        {
                            // After a full-width block both last-block fields point to it, so it
                            // records RIGHT.
                            if (blockLayout == state.lastRightBlock)
                            {
                                state.pendingSide = GroupBelowPrevious.RIGHT;
                            }
                            else
                            {
                                state.pendingSide = GroupBelowPrevious.LEFT;
                            }
                        }
                    }

                    // addView throws if the view already has a parent, so a reused view is first
                    // detached from whatever holds it.
                    if (redrownCreator.viewHolder.getBlockView().getParent() != null)
                    {
                        ((ViewGroup) redrownCreator.viewHolder.getBlockView().getParent()).removeView(redrownCreator.viewHolder.getBlockView());
                    }

                    state.blocksContainer.addView(redrownCreator.viewHolder.getBlockView());

                    redrownCreators.add(redrownCreator);
                }
                catch (Exception e)
                {
                    // A failed block is logged with its id and left out of redrownCreators, so an
                    // old creator for it is unregistered at the end.
                    ErrorLogger.log(e, "Malformed block's data found for: " + blockInfo.getId());
                }

                // post button is hidden if the nav has no create-post action
                NavigationBarAction postAction = null;
                // When several actions match, the last one is used.
                for (NavigationBarAction action : navDoc.getNavigationBarActions())
                {
                    if ("feed-ui/create-post".equals(action.getPath()))
                    {
                        postAction = action;
                    }
                }

                // Runs for each block, so the container ends in the state set by the last
                // iteration.
                state.postContainer.setVisibility(postAction != null ? View.VISIBLE : View.GONE);
                if (postAction != null)
                {
                    // set post button color and text
                    ContrastModeHelper cmh = DependencyContainer.getStringBuffer();
                    JsonNode navBar = themeHelper.getTheme().getDefault().path("navigation_bar");

                    //set container background
                    boolean usesContrastModeBg = cmh.getAppearance() != ContrastModeHelper.Appearance.Default;
                    // A non-Default contrast appearance uses its own colors; otherwise the theme's
                    // navigation_bar values are parsed, falling back to white.
                    int bgColor = usesContrastModeBg
                            ? cmh.getColor(ContrastModeColor.Background3, Color.WHITE)
                            : themeHelper.parseColor(navBar.path("background_color").asText(), Color.WHITE);
                    state.postContainer.setBackgroundColor(bgColor);

                    //set text color
                    boolean usesContrastModePrimary = cmh.getAppearance() != ContrastModeHelper.Appearance.Default;
                    int primaryColor = usesContrastModePrimary
                            ? cmh.getColor(ContrastModeColor.Primary, Color.WHITE)
                            : themeHelper.parseColor(navBar.path("title").path("font_color").asText(), Color.WHITE);

                    state.postButton.setTextColor(primaryColor);
                    state.postButton.setText(postAction.getTitle());
                    // Registered through ViewUtils with a 4000 ms debounce, invoking the post
                    // action with this view.
                    ViewUtils.safeSetDebouncedClickListener(state.postButton, 4000L, new NavigationActionInvoker(this, postAction));
                }
            }

            (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).removeAll(redrownCreators);

            // Left in the fragment's list after removeAll are only creators not reused this pass;
            // reused ones are removed first so they keep their registrations.
            for (BlockCreator<?, ?, ?> creator : getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())
            {
                creator.unregisterFromChanges();
            }

            (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).clear();
            (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).addAll(redrownCreators);

            // Runs after the fragment's list holds only this pass's creators.
            focusSoleHintEditText();
        }
    }

    /**
     * Returns the first creator in the fragment's list whose isFromBlockInfo accepts the
     * description, or null when none does or there is no fragment.
     */
    private BlockCreator<?, ?, ?> findCreator(BlockInfo<?, ?> blockInfo)
    {
        for (BlockCreator<?, ?, ?> blockCreator : getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())
        {
            if (blockCreator.isFromBlockInfo(blockInfo))
            {
                return blockCreator;
            }
        }

        return null;
    }

    /**
     * Search between the list of BlockCreators if there's only one instance of HintEditTextCreator
     * If found, focus and show keyboard for it
     */
    private void focusSoleHintEditText()
    {
        List<BlockCreator<?, ?, ?>> blockCreators = getFragment() != null ? getFragment().blockCreators : Collections.emptyList();
        // Wraps the iterator in an ObjFilter and keeps the sequence's close handler, yielding only
        // HintEditTextBlockCreator instances.
        ObjectSequence<BlockCreator<?, ?, ?>> chain = ObjectSequence.of(blockCreators);
        Predicate<BlockCreator<?, ?, ?>> isHintEditText = creator -> creator instanceof HintEditTextBlockCreator;
        // keep only the HintEditTextBlockCreators
        List<BlockCreator<?, ?, ?>> filteredChain = new ObjectSequence<>(chain.closeHandler,
                new ObjFilter<BlockCreator<?, ?, ?>>(chain.iterator, isHintEditText)).toList();

        // With zero or two or more such creators nothing is focused.
        if (filteredChain.size() == 1)
        {
            ((HintEditTextBlockCreator) filteredChain.get(0)).focusEditTextAndShowSoftKeyboard();
        }
    }

    /**
     * Puts the block under the left column's bottom and left of the header; half the global margin
     * on the inner side means the two columns' gutters add to one margin.
     */
    private void placeLeft(RelativeLayout.LayoutParams layoutParams, ViewGroup blockLayout, int groupHeight)
    {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.LEFT_OF, state.headerView.getId());
        int margin = (int) blockLayout.getContext().getResources().getDimension(R.dimen.global_margin);
        layoutParams.rightMargin = margin / 2;

        placeLeftTop(layoutParams);

        state.lastBlock = blockLayout;
        state.leftHeight += groupHeight;
    }

    /**
     * Below the left column's last block, or at the top of the container when the column is empty.
     */
    private void placeLeftTop(RelativeLayout.LayoutParams layoutParams)
    {
        if (state.lastBlock != null)
        {
            layoutParams.addRule(RelativeLayout.BELOW, state.lastBlock.getId());
        }
        else
        {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Mirror of placeLeft for the right column, with the half margin on the left side.
     */
    private void placeRight(RelativeLayout.LayoutParams layoutParams, ViewGroup blockLayout, int groupHeight)
    {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, state.headerView.getId());
        int margin = (int) blockLayout.getContext().getResources().getDimension(R.dimen.global_margin);
        layoutParams.leftMargin = margin / 2;

        placeRightTop(layoutParams);

        state.lastRightBlock = blockLayout;
        state.rightHeight += groupHeight;
    }

    /**
     * Below the right column's last block, or at the top when the right column is empty.
     */
    private void placeRightTop(RelativeLayout.LayoutParams layoutParams)
    {
        if (state.lastRightBlock != null)
        {
            layoutParams.addRule(RelativeLayout.BELOW, state.lastRightBlock.getId());
        }
        else
        {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Spans both columns with the full global margin on each side.
     */
    private void placeFull(RelativeLayout.LayoutParams layoutParams, ViewGroup blockLayout, int groupHeight)
    {
        // force whole view flow
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.leftMargin = layoutParams.rightMargin = (int) blockLayout.getContext().getResources().getDimension(R.dimen.global_margin);

        // Goes under the taller column, the left when they tie. Example: left 3, right 1,
        // multiplier 2 puts the block below the left column's last block and sets both heights to
        // 5.
        if (state.leftHeight >= state.rightHeight)
        {
            placeLeftTop(layoutParams);

            state.leftHeight += groupHeight;
            state.rightHeight = state.leftHeight;
        }
        else
        {
            placeRightTop(layoutParams);

            state.rightHeight += groupHeight;
            state.leftHeight = state.rightHeight;
        }

        // Both columns now end at this block, so the next left or right block is placed below it.
        state.lastBlock = blockLayout;
        state.lastRightBlock = blockLayout;
    }

    /**
     * Every rule the place methods add, listed so rebuildBlocks can strip them from reused views.
     */
    public enum HomePositionRules
    {
        ALIGN_PARENT_LEFT(RelativeLayout.ALIGN_PARENT_LEFT),
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT),
        LEFT_OF(RelativeLayout.LEFT_OF),
        RIGHT_OF(RelativeLayout.RIGHT_OF),
        ALIGN_PARENT_TOP(RelativeLayout.ALIGN_PARENT_TOP),
        BELOW(RelativeLayout.BELOW);

        final int rule;

        HomePositionRules(int rule)
        {
            this.rule = rule;
        }
    }

    /**
     * Called from the constructor; the blocks container falls back to the Background4 contrast
     * color, the scroller has no fallback color.
     */
    @Override
    public final void applyTheme()
    {
        super.applyTheme();
        final JsonNode themeNav = ThemeHelper.getInstance().getTheme().getNav(navDoc);
        Themer.applyTheme("view", state.blocksContainer, themeNav, ContrastModeColor.Background4);
        Themer.applyTheme("view", state.scroller, themeNav, null);
    }

    @Override
    public final void reTheme()
    {
        // reload theme using navdoc css
        final JsonNode themeNav = ThemeHelper.getInstance().getTheme().getNav(navDoc);
        for (BlockCreator blockCreator : getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())
        {
            blockCreator.withNavThemeDirectives(themeNav).reThemeBlockView();
        }
        applyTheme();
    }


    /**
     * Only removes views and resets scroll; creators and column state stay until the next
     * rebuildBlocks resets them.
     */
    public final void clearBlocks()
    {
        state.blocksContainer.removeAllViews();
        state.scroller.reset();
    }

    @Override
    public final void onDestroyView2()
    {
        super.onDestroyView2();
        state.postButton.setOnClickListener(null);
    }

    @Override
    public final NavDocView.ViewHolder getViewHolder()
    {
        // The holder built for this view, which also carries the placement state.
        return state;
    }
}
