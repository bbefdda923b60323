package com.prirero.android.cardblock.elements.actions;

import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

import common.Logger;

/**
 * Pushes an actions config into its view in a fixed order: left actions, right actions, then
 * margins. Each side is enabled and filled only when its list has entries; otherwise it is
 * disabled and a warning is logged. Margins are completed with 8 dp defaults before they reach the
 * view.
 */
public class ActionsElementPresenterImpl implements ActionsElementContract.ActionsElementPresenter {

    private ActionsElementContract.ActionsElementView actionsElementView;

    /**
     * Default margin in dp for each side of the actions container.
     */
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    public ActionsElementPresenterImpl(ActionsElementContract.ActionsElementView actionsElementView) {
        this.actionsElementView = actionsElementView;
    }

    @Override
    public void setup(ActionsElementConfig actionsConfigData) {
        // A null config is rejected with an unchecked exception instead of leaving the view half
        // set up.
        if (actionsConfigData == null) {
            throw new RuntimeException("Actions config is NULL!");
        }

        setupLeftActions(actionsConfigData);
        setupRightActions(actionsConfigData);
        setActionsMargin(actionsConfigData);
    }

    public void setupLeftActions(ActionsElementConfig actionsConfigData) {
        List<ActionElementImpl> leftActions = actionsConfigData.getLeftActions();

        // A null or empty list both disable the left side.
        if (leftActions != null && !leftActions.isEmpty()) {
            this.actionsElementView.enableLeftActions();
            this.actionsElementView.setLeftActions(leftActions);
        } else {
            this.actionsElementView.disableLeftActions();

            showWarningLog("Block-Card: Actions left configuration is missing!");
        }
    }

    public void setupRightActions(ActionsElementConfig actionsConfigData) {
        List<ActionElementImpl> rightActions = actionsConfigData.getRightActions();

        // Same rule as the left side: entries are required to enable the right actions.
        if (rightActions != null && !rightActions.isEmpty()) {
            this.actionsElementView.enableRightActions();
            this.actionsElementView.setRightActions(rightActions);
        } else {
            this.actionsElementView.disableRightActions();

            showWarningLog("Block-Card: Actions right configuration is missing!");
        }
    }

    /**
     * Fills in only the sides that are null, by changing the config's own margin object. For
     * example left 16 with the rest null becomes 16, 8, 8, 8. When no margin is given, a new one
     * with 8 on every side is used.
     */
    public void setActionsMargin(ActionsElementConfig actionsConfigData) {
        CardElementMargin actionElementMargin = actionsConfigData.getCardElementMargin();

        if (actionElementMargin != null) {
            if (actionElementMargin.getLeftMargin() == null) {
                actionElementMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }

            if (actionElementMargin.getTopMargin() == null) {
                actionElementMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }

            if (actionElementMargin.getRightMargin() == null) {
                actionElementMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }

            if (actionElementMargin.getBottomMargin() == null) {
                actionElementMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            actionElementMargin = new CardElementMargin();
            actionElementMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            actionElementMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            actionElementMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            actionElementMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }

        this.actionsElementView.setMargin(actionElementMargin);
    }

    public void showWarningLog(String message) {
        Logger.logWarning(message);
    }
}
