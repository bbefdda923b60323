/*
 * A RelativeLayout whose focus search moves keyboard focus through a fixed, ordered list of
 * containers looked up by id. The list is built once, on the first search. Arrow searches either
 * use the default finder or drop into the fragment container. Forward and backward searches first
 * try the next focusable within the focused view's container, then walk the list cyclically to the
 * next visible container that has a focusable view.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

public class JsonFactoryBuilder extends RelativeLayout {
    /**
     * Ordered ids of the containers between which focus moves.
     */
    private static final int[] containerIds = {
            R.id.pspdf__toolbar_coordinator,
            R.id.pspdf__activity_tab_bar,
            R.id.pspdf__activity_fragment_container,
            R.id.pspdf__redaction_view,
            R.id.pspdf__navigate_back,
            R.id.pspdf__navigate_forward,
            R.id.pspdf__activity_thumbnail_bar
    };

    /**
     * Null until the first focusSearch. Ids missing from the layout at that time are left out and
     * never added later.
     */
    private List<ViewGroup> containers;
    /**
     * Reused scratch rectangle; only the boolean from getGlobalVisibleRect is used.
     */
    private final Rect visibleRect = new Rect();

    public JsonFactoryBuilder(Context context) {
        super(context);
    }

    public JsonFactoryBuilder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JsonFactoryBuilder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Containers are collected on the first search.
        if (containers == null) {
            containers = new ArrayList<>();
            for (final int id : containerIds) {
                ViewGroup container = findViewById(id);
                if (container != null) {
                    containers.add(container);
                }
            }
        }

        // findContainer iterates the list, so the lazy initialisation above must run first.
        ViewGroup container = findContainer(focused);

        if (container == null) {
            // This handles any views not in our preconfigured containers.
            // In this case just use the default logic.
            return super.focusSearch(focused, direction);
        }

        View nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction);

        ViewGroup fragmentContainer = findViewById(R.id.pspdf__activity_fragment_container);

        // An arrow search that finds nothing anywhere in the layout goes to the first forward
        // focusable inside the fragment container, which may be null.
        if (nextFocus == null && fragmentContainer != null
                && (direction == FOCUS_UP || direction == FOCUS_DOWN || direction == FOCUS_LEFT || direction == FOCUS_RIGHT)) {
            // Search the fragment container explicitly.
            return FocusFinder.getInstance().findNextFocus(fragmentContainer, null, FOCUS_FORWARD);
        }

        int step;
        if (direction == FOCUS_FORWARD) {
            step = 1;
        } else if (direction == FOCUS_BACKWARD) {
            // Adding size - 1 modulo size steps back one. Example: with 3 containers at index 0,
            // (0 + 2) % 3 = 2, the last container.
            step = containers.size() - 1;
        } else {
            return super.focusSearch(focused, direction);
        }

        // Focus moves on within its own container before it moves to another one.
        if (nextFocus != null && findContainer(nextFocus) == container) {
            return nextFocus;
        }

        int containerIndex = containers.indexOf(container);
        // A non-null container means the list is non-empty, so the modulo is safe. Each other
        // container is tried once until the walk returns to the start; with one container the body
        // never runs.
        for (int i = (containerIndex + step) % containers.size();
             i != containerIndex;
             i = (i + step) % containers.size()) {
            container = containers.get(i);
            // Skips containers that are hidden, fully transparent or entirely off screen.
            if (container.getVisibility() == VISIBLE &&
                    container.getAlpha() != 0 &&
                    container.getGlobalVisibleRect(visibleRect)) {
                if (container.getId() == R.id.pspdf__activity_fragment_container) {
                    // If we got the fragment container let focusSearch run from here.
                    return super.focusSearch(focused, direction);
                }
                nextFocus = FocusFinder.getInstance().findNextFocus(container, null, direction);
                if (nextFocus != null) {
                    return nextFocus;
                }
            }
        }

        return super.focusSearch(focused, direction);
    }

    /**
     * When containers nest, the first one in id-list order that contains the view wins.
     */
    private ViewGroup findContainer(View child) {
        // Returns the first container that is the view itself or one of its ancestors.
        for (ViewGroup container : containers) {
            if (child == container) {
                return container;
            }
            View current = child;
            // Climbs the parent chain until it reaches a parent that is not a View, the top of the
            // view tree.
            while (current.getParent() != null && current.getParent() instanceof View) {
                if (current.getParent() == container) {
                    return container;
                }
                current = (View) current.getParent();
            }
        }
        return null;
    }
}
