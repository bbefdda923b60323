/*
 * Holds an immutable progress value and completion flag, with value-based equality, hashing and
 * text form, plus a showProgress call that runs a cached check before returning the progress.
 * showProgress reads a stored timestamp and an array from static fields of a class obtained
 * through ClassResolver, reloads the array through reflected calls when no timestamp is stored or
 * it has aged past a bound, and writes both back. It then compares the first int of two int arrays
 * held in that array. The class, method and field names used by reflection are rebuilt at run time
 * by the private decode helpers from the static tables and fields. Checked exceptions from the
 * reflected calls leave through rethrow unchanged.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.v;

import java.util.ArrayList;
import java.util.List;

public final class JsonFactory {
    public static final int encodedStringsELength = 28;
    public static final byte[] encodedStringsA = {};
    /**
     * showProgress masks this with 7, giving 1, which becomes both the length and the start
     * parameters of the timestamp field name in decodeA.
     */
    public static final int keyMask = 9;
    /**
     * Shifted left by 2 in showProgress, giving 8 as the start value for decodeBytes.
     */
    public static final int encodedIndex = 2;
    public static final byte[] encodedStringsD = {};

    /**
     * Returned unchanged by showProgress, and compared in equals and mixed into hashCode together
     * with the completed flag.
     */
    private final int progress;
    private final boolean completed;

    /**
     * XORed with a 64-bit constant in decodeString; the low 32 bits of the result are subtracted
     * from every table char looked up.
     */
    private static int xorKey = -1414204073;
    /**
     * Serves twice: single entries (indices 7, 25, 31 and 32) become length and offset parameters
     * in showProgress, and decodeBytes walks it as a table of deltas.
     */
    private static byte[] encodedBytes = {};
    /**
     * Checked first in decodeString; while true, the byte array argument is used and the other two
     * arrays are ignored.
     */
    private static boolean useBytesFlag = true;
    private static char[] encodedChars = {};
    /**
     * Consulted only when useBytesFlag is false; it selects the char array over the int array.
     */
    private static boolean useCharsFlag = true;

    public JsonFactory(int progress, boolean isCompleted) {
        this.progress = progress;
        this.completed = isCompleted;
    }

    /**
     * Loads the cached values, refreshing them when they are missing or stale, checks them
     * and returns the progress.
     */
    public final int showProgress() {
        // The outer catch passes every Throwable, checked ones included, to rethrow, so they
        // escape although the method declares none.
        try {
            Object[] values;
            // Leaving the refresh block falls into the reload code below it, while leaving the
            // loaded block skips that code and goes straight to the comparison.
            loaded: {
                refresh: {
                    try {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // On a running device elapsedRealtime is positive and the touch slop
                        // shifted by 8 is 0, so the arguments reduce to 27, 60048 and 179, the
                        // same triple that the other three holder lookups in this method reduce
                        // to.
                        Class holder = (Class) ClassResolver.resolve((elapsedRealtime < 0L ? -1
                                : elapsedRealtime == 0L ? 0 : 1) + 26,
                                (char) (60048 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                                178 - TextUtils.lastIndexOf("", '0', 0, 0));
                        // 9 & 7 is 1, so decodeA runs with (1, 1, 0): four bytes, a start value of
                        // 114 and deltas read from index 4.
                        byte keyIndex = (byte) (keyMask & 7);
                        byte mode = (byte) keyIndex;
                        long storedTime = holder.getField(decodeA(keyIndex, mode, (byte) (mode - 1))).getLong(null);
                        // A stored value of -1 means no load has happened yet, so the array is
                        // fetched.
                        if (storedTime == -1L) {
                            break refresh;
                        }
                        byte[] classCodes = {};
                        // lastIndexOf on an empty string returns -1, giving an offset of 127; each
                        // offset in this method works out to 127 in the same way.
                        int classOffset = 126 - TextUtils.lastIndexOf("", '0');
                        Object[] className = new Object[1];
                        decodeString(null, null, classCodes, classOffset, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        byte[] methodCodes = {};
                        int methodOffset = 127 - TextUtils.indexOf("", "", 0);
                        Object[] methodName = new Object[1];
                        decodeString(null, null, methodCodes, methodOffset, methodName);
                        // Reloads when the stored time plus 1959 is below the value returned by
                        // the reflected static method. For example, a stored 1000 reloads once
                        // that value exceeds 2959.
                        if (storedTime + 1959L < ((Long) targetClass.getDeclaredMethod((String) methodName[0])
                                .invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure becomes a bare RuntimeException without the
                        // original cause.
                        throw new RuntimeException();
                    }
                    int resolveId = 27 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class holder = (Class) ClassResolver.resolve(resolveId,
                            (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 60048),
                            (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 178);
                    byte keyIndex = (byte) 0;
                    byte mode = (byte) keyIndex;
                    // decodeA(0, 0, 1) yields five bytes, starting at 119 and reading deltas from
                    // index 7; this field holds the cached array.
                    values = (Object[]) holder.getField(decodeA(keyIndex, mode, (byte) (mode + 1))).get(null);
                    break loaded;
                }
                byte[] contextSourceCodes = {};
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int contextSourceOffset = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 128;
                Object[] contextSourceName = new Object[1];
                decodeString(null, null, contextSourceCodes, contextSourceOffset, contextSourceName);
                Class<?> contextSource = Class.forName((String) contextSourceName[0]);
                byte[] getterCodes = {};
                int getterOffset = 126 - TextUtils.lastIndexOf("", '0', 0, 0);
                Object[] getterName = new Object[1];
                decodeString(null, null, getterCodes, getterOffset, getterName);
                // The getter is invoked with a null receiver, so it must be static and take no
                // arguments.
                Context context = (Context) contextSource.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context the method returns the progress at once, leaving both cached
                // fields untouched and skipping the comparison.
                if (context == null) {
                    return progress;
                }
                int intValue;
                try {
                    // The receiver itself is passed as the single Object argument, and the int
                    // result becomes the second argument of the loader call.
                    Object[] args = {this};
                    byte base = (byte) encodedBytes[32];
                    byte shift = (byte) encodedBytes[25];
                    Object[] lookupClassName = new Object[1];
                    decodeBytes(base, shift, (byte) shift, lookupClassName);
                    Class<?> lookupClass = Class.forName((String) lookupClassName[0]);
                    byte methodBase = (byte) (encodedIndex << 2);
                    byte methodShift = (byte) encodedBytes[31];
                    byte methodLength = (byte) encodedBytes[25];
                    Object[] lookupMethodName = new Object[1];
                    decodeBytes(methodBase, methodShift, methodLength, lookupMethodName);
                    intValue = ((Integer) lookupClass.getMethod((String) lookupMethodName[0], Object.class)
                            .invoke(null, args)).intValue();
                } catch (Throwable e) {
                    // Reflected calls wrap the invoked method's exception, so its cause is
                    // rethrown to surface the real error; without a cause, the reflection error
                    // itself is thrown.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The slots are filled last to first, pairing with parameter types that are
                    // the decoded class followed by int and int.
                    Object[] callArgs = new Object[3];
                    callArgs[2] = 4;
                    callArgs[1] = intValue;
                    callArgs[0] = context;
                    Class<?> loaderClass = Class.forName(decodeB((byte) encodedStringsD[9], (byte) encodedStringsD[25],
                            (byte) encodedStringsD[9]));
                    String loaderMethod = decodeB((byte) encodedStringsD[25], (byte) encodedStringsD[9],
                            (byte) encodedStringsD[25]);
                    Class[] parameterTypes = new Class[3];
                    byte typeBase = (byte) encodedBytes[25];
                    byte typeLength = (byte) encodedBytes[7];
                    Object[] typeName = new Object[1];
                    // The shift is the base OR 0x25, so a single table entry supplies both
                    // parameters.
                    decodeBytes(typeBase, (byte) (typeBase | 0x25), typeLength, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    values = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, callArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long storePosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int storeId = 26 - (storePosition < 0L ? -1 : storePosition == 0L ? 0 : 1);
                char storeKey = (char) (TextUtils.getCapsMode("", 0, 0) + 60048);
                float minVolume = AudioTrack.getMinVolume();
                Class store = (Class) ClassResolver.resolve(storeId, storeKey,
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 179);
                byte storeIndex = (byte) 0;
                byte storeMode = (byte) storeIndex;
                // Writes the fresh array to the same field the cached path reads, so a call made
                // while the timestamp is still fresh skips the reload.
                store.getField(decodeA(storeIndex, storeMode, (byte) (storeMode + 1))).set(null, values);
                long timestamp;
                try {
                    byte[] timeClassCodes = {};
                    int timeClassOffset = 126 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] timeClassName = new Object[1];
                    decodeString(null, null, timeClassCodes, timeClassOffset, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    byte[] timeMethodCodes = {};
                    int timeMethodOffset = ExpandableListView.getPackedPositionChild(0L) + 128;
                    Object[] timeMethodName = new Object[1];
                    decodeString(null, null, timeMethodCodes, timeMethodOffset, timeMethodName);
                    // Gets the current time from the same reflected static method used for the age
                    // check.
                    timestamp = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stampValue = timestamp;
                Class timeStore = (Class) ClassResolver.resolve(27 - KeyEvent.keyCodeFromString(""),
                        (char) (60047 - TextUtils.indexOf("", '0', 0)),
                        179 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                byte timeIndex = (byte) (keyMask & 7);
                byte timeMode = (byte) timeIndex;
                // The timestamp is stored only after the array. If storing the array throws, the
                // old timestamp stays and the next call reloads again.
                timeStore.getField(decodeA(timeIndex, timeMode, (byte) (timeMode - 1))).set(null, stampValue);
            }
            // values[0] and values[1] must be int arrays with at least one element, or a cast or
            // index exception escapes here.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            // A mismatch calls two static methods, found on one resolved class (23, 63938, 1152
            // once the view constants reduce to 0), each with the whole array, and collects their
            // results in order.
            if (actual != expected) {
                List results = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {values};
                    first = ((Class) ClassResolver.resolve(23
                            - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) (Color.green(0) + 63938),
                            Color.alpha(0) + 1152)).getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(first);
                Object second;
                try {
                    Object[] args = {values};
                    int resolveId = (ViewConfiguration.getEdgeSlop() >> 16) + 23;
                    char resolveKey = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 63938);
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    second = ((Class) ClassResolver.resolve(resolveId, resolveKey,
                            1152 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(second);
                // Unboxing the null Integer throws NullPointerException before the toast is built,
                // so this branch ends in an exception instead of returning.
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            return progress;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = true;
        if (this == other) {
            return true;
        }
        if (!(other instanceof JsonFactory)) {
            return false;
        }
        JsonFactory factory = (JsonFactory) other;
        // Both fields must match. Differing progress or flag gives false.
        return progress != factory.progress || completed != factory.completed ? false : equal;
    }

    @Override
    public final int hashCode() {
        // For example, progress 5 with completed true hashes to 5 * 31 + 1 = 156.
        return progress * 31 + (completed ? 1 : 0);
    }

    @Override
    public final String toString() {
        return v.a("InstantProgress{currentProgress=").append(progress).append(", isCompleted=")
                .append(completed).append('}').toString();
    }

    /**
     * Decodes a string from one of the given code arrays and stores it in {@code result[0]}.
     */
    private static void decodeString(int[] codeArray, char[] charArray, byte[] byteArray, int offset, Object[] result) {
        // The table chars are XORed with a 64-bit constant, and only the low 16 bits survive the
        // cast to char.
        DecodeState decoder = new DecodeState();
        char[] table = encodedChars;
        if (table != null) {
            int length = table.length;
            char[] decodedTable = new char[length];
            for (int i = 0; i < length; i++) {
                decodedTable[i] = (char) (int) (table[i] ^ 0xdbbfcd1fabb4f550L);
            }
            table = decodedTable;
        }
        int keyIndex = (int) (0xdbbfcd1fabb4f550L ^ xorKey);
        if (useBytesFlag) {
            decoder.length = byteArray.length;
            char[] decodeKey = new char[decoder.length];
            decoder.index = 0;
            while (decoder.index < decoder.length) {
                // Codes are read from the end of the array backwards, so output char 0 comes from
                // the last code. The byte path adds the offset, while the char and int paths
                // subtract it. An empty array yields an empty string.
                decodeKey[decoder.index] = (char) (table[byteArray[decoder.length - 1 - decoder.index] + offset]
                        - keyIndex);
                decoder.index++;
            }
            result[0] = new String(decodeKey);
            return;
        }
        if (useCharsFlag) {
            decoder.length = charArray.length;
            char[] decodeKey = new char[decoder.length];
            decoder.index = 0;
            while (decoder.index < decoder.length) {
                decodeKey[decoder.index] = (char) (table[charArray[decoder.length - 1 - decoder.index] - offset]
                        - keyIndex);
                decoder.index++;
            }
            result[0] = new String(decodeKey);
            return;
        }
        decoder.length = codeArray.length;
        char[] decodeKey = new char[decoder.length];
        decoder.index = 0;
        while (decoder.index < decoder.length) {
            decodeKey[decoder.index] = (char) (table[codeArray[decoder.length - 1 - decoder.index] - offset]
                    - keyIndex);
            decoder.index++;
        }
        result[0] = new String(decodeKey);
    }

    private static String decodeA(int keyIndex, byte mode, int totalOffsetFactor) {
        byte[] bytes = encodedStringsA;
        // Each following byte is the previous one minus the next table delta minus 2, so the table
        // holds differences rather than bytes.
        int value = totalOffsetFactor * 5 + 114;
        int dataLength = 5 - keyIndex;
        int readIndex = 7 - mode * 3;
        byte[] dataArray = new byte[dataLength];
        int count;
        if (bytes == null) {
            int nextIndex = readIndex;
            nextIndex++;
            count = 0;
            // With a null table the start value moves by minus the read index minus 2, and reading
            // begins one index later.
            value = value + -readIndex - 2;
            readIndex = nextIndex;
        } else {
            count = 0;
        }
        while (true) {
            dataArray[count] = (byte) value;
            if (++count == dataLength) {
                // The high-byte constructor with 0 maps each byte to a char from 0 to 255.
                return new String(dataArray, 0);
            }
            byte delta = bytes[readIndex];
            readIndex++;
            value = value + -delta - 2;
        }
    }

    private static String decodeB(int mode, int totalOffsetFactor, int keyIndex) {
        byte[] bytes = encodedStringsD;
        // Example: mode 1 starts reading at index 77, keyIndex 1 gives 31 bytes, and a factor of 1
        // starts the value at 99. Each following byte adds the next delta.
        int readIndex = mode * 73 + 4;
        int dataLength = 74 - keyIndex * 43;
        int value = totalOffsetFactor * 34 + 65;
        byte[] dataArray = new byte[dataLength];
        int count;
        if (bytes == null) {
            int nextIndex = readIndex;
            nextIndex++;
            count = 0;
            value = readIndex + value;
            readIndex = nextIndex;
        } else {
            count = 0;
        }
        while (true) {
            dataArray[count] = (byte) value;
            if (++count == dataLength) {
                return new String(dataArray, 0);
            }
            byte delta = bytes[readIndex];
            readIndex++;
            value = delta + value;
        }
    }

    private static void decodeBytes(int base, int shift, byte lengthFactor, Object[] result) {
        int value = base + 97;
        byte[] bytes = encodedBytes;
        // A factor of 1 gives 23 bytes. The read index starts at 41 minus the shift, and each step
        // adds the delta minus 4.
        int length = lengthFactor * 7 + 16;
        int readIndex = 41 - shift;
        byte[] dataArray = new byte[length];
        int count;
        if (bytes == null) {
            readIndex++;
            value = value + length - 4;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            dataArray[count] = (byte) value;
            if (++count == length) {
                result[0] = new String(dataArray, 0);
                return;
            }
            byte delta = bytes[readIndex];
            readIndex++;
            value = value + delta - 4;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased, so any Throwable is thrown without being declared. The
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) throwable;
    }
}
