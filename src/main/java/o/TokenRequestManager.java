/*
 * Singleton, built through Holder, that prepares token requests. createJson builds a JSON object
 * from a token plus the branding and scheme of AppBranding.INSTANCE. encryptMessage encrypts a
 * message's string form with a public key parsed from text and returns it Base64-encoded.
 */
package o;

import android.util.Base64;

import java.security.PublicKey;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRequestManager implements RequestCallbacks {
    private static final String TAG = "MailRequestManager";
    /**
     * Public and read on each createJson call, so replacing it changes later payloads.
     */
    public AppBranding config = AppBranding.INSTANCE;

    TokenRequestManager(byte b) {
        this();
    }

    private TokenRequestManager() {
    }

    public static final class Holder {
        private static final TokenRequestManager INSTANCE = new TokenRequestManager((byte) 0);

        public static TokenRequestManager getInstance() {
            return INSTANCE;
        }
    }

    public final JSONObject createJson(String str) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("token", str);
            jSONObject.put("branding", this.config.getBranding());
            jSONObject.put("scheme", this.config.getScheme());
            return jSONObject;
        } catch (JSONException e) {
            // On a JSONException the error is logged and null is returned, so callers must handle
            // a null payload.
            AppLogger.log(TAG, "createJson - ".concat(String.valueOf(e)));
            return null;
        }
    }

    public static String encryptMessage(Message message, String str) {
        try {
            PublicKey publicKey = CryptoUtils.parsePublicKey(str);
            // Base64.DEFAULT output contains line breaks. Any exception from parsing or encrypting
            // is logged, and an empty string is returned instead.
            return Base64.encodeToString(CryptoUtils.encrypt(message.toString(), publicKey), Base64.DEFAULT);
        } catch (Exception e) {
            AppLogger.logError(TAG, "encryptMessage: ".concat(String.valueOf(e)));
            return "";
        }
    }
}
