/*
 * Keeps a fingerprint prompt's icon and status text in step with FingerprintManager authentication
 * callbacks, and reports the outcome to an AuthListener. Errors, help hints and failed matches all
 * pass through showError. It shows an error icon and a colored message, then schedules
 * resetRunnable to restore the idle prompt 1600 ms later. A hard error also calls listener.onError
 * after the same delay unless ignoreErrors is set. Success cancels any pending reset and calls
 * onAuthenticated at once.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.vibaa17.R;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    private final AuthListener listener;
    public final FingerprintManager fingerprintManager;
    public final ImageView icon;
    private final TextView statusText;
    private StringProvider strings = StringProviders.getInstance();
    public CancellationSignal cancellationSignal;
    /**
     * When true, hard errors are dropped entirely, with no message and no onError call; help and
     * failed-match messages still show.
     */
    public boolean ignoreErrors;

    // Restores the idle prompt after an error message has been shown.
    private Runnable resetRunnable = new Runnable() {
        @Override
        public final void run() {
            FingerprintAuthCallback.this.statusText.setTextColor(FingerprintAuthCallback.this.statusText.getResources().getColor(2131099803, null));
            FingerprintAuthCallback.this.statusText.setText(FingerprintAuthCallback.this.strings.getString("event_lock.label.touch_sensor"));
            FingerprintAuthCallback.this.icon.setImageResource(R.drawable.ic_fp_40px);
        }
    };

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!ignoreErrors) {
            showError(errString);
            // Posted on icon rather than statusText, so the removeCallbacks calls on statusText
            // never cancel this onError notice.
            icon.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    listener.onError();
                }
            }, 1600);
        }
    }

    @Override public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        showError(helpString);
    }

    @Override public void onAuthenticationFailed() {
        showError(strings.getString("event_lock.error.fingerprint_not_recognized"));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Stops a reset scheduled by an earlier failure from replacing the status text after
        // success.
        statusText.removeCallbacks(resetRunnable);
        listener.onAuthenticated();
    }

    private void showError(CharSequence error) {
        this.icon.setImageResource(R.drawable.ic_fingerprint_error);
        this.statusText.setText(error);
        statusText.setTextColor(statusText.getResources().getColor(2131100093, null));
        // Removing before posting keeps just one reset pending: failures at 0, 500 and 1000 ms
        // restore the idle prompt once, at 2600 ms.
        statusText.removeCallbacks(resetRunnable);
        statusText.postDelayed(resetRunnable, 1600L);
    }

    // The trailing byte parameter is unused.
    public FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView icon,
                                   TextView statusText, AuthListener listener, byte unused) {
        this(fingerprintManager, icon, statusText, listener);
    }

    private FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView icon,
                                    TextView statusText, AuthListener listener) {
        this.fingerprintManager = fingerprintManager;
        this.icon = icon;
        this.statusText = statusText;
        this.listener = listener;
    }

    public interface AuthListener {
        void onAuthenticated();
        void onError();
    }

    public static final class ManagerHolder {
        public final FingerprintManager manager;

        public ManagerHolder(FingerprintManager manager) {
            this.manager = manager;
        }
    }
}
