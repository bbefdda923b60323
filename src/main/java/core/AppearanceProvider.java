package core;

import android.content.Context;
import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import java.util.Objects;

public final class AppearanceProvider implements Bindings.Factory<TaskScheduler> {
    private final ValueProvider<SchedulerConfig> configProvider;
    private final ValueProvider<EventStorage> flingProvider;
    private final ValueProvider<Context> contextProvider;
    private final ValueProvider<SchedulerState> stateProvider;

    public AppearanceProvider(ValueProvider<Context> contextProvider, ValueProvider<EventStorage> flingProvider, ValueProvider<SchedulerConfig> configProvider, ValueProvider<SchedulerState> stateProvider) {
        this.contextProvider = contextProvider;
        this.flingProvider = flingProvider;
        this.configProvider = configProvider;
        this.stateProvider = stateProvider;
    }

    @Override // core.ValueProvider
    public final Object get() {
        // All four providers are queried on every get, even though only the older-API branch uses
        // the state. Each call builds a new scheduler.
        Context baseContext = this.contextProvider.get();
        EventStorage storeFactory = this.flingProvider.get();
        SchedulerConfig schedulerConfig = this.configProvider.get();
        SchedulerState deprecatedThreadFactory = this.stateProvider.get();
        // API 21 and above gets the JobServiceScheduling scheduler. Below that, AlarmScheduling is
        // used, and it is the only branch needing SchedulerState.
        TaskScheduler scheduler = Build.VERSION.SDK_INT >= 21 ? new JobServiceScheduling.Scheduler(baseContext, storeFactory, schedulerConfig) : new AlarmScheduling.Scheduler(baseContext, storeFactory, deprecatedThreadFactory, schedulerConfig);
        // Both branches construct with new, so this check only enforces the non-null provider
        // contract.
        Objects.requireNonNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return (TaskScheduler) scheduler;
    }
}
