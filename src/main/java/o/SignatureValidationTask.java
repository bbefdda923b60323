/*
 * Validates a digital signature as a Callable. The native validator first checks the signature's
 * form field. The byte range is then compared with the document source to flag content appended
 * after signing, and both results go into one DigitalSignatureValidationResult.
 */
package o;

import com.pspdfkit.internal.jni.NativeDocumentSignatureValidator;
import com.pspdfkit.internal.jni.NativeSignatureValidationResult;
import com.pspdfkit.internal.l9;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.uf;
import com.pspdfkit.signatures.DigitalSignatureInfo;
import com.pspdfkit.signatures.DigitalSignatureValidationResult;

import java.util.concurrent.Callable;

public final class SignatureValidationTask implements Callable {
    private DigitalSignatureInfo info;

    @Override
    public final Object call() {
        DigitalSignatureInfo digitalSignatureInfo = this.info;
        NativeSignatureValidationResult verifyDocument = NativeDocumentSignatureValidator.create(digitalSignatureInfo.getFormField()).verifyDocument(uf.s().e());
        boolean documentModified = false;
        // The signed range ends at offset + length; a different source size means content was added after signing.
        if (digitalSignatureInfo.byteRange != null && digitalSignatureInfo.byteRange.size() >= 4) {
            ld document = (ld) digitalSignatureInfo.getDocument();
            int i = digitalSignatureInfo.getDocumentSourceIndex();
            // This needs at least four byteRange entries, so that indices 2 and 3 can be read, and
            // a source index inside the list; otherwise documentModified stays false. Example:
            // byteRange 0, 1000, 2000, 500 gives 2000 + 500 = 2500, and any other value from l9.a
            // flags the document.
            if (i < document.getDocumentSources().size() && digitalSignatureInfo.byteRange.get(2).longValue() + digitalSignatureInfo.byteRange.get(3).longValue() != l9.a(document.getDocumentSources().get(i))) {
                documentModified = true;
            }
        }
        return new DigitalSignatureValidationResult(verifyDocument, documentModified);
    }

    public SignatureValidationTask(DigitalSignatureInfo digitalSignatureInfo) {
        this.info = digitalSignatureInfo;
    }
}
