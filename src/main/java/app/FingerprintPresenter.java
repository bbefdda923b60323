/*
 * Sets up fingerprint unlock for an app lock and handles a successful scan. The constructor
 * generates an AES key under the alias lock_key in the Android keystore that works only after user
 * authentication. initCipher turns that key into an encrypting AES/CBC/PKCS7 cipher, and the view
 * receives it inside a CryptoObject. onAuthenticated acts only when the view's parent is a
 * PasscodeView: it stores -1 as appLeftAttempts, marks the lock settings as using fingerprint and
 * dismisses the passcode view.
 */
package app;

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

import com.prirero.android.PrireRoActivity;
import o.AppLockRepository;
import o.AppLog;
import o.AppServices;
import o.FloatLongWriter;
import o.LockEnvironment;
import shared.AppLock;

public final class FingerprintPresenter implements FingerprintContract.Presenter {
    private static final String TAG = "FingerprintPresenter";
    private Cipher cipher;
    private AppLockRepository appLockManager;
    private FingerprintContract.View view;

    public FingerprintPresenter(
            AppLockRepository appLockManager,
            FingerprintContract.View view
    ) {
        LockEnvironment.INSTANCE.prepare();
        this.appLockManager = appLockManager;
        this.view = view;
        try {
            KeyStore.getInstance(KeyStore.getDefaultType()).load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(
                            "lock_key",
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
                    ).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(
                                    KeyProperties.ENCRYPTION_PADDING_PKCS7
                            ).build());
            // Each new presenter generates a key under lock_key again; initCipher reads it back by
            // that alias, so the two names must match.
            keyGenerator.generateKey();
            // If initCipher returns false, no CryptoObject is set; a RuntimeException from it is
            // not caught here and escapes the constructor.
            if (initCipher()) {
                FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                view.setCryptoObject(cryptoObject);
            }
        } catch (NoSuchProviderException | NoSuchAlgorithmException | KeyStoreException | IOException |
                CertificateException | InvalidAlgorithmParameterException e) {
            // Key generation failures are only logged, which leaves the view without a
            // CryptoObject.
            AppLog.warn(TAG, "Fingerprint auth is not available, was not able to " +
                    "generate a key " + e);
        }
    }

    /**
     * Returns true once the cipher field holds a cipher initialised for encryption, and false when
     * the transformation is unsupported; keystore errors and an InvalidKeyException become
     * RuntimeException.
     */
    private boolean initCipher() {
        SecretKey key;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            key = (SecretKey) keyStore.getKey("lock_key", null);
        } catch (KeyStoreException
                | CertificateException
                | UnrecoverableKeyException
                | IOException
                | NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
        try {
            cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7
            );
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (NoSuchAlgorithmException
                | NoSuchPaddingException e) {
            return false;
        } catch (InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    @Override public final void onAuthenticated() {
        if (view.getParentView() != null
                && view.getParentView() instanceof FloatLongWriter.PasscodeView) {
            AppServices.preferences("appLockPreferences").edit().putInt(
                    "appLeftAttempts", -1).apply();

            // Settings are saved only when the repository returns some; the callback is empty, so
            // nothing here waits for the save.
            LockSettings settings = appLockManager.lockSettings();
            if (settings != null) {
                settings.useFingerprint = true;
                appLockManager.savePassword(settings, new LockController.SaveCallback() {
                    @Override
                    public final void onSaved() {

                    }
                });
            }
            // The view hides before the passcode view is dismissed; the dismiss action listener
            // then calls lockSet on the shared AppLock.
            view.hide();
            ((FloatLongWriter.PasscodeView) view.getParentView()).dismiss(
                    new FloatLongWriter.PasscodeView.ActionListener() {
                @Override
                public final void onAction(PrireRoActivity activity) {
                    AppLock.getInstance().lockSet();
                }
            });
        }
    }
}
