/*
 * Singleton, built through Holder, that reads a stored reset code. getResetCode reads
 * "resetAppCode" from "appLockPreferences" and returns null when the value is empty, which is also
 * the result when the key is absent.
 */
package o;

public final class ResetCodeStore {
    ResetCodeStore(byte b) {
        this();
    }

    private ResetCodeStore() {
    }

    public static final class Holder {
        private static final ResetCodeStore INSTANCE = new ResetCodeStore((byte) 0);

        public static ResetCodeStore getInstance() {
            return INSTANCE;
        }
    }

    public static ResetCode getResetCode() {
        String string = PreferenceStore.getPreferences("appLockPreferences").getString("resetAppCode", "");
        if (!string.isEmpty()) {
            return new ResetCode(string);
        }
        return null;
    }
}
