/*
 * Produces strings made from a shared prefix plus text decoded at run time. getPrefix returns
 * cachedValue, or a freshly decoded default while cachedValue is null, and setCachedValue replaces
 * that value. buildMessage, buildTag and buildLabel append one or two decoded segments to the
 * prefix. decodeInto turns the key and each table entry into chars through reflective calls,
 * substitutes the input in pairs through that table, and XORs every output char. decodeBytes
 * builds the reflective method names, and chars and key must be filled by initStatics before any
 * decoding, which the static initializer does first.
 */
package app;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import o.BatchFileOrchestrator$deleteObsoleteFiles$1;
import o.UploadWorker;

public final class PrefixedStrings {
    public static final byte[] encodedBytes = {};
    public static final int xorMask = 170;
    public static String cachedValue;
    /**
     * Each update to these four counters takes a sum modulo 128, so they stay within 0 to 127.
     */
    private static int stepIndex = 0;
    private static int nextStepIndex = 1;
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Lookup table read by decodeInto; its entries are transformed before use, and its length
     * together with key decides how pair positions map to indexes.
     */
    private static char[] chars;
    private static char key;

    static {
        // Runs first because decodeInto reads chars and key, and any decode triggered later in
        // this class would otherwise find them unset.
        initStatics();
        ViewConfiguration.getTapTimeout();
        SystemClock.currentThreadTimeMillis();
        // With counterB still at its initial 1, next is 52, so counterA becomes 52 and the odd
        // branch is not taken.
        int next = counterB + 51;
        counterA = next % 128;
        if (next % 2 != 0) {
            int unused = 14 / 0;
        }
    }

    public static String getPrefix() {
        int next = counterA + 33;
        counterB = next % 128;
        String s;
        if (next % 2 == 0) {
            s = cachedValue;
            int found;
            try {
                found = ((PrefixedStrings) null).hashCode();
                found = s == null ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (found != 1) {
                s = loadCachedValue();
            }
        } else {
            // A null cache is refilled by decoding, but the result is not written back to
            // cachedValue. Each call made while the cache is null therefore decodes again.
            s = cachedValue;
            if (s == null) {
                s = loadCachedValue();
            }
        }
        try {
            int next2 = counterA + 79;
            counterB = next2 % 128;
            int parity = next2 % 2;
            return s;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Both null and the empty string, which TextUtils.isEmpty treats alike, are stored as null.
     * getPrefix then falls back to the decoded default instead of returning an empty prefix.
     */
    public static void setCachedValue(String value) {
        int next = counterB + 1;
        counterA = next % 128;
        int parity = next % 2;
        if (TextUtils.isEmpty(value)) {
            int next2 = counterB + 95;
            counterA = next2 % 128;
            int parity2 = next2 % 2;
            value = null;
        }
        cachedValue = value;
    }

    /**
     * Decodes the default prefix from an empty input array, with a length that depends on the
     * touch slop shifted right by 8. The result is interned, so equal decodes share one String
     * instance.
     */
    private static String loadCachedValue() {
        int next = counterB + 95;
        counterA = next % 128;
        int parity = next % 2;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char[] cs = {};
        int i2 = 27 - (ViewConfiguration.getTouchSlop() >> 8);
        Object[] os = new Object[1];
        // The byte offset is 118 plus the sign of the elapsed realtime, so it is 119 whenever that
        // clock is positive.
        decodeInto((byte) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 118), cs, i2, os);
        String s = ((String) os[0]).intern();
        int next2 = counterA + 89;
        counterB = next2 % 128;
        if ((next2 % 2 == 0 ? 1 : 0) != 1) {
            return s;
        }
        try {
            int hash = ((PrefixedStrings) null).hashCode();
            return s;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Concatenates the current prefix, one decoded segment and the caller's suffix in that order.
     * A null suffix is appended by StringBuilder as the text null.
     */
    public static String buildMessage(String suffix) {
        StringBuilder builder = new StringBuilder().append(getPrefix());
        byte b = (byte) (51 - MotionEvent.axisFromString(""));
        char[] cs = {};
        int i = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 14;
        Object[] os = new Object[1];
        decodeInto(b, cs, i, os);
        String result = builder.append(((String) os[0]).intern()).append(suffix).toString();
        int next = counterA + 93;
        counterB = next % 128;
        if ((next % 2 == 0 ? 37 : 8) != 8) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Joins the prefix with two separately decoded segments. Each segment has its own offset and
     * length, both derived from platform calls.
     */
    public static String buildTag() {
        StringBuilder builder = new StringBuilder().append(getPrefix());
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        byte b = (byte) (91 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
        char[] cs = {};
        int i = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19;
        Object[] os = new Object[1];
        decodeInto(b, cs, i, os);
        StringBuilder builder1 = builder.append(((String) os[0]).intern());
        // ImageFormat.getBitsPerPixel returns -1 for format 0, which makes this offset 74.
        byte b1 = (byte) (73 - ImageFormat.getBitsPerPixel(0));
        char[] cs1 = {};
        int i1 = (ViewConfiguration.getEdgeSlop() >> 16) + 18;
        Object[] os1 = new Object[1];
        decodeInto(b1, cs1, i1, os1);
        String s = builder1.append(((String) os1[0]).intern()).toString();
        int next = counterB + 33;
        counterA = next % 128;
        int parity = next % 2;
        return s;
    }

    /**
     * Appends one decoded segment to the prefix. Gravity.getAbsoluteGravity(0, 0) and
     * Drawable.resolveOpacity(0, 0) both give 0 here, so the offset is 25 and the length is 11.
     */
    public static String buildLabel() {
        StringBuilder builder = new StringBuilder().append(getPrefix());
        byte b = (byte) (25 - Gravity.getAbsoluteGravity(0, 0));
        char[] cs = {};
        int i = Drawable.resolveOpacity(0, 0) + 11;
        Object[] os = new Object[1];
        decodeInto(b, cs, i, os);
        String s = builder.append(((String) os[0]).intern()).toString();
        int next = counterA + 25;
        counterB = next % 128;
        if ((next % 2 == 0 ? 74 : 50) != 74) {
            return s;
        }
        try {
            int length = ((Object[]) null).length;
            return s;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes the obfuscated chars in cs and stores the resulting string in os[0].
    private static void decodeInto(byte b, char[] cs, int i, Object[] os) {
        try {
            UploadWorker worker = new UploadWorker();
            char[] table = chars;
            // Every entry of the table is passed through the same reflective int-to-char call into
            // a new array. The transformed copy is what the pair lookups index, and chars itself
            // is left unchanged.
            if (table != null) {
                int length = table.length;
                char[] decoded = new char[length];
                int n = nextStepIndex + 21;
                stepIndex = n % 128;
                int m = n % 2;
                for (int k = 0; k < length; k++) {
                    char c = table[k];
                    char charValue;
                    try {
                        Object[] callArgs = {(int) c};
                        int i4 = 20 - (android.os.Process.myPid() >> 22);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        charValue = (Character) ((Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(i4, (char) (21675 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)), TextUtils.lastIndexOf("", '0', 0, 0) + 112)).getMethod("", Integer.TYPE).invoke(null, callArgs);
                    } catch (Throwable e) {
                        // Reflection wraps failures of the invoked method, so the underlying cause
                        // is rethrown when present and the original throwable otherwise.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[k] = charValue;
                }
                table = decoded;
            }
            // key goes through the same kind of reflective call. The resulting charValue acts as
            // the table width for every division, remainder and index below.
            char keyChar = key;
            char charValue;
            try {
                Object[] callArgs = {(int) keyChar};
                int i1 = 20 - Color.alpha(0);
                char c = (char) (21675 - KeyEvent.keyCodeFromString(""));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                charValue = (Character) ((Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(i1, c, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 110)).getMethod("", Integer.TYPE).invoke(null, callArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            char[] out = new char[i];
            int evenLength;
            // With an odd length, the last position has no partner, so it is decoded alone by
            // subtracting b, and only the even prefix is processed in pairs.
            if (i % 2 != 0) {
                evenLength = i - 1;
                out[evenLength] = (char) (cs[evenLength] - b);
            } else {
                evenLength = i;
            }
            if ((evenLength > 1 ? 90 : 98) != 98) {
                int nextStep = stepIndex + 73;
                nextStepIndex = nextStep % 128;
                if ((nextStep % 2 == 0 ? 36 : 2) != 36) {
                    try {
                        worker.IconCompatParcelizer = 0;
                    } catch (Exception e) {
                        throw e;
                    }
                } else {
                    worker.IconCompatParcelizer = 1;
                }
                while (worker.IconCompatParcelizer < evenLength) {
                    worker.read = cs[worker.IconCompatParcelizer];
                    worker.AudioAttributesCompatParcelizer = cs[worker.IconCompatParcelizer + 1];
                    // A pair of identical input chars is not looked up; both chars are shifted
                    // down by b instead.
                    if ((worker.read == worker.AudioAttributesCompatParcelizer ? 1 : 0) != 0) {
                        out[worker.IconCompatParcelizer] = (char) (worker.read - b);
                        out[worker.IconCompatParcelizer + 1] = (char) (worker.AudioAttributesCompatParcelizer - b);
                    } else {
                        // Each input char splits into a row (quotient) and a column (remainder) of
                        // a table charValue wide. For example, with width 5, input 13 gives row 2
                        // and column 3.
                        worker.write = worker.read / charValue;
                        worker.MediaBrowserCompat$CustomActionResultReceiver = worker.read % charValue;
                        worker.RemoteActionCompatParcelizer = worker.AudioAttributesCompatParcelizer / charValue;
                        int intValue;
                        try {
                            Object[] callArgs = new Object[4];
                            callArgs[3] = worker;
                            callArgs[2] = (int) charValue;
                            callArgs[1] = worker;
                            callArgs[0] = worker;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class target = (Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 46, (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), 345 - Color.green(0));
                            byte one = (byte) 1;
                            byte zero = (byte) (one - 1);
                            intValue = (Integer) target.getMethod(decodeBytes(one, zero, (byte) zero), Object.class, Object.class, Integer.TYPE, Object.class).invoke(null, callArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // When the reflective result matches the second column, the second row
                        // steps back one with wraparound before both chars are read from the
                        // table.
                        if (intValue == worker.AudioAttributesImplBaseParcelizer) {
                            try {
                                Object[] callArgs = new Object[4];
                                callArgs[3] = (int) charValue;
                                callArgs[2] = (int) charValue;
                                callArgs[1] = worker;
                                callArgs[0] = worker;
                                Class target = (Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(17 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) (Color.blue(0) + 60955), 560 - View.MeasureSpec.getMode(0));
                                byte zero = (byte) 0;
                                byte zero2 = (byte) zero;
                                target.getMethod(decodeBytes(zero, zero2, (byte) zero2), Object.class, Object.class, Integer.TYPE, Integer.TYPE).invoke(null, callArgs);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // Adding width minus 1 before the modulo keeps the step from going
                            // negative. For example, with width 5, row 0 becomes (0 + 4) % 5 = 4.
                            worker.RemoteActionCompatParcelizer = (worker.RemoteActionCompatParcelizer + charValue - 1) % charValue;
                            int idx1 = worker.write * charValue + worker.MediaBrowserCompat$CustomActionResultReceiver;
                            int idx2 = worker.RemoteActionCompatParcelizer * charValue + worker.AudioAttributesImplBaseParcelizer;
                            out[worker.IconCompatParcelizer] = table[idx1];
                            out[worker.IconCompatParcelizer + 1] = table[idx2];
                            int next5 = nextStepIndex + 9;
                            stepIndex = next5 % 128;
                            int parity5 = next5 % 2;
                        } else if (worker.write == worker.RemoteActionCompatParcelizer) {
                            worker.MediaBrowserCompat$CustomActionResultReceiver = (worker.MediaBrowserCompat$CustomActionResultReceiver + charValue - 1) % charValue;
                            worker.AudioAttributesImplBaseParcelizer = (worker.AudioAttributesImplBaseParcelizer + charValue - 1) % charValue;
                            int idx1 = worker.write * charValue + worker.MediaBrowserCompat$CustomActionResultReceiver;
                            int idx2 = worker.RemoteActionCompatParcelizer * charValue + worker.AudioAttributesImplBaseParcelizer;
                            out[worker.IconCompatParcelizer] = table[idx1];
                            out[worker.IconCompatParcelizer + 1] = table[idx2];
                        } else {
                            // For chars in different rows and columns, each char keeps its own row
                            // and takes the other char's column.
                            int idx1;
                            try {
                                idx1 = worker.write * charValue + worker.AudioAttributesImplBaseParcelizer;
                            } catch (Exception e) {
                                throw e;
                            }
                            int idx2 = worker.RemoteActionCompatParcelizer * charValue + worker.MediaBrowserCompat$CustomActionResultReceiver;
                            out[worker.IconCompatParcelizer] = table[idx1];
                            out[worker.IconCompatParcelizer + 1] = table[idx2];
                        }
                    }
                    worker.IconCompatParcelizer += 2;
                }
            }
            // Every position, including an unpaired final char, is XORed with 0x359a as the last
            // step before the String is built.
            for (int j = 0; (j < i ? 32 : 4) != 4; j++) {
                int next6 = stepIndex + 17;
                nextStepIndex = next6 % 128;
                int parity6 = next6 % 2;
                out[j] ^= 0x359a;
            }
            os[0] = new String(out);
        } catch (Throwable undeclared$) {
            // Checked throwables raised inside the body leave through sneakyThrow unchanged, so
            // this method needs no throws clause.
            throw sneakyThrow(undeclared$);
        }
    }

    // Builds a method name from the offsets stored in encodedBytes.
    private static String decodeBytes(byte seed, int count, int offset) {
        // The first byte is 121 minus seven times the seed, and each later byte is the previous
        // one minus the next entry of encodedBytes. The length is 1 minus three times count, so a
        // count of 0 gives one byte and the loop returns before reading encodedBytes.
        int value = 121 - seed * 7;
        byte[] bytes = encodedBytes;
        int src = 4 - offset * 3;
        int len = 1 - count * 3;
        byte[] result = new byte[len];
        int last = len - 1;
        int idx;
        if (bytes == null) {
            value += -last;
            idx = 0;
            src++;
        } else {
            idx = 0;
        }
        while (true) {
            result[idx] = (byte) value;
            if (idx == last) {
                // This String constructor takes 0 as the high byte, so each char is the byte's
                // unsigned value from 0 to 255.
                return new String(result, 0);
            }
            idx++;
            value += -bytes[src];
            src++;
        }
    }

    // Sets up the lookup table and key used by decodeInto.
    static void initStatics() {
        chars = new char[]{};
        key = '\u85f0';
    }

    /**
     * Erases the generic throw to an unchecked one, which lets any Throwable propagate unchanged.
     * The RuntimeException return type only lets callers write throw at the call site, and it
     * never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
