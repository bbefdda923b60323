package common;

import io.reactivex.processors.BehaviorProcessor;

/**
 * Holds one processor and two disposers; every field starts null.
 */
public class SubscriptionState {
    public BehaviorProcessor<UpdateEvent> processor;
    public Disposer disposable;
    public Disposer secondDisposable;

    public SubscriptionState() {

    }

}
