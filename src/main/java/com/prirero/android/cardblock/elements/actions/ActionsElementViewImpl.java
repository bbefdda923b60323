/*
 * Builds the Android view for a row of card actions: a RelativeLayout holding an optional strip of
 * actions pinned to the leading edge and another pinned to the trailing edge, where each action is
 * a label, an icon or an icon with a label. The constructor binds a presenter to this view.
 * setupView hands that presenter the card config, and the presenter calls back into the setters
 * and the enable/disable methods to fill the fields. getView reads those fields only the first
 * time, to build the layout, so every setter must have run before then; later calls detach and
 * return the same container. Each action view gets a click listener that sends a runscript command
 * built from the action's path and params.
 */
package com.prirero.android.cardblock.elements.actions;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

import util.DimensionUtils;
import util.ImageLoader;
import common.Logger;

public class ActionsElementViewImpl
        extends CardElementImpl<ActionsElementConfig>
        implements ActionsElementContract.ActionsElementView {

    // These values in DP
    public static final int ZERO_MARGIN = 0;

    /**
     * Horizontal margins go only on the sides that face a neighbouring action; the first and last
     * actions get zero on their outer side.
     */
    public static final int ACTION_LABEL_TOP_MARGIN_DP = 5;
    public static final int ACTION_LABEL_BOTTOM_MARGIN_DP = 5;
    public static final int ACTION_LABEL_LEFT_MARGIN_DP = 8;
    public static final int ACTION_LABEL_RIGHT_MARGIN_DP = 8;

    /**
     * Icons are laid out in a fixed 30x30 dp box whatever the size of the loaded image.
     */
    public static final int ACTION_ICON_HEIGHT_DP = 30;
    public static final int ACTION_ICON_WIDTH_DP = 30;
    public static final int ACTION_ICON_TOP_MARGIN_DP = 5;
    public static final int ACTION_ICON_BOTTOM_MARGIN_DP = 5;
    public static final int ACTION_ICON_RIGHT_MARGIN_DP = 8;
    public static final int ACTION_ICON_LEFT_MARGIN_DP = 8;

    /**
     * Created in the constructor and bound to this view; its setup call is what fills the fields
     * below.
     */
    private ActionsElementContract.ActionsElementPresenter actionsElementPresenter;

    /**
     * Written by the enable/disable methods and read only when getView first builds the layout, so
     * changing them afterwards does not alter the returned view.
     */
    private boolean isLeftActionsEnabled;
    private boolean isRightActionsEnabled;

    /**
     * Null until the first getView; getView uses its nullness to tell a first build from a reuse.
     */
    private RelativeLayout mainContainer;

    private LinearLayout leftContainer;
    private LinearLayout rightContainer;

    /**
     * Set by the presenter and iterated only when the matching side is enabled, so a disabled side
     * can leave its list null.
     */
    private List<ActionElementImpl> leftActions;
    private List<ActionElementImpl> rightActions;

    private CardElementMargin cardElementMargin;

    /**
     * Applied in initContainer; if it is not set before the first getView, the container keeps the
     * int default of 0.
     */
    private int backgroundColor;

    public ActionsElementViewImpl() {
        this.actionsElementPresenter = new ActionsElementPresenterImpl(this);
    }

    @Override
    public void setBackgroundColor(final int color) {
        this.backgroundColor = color;
    }

    @Override
    public void setMargin(final CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    @Override
    public void setLeftActions(final List<ActionElementImpl> leftActions) {
        this.leftActions = leftActions;
    }

    @Override
    public void setRightActions(final List<ActionElementImpl> rightActions) {
        this.rightActions = rightActions;
    }

    @Override
    public void enableLeftActions() {
        isLeftActionsEnabled = true;
    }

    @Override
    public void disableLeftActions() {
        isLeftActionsEnabled = false;
    }

    @Override
    public void enableRightActions() {
        isRightActionsEnabled = true;
    }

    @Override
    public void disableRightActions() {
        isRightActionsEnabled = false;
    }

    @Override
    public void setupView(View parent) {
        // parent must be stored before setup runs, because every view-building method takes its
        // Context from it.
        setParent(parent);

        actionsElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        // A view can have only one parent and Android's addView throws if the child already has
        // one, so a reused container is detached from its old parent before it is returned for
        // re-adding.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setMargins();
            // The left strip's rules refer to the right strip's id, which RelativeLayout resolves
            // when it measures, so it does not matter that the left strip is added first.
            setLefActionsEventually();
            setRightActionsEventually();
        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        // Requires setupView to have stored parent; the colour comes from the value the presenter
        // set earlier.
        Context context = parent.getContext();
        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_actions_container);
        mainContainer.setBackgroundColor(backgroundColor);
    }

    /**
     * Setting the margins of the CardElement
     */
    public void setMargins() {
        Context context = parent.getContext();

        // Width fills the parent and height wraps the strips; each margin comes from the config in
        // dp and is converted to pixels, so cardElementMargin must be set with all four sides
        // present.
        LinearLayout.LayoutParams mainContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mainContainerParams.setMargins(
                DimensionUtils.dpToPx(cardElementMargin.getLeftMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getTopMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getRightMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getBottomMargin())
        );

        mainContainer.setLayoutParams(mainContainerParams);
    }

    public void setLefActionsEventually() {
        try {
            if (isLeftActionsEnabled) {
                initLeftContainer();

                // counter is 1-based, so the first action has counter 1 and the last has counter
                // equal to the size; with a single action both flags are true.
                int totalElements = leftActions.size();
                int counter = 0;

                // Any exception in this block, such as an UNKNOWN action type, is caught below and
                // logged. The actions already added stay in leftContainer, but leftContainer is
                // never attached to mainContainer, so the whole left side is missing.
                for (ActionsElementContract.ActionElement action : leftActions) {
                    counter++;

                    boolean isFirst = counter == 1;
                    boolean isLast = totalElements == counter;

                    View actionView = getActionView(action, isFirst, isLast);

                    leftContainer.addView(actionView);
                }

                // The strip is attached only after all of its children have been added
                // successfully.
                mainContainer.addView(leftContainer);
            }
        } catch (Exception exception) {
            Logger.log(exception.getMessage());
        }
    }

    public void initLeftContainer() {
        Context context = parent.getContext();

        leftContainer = new LinearLayout(context);
        leftContainer.setId(R.id.cb_left_actions_container);
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams leftContainerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Start and left rules are paired, as are START_OF and LEFT_OF. This pins the strip to the
        // leading edge and makes it end where the right strip begins.
        leftContainerParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        leftContainerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftContainerParams.addRule(RelativeLayout.START_OF, R.id.cb_right_actions_container);
        leftContainerParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_right_actions_container);

        leftContainer.setLayoutParams(leftContainerParams);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setRightActionsEventually() {
        try {
            if (isRightActionsEnabled) {
                initRightContainer();

                // Same counting as on the left: for actions [A, B], A gets isFirst and B gets
                // isLast.
                int totalElements = rightActions.size();
                int counter = 0;

                for (ActionsElementContract.ActionElement action : rightActions) {
                    counter++;

                    boolean isFirst = counter == 1;
                    boolean isLast = totalElements == counter;

                    View actionView = getActionView(action, isFirst, isLast);

                    rightContainer.addView(actionView);
                }

                // As on the left, an exception in this block leaves the right strip unattached.
                mainContainer.addView(rightContainer);
            }
        } catch (Exception exception) {
            Logger.log(exception.getMessage());
        }
    }

    public void initRightContainer() {
        Context context = parent.getContext();

        rightContainer = new LinearLayout(context);
        rightContainer.setId(R.id.cb_right_actions_container);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rightContainerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The right strip has no rule tied to the left strip, so only the left strip gives up
        // space when the two would overlap.
        rightContainerParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);

        rightContainer.setLayoutParams(rightContainerParams);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public View getActionView(final ActionsElementContract.ActionElement action, boolean isFirst, boolean isLast) throws Exception {
        // Chooses the view builder from the action type; UNKNOWN and any other value throw, and
        // the calling loop catches and logs that.
        switch (action.getActionType()) {
            case LABEL:
                return getLabelActionView(action, isFirst, isLast);
            case ICON:
                return getIconActionView(action, isFirst, isLast);
            case ICON_WITH_LABEL:
                return getIconWithLabelActionView(action, isFirst, isLast);
            case UNKNOWN:
            default:
                throw new Exception("Invalid ActionType: UNKNOWN");
        }
    }

    public View getLabelActionView(final ActionsElementContract.ActionElement action, boolean isFirst, boolean isLast) {
        Context context = parent.getContext();

        TextView labelTextView = new TextView(context);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Example for three labels: the first gets 0 left and 8 dp right, the middle gets 8 dp on
        // both sides, and the last gets 8 dp left and 0 right. Neighbours are therefore 16 dp
        // apart and the outer edges sit flush with the strip. A single label gets 0 on both sides,
        // and top and bottom are always 5 dp.
        if (isFirst && isLast) {
            textLayoutParams.setMargins(
                    ZERO_MARGIN,
                    DimensionUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    DimensionUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)
            );
        } else if (isFirst) {
            textLayoutParams.setMargins(
                    ZERO_MARGIN,
                    DimensionUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)
            );
        } else if (isLast) {
            textLayoutParams.setMargins(
                    DimensionUtils.dpToPx(ACTION_LABEL_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    DimensionUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)
            );
        } else {
            textLayoutParams.setMargins(
                    DimensionUtils.dpToPx(ACTION_LABEL_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)
            );
        }

        labelTextView.setLayoutParams(textLayoutParams);

        // Any style the switch does not name falls through to bold, the same as BOLD.
        switch (action.getActionLabelFontStyle()) {
            case NORMAL:
                labelTextView.setTypeface(Typeface.DEFAULT);
                break;
            case BOLD:
                labelTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case ITALIC:
                labelTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                labelTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            default:
                labelTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
        }

        labelTextView.setText(action.getActionLabelText());
        // With a single argument, setTextSize treats the value as sp.
        labelTextView.setTextSize(action.getActionLabelFontSize());
        // Single-line mode keeps a long label from wrapping and making the row taller.
        labelTextView.setSingleLine(true);
        labelTextView.setTextColor(action.getActionLabelColor());

        setActionClickListener(labelTextView, action);

        return labelTextView;
    }

    public View getIconActionView(final ActionsElementContract.ActionElement action, boolean isFirst, boolean isLast) {
        Context context = parent.getContext();

        ImageView iconImageView = new ImageView(context);
        // Width and height are fixed from the 30 dp constants and converted to pixels.
        LinearLayout.LayoutParams iconLayoutParams =
                new LinearLayout.LayoutParams(DimensionUtils.dpToPx(ACTION_ICON_WIDTH_DP), DimensionUtils.dpToPx(ACTION_ICON_HEIGHT_DP));

        // Uses the same first/last margin scheme as labels, with the icon constants.
        if (isFirst && isLast) {
            iconLayoutParams.setMargins(
                    ZERO_MARGIN,
                    DimensionUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    DimensionUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)
            );
        } else if (isFirst) {
            iconLayoutParams.setMargins(
                    ZERO_MARGIN,
                    DimensionUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(ACTION_ICON_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)
            );
        } else if (isLast) {
            iconLayoutParams.setMargins(
                    DimensionUtils.dpToPx(ACTION_ICON_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    DimensionUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)
            );
        } else {
            iconLayoutParams.setMargins(
                    DimensionUtils.dpToPx(ACTION_ICON_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(ACTION_ICON_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)
            );
        }

        iconImageView.setLayoutParams(iconLayoutParams);

        // ImageLoader fills this view from the action's icon URL.
        ImageLoader.load(action.getActionIconUrl(), iconImageView);

        setActionClickListener(iconImageView, action);

        return iconImageView;
    }

    public View getIconWithLabelActionView(final ActionsElementContract.ActionElement action, boolean isFirst, boolean isLast) {
        Context context = parent.getContext();

        LinearLayout iconWithLabelContainer = new LinearLayout(context);
        iconWithLabelContainer.setOrientation(LinearLayout.HORIZONTAL);
        iconWithLabelContainer.setGravity(Gravity.CENTER_VERTICAL);

        iconWithLabelContainer.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        );

        // Both children get the same isFirst/isLast flags. For a middle action, the icon's 8 dp
        // right margin and the label's 8 dp left margin put 16 dp between them, while a lone
        // action's icon and label touch. Each child gets its own click listener for the same
        // action, so tapping either one sends the same command.
        View iconActionView = getIconActionView(action, isFirst, isLast);
        View labelActionView = getLabelActionView(action, isFirst, isLast);

        iconWithLabelContainer.addView(iconActionView);
        iconWithLabelContainer.addView(labelActionView);

        return iconWithLabelContainer;
    }

    public void setActionClickListener(final View actionElementView, final ActionsElementContract.ActionElement action) {
        // Each click builds a new one-item command list. The path is placed between quotes, but
        // params are inserted as they are, so params must already be JSON text for the result to
        // read as {"path":"...","params":...}.
        actionElementView.setOnClickListener(view -> {
            ArrayList<String> commands = new ArrayList<>();

            commands.add("prirero://runscript?" +
                    "{\"path\":\"" + action.getActionPath() + "\"," +
                    "\"params\":" + action.getActionParams() + "}"
            );

            DimensionUtils.run(commands);
        });
    }

    /**
     * A non-null container set here makes getView skip building and only detach and return it.
     */
    public void setMainContainer(RelativeLayout mainContainer) {
        this.mainContainer = mainContainer;
    }

    /**
     * Has the same effect as setMargin.
     */
    public void setCardElementMargin(final CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }
}
