/*
 * Keeps the ids of work items whose constraint a subclass matches and reports them to a callback
 * whenever the items or the tracked value change. The tracker listener is registered only while
 * some id matches. A subclass's isAccepted decides whether a value goes to onAccepted or
 * onRejected.
 */
package app;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

public abstract class ConditionController<T> implements ConstraintListener<T> {
    public Callback callback;
    /**
     * The callbacks receive this same list object, which the next update clears and refills.
     */
    public final List<String> matchingIds = new ArrayList<>();
    /**
     * Latest value from the tracker; null until the first change arrives.
     */
    public T currentValue;
    public ConstraintTracker<T> tracker;

    public interface Callback {
        void onAccepted(List<String> list);

        void onRejected(List<String> list);
    }

    abstract boolean matches(WorkSpec item);

    public abstract boolean isAccepted(T value);

    ConditionController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onConstraintChanged(T value) {
        this.currentValue = value;
        notifyCallback(this.callback, value);
    }

    public final void update(Iterable<WorkSpec> iterable) {
        // The ids are rebuilt from scratch, so items missing from iterable drop out.
        this.matchingIds.clear();
        for (WorkSpec item : iterable) {
            if (matches(item)) {
                this.matchingIds.add(item.id);
            }
        }
        // With no matching items the controller stops listening.
        if (this.matchingIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            this.tracker.addListener(this);
        }
        // Reports the new id set against the cached value; a null value goes to onAccepted.
        notifyCallback(this.callback, this.currentValue);
    }

    public final void notifyCallback(Callback callback, T value) {
        // Nothing is reported without ids or a callback.
        if (this.matchingIds.isEmpty() || callback == null) {
            return;
        }
        if (value == null || isAccepted(value)) {
            callback.onAccepted(this.matchingIds);
        } else {
            callback.onRejected(this.matchingIds);
        }
    }
}
