/*
 * Service that feeds incoming command intents to an AlarmCommandDispatcher and stops itself once
 * the dispatcher reports that every command is complete. The stopping flag ties the lifecycle
 * together: onAllCommandsCompleted and onDestroy set it. If another command then arrives,
 * onStartCommand releases the old dispatcher and creates a new one before queueing the intent.
 * Every dispatcher is built in startHelper, which registers this service as its completion
 * listener unless one is already set.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

public class SystemAlarmService extends BaseService implements AlarmCommandDispatcher.CompletionListener {
    private AlarmCommandDispatcher helper;
    /**
     * True once the current dispatcher has finished or been released, so the next command must get
     * a fresh dispatcher.
     */
    private boolean stopping;

    @Override
    public void onCreate() {
        super.onCreate();
        startHelper();
        // Cleared only after startHelper, so a new service begins in the accepting state.
        this.stopping = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.stopping = true;
        this.helper.release();
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        super.onStartCommand(intent, i, i2);
        // A new command arrived after the dispatcher finished: start a fresh one.
        if (this.stopping) {
            Logger.get();
            this.helper.release();
            startHelper();
            this.stopping = false;
        }
        if (intent != null) {
            // Null intents are skipped. The start id i2 travels with the command.
            this.helper.addCommand(intent, i2);
        }
        // START_REDELIVER_INTENT
        return 3;
    }

    @Override
    public final void onAllCommandsCompleted() {
        // Set before stopSelf so that a command arriving before destruction triggers a new
        // dispatcher rather than reusing the finished one.
        this.stopping = true;
        Logger.get();
        AlarmServiceChecks.onStop();
        stopSelf();
    }

    private void startHelper() {
        AlarmCommandDispatcher postponed = new AlarmCommandDispatcher(this);
        this.helper = postponed;
        // A dispatcher that already has a listener keeps it.
        if (postponed.completionListener != null) {
            Logger.get();
        } else {
            postponed.completionListener = this;
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    static {
        Logger.tag("SystemAlarmService");
    }
}
