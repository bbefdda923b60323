// Stand-in for the PDF SDK's com.pspdfkit.ui.signatures.SignaturePickerFragment (the SDK is served by no registry): a Fragment that saves signatures to the signature storage.
package com.pspdfkit.ui.signatures;

import androidx.fragment.app.Fragment;

import com.pspdfkit.signatures.storage.SignatureStorage;

public class SignaturePickerFragment extends Fragment {
    public SignatureStorage getSignatureStorage() {
        return SignatureStorage.IN_MEMORY;
    }
}
