/*
 * A dependency-injection factory that builds a WorkScheduler: each get() pulls a Context,
 * EventStore, SchedulerConfig and Clock from its four providers and picks a scheduler class by the
 * device's SDK level. The providers are read only when get() is called, and each call constructs a
 * new scheduler instance.
 */
package core;

import android.content.Context;
import android.os.Build;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Objects;
import javax.inject.Provider;

public final class AppearanceProvider implements Factory<WorkScheduler> {
    private final Provider<SchedulerConfig> configProvider;
    private final Provider<EventStore> flingProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the Clock, which only the AlarmManagerScheduler branch uses, though get() still
     * fetches it on every call.
     */
    private final Provider<Clock> stateProvider;

    public AppearanceProvider(Provider<Context> contextProvider, Provider<EventStore> flingProvider, Provider<SchedulerConfig> configProvider, Provider<Clock> stateProvider) {
        this.contextProvider = contextProvider;
        this.flingProvider = flingProvider;
        this.configProvider = configProvider;
        this.stateProvider = stateProvider;
    }

    @Override // core.ValueProvider
    public final WorkScheduler get() {
        Context baseContext = this.contextProvider.get();
        EventStore storeFactory = this.flingProvider.get();
        SchedulerConfig schedulerConfig = this.configProvider.get();
        // All four providers are queried before the SDK check, so a provider failure surfaces even
        // on devices where its value goes unused.
        Clock deprecatedThreadFactory = this.stateProvider.get();
        // API 21 and above gets the JobServiceScheduling scheduler. Below that, AlarmScheduling is
        // used, and it is the only branch needing Clock.
        WorkScheduler scheduler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new JobInfoScheduler(baseContext, storeFactory, schedulerConfig) : new AlarmManagerScheduler(baseContext, storeFactory, deprecatedThreadFactory, schedulerConfig);
        // Both branches construct a new object, so this check cannot fail here; it keeps the
        // non-null contract of the injection method.
        Objects.requireNonNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return scheduler;
    }
}
