/*
 * Wraps a string map and hands out the map's entry-set iterator only after a reflective
 * consistency check. The check uses classes found through ReflectionHelper.resolveClass, with
 * field and method names built by decodeString and decodeName. From those classes it reads a
 * stored pair of counters and a stored timestamp. If the timestamp is recent, the stored counters
 * are reused. Otherwise a new expected value is computed, and it is stored with a fresh timestamp.
 * When the two counters differ, iterator fails with an exception instead of returning, and
 * rethrowUnchecked passes on any throwable, checked ones included, unchanged.
 */
package o;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import common.IntegrityFailure;

import java.util.Iterator;
import java.util.Map;

public final class EncodedMapIterable implements Iterable<Map.Entry<String, String>> {
    private Map<String, String> entries;

    @Override
    public final Iterator<Map.Entry<String, String>> iterator() {
        try {
            Object[] counters;
            // Stored counters are reused while the stored timestamp is recent; otherwise they are recomputed
            // and stored together with a new timestamp.
            verified: {
                // The labels route control in a reversed way. Breaking out of recompute continues
                // into the recompute code after this block. Reaching the end of this block reads
                // the stored counters and then breaks out of verified, which skips recomputation.
                recompute: {
                    try {
                        // These arguments are built from platform calls whose results are fixed
                        // for these inputs. indexOf on an empty string returns -1, so lookupKey is
                        // 0, and complexToFloat(0) is 0, so the third argument is 131.
                        int lookupIndex = 3 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        char lookupKey = (char) (-1 - TextUtils.indexOf("", '0'));
                        float zero = TypedValue.complexToFloat(0);
                        Class stateClass = (Class) ReflectionHelper.resolveClass(lookupIndex, lookupKey,
                                131 - (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1));
                        byte first = (byte) (encodedBytes[17] - 1);
                        byte second = (byte) encodedBytes[17];
                        long lastCheck = stateClass.getField(decodeString(first, second, (byte) (second - 1))).getLong(null);
                        // A stored value of -1 means no check has been recorded yet, so the
                        // counters are recomputed.
                        if (lastCheck == -1L) {
                            break recompute;
                        }
                        int[] classIndex = {};
                        byte[] classKey = {};
                        Object[] className = new Object[1];
                        decodeName(false, classIndex, classKey, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        int[] methodIndex = {};
                        byte[] methodKey = {};
                        Object[] methodName = new Object[1];
                        decodeName(false, methodIndex, methodKey, methodName);
                        // Worked case: with a stored value of 1000, a clock reading of 3004 makes
                        // 3003 < 3004 true, so the counters are recomputed. A reading of 3003
                        // reuses the stored counters.
                        if (lastCheck + 2003L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break recompute;
                        }
                    } catch (Exception e) {
                        // Every reflection failure in this lookup is turned into a
                        // RuntimeException with no message and no cause.
                        throw new RuntimeException();
                    }
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class stateClass = (Class) ReflectionHelper.resolveClass(4
                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            (char) Color.argb(0, 0, 0, 0), TextUtils.getOffsetAfter("", 0) + 131);
                    byte[] bytes = encodedBytes;
                    byte marker = (byte) bytes[17];
                    // The stored object is an array of two one-element int arrays: index 0 holds
                    // the actual count and index 1 the expected one.
                    counters = (Object[]) stateClass.getField(decodeString(marker, (byte) (marker - 1), (byte) bytes[17])).get(null);
                    break verified;
                }
                Object instance;
                try {
                    // Builds an instance of the resolved class through its no-argument
                    // constructor. This instance is the argument for the call that computes the
                    // expected value.
                    instance = ((Class) ReflectionHelper.resolveClass(26 - KeyEvent.normalizeMetaState(0),
                            (char) (ExpandableListView.getPackedPositionType(0L) + 31797),
                            254 - AndroidCharacter.getMirror('0'))).getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflective calls wrap errors, so the cause is rethrown when there is one.
                    // The underlying error then reaches the caller instead of the reflection
                    // wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expectedValue;
                try {
                    Object[] arguments = {instance};
                    Class counterClass = (Class) ReflectionHelper.resolveClass(3
                            - ExpandableListView.getPackedPositionType(0L),
                            (char) (AndroidCharacter.getMirror('0') - 48),
                            131 - ExpandableListView.getPackedPositionGroup(0L));
                    byte marker = (byte) encodedBytes[17];
                    // Invokes a static method of the resolved class with the new instance. The
                    // Integer it returns becomes the expected count.
                    expectedValue = (Integer) counterClass.getMethod(decodeString(marker, (byte) (marker - 1), (byte) encodedBytes[17]),
                            (Class) ReflectionHelper.resolveClass(TextUtils.indexOf("", '0', 0, 0)
                            + 9, (char) TextUtils.indexOf("", ""), Color.blue(0) + 134)).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Each count is a one-element int array, so it can be changed in place through the
                // reference stored below.
                counters = new Object[]{new int[1], new int[1]};
                ((int[]) counters[0])[0] = 0;
                ((int[]) counters[1])[0] = expectedValue;
                Class stateClass = (Class) ReflectionHelper.resolveClass(2 - TextUtils.indexOf("", '0'),
                        (char) View.MeasureSpec.getSize(0), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 131);
                byte[] bytes = encodedBytes;
                byte marker = (byte) bytes[17];
                // The counters are stored before the timestamp. A failure while reading the clock
                // therefore leaves new counters next to the old timestamp.
                stateClass.getField(decodeString(marker, (byte) (marker - 1), (byte) bytes[17])).set(null, counters);
                long now;
                try {
                    int[] classIndex = {};
                    byte[] classKey = {};
                    Object[] className = new Object[1];
                    decodeName(false, classIndex, classKey, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    int[] methodIndex = {};
                    byte[] methodKey = {};
                    Object[] methodName = new Object[1];
                    decodeName(false, methodIndex, methodKey, methodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timeClass = (Class) ReflectionHelper.resolveClass(3
                        - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) Color.blue(0),
                        MotionEvent.axisFromString("") + 132);
                byte[] timeBytes = encodedBytes;
                byte first = (byte) (timeBytes[17] - 1);
                byte second = (byte) timeBytes[17];
                // Stores the current clock reading, so later calls within the freshness window
                // reuse these counters.
                timeClass.getField(decodeString(first, second, (byte) (second - 1))).set(null, timestamp);
            }
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            // The iterator is returned only when both counts match.
            if (actual != expected) {
                // This object is created and then discarded, so its constructor is the only part
                // of it that runs.
                new IntegrityFailure(actual, expected, 4096);
                // Unboxing a null Integer throws NullPointerException before the toast is built or
                // shown, so the method never reaches the return.
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // The iterator comes from the wrapped map's entry-set view, so removing through it
            // changes that map.
            return entries.entrySet().iterator();
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown as it is, without wrapping,
     * even when it is checked. The RuntimeException return type lets callers write throw, which
     * satisfies the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    // Decodes a slice of encodedChars into arr[0]; isExec reverses the decoded characters.
    private static void decodeName(boolean isExec, int[] index, byte[] key, Object[] arr) {
        IndexHolder ih = new IndexHolder();

        // index needs at least four elements: start position, length, salt and rotation. key needs
        // at least length elements.
        int pos = index[0];
        int size = index[1];
        int pass = index[2];
        int proc = index[3];

        char[] ch = encodedChars;

        // The steps run in this order: XOR every character, slice, undo the key step, rotate,
        // reverse if requested, then subtract the salt. Reordering them would give a different
        // string.
        char[] temp = preprocess(ch);
        char[] result = extractArray(temp, pos, size);

        if (null != key) {
            result = decode(ih, result, key, size);
        }

        if (proc > 0) {
            result = rotate(result, size, proc);
        }

        if (isExec) {
            result = reverse(ih, result, size);
        }

        if (pass > 0) {
            // The salt is read from index[2], the same element as pass.
            result = unsalt(ih, result, size, index[2]);
        }

        arr[0] = new String(result);
    }

    private static char[] unsalt(IndexHolder ih, char[] result, int size, int salt) {
        // Subtracts the salt from each character in place. Example: 'd' (100) with salt 3 becomes
        // 'a' (97).
        for (ih.index = 0; ih.index < size; ih.index++) {
            result[ih.index] = new Character((char) (result[ih.index] - salt)).charValue();
        }
        return result;
    }

    private static char[] reverse(IndexHolder ih, char[] result, int size) {
        // Returns a new array in reverse order. Example: "abc" becomes "cba".
        char[] temp = new char[size];
        for (ih.index = 0; ih.index < size; ih.index++) {
            temp[ih.index] = result[size - ih.index - 1];
        }
        return temp;
    }

    /**
     * Rotates left by proc positions in place through a copy. Example: "abcde" with proc 2 becomes
     * "cdeab". proc must lie between 0 and size.
     */
    private static char[] rotate(char[] result, int size, int proc) {
        char[] temp = new char[size];
        System.arraycopy(result, 0, temp, 0, size);
        System.arraycopy(temp, 0, result, size - proc, proc);
        System.arraycopy(temp, proc, result, 0, size - proc);
        return result;
    }

    /**
     * Each output character is twice the input character, plus 1 when its key byte is 1, minus the
     * previous output. Example: input [3, 5] with key [1, 0] gives 7 - 0 = 7, then 10 - 7 = 3.
     */
    private static char[] decode(IndexHolder ih, char[] result, byte[] key, int size) {
        char pr = 0;
        char[] temp = new char[size];
        ih.index = 0;
        while (ih.index < size) {
            if (key[ih.index] == 1) {
                temp[ih.index] = new Character((char) (((result[ih.index] << 1) + 1) - pr)).charValue();
            } else {
                temp[ih.index] = new Character((char) ((result[ih.index] << 1) - pr)).charValue();
            }
            pr = temp[ih.index];
            ih.index++;
        }
        return temp;
    }

    private static char[] extractArray(char[] temp, int pos, int size) {

        char[] result = new char[size];
        // Throws IndexOutOfBoundsException when pos + size runs past the array.
        System.arraycopy(temp, pos, result, 0, size);

        return result;
    }

    /**
     * Returns a new array and leaves the input unchanged. A null input is returned as null.
     */
    private static char[] preprocess(char[] ch) {
        if (ch != null) {
            char[] temp = new char[ch.length];
            for (int i = 0; i < ch.length; i++) {
                // The cast to char keeps only the low 16 bits of the XOR, so only those bits of
                // the constant affect the result.
                temp[i] = new Character((char) (int) (ch[i] ^ 0xed8389351afd8be5L)).charValue();
            }
            return temp;
        }
        return ch;
    }

    // Builds a string from the running differences stored in encodedBytes.
    private static String decodeString(int firstIndex, byte skipSize, short secondIndex) {
        // Worked case: firstIndex 1, skipSize 1 and secondIndex 0 give length 4, first value 82,
        // and deltas read from source[4] to source[6].
        int length = 28 - skipSize * 24;
        int curVal = 114 - firstIndex * 32;
        int pos = secondIndex * 3 + 4;
        byte[] source = encodedBytes;
        byte[] result = new byte[length];
        int i = -1;
        int last = length - 1;
        if (source == null) {
            curVal = -curVal + pos++;
            i = -1;
        }
        while (true) {
            i++;
            result[i] = (byte) curVal;
            if (i == last) {
                // The deprecated String(byte[], int) constructor uses 0 as the high byte of each
                // char, so each byte maps to one char from 0 to 255.
                return new String(result, 0);
            }
            byte delta = source[pos];
            pos++;
            // Each next byte is the previous value minus the delta read at the current position.
            curVal = -delta + curVal;
        }
    }

    public EncodedMapIterable(Map<String, String> wrapped) {
        entries = wrapped;
    }

    public static final byte[] encodedBytes = {};
    public static final int seed;
    private static char[] encodedChars;

    static {
        seed = 193;
        encodedChars = new char[]{};
    }
}
