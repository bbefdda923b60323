/*
 * Handles the cancel button of the no-internet dialog, but first gets an array of values through
 * reflection and compares two of its entries before cancelling. It reads a stored long from a
 * field of a class returned by ReflectionHelper. Unless that long is -1 or more than 1992 below a
 * current value from another reflected method, it reuses an array cached in a static field.
 * Otherwise it calls a reflected provider method with the clicked button index, caches the
 * returned array and stores the current value as the new marker. Class, field and method names are
 * rebuilt at run time by decryptChars and decodeString.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;

import o.DecodeState;
import o.ReflectionHelper;

/**
 * Cancel button listener of {@link NoInternetDialog}; checks reflected values before cancelling the dialog.
 */
final class NoInternetDialog$3 implements DialogInterface.OnClickListener {
    /**
     * Byte source for decodeString; every field name and the provider method name in onClick are
     * rebuilt from offsets into this array.
     */
    public static final byte[] encodedBytes = {};
    public static final int DECODE_BASE = 176;
    /**
     * Each of these three keys is XORed with the same long constant inside decryptChars and folded
     * into every decoded character.
     */
    private static char charKey = '\ufd4a';
    private static long longKey = 8318333057936915786L;
    private static int intKey = -1202614395;

    NoInternetDialog$3() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Labeled blocks choose the path: breaking out of checkStored falls through to
        // recomputing, while breaking out of resolve jumps to the comparison with values already
        // set.
        try {
            Object[] values;
            resolve: {
                checkStored: {
                    try {
                        // Reads the stored marker, a static long field, from the class that
                        // ReflectionHelper returns for three arguments mixed from constants and
                        // platform calls.
                        long storedValue = ((Class) ReflectionHelper.invoke(37
                                - (ViewConfiguration.getLongPressTimeout() >> 16), (char) KeyEvent.getDeadChar(0, 0),
                                ExpandableListView.getPackedPositionType(0L) + 142))
                                .getField(decodeString((byte) -encodedBytes[4], (byte) encodedBytes[35],
                                        (byte) encodedBytes[10])).getLong(null);
                        // A stored value of -1 forces the values to be recomputed
                        if (storedValue == -1L) {
                            break checkStored;
                        }
                        long threshold = storedValue + 1992L;
                        char[] classCarry = {};
                        char[] encodedClassName = {};
                        int classOffset = KeyEvent.keyCodeFromString("");
                        char classMask = (char) (-1 - android.os.Process.getGidForName(""));
                        char[] classSeed = {};
                        Object[] className = new Object[1];
                        // decryptChars writes its result into the one-slot array, which is then
                        // used as the class name for Class.forName.
                        decryptChars(classCarry, encodedClassName, classOffset, classMask, classSeed, className);
                        Class<?> valueSource = Class.forName((String) className[0]);
                        char[] methodCarry = {};
                        char[] encodedMethodName = {};
                        int methodOffset = View.MeasureSpec.makeMeasureSpec(0, 0) - 1786177207;
                        char methodMask = (char) (MotionEvent.axisFromString("") + 14304);
                        char[] methodSeed = {};
                        Object[] methodName = new Object[1];
                        decryptChars(methodCarry, encodedMethodName, methodOffset, methodMask, methodSeed, methodName);
                        // Recompute when the current value exceeds the stored marker by more than
                        // 1992; otherwise fall through to the cached array.
                        if (threshold < ((Long) valueSource.getDeclaredMethod((String) methodName[0]).invoke(null))
                                .longValue()) {
                            break checkStored;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here is replaced by a bare RuntimeException, so
                        // its cause and message are not carried along.
                        throw new RuntimeException();
                    }
                    // Reuse the stored values
                    Class storedHolder = (Class) ReflectionHelper.invoke(37
                            - ExpandableListView.getPackedPositionGroup(0L), (char) View.MeasureSpec.getMode(0),
                            142 - Color.argb(0, 0, 0, 0));
                    byte[] storedBytes = encodedBytes;
                    byte storedIndexSeed = storedBytes[13];
                    byte storedValueSeed = storedBytes[18];
                    // Passing null to get works because the cached array is held in a static
                    // field.
                    values = (Object[]) storedHolder.getField(decodeString(storedIndexSeed, storedValueSeed,
                            (byte) storedValueSeed)).get(null);
                    break resolve;
                }
                // Recompute the values and store them together with a new marker
                try {
                    // The clicked button index is the provider method's only argument, boxed into
                    // an Object array for invoke.
                    Object[] arguments = {which};
                    Class provider = (Class) ReflectionHelper.invoke((android.os.Process.myTid()
                            >> 22) + 37, (char) TextUtils.getOffsetBefore("", 0),
                            142 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                    byte providerSeed = encodedBytes[18];
                    values = (Object[]) provider.getMethod(decodeString(providerSeed, (byte) (providerSeed | 0x31),
                            encodedBytes[20]), int.class).invoke(null, arguments);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the invoked method, so the cause is
                    // rethrown when present to surface the original failure.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int holderIndex = TextUtils.getCapsMode("", 0, 0) + 37;
                char holderKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class valuesHolder = (Class) ReflectionHelper.invoke(holderIndex, holderKey,
                        143 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                byte[] holderBytes = encodedBytes;
                byte holderIndexSeed = holderBytes[13];
                byte holderValueSeed = holderBytes[18];
                // The new array is stored before the marker is written, so the marker only changes
                // once a matching cached array is in place.
                valuesHolder.getField(decodeString(holderIndexSeed, holderValueSeed, (byte) holderValueSeed))
                        .set(null, values);
                long currentValue;
                try {
                    char[] classCarry = {};
                    char[] encodedClassName = {};
                    int classOffset = android.os.Process.myTid() >> 22;
                    char classMask = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    char[] classSeed = {};
                    Object[] className = new Object[1];
                    decryptChars(classCarry, encodedClassName, classOffset, classMask, classSeed, className);
                    Class<?> valueSource = Class.forName((String) className[0]);
                    char[] methodCarry = {};
                    char[] encodedMethodName = {};
                    int methodOffset = -1786177207 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    char methodMask = (char) (14303 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    char[] methodSeed = {};
                    Object[] methodName = new Object[1];
                    decryptChars(methodCarry, encodedMethodName, methodOffset, methodMask, methodSeed, methodName);
                    currentValue = ((Long) valueSource.getDeclaredMethod((String) methodName[0]).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The current value becomes the new marker, so later clicks within 1992 of it take
                // the reuse path.
                Long marker = currentValue;
                Class markerHolder = (Class) ReflectionHelper.invoke(37
                        - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (char) View.getDefaultSize(0, 0),
                        142 - Gravity.getAbsoluteGravity(0, 0));
                byte[] markerBytes = encodedBytes;
                markerHolder.getField(decodeString((byte) -markerBytes[4], (byte) markerBytes[35],
                        (byte) markerBytes[10])).set(null, marker);
            }
            // Entries 0 and 1 must hold int arrays and entry 2 a string for these casts; the first
            // element of each int array is compared.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            // Mismatching values end in a deliberate crash
            if (actual != expected) {
                new ArrayList<>().add((String) values[2]);
                // Unboxing the null Integer throws a NullPointerException while the arguments are
                // evaluated, so no toast is made and dialog.cancel() is not reached.
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // Cancelling rather than dismissing makes the fragment's onCancel run, which notifies
            // its listener.
            dialog.cancel();
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this outer throw is never reached and checked
            // throwables escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes the given characters and stores the resulting string in {@code out[0]}.
     */
    private static void decryptChars(char[] carry, char[] encoded, int carryOffset, char seedMask, char[] seed,
            Object[] out) {
        // Works on copies of seed and carry, so the caller's arrays are not changed.
        DecodeState decodeState = new DecodeState();
        char[] state = (char[]) seed.clone();
        char[] carries = (char[]) carry.clone();
        // Only the first state slot is mixed with seedMask and only the third carry slot is
        // shifted by carryOffset; both arrays need at least four slots, since every index is taken
        // modulo 4.
        state[0] = (char) (seedMask ^ state[0]);
        carries[2] += (char) carryOffset;
        int length = encoded.length;
        char[] decoded = new char[length];
        decodeState.index = 0;
        while (decodeState.index < length) {
            int carryIndex = (decodeState.index + 2) % 4;
            int stateIndex = (decodeState.index + 3) % 4;
            // Step i computes (state[i mod 4] × 32718 + carries[(i+2) mod 4]) mod 65535 and stores
            // it in state[(i+3) mod 4], with the quotient as the next carry, so each step depends
            // on all earlier ones; step 0 uses carry slot 2 and writes slot 3, step 1 uses carry
            // slot 3 and writes slot 0.
            decodeState.value = (char) ((state[decodeState.index % 4] * 32718 + carries[carryIndex]) % 65535);
            carries[stateIndex] = (char) ((state[stateIndex] * 32718 + carries[carryIndex]) / 65535);
            state[stateIndex] = decodeState.value;
            int position = decodeState.index;
            char encodedChar = encoded[decodeState.index];
            // The output char is the new state value XORed with the input char and the three
            // derived keys, cut to 16 bits by the char cast.
            decoded[position] = (char) (int) (state[stateIndex] ^ encodedChar ^ (longKey ^ 0x7370a7d801b7fd4aL)
                    ^ (int) (intKey ^ 0x7370a7d801b7fd4aL)
                    ^ (char) (int) (charKey ^ 0x7370a7d801b7fd4aL));
            decodeState.index++;
        }
        out[0] = new String(decoded);
    }

    /**
     * Builds a string from the running sum of {@link #encodedBytes} starting at the given seeds.
     */
    private static String decodeString(short indexSeed, short valueSeed, byte lengthSeed) {
        // The output length is 34 − 2 × lengthSeed, the first byte is valueSeed + 65, and each
        // later byte is the previous one plus the next source byte minus 1, reading from indexSeed
        // × 3 + 4; for lengthSeed 16, valueSeed 0, indexSeed 0 and source[4] = 3, the bytes are 65
        // and 67.
        int value = valueSeed + 65;
        int index = indexSeed * 3 + 4;
        byte[] source = encodedBytes;
        // Holds the output length first and the running value afterwards
        int current = 34 - lengthSeed * 2;
        byte[] decoded = new byte[current];
        done: {
            int count;
            int delta;
            int end;
            if (source == null) {
                count = 0;
                delta = index;
                end = current;
            } else {
                int position = 0;
                count = position + 1;
                decoded[position] = (byte) value;
                if (count == current) {
                    break done;
                }
                delta = source[index];
                end = current;
                current = value;
            }
            // Runs until count reaches the length, reading one source byte per output byte after
            // the first.
            while (true) {
                index++;
                int position = count;
                current = current + delta - 1;
                count = position + 1;
                decoded[position] = (byte) current;
                if (count == end) {
                    break;
                }
                delta = source[index];
            }
        }
        // The hibyte constructor with 0 turns each byte into a char equal to the byte masked with
        // 0xFF, so negative bytes map to chars 0x80 to 0xFF.
        return new String(decoded, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The unchecked cast to the type variable T checks nothing at run time, so any Throwable,
        // checked or not, is thrown as is.
        throw (T) t;
    }
}
