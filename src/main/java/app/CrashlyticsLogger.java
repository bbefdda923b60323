/*
 * Keeps one logger tagged "FirebaseCrashlytics" whose isLoggable first reads, and when needed
 * refreshes, a state array and a timestamp held in static fields of reflectively loaded classes,
 * then compares two counters from that state before applying the usual level test. Field, class
 * and method names are rebuilt at run time, by decodeBytes from encodedBytes and by decodeChars
 * from keyChars and keyMask. The static initializer must run initKeys before anything calls
 * decodeChars. The indices and keys passed to these helpers are derived from platform calls and
 * comparisons rather than written as literals.
 */
package app;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import o.IndexHolder;
import o.ReflectionHelper;

public final class CrashlyticsLogger {
    /**
     * Source characters that decodeChars reads from a given offset; filled by initKeys.
     */
    private static char[] keyChars;
    /**
     * Mixed into each decoded character together with its position; set by initKeys.
     */
    private static long keyMask;
    /**
     * Delta table walked by decodeBytes; isLoggable also reads single entries as seeds, so every
     * index used must lie inside it.
     */
    public static final byte[] encodedBytes = {};
    public static final int byteSeed;
    /**
     * Sole instance, built in the static block after initKeys.
     */
    private static CrashlyticsLogger instance;
    private final String tag;
    /**
     * Minimum priority that is logged without asking the platform; the constructor sets 4.
     */
    private int level;

    static {
        byteSeed = 186;
        // Must come before any decodeChars call, because decodeChars indexes keyChars and mixes in
        // keyMask.
        initKeys();
        instance = new CrashlyticsLogger("FirebaseCrashlytics");
    }

    private CrashlyticsLogger(String tag) {
        this.tag = tag;
        this.level = 4;
    }

    public static CrashlyticsLogger getInstance() {
        return instance;
    }

    // Refreshes reflected integrity state before answering whether the priority may be logged.
    public final boolean isLoggable(int priority) {
        // Any throwable raised inside is passed to rethrow, which throws it unchanged and
        // unwrapped, so checked reflection exceptions escape as they are.
        try {
            boolean result;
            Object[] state;
            // Breaking out of reload fetches a new state through a reflected method and writes
            // back both the state and a fresh timestamp; breaking out of resolved only reads the
            // stored state.
            resolved: {
                reload: {
                    try {
                        int classIndex = 37 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        float maxVolume = AudioTrack.getMaxVolume();
                        // Loads a class and reads a stored long timestamp from one of its static
                        // fields, whose name is decoded from encodedBytes.
                        Class holder = (Class) ReflectionHelper.loadClass(classIndex,
                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                142 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        byte indexSeed = (byte) -encodedBytes[4];
                        byte valueSeed = (byte) encodedBytes[35];
                        long timestamp = holder.getField(decodeBytes(indexSeed, valueSeed, (byte) valueSeed)).getLong(null);
                        result = true;
                        // A stored value of -1 forces the reload path.
                        if (timestamp == -1L) {
                            break reload;
                        }
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int clockNameLength = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 22;
                        int clockNameOffset = View.getDefaultSize(0, 0);
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        char clockNameKey = (char) ((childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 1);
                        Object[] clockClassName = new Object[1];
                        // Decodes a class name and, further down, a no-argument static method
                        // name, then calls that method to get the current long clock reading.
                        decodeChars(clockNameLength, clockNameOffset, clockNameKey, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int methodNameLength = 16 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        int methodNameOffset = 22 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        char methodNameKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                        Object[] methodName = new Object[1];
                        decodeChars(methodNameLength, methodNameOffset, methodNameKey, methodName);
                        // Reloads when the stored timestamp is more than 1948 behind the clock: a
                        // stored 10000 against a reading of 12000 reloads, while against 11948 it
                        // does not.
                        if (timestamp + 1948L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break reload;
                        }
                    } catch (Exception e) {
                        // Any reflection failure during the freshness check becomes a
                        // RuntimeException that carries no cause.
                        throw new RuntimeException();
                    }
                    // The state is still fresh, so the cached array is read from another static
                    // field and used as is.
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    Class holder = (Class) ReflectionHelper.loadClass(38
                            - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                            (char) View.resolveSize(0, 0), 142 - (android.os.Process.myPid() >> 22));
                    byte[] bytes = encodedBytes;
                    state = (Object[]) holder.getField(decodeBytes((byte) bytes[13], (byte) bytes[18], (byte) bytes[20])).get(null);
                    break resolved;
                }
                try {
                    Object[] args = {priority};
                    Class holder = (Class) ReflectionHelper.loadClass(37
                            - Drawable.resolveOpacity(0, 0), (char) ExpandableListView.getPackedPositionGroup(0L),
                            142 - (android.os.Process.myTid() >> 22));
                    byte seed = (byte) encodedBytes[18];
                    // Reload path: calls a static method that takes the priority as an int and
                    // returns the new state array.
                    state = (Object[]) holder.getMethod(decodeBytes(seed, (byte) (seed | 0x31), (byte) encodedBytes[18]), int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps an error raised by the called method in an exception whose
                    // cause is the real error; that cause is thrown instead when present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float maxVolume = AudioTrack.getMaxVolume();
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                Class holder = (Class) ReflectionHelper.loadClass(38
                        - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        (char) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1),
                        141 - ImageFormat.getBitsPerPixel(0));
                byte[] bytes = encodedBytes;
                // Writes the new state into the same field the fresh path reads, so later calls
                // inside the window reuse it.
                holder.getField(decodeBytes((byte) bytes[13], (byte) bytes[18], (byte) bytes[20])).set(null, state);
                long now;
                try {
                    int clockNameLength = View.combineMeasuredStates(0, 0) + 22;
                    int clockNameOffset = Gravity.getAbsoluteGravity(0, 0);
                    char clockNameKey = (char) KeyEvent.keyCodeFromString("");
                    Object[] clockClassName = new Object[1];
                    decodeChars(clockNameLength, clockNameOffset, clockNameKey, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int methodNameLength = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 14;
                    long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int methodNameOffset = (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 22;
                    char methodNameKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                    Object[] methodName = new Object[1];
                    decodeChars(methodNameLength, methodNameOffset, methodNameKey, methodName);
                    // Takes a new clock reading the same way as the freshness check does.
                    now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                int classIndex = View.resolveSizeAndState(0, 0, 0) + 37;
                long threadTime = SystemClock.currentThreadTimeMillis();
                Class timestampHolder = (Class) ReflectionHelper.loadClass(classIndex,
                        (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                        141 - TextUtils.lastIndexOf("", '0', 0));
                byte[] seeds = encodedBytes;
                byte indexSeed = (byte) -seeds[4];
                byte valueSeed = (byte) seeds[35];
                // Stores that reading as the new timestamp, which restarts the 1948 window.
                timestampHolder.getField(decodeBytes(indexSeed, valueSeed, (byte) valueSeed)).set(null, timestamp);
            }
            // state[0] and state[1] must each hold an int array, and their first elements are
            // compared; state[2] is read as a String.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) state[2]);
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // result is true on every path that reaches here. With the default level 4, priority 3
            // gives false unless Log.isLoggable allows the tag at 3, while priority 4 or higher
            // gives true.
            return level > priority && !Log.isLoggable(tag, priority) ? false : result;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Decodes a string of the given length from keyChars, starting at offset, into out[0].
    private static void decodeChars(int length, int offset, char key, Object[] out) {
        IndexHolder counter = new IndexHolder();
        long[] codes = new long[length];
        counter.index = 0;
        while (counter.index < length) {
            // Each code is (keyChars[offset + i] XOR a fixed long constant, cut to a char) XOR i
            // times (that constant XOR keyMask) XOR key; offset + length must stay within
            // keyChars.
            codes[counter.index] = (char) (int) (keyChars[counter.index + offset]
                    ^ 0xab1ed169a4bb28d2L) ^ counter.index * (0xab1ed169a4bb28d2L ^ keyMask) ^ key;
            counter.index++;
        }
        char[] chars = new char[length];
        // Both loops share one counter object, so it is reset before the second pass.
        counter.index = 0;
        while (counter.index < length) {
            // Only the low 16 bits of each long code are kept.
            chars[counter.index] = (char) (int) codes[counter.index];
            counter.index++;
        }
        out[0] = new String(chars);
    }

    // Builds a string by accumulating deltas read from encodedBytes.
    private static String decodeBytes(short indexSeed, int valueSeed, short lengthSeed) {
        // Output length is 2 * lengthSeed + 4, and the first byte is valueSeed + 65; for example,
        // lengthSeed 3 gives 10 bytes.
        int length = lengthSeed * 2 + 4;
        byte[] source = encodedBytes;
        int value = valueSeed + 65;
        // Reading starts at entry 3 * indexSeed + 4 of encodedBytes, so indexSeed 2 starts at
        // entry 10.
        int index = indexSeed * 3 + 4;
        byte[] out = new byte[length];
        int position;
        if (source == null) {
            int next = index;
            next++;
            position = 0;
            value = value + index - 1;
            index = next;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            out[position] = (byte) value;
            if (next == length) {
                // The hibyte constructor with 0 turns each byte into a char whose high byte is
                // zero.
                return new String(out, 0);
            }
            byte delta = source[index];
            index++;
            position = next;
            // Each later byte is the previous one plus the next table entry minus 1, so an entry
            // of 1 repeats the previous byte; length - 1 entries are consumed.
            value = value + delta - 1;
        }
    }

    /**
     * Sets the key material that decodeChars reads; called from the static initializer.
     */
    static void initKeys() {
        keyMask = 6881847951641042366L;
        keyChars = new char[]{};
    }

    /**
     * Throws the given throwable unchanged. The unchecked generic cast lets a checked exception
     * pass without a throws clause, and the return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
