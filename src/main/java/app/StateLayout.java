/*
 * Holds two lazily created VisibilityState objects, a start one and an end one, next to the layout
 * id, root view, content view and title view that subclasses supply. Each public method first asks
 * createStartState and createEndState for any state not yet held, then shows or hides the states
 * that exist, start before end, while the two prepare methods only do the creating. A factory that
 * returns null leaves that side skipped, and the factory is asked again on the next call.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class StateLayout {

    public ItemRecycler recycler;
    /**
     * Both stay null until a public method runs and the matching factory returns non-null; after
     * that the same object is reused on every call.
     */
    private VisibilityState endState;
    private VisibilityState startState;

    public abstract int getLayoutId();

    public abstract View createView(ViewGroup parent);

    /**
     * Called again on each public call for as long as it returns null; once it returns an object
     * it is not called again for this instance.
     */
    protected abstract VisibilityState createStartState();

    protected abstract VisibilityState createEndState();

    public abstract View getContentView();

    public abstract TextView getTitleView();

    /**
     * The start state is shown before the end state; a side whose factory gave null is passed over
     * without error.
     */
    public final void showStates() {
        if (startState == null) {
            startState = createStartState();
        }
        if (startState != null) {
            if (startState == null) {
                startState = createStartState();
            }
            startState.show();
        }
        if (endState == null) {
            endState = createEndState();
        }
        if (endState != null) {
            if (endState == null) {
                endState = createEndState();
            }
            endState.show();
        }
    }

    /**
     * Same creation step as showStates, then hides the start state and then the end state.
     */
    public final void hideStates() {
        if (startState == null) {
            startState = createStartState();
        }
        if (startState != null) {
            if (startState == null) {
                startState = createStartState();
            }
            startState.hide();
        }
        if (endState == null) {
            endState = createEndState();
        }
        if (endState != null) {
            if (endState == null) {
                endState = createEndState();
            }
            endState.hide();
        }
    }

    /**
     * Creates any missing state without changing visibility, so a later showStates or hideStates
     * reuses these objects.
     */
    public final void prepareStates() {
        if (startState == null) {
            startState = createStartState();
        }
        if (startState != null) {
            if (startState == null) {
                startState = createStartState();
            }
        }
        if (endState == null) {
            endState = createEndState();
        }
        if (endState != null) {
            if (endState == null) {
                endState = createEndState();
            }
        }
    }

    /**
     * Same effect as prepareStates: creates missing states and shows or hides nothing.
     */
    public final void prepareStatesAlt() {
        if (startState == null) {
            startState = createStartState();
        }
        if (startState != null) {
            if (startState == null) {
                startState = createStartState();
            }
        }
        if (endState == null) {
            endState = createEndState();
        }
        if (endState != null) {
            if (endState == null) {
                endState = createEndState();
            }
        }
    }
}
