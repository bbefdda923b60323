/*
 * Runs a check before it passes an Object[] argument to PdfFragment._lambda$load$11. It first
 * looks for a pair of arrays held in a static field of a class found through ClassTable, and uses
 * that pair while its stored timestamp is set and recent. Otherwise it gets an application Context
 * and a token by reflection, calls a factory method to build a new pair, and stores the pair and
 * the current time back into those static fields. Every reflective class, method and field name is
 * built at run time by the three decode helpers from the static tables. It then compares the first
 * int of each array before it delegates.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.ui.PdfFragment;
import o.IndexHolder;

public final class VerifyingFunction implements ObjectFunction {

    /**
     * Char table that decodeChunk cuts names from; initChars fills it during static
     * initialisation.
     */
    private static char[] chars;
    /**
     * Byte table of running deltas that decodeValue reads.
     */
    private static byte[] bytes;
    /**
     * Byte table of running deltas that decodeName reads; apply also reads single entries from it
     * to derive decode arguments.
     */
    public static final byte[] stringData = {};
    public static final int stringDataKey = 46;
    public static final int seed = 107;

    /**
     * The only instance, because the constructor is private; it is created after the tables are
     * assigned.
     */
    public static final VerifyingFunction INSTANCE;

    static {
        // The tables are assigned before INSTANCE is built, so the instance never sees them unset.
        bytes = new byte[]{};
        initChars();
        INSTANCE = new VerifyingFunction();
    }

    private static void initChars() {
        chars = new char[]{};
    }

    // Builds a string from the running sum of the bytes in stringData, starting at the given offsets.
    private static String decodeName(byte keyCode, int duration, int eventCode) {
        int i = 0;
        // The three arguments set the output length, start value and read offset; for example
        // keyCode 0, duration 0 and eventCode 0 give 28 bytes, a start value of 119, and reads
        // from stringData[34] onward. keyCode must stay below 28, otherwise the array is empty or
        // negative in size and the first write throws.
        int length = 28 - keyCode;
        int key = 119 - duration;
        int head = 33 - eventCode * 3;
        byte[] data = stringData;
        byte[] result = new byte[length];
        if (data == null) {
            key = length - 1 + key;
        }
        while (true) {
            // The running sum is an int, and the cast keeps only its low 8 bits, so sums past 127
            // wrap.
            result[i] = (byte) key;
            if (i == length - 1) {
                // The two-argument String constructor with a high byte of 0 maps each byte to a
                // char from 0 to 255, treating it as unsigned. The loop exits just after writing
                // the final slot, so it reads length minus one table entries.
                return new String(result, 0);
            }
            head++;
            i++;
            key += data[head];
        }
    }

    // Builds a string from the running sum of the bytes in the byte table, each step adding 2.
    private static void decodeValue(byte keyCode, short t, byte y, Object[] dst) {
        // For example keyCode 3, t 0 and y 0 give a 10-byte result, a start value of 105, and
        // reads from bytes[4] to bytes[12].
        int src = t * 15 + 4;
        int key = y + 105;
        byte[] data = bytes;
        byte[] result = new byte[16 - 2 * keyCode];
        int i = 0;
        if (data == null) {
            key = (src++) + result.length + 2;
        }
        while (true) {
            result[i] = (byte) key;
            if (i + 1 == result.length) {
                // The result goes into dst[0] instead of being returned, so callers pass a
                // one-element Object array.
                dst[0] = new String(result, 0);
                return;
            }
            key += data[src] + 2;
            src++;
            i++;
        }
    }

    // Cuts a string out of the char table, then undoes the per-char steps, rotation, reversal and shift given in spec.
    private static void decodeChunk(boolean reverse,
                                    int[] spec, byte[] pos_numbers,
                                    Object[] dst) {
        IndexHolder i = new IndexHolder();
        // The spec holds start index, length, subtracted amount and rotation, in that order.
        int firstIndex = spec[0];
        int length = spec[1];
        int decoder = spec[2];
        int rotation = spec[3];
        char[] data = chars;
        if (data != null) {
            int dataLength = data.length;
            char[] copy = new char[dataLength];
            for (int j = 0; j < dataLength; j++) {
                // The cast to char keeps only the low 16 bits of the long constant, so each table
                // char is XORed with 0x8be5 in a fresh copy, which leaves the shared table
                // unchanged.
                copy[j] = (char) (int) (data[j] ^ 0xed8389351afd8be5L);
            }
            data = copy;
        }
        char[] result = new char[length];
        // firstIndex plus length must fit inside the table, or arraycopy throws.
        System.arraycopy(data, firstIndex, result, 0, length);

        if (pos_numbers != null) {
            char[] copy = new char[length];
            char las;
            // Each output is twice the input char, plus 1 where the flag is 1, minus the previous
            // output. For example, input {3, 5} with flags {1, 0} gives 7 and then 10 − 7 = 3.
            for (i.index = 0, las = 0x00; i.index < length; i.index++) {
                if (pos_numbers[i.index] == 1) {
                    copy[i.index] = (char) ((result[i.index] << 1) + 1 - las);
                } else {
                    copy[i.index] = (char) ((result[i.index] << 1) - las);
                }
                las = copy[i.index];
            }
            result = copy;
        }

        // This rotates left by rotation places; "abcde" rotated by 2 becomes "cdeab". rotation
        // must not exceed length.
        if (rotation > 0) {
            char[] buffer = new char[length];
            System.arraycopy(result, 0, buffer, 0, length);
            System.arraycopy(buffer, 0, result, length - rotation, rotation);
            System.arraycopy(buffer, rotation, result, 0, length - rotation);
        }

        if (reverse) {
            char[] copy = new char[length];
            for (i.index = 0; i.index < length; i.index++) {
                copy[i.index] = result[length - i.index - 1];
            }
            result = copy;
        }

        // The subtraction runs after reversal, so the steps apply in a fixed order: XOR, flags,
        // rotation, reversal, subtraction.
        if (decoder > 0) {
            for (i.index = 0; i.index < length; i.index++) {
                result[i.index] -= spec[2];
            }
        }
        dst[0] = new String(result);
    }

    private VerifyingFunction() {}

    @Override
    public final Object apply(Object nativeFunction) {
        try {
            Object[] result;
            // Breaking out of reload goes to the rebuild path below it. Breaking out of resolved
            // skips the rebuild and goes to the comparison with the stored pair.
            resolved: {
                reload: {
                    // Reuse the stored pair unless the stored timestamp is unset or too old.
                    try {
                        Class holderClass = (Class) ClassTable.lookup(37
                                - TextUtils.indexOf("", "", 0, 0),
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                View.MeasureSpec.getMode(0) + 142);
                        byte nameKey = (byte) (stringData[17] + 1);
                        long timestamp = holderClass.getField(decodeName(nameKey, (byte) (nameKey | 0x25),
                                (byte) -stringData[35])).getLong(null);
                        // A stored timestamp of -1 means no pair is stored yet, so the code
                        // rebuilds.
                        if (timestamp == -1L) {
                            break reload;
                        }
                        int[] classSpec = {};
                        byte[] classFlags = {};
                        Object[] className = new Object[1];
                        decodeChunk(true, classSpec, classFlags, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        int[] methodSpec = {};
                        byte[] methodFlags = {};
                        Object[] methodName = new Object[1];
                        decodeChunk(false, methodSpec, methodFlags, methodName);
                        // The pair is rebuilt only when the clock value exceeds the stored one by
                        // more than 1927. For example, a stored value of 10000 is still used at
                        // 11927 and is rebuilt at 11928.
                        if (timestamp + 1927L < ((Long) clockClass.getDeclaredMethod((String) methodName[0])
                                .invoke(null)).longValue()) {
                            break reload;
                        }
                    } catch (Exception e) {
                        // Any reflective failure here becomes a bare RuntimeException without a
                        // cause.
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) ClassTable.lookup(TextUtils.lastIndexOf("", '0')
                            + 38, (char) (ViewConfiguration.getTapTimeout() >> 16), 141 - TextUtils.indexOf("", '0'));
                    byte[] data = stringData;
                    byte nameKey = (byte) (data[0] + 1);
                    byte nameShift = (byte) data[10];
                    // This reads the same static field that the rebuild path writes further down,
                    // using the same name arguments.
                    result = (Object[]) holderClass.getField(decodeName(nameKey, nameShift, (byte) (nameShift + 5)))
                            .get(null);
                    break resolved;
                }
                int[] classSpec = {};
                byte[] classFlags = {};
                Object[] className = new Object[1];
                decodeChunk(true, classSpec, classFlags, className);
                Class<?> appClass = Class.forName((String) className[0]);
                int[] methodSpec = {};
                byte[] methodFlags = {};
                Object[] methodName = new Object[1];
                decodeChunk(false, methodSpec, methodFlags, methodName);
                // The class and method are resolved from decoded names, and the method is called
                // statically with no arguments to get a Context.
                Context appContext = (Context) appClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (appContext != null) {
                    appContext = appContext.getApplicationContext();
                }
                // With no Context available, the code skips the check and delegates straight away.
                if (appContext == null) {
                    return PdfFragment._lambda$load$11((Object[]) nativeFunction);
                }
                int nativeFunctionToken;
                try {
                    // The instance itself is the single argument passed to the token method.
                    Object[] tokenArgs = {this};
                    byte nameKey = (byte) (bytes[5] + 1);
                    byte nameShift = (byte) -bytes[5];
                    Object[] tokenClassName = new Object[1];
                    decodeValue(nameKey, nameShift, (byte) nameShift, tokenClassName);
                    Class<?> tokenClass = Class.forName((String) tokenClassName[0]);
                    byte methodKey = (byte) (bytes[5] + 1);
                    byte methodShift = (byte) methodKey;
                    Object[] tokenMethodName = new Object[1];
                    decodeValue(methodKey, methodShift, (byte) methodShift, tokenMethodName);
                    nativeFunctionToken = (Integer) tokenClass.getMethod((String) tokenMethodName[0], Object.class)
                            .invoke(null, tokenArgs);
                } catch (Throwable e) {
                    // Reflective calls wrap the callee's exception, so the cause is rethrown to
                    // surface the original one. A throwable without a cause is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] createArgs = new Object[2];
                    // The argument order Context then int matches the parameter types given to
                    // getMethod below.
                    createArgs[1] = nativeFunctionToken;
                    createArgs[0] = appContext;
                    int tableIndex = 37 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class factoryClass = (Class) ClassTable.lookup(tableIndex,
                            (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 142);
                    byte nameKey = (byte) stringData[0];
                    byte nameShift = (byte) (stringData[17] + 1);
                    result = (Object[]) factoryClass.getMethod(decodeName(nameKey, nameShift, (byte) nameShift),
                            Context.class, int.class).invoke(null, createArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holderClass = (Class) ClassTable.lookup(37
                        - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                        142 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                byte[] data = stringData;
                byte nameKey = (byte) (data[0] + 1);
                byte nameShift = (byte) data[10];
                // The new pair goes into the field that the reuse path reads, so later calls can
                // skip the rebuild while the timestamp is recent.
                holderClass.getField(decodeName(nameKey, nameShift, (byte) (nameShift + 5))).set(null, result);
                long now;
                try {
                    int[] clockSpec = {};
                    byte[] clockFlags = {};
                    Object[] clockClassName = new Object[1];
                    decodeChunk(true, clockSpec, clockFlags, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int[] clockMethodSpec = {};
                    byte[] clockMethodFlags = {};
                    Object[] clockMethodName = new Object[1];
                    decodeChunk(false, clockMethodSpec, clockMethodFlags, clockMethodName);
                    // The current time is fetched through the same pair of decodeChunk calls that
                    // the reuse check uses.
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class stampClass = (Class) ClassTable.lookup(MotionEvent.axisFromString("") + 38,
                        (char) (ViewConfiguration.getPressedStateDuration() >> 16), TextUtils.indexOf("", '0') + 143);
                byte[] stampData = stringData;
                byte stampKey = (byte) (stampData[17] + 1);
                // Storing the time in the field checked at the top of the method starts the reuse
                // window.
                stampClass.getField(decodeName(stampKey, (byte) (stampKey | 0x25), (byte) -stampData[35]))
                        .set(null, timestamp);
            }
            // Both entries of the pair must be int arrays with at least one element. The block
            // below runs only when their first values differ.
            int investigate = ((int[]) result[1])[0];
            int reference = ((int[]) result[0])[0];
            if (reference != investigate) {
                new IntArrayHolder(reference, investigate, 4);
                int[] values = new int[reference];
                int last = reference - 1;
                values[last] = 1;
                Toast.makeText(null, values[reference * last % 2 - 1], 1).show();
            }
            // The argument is cast to Object[], so a non-array argument throws ClassCastException.
            return PdfFragment._lambda$load$11((Object[]) nativeFunction);
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw is there only for control-flow rules;
            // checked throwables pass through unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
