package app;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

public final class UnmeteredNetworkController extends ConditionController<NetworkStatus> {
    public UnmeteredNetworkController(Context context, TaskRunner taskRunner) {
        super(TrackerRegistry.getInstance(context, taskRunner).networkTracker);
    }

    @Override
    final boolean matches(WorkItem item) {
        NetworkType networkType = item.constraints.networkType;
        return networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public final boolean isAccepted(NetworkStatus status) {
        return !status.connected || status.metered;
    }
}
