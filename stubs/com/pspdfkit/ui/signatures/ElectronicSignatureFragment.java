// Stand-in for the PDF SDK's com.pspdfkit.ui.signatures.ElectronicSignatureFragment (the SDK is served by no registry):
// a Fragment that hands a picked signature on to its listener; no signing UI is drawn.
package com.pspdfkit.ui.signatures;

import androidx.fragment.app.Fragment;

import com.pspdfkit.signatures.storage.SignatureStorage;

import com.pspdfkit.signatures.Signature;

public class ElectronicSignatureFragment extends Fragment {
    public interface OnSignaturePickedListener {
        void onSignaturePicked(Signature signature);
    }

    private OnSignaturePickedListener listener;

    public void setOnSignaturePickedListener(OnSignaturePickedListener listener) {
        this.listener = listener;
    }

    public void onSignaturePicked(Signature signature) {
        if (listener != null) {
            listener.onSignaturePicked(signature);
        }
    }

    public SignatureStorage getSignatureStorage() {
        return SignatureStorage.IN_MEMORY;
    }
}
