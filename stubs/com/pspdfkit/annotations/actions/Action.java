// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.Action (the SDK is served by no registry):
// a PDF action of one kind, with the actions that run after it.
package com.pspdfkit.annotations.actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Action {
    private final List<Action> subActions;

    protected Action() {
        this(null);
    }

    protected Action(List<? extends Action> subActions) {
        this.subActions = subActions == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(subActions));
    }

    public abstract ActionType getType();

    public List<Action> getSubActions() {
        return subActions;
    }
}
