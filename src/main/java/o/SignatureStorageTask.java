/*
 * An RxJava Action that hands a stored signature to a signature-picked listener, optionally
 * logging the storage first.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.functions.Action;

public final class SignatureStorageTask implements Action {
    private ElectronicSignatureFragment.OnSignaturePickedListener listener;
    private boolean log;
    private Signature signature;

    @Override
    public final void run() {
        ElectronicSignatureFragment.OnSignaturePickedListener signaturePickedListener = this.listener;
        boolean log = this.log;
        Signature signature = this.signature;
        // The log line is written before the listener runs, so it appears even if the callback
        // throws.
        if (log) {
            PdfLog.d("PSPDFKit.ElectronicSignatureFragment", "Successfully added signature to the signature storage: " + signature, new Object[0]);
        }
        // The listener is called whether or not logging is on. A null listener makes run throw
        // NullPointerException.
        signaturePickedListener.onSignaturePicked(signature);
    }

    /**
     * All three values are captured here and read unchanged on every run, so repeated runs notify
     * again each time.
     */
    public SignatureStorageTask(ElectronicSignatureFragment.OnSignaturePickedListener signaturePickedListener, boolean log, Signature signature) {
        this.listener = signaturePickedListener;
        this.log = log;
        this.signature = signature;
    }
}
