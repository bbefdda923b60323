/*
 * Matches work items that require an unmetered network and feeds them network state from the
 * shared network-state tracker. It reports a value as accepted when the device is offline or
 * metered.
 */
package app;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class UnmeteredNetworkController extends ConditionController<NetworkState> {
    public UnmeteredNetworkController(Context context, TaskExecutor taskRunner) {
        super(new Trackers(context, taskRunner).getNetworkStateTracker());
    }

    @Override
    final boolean matches(WorkSpec item) {
        NetworkType networkType = item.constraints.getRequiredNetworkType();
        // TEMPORARILY_UNMETERED counts only on API 30 (R) and later.
        return networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public final boolean isAccepted(NetworkState status) {
        // True for any disconnected state or a metered connection; only a connected, unmetered
        // network gives false.
        return !status.isConnected() || status.isMetered();
    }
}
