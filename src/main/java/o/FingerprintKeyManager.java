/*
 * Sets up fingerprint-gated encryption. The constructor generates an AES key under the alias
 * "lock_key" in the Android keystore, with CBC mode, PKCS7 padding and user authentication
 * required. initCipher then loads that key and sets the shared cipher field to encrypt with it.
 * Only on success is the cipher wrapped in a CryptoObject and passed to authResult. Key generation
 * must come before initCipher, since initCipher reads the key back by alias.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class FingerprintKeyManager implements FingerprintAuth.AuthCallback {

    private final static String TAG = "FingerprintPresenter";

    private Cipher cipher;

    public FingerprintKeyManager(FingerprintAuth.AuthResult authResult) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // Generating under an existing alias replaces the stored key, so each new instance
            // makes a fresh key.
            keyGenerator.init(new KeyGenParameterSpec.Builder("lock_key", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();

            if (initCipher()) {
                authResult.setCryptoObject(new FingerprintManager.CryptoObject(cipher));
            }
        } catch (NoSuchProviderException | NoSuchAlgorithmException | KeyStoreException | IOException | CertificateException | InvalidAlgorithmParameterException e) {
            AppLog.log(TAG, "Fingerprint auth is not available, was not able to generate a key " + e);
        }
    }

    private boolean initCipher() {
        SecretKey key;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            key = (SecretKey) keyStore.getKey("lock_key", null);
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // No IV is passed, so the cipher generates one for encryption.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            // Cipher transformation unsupported on this device
            return false;
        } catch (InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }
}
