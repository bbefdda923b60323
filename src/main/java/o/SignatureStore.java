/*
 * Contract for keeping signatures: add one, read all, or replace the whole list, where any call
 * may throw.
 */
package o;

import com.pspdfkit.signatures.Signature;

import java.util.List;

public interface SignatureStore {
    void addSignature(Signature signature) throws Exception;

    List<Signature> getSignatures() throws Exception;

    void setSignatures(List<Signature> list) throws Exception;
}
