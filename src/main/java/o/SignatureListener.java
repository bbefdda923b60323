/*
 * Callbacks for a signature flow: dismissal, a newly created signature with a save flag, a picked
 * signature, and signature UI data collected alongside a signature.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignatureUiData;

public interface SignatureListener {
    void onDismiss();

    void onSignatureCreated(Signature signature, boolean shouldSave);

    void onSignaturePicked(Signature signature);

    void onSignatureUiDataCollected(Signature signature, SignatureUiData uiData);
}
