// Stand-in for the PDF SDK's com.pspdfkit.signatures.storage.SignatureStorage (the SDK is served by no registry):
// where saved signatures are kept. The stand-in keeps them in memory for the life of the process.
package com.pspdfkit.signatures.storage;

import com.pspdfkit.signatures.Signature;

import java.util.ArrayList;
import java.util.List;

public interface SignatureStorage {
    void addSignatures(List<Signature> signatures);

    /** The signatures saved in this process, shared by the signature fragments. */
    SignatureStorage IN_MEMORY = new SignatureStorage() {
        private final List<Signature> saved = new ArrayList<>();

        @Override
        public synchronized void addSignatures(List<Signature> signatures) {
            saved.addAll(signatures);
        }
    };
}
