package o;

import app.LockSettings;

/** The user's app-lock code and whether the fingerprint may unlock instead: the app lock's settings as AppLockRepository stores them. */
public final class LockUserData extends LockSettings {
    public LockUserData(String lockPassword, boolean useFingerprint) {
        super(lockPassword, useFingerprint);
    }
}
