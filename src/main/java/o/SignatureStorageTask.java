package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;
import com.pspdfkit.utils.PdfLog;

public final class SignatureStorageTask implements Task {
    private ElectronicSignatureFragment.IconCompatParcelizer listener;
    private boolean log;
    private Signature signature;

    /**
     * Logs only when log is set, then always hands the signature to the listener, so the listener
     * must be non-null.
     */
    @Override
    public final void run() {
        ElectronicSignatureFragment.IconCompatParcelizer signaturePickedListener = this.listener;
        boolean log = this.log;
        Signature signature = this.signature;
        if (log) {
            PdfLog.d("PSPDFKit.ElectronicSignatureFragment", "Successfully added signature to the signature storage: " + signature, new Object[0]);
        }
        signaturePickedListener.onSignaturePicked(signature);
    }

    public SignatureStorageTask(ElectronicSignatureFragment.IconCompatParcelizer signaturePickedListener, boolean log, Signature signature) {
        this.listener = signaturePickedListener;
        this.log = log;
        this.signature = signature;
    }
}
