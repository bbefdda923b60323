/*
 * Supplies TransportRuntime instances under the dagger-style Factory contract. The constructor
 * captures five providers, and each get() pulls one value from every provider and passes them, in
 * field order, to a new TransportRuntime. Nothing is cached here, so every call builds a fresh
 * runtime; any sharing depends on what the providers themselves return.
 */
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public final class ScrollingChildHelperSupplier implements Factory<TransportRuntime> {

    /**
     * Both clock providers have the Clock type, so swapping preProcessing and postProcessing would
     * still compile but would hand each clock to the other TransportRuntime parameter.
     */
    private final Provider<Clock> preProcessing;
    private final Provider<Clock> postProcessing;
    private final Provider<Scheduler> recordingInterception;
    private final Provider<Uploader> recordingStrategy;
    private final Provider<WorkInitializer> recordingPrefStrategy;

    public ScrollingChildHelperSupplier(Provider<Clock> preProcessing, Provider<Clock> postProcessing, Provider<Scheduler> recordingInterception, Provider<Uploader> recordingStrategy, Provider<WorkInitializer> recordingPrefStrategy) {
        this.preProcessing = preProcessing;
        this.postProcessing = postProcessing;
        this.recordingInterception = recordingInterception;
        this.recordingStrategy = recordingStrategy;
        this.recordingPrefStrategy = recordingPrefStrategy;
    }

    @Override
    public final TransportRuntime get() {
        return new TransportRuntime(preProcessing.get(), postProcessing.get(), recordingInterception.get(), recordingStrategy.get(), recordingPrefStrategy.get());
    }
}
