/*
 * Mutable holder grouping an update-event processor with two disposables; the constructor leaves
 * every field null.
 */
package common;
import io.reactivex.disposables.Disposable;

import io.reactivex.processors.BehaviorProcessor;

public class SubscriptionState {
    public BehaviorProcessor<UpdateEvent> processor;
    public Disposable disposable;
    public Disposable secondDisposable;

    public SubscriptionState() {

    }

}
