/*
 * Params holds the signature options. Its form field and output stream are final and set once,
 * while appearance, metadata, number, contents and biometric data stay public and mutable. The
 * builder hands a combined condition on contents and biometric data, with a message, to a helper.
 */
package o;

import com.pspdfkit.forms.SignatureFormField;
import com.pspdfkit.internal.ik;
import com.pspdfkit.signatures.BiometricSignatureData;
import com.pspdfkit.signatures.SignatureAppearance;
import com.pspdfkit.signatures.SignatureMetadata;
import com.pspdfkit.signatures.contents.SignatureContents;

import java.io.OutputStream;

public class SignatureBuilder {

    public static final class Params {
        public SignatureAppearance appearance;
        public SignatureMetadata metadata;
        public Integer number;
        public SignatureContents signatureContents;
        public BiometricSignatureData biometricData;

        /**
         * Assigned only in the constructor; the non-final fields may be set by the caller
         * afterwards.
         */
        public final SignatureFormField signatureFormField;
        public final OutputStream destination;

        public Params(SignatureFormField signatureFormField, OutputStream destination) {
            ik.a(signatureFormField, "signatureFormField");
            ik.a(destination, "destination");

            this.signatureFormField = signatureFormField;
            this.destination = destination;
        }
    }

    public SignatureBuilder(SignatureFormField signatureFormField, OutputStream destination,
                            BiometricSignatureData biometricData, SignatureAppearance appearance,
                            SignatureMetadata metadata, SignatureContents signatureContents, Integer number) {
        this(biometricData, signatureContents);
    }

    private SignatureBuilder(BiometricSignatureData biometricData,
                             SignatureContents signatureContents) {
        // The condition is false only when both are non-null: contents set and biometric data set
        // gives false || false.
        ik.b(signatureContents == null || biometricData == null,
                "signatureContents and biometricSignatureData can't be used together.");
    }
}
