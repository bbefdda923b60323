package app;

import java.util.ArrayList;
import java.util.List;

public abstract class ConditionController<T> implements ValueListener<T> {
    public Callback callback;
    public final List<String> matchingIds = new ArrayList<>();
    public T currentValue;
    public ValueTracker<T> tracker;

    public interface Callback {
        void onAccepted(List<String> list);

        void onRejected(List<String> list);
    }

    abstract boolean matches(WorkItem item);

    public abstract boolean isAccepted(T value);

    ConditionController(ValueTracker<T> tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onValueChanged(T value) {
        this.currentValue = value;
        notifyCallback(this.callback, value);
    }

    public final void update(Iterable<WorkItem> iterable) {
        this.matchingIds.clear();
        for (WorkItem item : iterable) {
            if (matches(item)) {
                this.matchingIds.add(item.id);
            }
        }
        if (this.matchingIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            this.tracker.addListener(this);
        }
        notifyCallback(this.callback, this.currentValue);
    }

    public final void notifyCallback(Callback callback, T value) {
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
