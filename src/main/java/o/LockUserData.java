package o;

/** The user's app-lock code and whether the fingerprint may unlock instead. */
public final class LockUserData {
    public final String lockPassword;
    public final boolean useFingerprint;

    public LockUserData(String lockPassword, boolean useFingerprint) {
        this.lockPassword = lockPassword;
        this.useFingerprint = useFingerprint;
    }
}
