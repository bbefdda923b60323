/*
 * RSA-encrypts text: parsePublicKey turns a Base64 X.509 string into a key, and encrypt pads the
 * text's UTF-8 bytes with PKCS#1 v1.5 under that key.
 */
package o;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA with a Base64 X.509 public key: the server's key encrypts what the app sends it. */
final class CryptoUtils {
    private CryptoUtils() {
    }

    static PublicKey parsePublicKey(String key) throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
    }

    static byte[] encrypt(String text, PublicKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // With this padding doFinal throws once the bytes exceed the key's length less eleven,
        // e.g. more than 245 bytes for a 2048-bit key.
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }
}
