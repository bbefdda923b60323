/*
 * Holds a report paired with a session id, both required non-null and returned by the overridden
 * read and write accessors, which equals also calls on the other object. hashCode returns the
 * usual 1000003-style combination of both hashes, but first runs a reflective check. That check
 * reads a stored stamp and a cached two-entry state array from static fields of classes returned
 * by BatchFileOrchestrator$deleteObsoleteFiles$1.write. It rebuilds and stores the state when the
 * stamp is -1 or stale, then compares the state's two entries. The three private decoders rebuild
 * the class, method and field names used by these lookups from static tables.
 */
package o;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

public final class isItemPrefetchEnabled extends onInterceptFocusSearch {
    /**
     * Table read by decodeString, and the source of the entries at indexes 15, 17 and 35 that seed
     * the field and method names in hashCode.
     */
    public static final byte[] encodedBytes = {};
    public static final int seed;
    /**
     * Table read by decodeBytes; its entry at index 5 seeds the helper class and method names in
     * hashCode.
     */
    private static byte[] keyBytes;
    /**
     * Table read by decodeChars, which XORs each entry with a fixed long mask before using it.
     */
    private static char[] chars;
    public static final int limit;
    private final String sessionId;
    private final isRemoved report;

    // Rebuilds a string from the encoded byte table.
    private static String decodeString(int sizeSeed, short valueSeed, short indexSeed) {
        byte[] source = encodedBytes;
        // The three seeds become the output length, the first output byte and the first read
        // index; for example, sizeSeed 24 gives a 28-byte result.
        int size = sizeSeed + 4;
        int value = valueSeed + 82;
        int index = 34 - indexSeed * 3;
        byte[] result = new byte[size];
        int last = size - 1;
        int position;
        // With no table, the first value is derived from the index and the last position instead
        // of the value seed.
        if (source == null) {
            value = -last + index;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Each byte is stored before the end check, so the result holds exactly size bytes,
            // and the table is read size - 1 times.
            result[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                // The hibyte constructor with 0 turns each byte into a char whose high byte is
                // zero.
                return new String(result, 0);
            }
            byte delta = source[index];
            index++;
            position = next;
            // Each next value is the running value minus the next table byte.
            value = -delta + value;
        }
    }

    // Rebuilds a string from the key byte table and stores it in out[0].
    private static void decodeBytes(int sizeSeed, byte indexSeed, short valueSeed, Object[] out) {
        // sizeSeed 0 gives 16 bytes, and each unit of sizeSeed removes three.
        int index = indexSeed + 4;
        int size = 16 - sizeSeed * 3;
        int value = 106 - valueSeed;
        byte[] source = keyBytes;
        byte[] result = new byte[size];
        int position;
        if (source == null) {
            value = index - value + 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == size) {
                out[0] = new String(result, 0);
                return;
            }
            // index is advanced before the read, so the first table byte used is at indexSeed + 5;
            // each step subtracts it and adds 2.
            index++;
            value = value - source[index] + 2;
            position = next;
        }
    }

    static {
        seed = 168;
        keyBytes = new byte[]{};
        limit = 130;
        chars = new char[]{};
    }

    public isItemPrefetchEnabled(isRemoved report, String sessionId) {
        super();
        // The report is checked first, so when both arguments are null only the report is named in
        // the exception.
        if (report == null) {
            throw new NullPointerException("Null report");
        }

        this.report = report;
        if (sessionId == null) {
            throw new NullPointerException("Null sessionId");
        }

        this.sessionId = sessionId;
    }

    @Override
    public final isRemoved read() {
        return this.report;
    }

    @Override
    public final String write() {
        return this.sessionId;
    }

    @Override
    public final String toString() {
        return "CrashlyticsReportWithSessionId{report=" + this.report + ", sessionId=" + this.sessionId + "}";
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return result;
        }

        // Any onInterceptFocusSearch is accepted, not just this class, and is compared through its
        // accessors.
        if (other instanceof onInterceptFocusSearch) {
            onInterceptFocusSearch that = (onInterceptFocusSearch) other;
            if (!this.report.equals(that.read()) || !this.sessionId.equals(that.write())) {
                result = false;
            }

            return result;
        }

        return false;
    }

    // Refreshes a reflectively cached state pair when its timestamp is unset or stale, then compares its two entries.
    @Override
    public final int hashCode() {
        try {
            Object[] state;
            load: {
                byte stampSeed;
                refresh: {
                    try {
                        // The holder class comes from
                        // BatchFileOrchestrator$deleteObsoleteFiles$1.write, called with constants
                        // adjusted by platform calls on zero arguments.
                        Class holder = (Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(36
                                - ImageFormat.getBitsPerPixel(0), (char) View.combineMeasuredStates(0, 0),
                                View.getDefaultSize(0, 0) + 142);
                        // stampSeed is kept outside the try, so the same stamp field name can be
                        // decoded again when the new stamp is written.
                        stampSeed = (byte) 24;
                        long stamp = holder.getField(decodeString(stampSeed, (byte) (encodedBytes[17] - 1),
                                (byte) encodedBytes[35])).getLong(null);
                        // A stamp of -1 skips the freshness test and goes straight to rebuilding
                        // the state.
                        if (stamp == -1L) {
                            break refresh;
                        }
                        int[] classParams = {};
                        byte[] classBits = {};
                        Object[] className = new Object[1];
                        decodeChars(false, classParams, classBits, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        int[] methodParams = {};
                        byte[] methodBits = {};
                        Object[] methodName = new Object[1];
                        decodeChars(true, methodParams, methodBits, methodName);
                        // The cached state is reused only while stamp + 1990 is not below the
                        // resolved method's result; for example, a stamp of 10000 and a current
                        // value of 12000 give 11990 < 12000, so the state is rebuilt.
                        if (stamp + 1990L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null))
                                .longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the freshness test surfaces as a bare
                        // RuntimeException, without its cause.
                        throw new RuntimeException();
                    }
                    // For a fresh stamp, the cached state array is read from a static field and
                    // the rebuild is skipped.
                    Class cachedHolder = (Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 37,
                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            TextUtils.lastIndexOf("", '0', 0) + 143);
                    byte[] bytes = encodedBytes;
                    byte nameSeed = (byte) (bytes[17] - 1);
                    state = (Object[]) cachedHolder.getField(decodeString(nameSeed, (byte) (nameSeed | 0x20),
                            (byte) (bytes[15] - 1))).get(null);
                    break load;
                }
                int[] ownerParams = {};
                byte[] ownerBits = {};
                Object[] ownerName = new Object[1];
                decodeChars(false, ownerParams, ownerBits, ownerName);
                Class<?> ownerClass = Class.forName((String) ownerName[0]);
                int[] getterParams = {};
                byte[] getterBits = {};
                Object[] getterName = new Object[1];
                decodeChars(false, getterParams, getterBits, getterName);
                // The context comes from a no-argument static method resolved by name, and its
                // application context is used when one is available.
                Context context = (Context) ownerClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context no state is built, so the plain hash is returned and neither
                // the state nor the stamp is written.
                if (context == null) {
                    return (this.report.hashCode() ^ 1000003) * 1000003 ^ this.sessionId.hashCode();
                }
                int token;
                try {
                    // The helper receives this object and returns an int token, which becomes the
                    // second argument of the state builder.
                    Object[] tokenArgs = {this};
                    byte first = (byte) (keyBytes[5] - 1);
                    byte second = (byte) (keyBytes[5] - 1);
                    Object[] helperName = new Object[1];
                    decodeBytes(first, (byte) (first | 0xe), second, helperName);
                    Class<?> helperClass = Class.forName((String) helperName[0]);
                    byte methodFirst = (byte) (keyBytes[5] - 1);
                    byte methodSecond = (byte) -keyBytes[5];
                    byte methodThird = (byte) keyBytes[5];
                    Object[] helperMethod = new Object[1];
                    decodeBytes(methodFirst, methodSecond, methodThird, helperMethod);
                    token = (Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, tokenArgs);
                } catch (Throwable e) {
                    // Reflective calls wrap thrown exceptions, so the cause is rethrown when
                    // present, keeping the helper's own exception type.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The argument order matches the builder's (Context, int) signature, which
                    // getMethod looks up below.
                    Object[] stateArgs = new Object[2];
                    stateArgs[1] = token;
                    stateArgs[0] = context;
                    long uptime = SystemClock.elapsedRealtimeNanos();
                    long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                    // elapsedRealtimeNanos is reduced to its sign, which adds -1, 0 or 1 to the
                    // first argument.
                    Class stateHolder = (Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write((uptime < 0L ? -1
                            : uptime == 0L ? 0 : 1) + 36,
                            (char) ((packed < 0L ? -1 : packed == 0L ? 0 : 1) + 1),
                            141 - TextUtils.lastIndexOf("", '0'));
                    byte methodSeed = (byte) encodedBytes[17];
                    state = (Object[]) stateHolder.getMethod(decodeString(methodSeed, (byte) (methodSeed | 0x24),
                            (byte) (encodedBytes[17] - 1)), Context.class, int.class).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int holderSize = TextUtils.indexOf("", "") + 37;
                char holderKey = (char) ExpandableListView.getPackedPositionType(0L);
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class targetHolder = (Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(holderSize, holderKey,
                        142 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
                byte[] nameBytes = encodedBytes;
                byte fieldSeed = (byte) (nameBytes[17] - 1);
                // The rebuilt state goes into the same static field that the fresh path reads, so
                // later calls within the window reuse it.
                targetHolder.getField(decodeString(fieldSeed, (byte) (fieldSeed | 0x20), (byte) (nameBytes[15] - 1)))
                        .set(null, state);
                long now;
                try {
                    int[] clockParams = {};
                    byte[] clockBits = {};
                    Object[] clockName = new Object[1];
                    decodeChars(false, clockParams, clockBits, clockName);
                    Class<?> clockClass = Class.forName((String) clockName[0]);
                    int[] timeParams = {};
                    byte[] timeBits = {};
                    Object[] timeName = new Object[1];
                    decodeChars(true, timeParams, timeBits, timeName);
                    // The current value comes from the same resolved method as the freshness test,
                    // so the stamp and the later comparison use one scale.
                    now = ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stampValue = now;
                Class stampHolder = (Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(37
                        - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) KeyEvent.keyCodeFromString(""),
                        142 - (android.os.Process.myTid() >> 22));
                byte[] stampBytes = encodedBytes;
                // The stamp is written only after the state is stored, so if any step above
                // throws, the old stamp stays and the next call repeats the rebuild.
                stampHolder.getField(decodeString(stampSeed, (byte) (stampBytes[17] - 1), (byte) stampBytes[35]))
                        .set(null, stampValue);
            }
            // state[0] and state[1] are each an int array, and only their first entries are
            // compared.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            // Only a mismatch between the two entries enters this branch; equal entries fall
            // through to the normal hash.
            if (actual != expected) {
                new FileExtKt$listFilesSafe$3(actual, expected, 4);
                int[] resources = new int[actual];
                int lastIndex = actual - 1;
                resources[lastIndex] = 1;
                Toast.makeText(null, resources[actual * lastIndex % 2 - 1], 1).show();
            }
            // The report hash is XORed with 1000003, multiplied by 1000003, then XORed with the
            // session id hash, so objects that equals matches give equal results.
            return (this.report.hashCode() ^ 1000003) * 1000003 ^ this.sessionId.hashCode();
        } catch (Throwable thrown) {
            // rethrow lets checked throwables from the reflective calls leave hashCode unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rebuilds a string from the char table using the given offset, length, shift and rotation; stores it in out[0].
    private static void decodeChars(boolean reverse, int[] params, byte[] bits, Object[] out) {
        // The counter's read field is reset before each pass that uses it as the loop index.
        FileExtKt$canWriteSafe$1 counter = new FileExtKt$canWriteSafe$1();
        // params holds the offset, length, shift and rotation in that order, so it needs at least
        // four entries.
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = chars;
        if (table != null) {
            int tableLength = table.length;
            char[] decoded = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                // The cast to char keeps only the low 16 bits of each XOR, so only the mask's low
                // 16 bits affect the table.
                decoded[i] = (char) (int) (table[i] ^ 0xed8389351afd8be5L);
            }
            table = decoded;
        }

        char[] result = new char[length];
        System.arraycopy(table, start, result, 0, length);
        // Each char is doubled, plus 1 where bits holds 1, minus the previous output char; for
        // example, input 5 with bit 1 after a previous output of 3 gives 10 + 1 - 3 = 8.
        if (bits != null) {
            char[] unpacked = new char[length];
            counter.read = 0;
            char previous = '\0';
            while (counter.read < length) {
                if (bits[counter.read] == 1) {
                    unpacked[counter.read] = (char) ((result[counter.read] << 1) + 1 - previous);
                } else {
                    unpacked[counter.read] = (char) ((result[counter.read] << 1) - previous);
                }
                previous = unpacked[counter.read];
                counter.read++;
            }
            result = unpacked;
        }
        // Rotation moves the first rotation chars to the end; length 5 with rotation 2 turns abcde
        // into cdeab.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, result, split, rotation);
            System.arraycopy(copy, rotation, result, 0, split);
        }
        // Reversal runs after rotation, so their order changes which chars end up where.
        if (reverse) {
            char[] reversed = new char[length];
            counter.read = 0;
            while (counter.read < length) {
                reversed[counter.read] = result[length - counter.read - 1];
                counter.read++;
            }
            result = reversed;
        }
        // The shift is subtracted from every char last, after unpacking, rotation and reversal.
        if (shift > 0) {
            counter.read = 0;
            while (counter.read < length) {
                result[counter.read] = (char) (result[counter.read] - params[2]);
                counter.read++;
            }
        }
        out[0] = new String(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
