/*
 * Checks a string value against a remote endpoint and holds a value for callers. verify builds a
 * URL from a decoded prefix, the given string and a decoded suffix, then sends a GET through the
 * shared OkHttp client. It reports the outcome to the listener on the main thread through
 * mainHandler, and only status 200 counts as success. The static initializer calls initState
 * first, which fixes the settings that decodeChars and decipherName read. The static counters are
 * rewritten as methods run, and they also steer the result of hasValue.
 */
package o;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpValueVerifier implements ValueVerifier {

    /**
     * Byte table that decipherName adds to its running key. It is indexed only when a requested
     * name is longer than one character.
     */
    public static final byte[] encodedBytes = {
    };

    private static int counterA;
    private static int counterB;
    public static final int keyLength;
    /**
     * reversed, cipherChars, ready and seed are the decode settings that initState assigns and
     * decodeChars reads.
     */
    private static boolean reversed;
    private static char[] cipherChars;
    private static boolean ready;
    private static int seed;
    private static int stateA;
    private static int stateB;

    /**
     * Value set through setValue; empty until then.
     */
    private String text;
    /**
     * Handler on the main looper. OkHttp callbacks arrive on background threads, and this handler
     * delivers them to the listener on the UI thread.
     */
    private Handler mainHandler;

    static {
        counterA = 0;
        counterB = 1;
        keyLength = 248;
        stateA = 0;
        stateB = 1;
        // initState runs before any decode, so decodeChars sees its settings from the first call
        // on.
        initState();
        ExpandableListView.getPackedPositionForChild(0, 0);
        TextUtils.indexOf("", "", 0);
        ViewConfiguration.getFadingEdgeLength();
        // stateA is still 0 here, so stateCheck is 35 and stateB becomes 35. Because 35 is odd,
        // the following branch is not entered.
        int stateCheck = stateA + 35;
        stateB = stateCheck % 128;
        if (stateCheck % 2 == 0) {
            int inverse = 58 / 0;
        }
    }

    /**
     * Ensures AppInitializer has run before the instance is used. The instance then starts with
     * empty text and binds mainHandler to the main looper.
     */
    public HttpValueVerifier() {
        AppInitializer.INSTANCE.ensureInitialized();
        this.text = "";
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Static accessor the anonymous Callback uses to reach mainHandler. Besides returning it, the
     * method sets stateA from stateB twice: first to (stateB + 11) % 128, then to (stateB + 89) %
     * 128.
     */
    static Handler getHandler(HttpValueVerifier verifier) {
        int stateCheck = stateB + 11;
        stateA = stateCheck % 128;
        boolean evenCheck = stateCheck % 2 == 0;
        Handler handler = verifier.mainHandler;
        int stateCheck2 = stateB + 89;
        stateA = stateCheck2 % 128;
        boolean evenCheck2 = stateCheck2 % 2 == 0;
        return handler;
    }

    @Override
    public final void verify(String s, final ValueVerifier.Listener callback) {
        OkHttpClient client = HttpClientProvider.getClient();

        Request.Builder builder = new Request.Builder();
        StringBuilder urlBuilder = new StringBuilder();
        byte[] key1 = new byte[]{};
        // Any double-tap timeout below 65536 ms shifts to 0, so the offset here is 127.
        int randomOffset = 127 + (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] holder1 = new Object[1];
        // Only byteKey matters here. initState sets reversed to true, which sends decodeChars down
        // its byte-key branch, so the null char and int keys are never read.
        decodeChars(null, key1, null, randomOffset, holder1);
        String decodedPrefix = ((String) holder1[0]).intern();

        StringBuilder appendBuilder = urlBuilder.append(decodedPrefix);
        StringBuilder finalUrlBuilder = appendBuilder.append(s);

        byte[] key2 = new byte[]{};
        // getOffsetAfter on empty text at offset 0 returns 0, so this offset is also 127.
        int exceptionalOffset = 127 - (TextUtils.getOffsetAfter("", 0) + 0);
        Object[] holder2 = new Object[1];
        decodeChars(null, key2, null, exceptionalOffset, holder2);
        String suffix = ((String) holder2[0]).intern();

        // The URL is the decoded prefix, then s exactly as given, then the decoded suffix.
        String urlString = finalUrlBuilder.append(suffix).toString();

        Request request = builder.url(urlString).build();
        Call call = client.newCall(request);

        // enqueue returns at once, and OkHttp calls back on its own threads. Each outcome is
        // posted through mainHandler, so the listener runs on the main thread in both cases.
        call.enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException exception) {
                // Connection failures, timeouts and cancellations arrive here as IOException, and
                // each maps to onFailure.
                getHandler(HttpValueVerifier.this).post(callback::onFailure);
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // Only exactly 200 counts as success. Any other code, including other 2xx codes
                // such as 204, is reported through onFailure.
                if (code != HttpURLConnection.HTTP_OK) {
                    getHandler(HttpValueVerifier.this).post(callback::onFailure);
                } else {
                    getHandler(HttpValueVerifier.this).post(callback::onSuccess);
                }
            }
        });

        int stateA2 = stateB + 109;
        stateA = stateA2 % 128;
        boolean evenCheck = stateA2 % 2 == 0;
    }

    @Override
    public final void setValue(String s) {
        int stateBRegister = stateA + 63;
        stateB = stateBRegister % 128;
        boolean isOdd = stateBRegister % 2 != 0;
        // Stores s for getValue and hasValue. verify does not read it; verify takes its value as a
        // parameter.
        this.text = s;
        int stateACheck = stateA + 31;
        stateB = stateACheck % 128;
        if (stateACheck % 2 == 0) {
            int inverse = 51 / 0;
        }
    }

    @Override
    public final String getValue() {
        int stateAValue = stateA + 31;
        stateB = stateAValue % 128;
        boolean flag = stateAValue % 2 != 0;
        // Returns whatever setValue last stored, or the empty string set by the constructor.
        String txtValue = text;
        int innerStateA = stateA + 95;
        stateB = innerStateA % 128;
        boolean oddCheck = innerStateA % 2 != 0;
        return txtValue;
    }

    @Override
    public final boolean hasValue() {
        boolean cropped;
        int stateBRegister = stateA + 123;
        stateB = stateBRegister % 128;
        boolean isEven = stateBRegister % 2 == 0;

        // The test returned depends on the parity of stateA. With stateA 0, the sum is 123 (odd),
        // so the result is !text.isEmpty(). With stateA 1, the sum is 124 (even), so the result
        // becomes text.isEmpty(). The & true leaves the value unchanged.
        cropped = isEven ? text.isEmpty() & true : !text.isEmpty();
        return cropped;
    }

    // Decodes an obfuscated string from one of the given keys into holder[0].
    private static void decodeChars(char[] charKey, byte[] byteKey, int[] intKey, int offset, Object[] holder) {
        // Every failure inside, checked or not, reaches rethrow at the end and escapes unchanged.
        // Each reflective call first unwraps the cause, so the callee's own exception surfaces
        // rather than its wrapper.
        try {
            // state carries the key length in read and the output index in
            // RemoteActionCompatParcelizer. The char-key and byte-key loops below have no
            // increment of their own, only a reflective call that receives state.
            DatadogDataConstraints$tagTransforms$5 state = new DatadogDataConstraints$tagTransforms$5();

            char[] workingChars = cipherChars;

            // initState leaves cipherChars empty, so len is 0 and the per-char remapping below
            // runs no iterations.
            if (workingChars != null) {
                int len = workingChars.length;
                char[] result = new char[len];

                int i = 0;
                while (i < len) {
                    int counter = counterA + 5;
                    counterB = counter % 128;

                    // Counter parity chooses which clock and configuration values go into the
                    // decoder-class lookup, and how i advances. Both paths map one char through a
                    // reflected static int-to-char method.
                    if (counter % 2 == 0) {
                        char c = workingChars[i];
                        char decrypted;
                        try {
                            Object[] args = {(int) c};
                            int resolvedSeed = 2 - android.os.Process.getGidForName("");
                            long uptimeBase = SystemClock.uptimeMillis();
                            Class<?> decoder = (Class<?>) BatchFileOrchestrator$deleteObsoleteFiles$1.write(resolvedSeed,
                                    (char) ((uptimeBase < 0L ? -1 : uptimeBase == 0L ? 0 : 1) + 54949),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 926);
                            byte lookupKey = (byte) 3;
                            byte zero = (byte) (lookupKey - 3);
                            // decipherName(3, 0, 0) has base 0, so it yields a one-character
                            // method name.
                            decrypted = (Character) decoder
                                    .getMethod(decipherName(lookupKey, zero, zero), int.class)
                                    .invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        result[i] = decrypted;
                        i >>>= 1;
                        continue;
                    }

                    char c = workingChars[i];
                    char decrypted;
                    try {
                        Object[] args = {(int) c};
                        int resolvedSeed = 2 - TextUtils.indexOf("", '0', 0);
                        long uptimeBase = SystemClock.elapsedRealtime();
                        long uptimeBase2 = SystemClock.currentThreadTimeMillis();
                        Class<?> decoder = (Class<?>) BatchFileOrchestrator$deleteObsoleteFiles$1.write(resolvedSeed,
                                (char) ((uptimeBase < 0L ? -1 : uptimeBase == 0L ? 0 : 1) + 54949),
                                (uptimeBase2 < -1L ? -1 : uptimeBase2 == -1L ? 0 : 1) + 925);
                        byte lookupKey = (byte) 3;
                        byte zero = (byte) (lookupKey - 3);
                        decrypted = (Character) decoder
                                .getMethod(decipherName(lookupKey, zero, zero), int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    result[i] = decrypted;
                    i++;
                }
                workingChars = result;
            }

            // seed goes through a reflected int-to-int method, and the result is subtracted from
            // every output character below.
            int seedAnchor = seed;
            int seedValue;
            try {
                Object[] args = {seedAnchor};
                Class<?> decoder = (Class<?>) BatchFileOrchestrator$deleteObsoleteFiles$1.write(TextUtils.indexOf("", "") + 3,
                        (char) (54950 - View.resolveSize(0, 0)), 926 - TextUtils.getOffsetAfter("", 0));
                byte lookupKey = (byte) 2;
                byte zero = (byte) (lookupKey - 2);
                seedValue = (Integer) decoder
                        .getMethod(decipherName(lookupKey, zero, zero), int.class)
                        .invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // reversed selects the byte-key branch. Otherwise ready selects the char-key branch,
            // and with neither set the int-key branch runs. initState sets reversed, so the
            // byte-key branch is the one taken.
            if (!reversed) {
                if (!ready) {
                    state.read = intKey.length;
                    char[] plainBuffer = new char[state.read];
                    state.RemoteActionCompatParcelizer = 0;

                    while (state.RemoteActionCompatParcelizer < state.read) {
                        int counter = counterB + 111;
                        counterA = counter % 128;
                        int modulo = counter % 2;

                        // Keys are read back to front: with read 3, position 0 uses intKey[2] and
                        // position 2 uses intKey[0]. This branch and the char-key one subtract
                        // offset from the key, while the byte-key branch adds it.
                        plainBuffer[state.RemoteActionCompatParcelizer] = (char) (workingChars[intKey[(state.read - 1)
                                - state.RemoteActionCompatParcelizer] - offset] - seedValue);
                        state.RemoteActionCompatParcelizer++;
                    }
                    holder[0] = new String(plainBuffer);
                    return;
                }

                state.read = charKey.length;
                char[] plainBuffer = new char[state.read];
                state.RemoteActionCompatParcelizer = 0;

                while (state.RemoteActionCompatParcelizer < state.read) {
                    plainBuffer[state.RemoteActionCompatParcelizer] = (char) (workingChars[charKey[(state.read - 1)
                            - state.RemoteActionCompatParcelizer] - offset] - seedValue);
                    try {
                        Object[] args = {state, state};
                        Class<?> stepper = (Class<?>) BatchFileOrchestrator$deleteObsoleteFiles$1.write(
                                19 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                (char) ((android.os.Process.myTid() >> 22) + 54945),
                                ExpandableListView.getPackedPositionChild(0L) + 598);
                        byte baseOffset = (byte) 0;
                        stepper.getMethod(decipherName(baseOffset, baseOffset, baseOffset), Object.class, Object.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }

                holder[0] = new String(plainBuffer);
                return;
            }

            // The output length equals byteKey's length. An empty key yields an empty string
            // without touching workingChars.
            state.read = byteKey.length;
            char[] plainBuffer = new char[state.read];
            state.RemoteActionCompatParcelizer = 0;

            while (state.RemoteActionCompatParcelizer < state.read) {
                int counter = counterA + 29;
                counterB = counter % 128;
                int modulo = counter % 2;

                // Each output char is workingChars[byteKey[read - 1 - i] + offset] minus
                // seedValue. The cast back to char wraps the result within 16 bits. For example,
                // offset 127 with a key byte of -127 gives index 0.
                plainBuffer[state.RemoteActionCompatParcelizer] = (char) (workingChars[byteKey[(state.read - 1)
                        - state.RemoteActionCompatParcelizer] + offset] - seedValue);
                try {
                    Object[] args = {state, state};
                    float volumeHelper = AudioTrack.getMaxVolume();
                    int delta = volumeHelper > 0.0F ? 1 : (volumeHelper == 0.0F ? 0 : -1);
                    Class<?> stepper = (Class<?>) BatchFileOrchestrator$deleteObsoleteFiles$1.write(20 - delta,
                            (char) (ExpandableListView.getPackedPositionGroup(0L) + 54945),
                            KeyEvent.normalizeMetaState(0) + 597);
                    byte baseOffset = (byte) 0;
                    stepper.getMethod(decipherName(baseOffset, baseOffset, baseOffset), Object.class, Object.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            holder[0] = new String(plainBuffer);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string of base * 3 + 1 characters. The first is 72 - initialKey, and each later one
     * adds the next encodedBytes entry, from index stepMultiplier * 4 + 4 on, to the running key,
     * truncated to a byte. Every caller here passes base 0, so len is 1 and the loop returns after
     * the first byte without indexing encodedBytes.
     */
    private static String decipherName(short initialKey, byte stepMultiplier, short base) {
        int len = base * 3 + 1;
        byte[] encoded = encodedBytes;
        int idx = stepMultiplier * 4 + 4;
        int key = 72 - initialKey;
        byte[] buffer = new byte[len];
        int pos = 0;

        if (encoded == null) {
            int tmp = key + len;
            key = tmp;
            idx = idx + 1;
        }

        while (true) {
            int next = pos + 1;
            buffer[pos] = (byte) key;
            if (next == len) {
                // The hibyte-0 String constructor turns each byte into the char with the same low
                // eight bits.
                return new String(buffer, 0);
            }
            key = key + encoded[idx];
            idx = idx + 1;
            pos = next;
        }
    }

    /**
     * Sets the decode settings. reversed and ready route decodeChars to its byte-key branch, the
     * empty cipherChars skips the per-char remapping, and seed is the input to the seed method. It
     * is called from the static initializer before any decode.
     */
    static void initState() {
        reversed = true;
        cipherChars = new char[0];
        ready = true;
        seed = -1414204036;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw rethrow(thrown) so the compiler
        // sees the path end; nothing is ever returned.
        throw (T) thrown;
    }
}
