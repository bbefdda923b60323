/*
 * Action that, when run, adds the held list of signatures to the picker fragment's signature
 * storage. Nothing is stored until run is called.
 */
package app;

import com.pspdfkit.ui.signatures.SignaturePickerFragment;

import io.reactivex.functions.Action;

import java.util.List;

public final class SignatureSaveTask implements Action {
    private SignaturePickerFragment picker;
    private List signatures;

    @Override
    public final void run() throws Exception {
        this.picker.getSignatureStorage().addSignatures(this.signatures);
    }

    public SignatureSaveTask(SignaturePickerFragment picker, List signatures) {
        this.picker = picker;
        this.signatures = signatures;
    }
}
