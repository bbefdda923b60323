package app;

import com.pspdfkit.ui.signatures.SignaturePickerFragment;

import java.util.List;

public final class SignatureSaveTask implements ThrowingAction {
    private SignaturePickerFragment.RemoteActionCompatParcelizer picker;
    private List signatures;

    @Override
    public final void run() throws Exception {
        this.picker.this$0.getSignatureStorage().AudioAttributesCompatParcelizer(this.signatures);
    }

    public SignatureSaveTask(SignaturePickerFragment.RemoteActionCompatParcelizer picker, List signatures) {
        this.picker = picker;
        this.signatures = signatures;
    }
}
