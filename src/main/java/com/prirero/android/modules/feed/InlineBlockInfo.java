/*
 * Returns the block creator for an inline feed block, but first runs a reflective check on a
 * cached pair of counters. getBlockCreatorInner reads a cached counter array and its timestamp
 * from static fields of classes found through ReflectionHelper.lookupClass. When the timestamp is
 * unset or stale, it recomputes the array by calling a static method with the application context
 * and an int derived from this object, then stores the array and a fresh timestamp back. If the
 * two counters differ, the method throws; otherwise it returns the creator. The private decoders
 * build the class, method and field names used by the reflection calls from the static tables.
 */
package com.prirero.android.modules.feed;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.modules.feed.data.InlineContent;

import o.IndexHolder;
import o.IntArrayHolder;
import o.ReflectionHelper;

public class InlineBlockInfo extends AdjustableSizeBlockInfo<InlineContent> {

    private static final long serialVersionUID = 4651682523741185054L;

    /**
     * Byte table read by decodeString; the caller also takes some of its entries as decodeString
     * arguments.
     */
    public static final byte[] encodedStrings = {};
    public static final int tableLength;
    /**
     * Byte table walked by decodeToHolder; entry 5 also supplies the keys passed to it.
     */
    private static byte[] encodedBytes;
    public static final int radix;
    /**
     * decodeChars reads this table but XORs into a new array, so the static copy is never changed.
     */
    private static char[] encodedChars;

    static {
        tableLength = 52;
        encodedBytes = new byte[]{};
        radix = 62;
        encodedChars = new char[]{};
    }

    @Override
    public BlockCreator getBlockCreatorInner() {
        try {
            Object[] counters;
            resolved: {
                // Cached values are reused unless the stored timestamp is unset or expired
                refresh: {
                    try {
                        // indexOf of an empty string in an empty string is 0, so the key is 37.
                        int classKey = TextUtils.indexOf("", "", 0, 0) + 37;
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        // The field read here holds the timestamp of the last stored counter
                        // array; getLong requires a field that widens to long.
                        long timestamp = ((Class) ReflectionHelper.lookupClass(classKey,
                                (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1),
                                ExpandableListView.getPackedPositionType(0L) + 142))
                                .getField(decodeString((byte) (encodedStrings[17] - 1), (byte) encodedStrings[35], (byte) (encodedStrings[17] - 1))).getLong(null);
                        // A value of -1 means no timestamp has been stored yet, so control skips
                        // the cached read and recomputes.
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        int[] timeClassIndices = {};
                        Object[] timeClassName = new Object[1];
                        decodeChars(true, timeClassIndices, null, timeClassName);
                        Class<?> timeSource = Class.forName((String) timeClassName[0]);
                        int[] timeMethodIndices = {};
                        byte[] timeMethodDeltas = {};
                        Object[] timeMethodName = new Object[1];
                        decodeChars(false, timeMethodIndices, timeMethodDeltas, timeMethodName);
                        // The cache counts as stale once the current reading passes the stored one
                        // by more than 1954.
                        if (timestamp + 1954L < ((Long) timeSource.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in the freshness test becomes a RuntimeException
                        // without a cause.
                        throw new RuntimeException();
                    }
                    int classKey = (ViewConfiguration.getFadingEdgeLength() >> 16) + 37;
                    long realtime = SystemClock.elapsedRealtime();
                    Class cacheClass = (Class) ReflectionHelper.lookupClass(classKey,
                            (char) (1 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1)),
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 142);
                    byte[] table = encodedStrings;
                    // Fresh cache: the stored counter array is read and the recompute block is
                    // skipped entirely.
                    counters = (Object[]) cacheClass.getField(decodeString((byte) 24, (byte) (table[15] - 1), (byte) table[3])).get(null);
                    break resolved;
                }
                int[] contextClassIndices = {};
                byte[] contextClassDeltas = {};
                Object[] contextClassName = new Object[1];
                decodeChars(false, contextClassIndices, contextClassDeltas, contextClassName);
                Class<?> contextOwner = Class.forName((String) contextClassName[0]);
                int[] contextMethodIndices = {};
                byte[] contextMethodDeltas = {};
                Object[] contextMethodName = new Object[1];
                decodeChars(true, contextMethodIndices, contextMethodDeltas, contextMethodName);
                // The context comes from a reflectively named static no-argument method.
                Context context = (Context) contextOwner.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    // Narrowing to the application context avoids holding an activity or other
                    // short-lived context.
                    context = context.getApplicationContext();
                }
                // With no context the check cannot run, so the creator is returned without
                // comparing counters.
                if (context == null) {
                    return getBlockCreatorInner_2();
                }
                int instanceCode;
                try {
                    // The int passed to the recompute step is produced by a static method that
                    // takes this block as its only argument.
                    Object[] codeArgs = {this};
                    byte classLengthKey = (byte) (encodedBytes[5] - 1);
                    byte classIndexKey = (byte) encodedBytes[5];
                    Object[] codeClassName = new Object[1];
                    decodeToHolder(classLengthKey, classIndexKey, (byte) (classIndexKey - 1), codeClassName);
                    Class<?> codeClass = Class.forName((String) codeClassName[0]);
                    byte methodLengthKey = (byte) encodedBytes[5];
                    byte methodIndexKey = (byte) (methodLengthKey - 1);
                    Object[] codeMethodName = new Object[1];
                    decodeToHolder(methodLengthKey, methodIndexKey, (byte) methodIndexKey, codeMethodName);
                    instanceCode = (Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, codeArgs);
                } catch (Throwable e) {
                    // When the reflected method throws, the InvocationTargetException wraps the
                    // real exception, and that cause is rethrown instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] computeArgs = new Object[2];
                    computeArgs[1] = instanceCode;
                    computeArgs[0] = context;
                    // Converting zero quarter-seconds gives 0.0, so the first lookup argument
                    // stays 37.
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class computeClass = (Class) ReflectionHelper.lookupClass(37
                            - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                            (char) (1 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1)),
                            TextUtils.indexOf("", "") + 142);
                    byte nameKey = (byte) (encodedStrings[17] - 1);
                    // The recompute method takes (Context, int) and returns the counter array;
                    // index 0 and 1 must each be an int array with at least one element.
                    counters = (Object[]) computeClass.getMethod(decodeString((byte) 23, nameKey, (byte) (nameKey | 0x25)), Context.class, int.class)
                            .invoke(null, computeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class cacheClass = (Class) ReflectionHelper.lookupClass((android.os.Process.myPid() >> 22)
                        + 37, (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        141 - TextUtils.lastIndexOf("", '0'));
                byte[] table = encodedStrings;
                // The new array is stored before the timestamp. If reading the time then fails,
                // the old timestamp remains, so the next call recomputes again.
                cacheClass.getField(decodeString((byte) 24, (byte) (table[15] - 1), (byte) table[3])).set(null, counters);
                long now;
                try {
                    int[] timeClassIndices = {};
                    Object[] timeClassName = new Object[1];
                    decodeChars(true, timeClassIndices, null, timeClassName);
                    Class<?> timeSource = Class.forName((String) timeClassName[0]);
                    int[] timeMethodIndices = {};
                    byte[] timeMethodDeltas = {};
                    Object[] timeMethodName = new Object[1];
                    decodeChars(false, timeMethodIndices, timeMethodDeltas, timeMethodName);
                    now = ((Long) timeSource.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed so Field.set can store it; for a primitive long field the value is
                // unboxed.
                Long timestamp = now;
                Class stampClass = (Class) ReflectionHelper.lookupClass(37
                        - (android.os.Process.myPid() >> 22), (char) TextUtils.getCapsMode("", 0, 0),
                        (android.os.Process.myPid() >> 22) + 142);
                byte[] stampTable = encodedStrings;
                stampClass.getField(decodeString((byte) (stampTable[17] - 1), (byte) stampTable[35], (byte) (stampTable[17] - 1))).set(null, timestamp);
            }
            // Slot 1 holds the expected count and slot 0 the actual one; only element 0 of each
            // array is compared.
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            if (actual != expected) {
                new IntArrayHolder(actual, expected, 4);
                // This path always throws before the Toast is shown. For actual = 3, lastIndex = 2
                // and 3*2%2-1 = -1, an out-of-range index. The product of two consecutive ints is
                // even even after overflow, so the index is always -1. A negative actual fails
                // earlier with NegativeArraySizeException.
                int[] crash = new int[actual];
                int lastIndex = actual - 1;
                crash[lastIndex] = 1;
                Toast.makeText(null, crash[actual * lastIndex % 2 - 1], 1).show();
            }
            // Reached on a match, whether the counters were cached or freshly computed.
            return getBlockCreatorInner_2();
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves the method unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a new creator on each call; both exit paths of getBlockCreatorInner end here, so a
     * subclass can override this alone.
     */
    protected InlineBlockCreator getBlockCreatorInner_2() {
        return new InlineBlockCreator();
    }

    /**
     * Decodes a slice of encodedChars into methodPairs[0]. indices holds offset, count,
     * subtraction amount and rotation, in that order.
     */
    private static void decodeChars(boolean unshuffle, int[] indices, byte[] delta, Object[] methodPairs) {
        IndexHolder holder = new IndexHolder();
        int offset = indices[0];
        int count = indices[1];
        int pass = indices[2];
        int shift = indices[3];
        char[] chs = encodedChars;
        if (chs != null) {
            int length = chs.length;
            char[] decoded = new char[length];
            for (int ix = 0; ix < length; ix++) {
                // Only the low 16 bits of the long constant survive the cast to char.
                decoded[ix] = (char) (int) (chs[ix] ^ 0xed8389351afd8be5L);
            }
            chs = decoded;
        }
        char[] chs2 = new char[count];
        System.arraycopy(chs, offset, chs2, 0, count);
        if (delta != null) {
            char[] chs3 = new char[count];
            holder.index = 0;
            char c = '\0';
            while (holder.index < count) {
                // Each output char is twice the input, plus 1 when the delta entry is 1, minus the
                // previous output char. The first output uses 0 as its previous char.
                if (delta[holder.index] == 1) {
                    chs3[holder.index] = (char) ((chs2[holder.index] << 1) + 1 - c);
                } else {
                    chs3[holder.index] = (char) ((chs2[holder.index] << 1) - c);
                }
                c = chs3[holder.index];
                holder.index++;
            }
            chs2 = chs3;
        }
        // Rotates left by shift. For count 5 and shift 2, "abcde" becomes "cdeab".
        if (shift > 0) {
            char[] chs4 = new char[count];
            System.arraycopy(chs2, 0, chs4, 0, count);
            int rest = count - shift;
            System.arraycopy(chs4, 0, chs2, rest, shift);
            System.arraycopy(chs4, shift, chs2, 0, rest);
        }
        // Reversal runs after rotation, so swapping these two steps would give a different string.
        if (unshuffle) {
            char[] chs5 = new char[count];
            holder.index = 0;
            while (holder.index < count) {
                chs5[holder.index] = chs2[count - holder.index - 1];
                holder.index++;
            }
            chs2 = chs5;
        }
        // Reads the amount from indices[2] directly; pass is used only as the guard.
        if (pass > 0) {
            holder.index = 0;
            while (holder.index < count) {
                chs2[holder.index] = (char) (chs2[holder.index] - indices[2]);
                holder.index++;
            }
        }
        methodPairs[0] = new String(chs2);
    }

    /**
     * Builds a string of 28 - switchTable chars. The first byte is rawSize + 82, and each later
     * byte subtracts the next table entry. Reading starts at index 34 - count*3. For switchTable
     * 24, count 3 and rawSize 0, the result has 4 chars, starting at 82 and reading from index 25.
     */
    private static String decodeString(int switchTable, int count, int rawSize) {
        byte[] table = encodedStrings;
        int position = 34 - count * 3;
        int length = 28 - switchTable;
        int value = rawSize + 82;
        byte[] characters = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            position++;
            index = 0;
            value = -last + value;
        } else {
            index = 0;
        }
        while (true) {
            characters[index] = (byte) value;
            if (index == last) {
                // This constructor uses 0 as the high byte of every char, so each byte maps to one
                // char from 0 to 255, with negative bytes wrapping into 128 to 255.
                return new String(characters, 0);
            }
            index++;
            byte step = table[position];
            position++;
            value = -step + value;
        }
    }

    /**
     * Produces pass*2 + 16 bytes. The first byte is 106 - capacity. Each later byte is the
     * previous value minus a table entry plus 2, with entries read from index index*15 + 4 onward.
     */
    private static void decodeToHolder(int capacity, short index, byte pass, Object[] objArr) {
        byte[] table = encodedBytes;
        int step = index * 15 + 4;
        int start = 106 - capacity;
        int value = pass * 2 + 16;
        byte[] bytes = new byte[value];
        decode: {
            int position;
            int written;
            Object[] target;
            int length;
            if (table == null) {
                position = step;
                written = 0;
                target = objArr;
                length = value;
            } else {
                int first = 0;
                written = first + 1;
                bytes[first] = (byte) start;
                if (written == value) {
                    break decode;
                }
                byte next = table[step];
                length = value;
                value = start;
                position = step;
                step = next;
                target = objArr;
            }
            while (true) {
                position++;
                objArr = target;
                int slot = written;
                // The +2 is applied to every step, so the table holds each difference offset by 2.
                value = value + -step + 2;
                written = slot + 1;
                bytes[slot] = (byte) value;
                if (written == length) {
                    break;
                }
                step = table[position];
                target = objArr;
            }
        }
        objArr[0] = new String(bytes, 0);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked. The caller infers T as RuntimeException, so
        // checked exceptions pass through, and this method never returns normally.
        throw (T) thrown;
    }
}
