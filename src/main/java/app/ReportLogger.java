/*
 * Sends the app's log calls to Timber and switches a single Timber.DebugTree on or off from a
 * boolean in the default SharedPreferences. The static initializer runs initState, creates the
 * tree and applies the initial flag. loadFlag later reads the stored flag, whose key comes from
 * decodeChars, and hands it to applyFlag, which plants or uproots the tree. decodeChars and
 * decodeString rebuild strings and method names at run time and call helpers found through
 * ReflectionHelper. Four static counters advance modulo 128 on many paths, and their parity picks
 * branches, some of which end in the marked NullPointerException.
 */
package app;

import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import o.PrireRoApplication;
import o.ReflectionHelper;
import timber.log.Timber;

public class ReportLogger {
    /**
     * Char table read by decodeChars; set by initState.
     */
    private static char[] chars;

    private static boolean useReverse;

    /**
     * Last value passed to applyFlag.
     */
    private static boolean prefEnabled;

    /**
     * Read by decodeChars only when useReverse is false, to choose between the char and int
     * inputs.
     */
    private static boolean useMirror;

    private static int seed;

    public static final byte[] encodedBytes = {
    };

    public static final int bytesOffset = 219;

    /**
     * The four counters are each kept in 0 to 127 by the modulo in every update, and only their
     * parity steers branches.
     */
    private static int cursorA = 0;

    private static int cursorB = 1;

    private static int baseCounter = 0;

    private static int apiCounter = 1;

    /**
     * One DebugTree instance reused throughout, so Timber's forest membership check and uproot
     * match it by identity.
     */
    private static Timber.DebugTree pendingKey;

    static {
        // initState must run before anything reads chars, seed or the mode flags, and pendingKey
        // must exist before applyFlag uses it, hence this order.
        initState();
        pendingKey = new Timber.DebugTree();
        // prefEnabled still holds its default false here, so this call only makes sure the tree is
        // not planted; the stored preference takes effect only when loadFlag runs.
        applyFlag(prefEnabled);
        // From the initial counters, 0 + 51 = 51, so apiCounter becomes 51 and the odd sum skips
        // the trap below.
        int next = baseCounter + 51;
        apiCounter = next % 128;
        if (next % 2 == 0) {
            // Deliberately fails with a NullPointerException.
            ((ReportLogger) null).superHashCode();
        }
    }

    /**
     * Needs the application instance to exist; a missing key reads as false. On a first call after
     * class init, apiCounter 51 + 63 sets baseCounter to 114; if applyFlag leaves apiCounter at
     * 51, then 51 + 61 = 112 is even and the method returns, and if it uproots a planted tree it
     * sets apiCounter to 29, giving 90, also even.
     */
    public static void loadFlag() {
        int next = apiCounter + 63;
        baseCounter = next % 128;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PrireRoApplication.instance.getApplicationContext());
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] decoded = new Object[1];
        // The sign of the process CPU time, as -1, 0 or 1, is added to 126, so the offset passed
        // to decodeChars is 125, 126 or 127.
        decodeChars(null, new byte[]{}, null, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126, decoded);
        applyFlag(prefs.getBoolean(((String) decoded[0]).intern(), false));
        next = apiCounter + 61;
        baseCounter = next % 128;
        if (next % 2 == 0) {
            return;
        }
        // Deliberately fails with a NullPointerException.
        ((ReportLogger) null).superHashCode();
    }

    // Plants the debug tree when the flag is set and uproots it when it is cleared.
    private static void applyFlag(Boolean value) {
        prefEnabled = value;
        // Because only this method plants pendingKey and it checks membership first, repeated
        // calls with the same value neither plant the tree twice nor uproot a tree that is absent.
        boolean planted = Timber.forest().contains(pendingKey);
        if (!value) {
            if (planted) {
                // In the odd case the tree is uprooted and the method returns; in the even case it
                // is uprooted and then reaches the marked failure.
                int next = baseCounter + 43;
                apiCounter = next % 128;
                if (next % 2 != 0) {
                    Timber.uproot(pendingKey);
                    return;
                }
                Timber.uproot(pendingKey);
                // Deliberately fails with a NullPointerException.
                ((ReportLogger) null).superHashCode();
            }
        } else if (!planted) {
            int next = apiCounter + 51;
            baseCounter = next % 128;
            Timber.plant(pendingKey);
        }
    }

    /**
     * Each wrapper takes the class lock, so the one-shot tag set by Timber.tag and the log call
     * that uses it run as a pair with respect to other callers of this class; pendingKey receives
     * messages only while applyFlag has planted it.
     */
    public static void verbose(String tag, String message) {
        synchronized (ReportLogger.class) {
            Timber.tag(tag).v(message);
        }
    }

    public static void error(String tag, String message) {
        synchronized (ReportLogger.class) {
            Timber.tag(tag).e(message);
        }
    }

    public static void verbose(String tag, String message, Exception e) {
        synchronized (ReportLogger.class) {
            Timber.tag(tag).v(e, message);
        }
    }

    public static void debug(String tag, String message) {
        synchronized (ReportLogger.class) {
            Timber.tag(tag).d(message);
        }
    }

    public static void error(String tag, String message, Exception e) {
        synchronized (ReportLogger.class) {
            Timber.tag(tag).e(e, message);
        }
    }

    public static void error(String tag, String message, Throwable e) {
        synchronized (ReportLogger.class) {
            Timber.tag(tag).e(e, message);
        }
    }

    public static void warn(String tag, String message) {
        synchronized (ReportLogger.class) {
            Timber.tag(tag).w(message);
        }
    }

    public static void warn(String tag, String message, Exception e) {
        synchronized (ReportLogger.class) {
            Timber.tag(tag).w(e, message);
        }
    }

    public static void warn(String tag, String message, Throwable e) {
        synchronized (ReportLogger.class) {
            Timber.tag(tag).w(e, message);
        }
    }

    // Decodes an obfuscated string from the char, byte or int input into out[0].
    private static void decodeChars(char[] charInput, byte[] byteInput, int[] intInput, int offset, Object[] out) {
        // Every failure, including causes unwrapped from reflective calls, reaches the outer catch
        // and is rethrown unchecked through sneakyThrow, so callers see the original exception
        // type.
        try {
            DecodeState state = new DecodeState();
            char[] table = chars;
            // When a table is set, a copy of it is first built one char at a time through a method
            // looked up by name on a class from ReflectionHelper; the loops below read that copy,
            // and chars itself is left unchanged.
            if (table != null) {
                int next = cursorA + 89;
                cursorB = next % 128;
                int length = table.length;
                char[] mapped = new char[length];
                for (int i = 0; i < length; i++) {
                    char c = table[i];
                    char mappedChar;
                    try {
                        Object[] args = {(int) c};
                        Class decoderClass = (Class) ReflectionHelper.loadClass(3
                                - (ViewConfiguration.getLongPressTimeout() >> 16),
                                (char) (54949 - TextUtils.lastIndexOf("", '0', 0)), TextUtils.indexOf("", "") + 926);
                        byte start = (byte) -1;
                        byte base = (byte) (start + 4);
                        mappedChar = (Character) decoderClass.getMethod(decodeString(start, base, (byte) (base - 3)), int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[i] = mappedChar;
                }
                table = mapped;
            }
            // The key that the loops below subtract or shift by comes from seed through another
            // reflective call, and start is kept for building the step method names.
            int seedValue = seed;
            byte start;
            int key;
            try {
                Object[] args = {seedValue};
                int classId = KeyEvent.keyCodeFromString("") + 3;
                long threadTime = SystemClock.currentThreadTimeMillis();
                Class keyClass = (Class) ReflectionHelper.loadClass(classId,
                        (char) (54951 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                        ImageFormat.getBitsPerPixel(0) + 927);
                start = (byte) -1;
                byte base = (byte) (start + 3);
                key = (Integer) keyClass.getMethod(decodeString(start, base, (byte) (base - 2)), int.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Exactly one input array is read, chosen by the flags set in initState: byteInput
            // when useReverse is set, otherwise intInput unless useMirror is set, and charInput in
            // that last case.
            if (useReverse) {
                int next = cursorA + 1;
                cursorB = next % 128;
                state.length = byteInput.length;
                char[] result = new char[state.length];
                state.index = 0;
                // This loop exits only once state.index reaches state.length, and state.index is
                // changed only by the reflective step on state after each char, so that step must
                // move the index forward.
                while (true) {
                    if (state.index >= state.length) {
                        out[0] = new String(result);
                        int done = cursorA + 83;
                        cursorB = done % 128;
                        if (done % 2 == 0) {
                            // Deliberately fails with a NullPointerException.
                            int trap = ((Object[]) null).length;
                        }
                        return;
                    }
                    int step = cursorB + 107;
                    cursorA = step % 128;
                    if (step % 2 != 0) {
                        result[state.index] = (char) (table[byteInput[state.length >> 0
                                >>> state.index] * offset] >> key);
                        try {
                            Object[] args = {state, state};
                            Class stepClass = (Class) ReflectionHelper.loadClass((ViewConfiguration.getTouchSlop()
                                    >> 8) + 19, (char) (54945 - View.resolveSize(0, 0)),
                                    596 - android.os.Process.getGidForName(""));
                            byte base = (byte) (start + 1);
                            stepClass.getMethod(decodeString(start, base, (byte) base), Object.class, Object.class).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    // Reads byteInput back to front: with length 3, index 0 reads element 2, adds
                    // offset, looks the sum up in the table and subtracts the key.
                    result[state.index] = (char) (table[byteInput[state.length - 1 - state.index]
                            + offset] - key);
                    try {
                        Object[] args = {state, state};
                        Class stepClass = (Class) ReflectionHelper.loadClass((ViewConfiguration.getScrollBarSize()
                                >> 8) + 19, (char) (ExpandableListView.getPackedPositionChild(0L) + 54946),
                                TextUtils.indexOf("", "", 0) + 597);
                        byte base = (byte) (start + 1);
                        stepClass.getMethod(decodeString(start, base, (byte) base), Object.class, Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            if (!useMirror) {
                state.length = intInput.length;
                char[] result = new char[state.length];
                state.index = 0;
                // On this path the index is changed inline rather than by the reflective step: it
                // is incremented in the even-parity branch.
                while (state.index < state.length) {
                    int step = cursorB + 9;
                    cursorA = step % 128;
                    if (step % 2 != 0) {
                        result[state.index] = (char) (table[intInput[(state.length >> 1)
                                * state.index] << offset] >>> key);
                        state.index >>= 1;
                        continue;
                    }
                    result[state.index] = (char) (table[intInput[state.length - 1 - state.index]
                            - offset] - key);
                    state.index++;
                }
                out[0] = new String(result);
                return;
            }
            state.length = charInput.length;
            char[] result = new char[state.length];
            state.index = 0;
            // Always uses the back-to-front formula and advances through the same reflective step
            // as the byte path.
            while (state.index < state.length) {
                int step = cursorB + 41;
                cursorA = step % 128;
                result[state.index] = (char) (table[charInput[state.length - 1 - state.index] - offset]
                        - key);
                try {
                    Object[] args = {state, state};
                    Class stepClass = (Class) ReflectionHelper.loadClass((ViewConfiguration.getTapTimeout()
                            >> 16) + 19, (char) (54945 - TextUtils.indexOf("", "")),
                            596 - TextUtils.lastIndexOf("", '0', 0, 0));
                    byte base = (byte) (start + 1);
                    stepClass.getMethod(decodeString(start, base, (byte) base), Object.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a method name from encodedBytes, starting after the given position.
    private static String decodeString(byte start, short base, short size) {
        // Each output byte is a running sum of a start value and the following source bytes, so
        // changing one source byte shifts every later output byte.
        int value = 72 - base;
        // Output length is size * 3 + 1, for example 7 bytes when size is 2; pos starts at start +
        // 4 and is incremented before each read.
        int length = size * 3 + 1;
        int pos = start + 4;
        byte[] source = encodedBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            value += last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int) constructor with a high byte of 0 maps each byte to the
                // char with that low byte, so negative bytes become chars 128 to 255.
                return new String(result, 0);
            }
            pos++;
            byte next = source[pos];
            index++;
            value = next + value;
        }
    }

    /**
     * Sets the mode flags, table and seed that decodeChars reads; the static initializer calls it
     * first.
     */
    static void initState() {
        useReverse = true;
        chars = new char[]{};
        useMirror = true;
        seed = -1414203996;
    }

    /**
     * The cast to the type variable is unchecked and erased, so any Throwable, checked or not,
     * escapes without being declared; the RuntimeException return type lets callers write throw
     * sneakyThrow(t), which the compiler treats as the end of that path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Invoked only through a null reference in the marked branches, so each such call throws
     * NullPointerException before the body runs.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
