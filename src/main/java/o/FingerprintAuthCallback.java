/*
 * Drives the on-screen prompt of a fingerprint check and reports the outcome through a Callback.
 * Help and failed-match events go to showError, which draws the icon and text in the error style
 * and schedules resetRunnable to restore the idle prompt after 1600 ms. A hard error shows its
 * message and, unless selfCancelled is set, calls onError 1600 ms later, while success cancels any
 * pending reset and calls onAuthenticated. Views are held weakly, so UI steps are skipped once a
 * needed view has been collected.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import java.lang.ref.WeakReference;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    private final Callback callback;
    public CancellationSignal cancellationSignal;
    public final FingerprintManager fingerprintManager;
    public final WeakReference<ImageView> imageViewRef;
    /**
     * When set, onAuthenticationError neither shows the error nor calls onError.
     */
    public boolean selfCancelled;
    private WeakReference<TextView> textViewRef;
    // Restores the idle prompt after an error message has been shown.
    private Runnable resetRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            // If either view has been collected, the reset is skipped entirely.
            if (FingerprintAuthCallback.this.textViewRef.get() != null && FingerprintAuthCallback.this.imageViewRef.get() != null) {
                FingerprintAuthCallback.this.textViewRef.get().setTextColor(FingerprintAuthCallback.this.textViewRef.get().getResources().getColor(R.color.dusty_grey, null));
                FingerprintAuthCallback.this.textViewRef.get().setText(FingerprintAuthCallback.this.strings.getString("app_lock.label.touch_sensor"));
                FingerprintAuthCallback.this.imageViewRef.get().setImageResource(R.drawable.ic_fp_40px);
            }
        }
    };
    /**
     * Supplies the localized prompt and error texts; it is fetched once, when the object is
     * created.
     */
    private LocalizedStrings strings = AppServices.getStrings();

    /**
     * The byte argument is unused, and this overload only delegates to the private constructor.
     */
    public FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, Callback callback, byte b) {
        this(fingerprintManager, imageView, textView, callback);
    }

    public interface Callback {
        void onAuthenticated();

        void onError();
    }

    public static final class ManagerHolder {
        public final FingerprintManager manager;

        public ManagerHolder(FingerprintManager fingerprintManager) {
            this.manager = fingerprintManager;
        }
    }

    /**
     * WeakReferences keep this callback from holding the views alive, while the manager and
     * callback are held strongly.
     */
    private FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, Callback callback) {
        this.fingerprintManager = fingerprintManager;
        this.imageViewRef = new WeakReference<>(imageView);
        this.textViewRef = new WeakReference<>(textView);
        this.callback = callback;
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationError(int i, CharSequence charSequence) {
        // The message appears at once, and onError follows after the same 1600 ms that the reset
        // uses. If only the text view is gone, showError draws nothing, but onError is still
        // posted on the icon view.
        if (!this.selfCancelled && this.imageViewRef.get() != null) {
            showError(charSequence);
            this.imageViewRef.get().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    FingerprintAuthCallback.this.callback.onError();
                }
            }, 1600L);
        }
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationHelp(int i, CharSequence charSequence) {
        showError(charSequence);
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationFailed() {
        showError(this.strings.getString("app_lock.error.fingerprint_not_recognized"));
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        // Success is reported only while the text view exists. Removing resetRunnable first stops
        // a pending reset from redrawing the idle prompt after authentication.
        if (this.textViewRef.get() != null) {
            this.textViewRef.get().removeCallbacks(this.resetRunnable);
            this.callback.onAuthenticated();
        }
    }

    private void showError(CharSequence charSequence) {
        if (this.textViewRef.get() != null && this.imageViewRef.get() != null) {
            this.imageViewRef.get().setImageResource(R.drawable.ic_fingerprint_error);
            this.textViewRef.get().setText(charSequence);
            this.textViewRef.get().setTextColor(this.textViewRef.get().getResources().getColor(R.color.tomato, null));
            // Removing before posting keeps at most one reset pending, so each new error restarts
            // the delay. For example, errors at 0 ms and 1000 ms give a single reset at 2600 ms.
            this.textViewRef.get().removeCallbacks(this.resetRunnable);
            this.textViewRef.get().postDelayed(this.resetRunnable, 1600L);
        }
    }
}
