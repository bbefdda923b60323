/*
 * Defines what a screen delegate does for an Activity or Dialog: content views, menus, action bar,
 * lifecycle callbacks and night-mode settings. The two create factories return AppDelegateImpl for
 * the concrete behaviour. Static state tracks live delegates as weak references in a set guarded
 * by one lock, so each delegate is registered at most once and collected delegates drop out. A
 * static setter forwards the up-recreate-task flag to UpRecreateTaskSettings.
 */
package o;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AppDelegate {
    /**
     * Weak references keep the registry from holding a destroyed screen's delegate alive. Cleared
     * entries are pruned on each register or remove.
     */
    private static final SimpleSet<WeakReference<AppDelegate>> activeDelegates = new SimpleSet<>();
    private static final Object activeDelegatesLock = new Object();
    /**
     * Read by getDefaultNightMode; getLocalNightMode returns the same number.
     */
    private static int sDefaultNightMode = -100;

    @Deprecated
    public void attachBaseContext(Context context) {
    }

    public abstract <T extends View> T findViewById(int i);

    public int getLocalNightMode() {
        return -100;
    }

    public abstract PlaybackStateCompat.read getDrawerToggleDelegate();

    public abstract MenuInflater getMenuInflater();

    public abstract SupportActionBar getSupportActionBar();

    public abstract void addContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void invalidateOptionsMenu();

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void onCreate(Bundle bundle);

    public abstract void onDestroy();

    public abstract void onNightModeChanged();

    public abstract void onPostResume();

    public abstract void onRestoreInstanceState(Bundle bundle);

    public abstract void onSaveInstanceState(Bundle bundle);

    public abstract void onStart();

    public abstract void onStop();

    public abstract SupportActionMode startActionMode(SupportActionMode.Callback callback);

    public abstract void setContentView(int i);

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams layoutParams);

    public void setLocalNightMode(int i) {
    }

    public abstract void setSupportActionBar(androidx.appcompat.widget.Toolbar toolbar);

    public abstract void setTitle(CharSequence charSequence);

    public abstract boolean requestWindowFeature(int i);

    public static AppDelegate create(Activity activity, AppDelegateCallback callback) {
        return new AppDelegateImpl(activity, callback);
    }

    public static AppDelegate create(Dialog dialog, AppDelegateCallback callback) {
        return new AppDelegateImpl(dialog, callback);
    }

    /**
     * The package-private constructor means subclasses, including the one the factories return,
     * must live in this package.
     */
    AppDelegate() {
    }

    /**
     * Runs the deprecated attachBaseContext hook and returns the same context, unwrapped.
     */
    public Context wrapContext(Context context) {
        attachBaseContext(context);
        return context;
    }

    public static int getDefaultNightMode() {
        return sDefaultNightMode;
    }

    /**
     * Removing first means registering the same delegate twice still leaves a single entry.
     */
    static void registerDelegate(AppDelegate appDelegate) {
        synchronized (activeDelegatesLock) {
            removeFromActive(appDelegate);
            activeDelegates.add(new WeakReference<>(appDelegate));
        }
    }

    static void removeDelegate(AppDelegate appDelegate) {
        synchronized (activeDelegatesLock) {
            removeFromActive(appDelegate);
        }
    }

    // Drops the given delegate together with any references that were already cleared.
    private static void removeFromActive(AppDelegate appDelegate) {
        // Takes the lock again; Java monitors are reentrant, so calls from registerDelegate and
        // removeDelegate, which already hold it, don't block.
        synchronized (activeDelegatesLock) {
            Iterator<WeakReference<AppDelegate>> it = activeDelegates.iterator();
            while (it.hasNext()) {
                AppDelegate appDelegate2 = it.next().get();
                // Identity comparison removes only this exact instance. A null referent marks a
                // delegate that was already collected.
                if (appDelegate2 == appDelegate || appDelegate2 == null) {
                    it.remove();
                }
            }
        }
    }

    public static void setShouldUpRecreateTask(boolean enabled) {
        UpRecreateTaskSettings.enabled = enabled;
    }
}
