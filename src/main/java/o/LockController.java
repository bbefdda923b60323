/*
 * Contract for a lock that reports its state, notifies a listener when its properties are loaded,
 * and unlocks a given state, reporting success through a callback.
 */
package o;

import com.prirero.android.lock.data.LockProperties;

public interface LockController
{
    void setPropertiesListener(final OnPropertiesLoadedListener p0);
    
    LockState getState();
    
    void unlock(final LockState p0, final OnUnlockListener p1);
    
    public interface OnUnlockListener
    {
        void onUnlocked();
    }
    
    public interface OnPropertiesLoadedListener
    {
        void onPropertiesLoaded(final LockProperties p0);
    }
}
