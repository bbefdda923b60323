package o;

import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;

import io.reactivex.functions.Action;

import java.util.List;

/**
 * When run, hands the captured signature list to addSignatures on the fragment's
 * signature storage. Any exception propagates to the caller.
 */
public final class SignatureStorageSaveTask implements Action {
    private ElectronicSignatureFragment holder;
    private List signatures;

    @Override
    public final void run() throws Exception {
        this.holder.getSignatureStorage().addSignatures(this.signatures);
    }

    public SignatureStorageSaveTask(ElectronicSignatureFragment holder, List signatures) {
        this.holder = holder;
        this.signatures = signatures;
    }
}
