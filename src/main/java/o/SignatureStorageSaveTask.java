package o;

import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;

import java.util.List;

/**
 * When run, hands the captured signature list to AudioAttributesCompatParcelizer on the fragment's
 * signature storage. Any exception propagates to the caller.
 */
public final class SignatureStorageSaveTask implements ThrowingRunnable {
    private ElectronicSignatureFragment.IconCompatParcelizer holder;
    private List signatures;

    @Override
    public final void run() throws Exception {
        this.holder.this$0.getSignatureStorage().AudioAttributesCompatParcelizer(this.signatures);
    }

    public SignatureStorageSaveTask(ElectronicSignatureFragment.IconCompatParcelizer holder, List signatures) {
        this.holder = holder;
        this.signatures = signatures;
    }
}
