/*
 * Checks and refreshes a cached counters array before the scanner fragment binds its camera. run()
 * reads a static long through ReflectionHelper.load. If that value is set and not too old, run()
 * reuses the Object[] held in a sibling static field. Otherwise it gets a Context and an int token
 * through reflective calls, builds a fresh array and writes both the array and a new long back.
 * The class and method names for those calls come from the three private decoders, which read the
 * static tables and seeds. It then compares two counters and calls
 * ScannerCameraFragment.bindCameraFromProvider.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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

import com.prirero.android.modules.qrscanner.ScannerCameraFragment;

public final class ScannerCameraRunnable implements Runnable {
    /**
     * Read by decodeString only when byteTableB is null; each element is XORed with the shared
     * 64-bit constant before use.
     */
    private static short[] shortTable;
    public static final int checkSeed = 53;
    private static byte[] byteTableA = {};
    public static final int encodedSeed = 215;
    public static final byte[] encodedStrings = {};
    /**
     * Primary table for decodeString; its presence decides whether decodeString reads bytes from
     * it or shorts from shortTable.
     */
    private static byte[] byteTableB = {};
    /**
     * charSeed, offsetSeed and xorKey are never used raw: decodeString XORs each with the same
     * 64-bit constant and truncates to int before adding it to a character, index or length.
     */
    private static int charSeed = -258293224;
    private static int offsetSeed = -754673713;
    /**
     * fragment and callback are passed unchanged to ScannerCameraFragment.bindCameraFromProvider
     * when run() finishes.
     */
    private ScannerCameraFragment fragment;
    private ScannerCallback callback;
    private static int xorKey = -800504470;

    // Decodes an obfuscated string from the lookup tables into result[0].
    private static void decodeString(int charOffset, int tableIndex, byte mask, short addend, int lengthOffset, Object[] result) {
        UploadStatus state = new UploadStatus();
        StringBuilder buffer = new StringBuilder();
        // Length starts as lengthOffset plus the xorKey-derived term; only a result of exactly -1
        // switches to reading the length from a table, and lengthFromTable = 1 then also shifts
        // the start position by one.
        int length = lengthOffset + (int) (xorKey ^ 0x164fc120d0494549L);
        int lengthFromTable;
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            // The XORed copy only decides whether byteTableB exists; the reads below index the
            // original byteTableB and XOR each element themselves.
            byte[] table = byteTableB;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    decoded[index] = (byte) (int) (table[index] ^ 0x164fc120d0494549L);
                }
                table = decoded;
            }
            if (table != null) {
                length = (byte) ((byte) (int) (byteTableB[tableIndex
                        + (int) (offsetSeed ^ 0x164fc120d0494549L)] ^ 0x164fc120d0494549L)
                        + (int) (xorKey ^ 0x164fc120d0494549L));
            } else {
                // With no byte table, the length comes from shortTable at the same index,
                // truncated to short instead of byte.
                length = (short) ((short) (int) (shortTable[tableIndex
                        + (int) (offsetSeed ^ 0x164fc120d0494549L)] ^ 0x164fc120d0494549L)
                        + (int) (xorKey ^ 0x164fc120d0494549L));
            }
        }
        // A length of zero or less skips decoding, so result[0] receives an empty string.
        if (length > 0) {
            // position points at the end of the encoded run and the loop reads it with position--,
            // so table entries are consumed from high index to low.
            state.position = tableIndex + length - 2
                    + (int) (offsetSeed ^ 0x164fc120d0494549L) + lengthFromTable;
            // The first character comes from charOffset plus the charSeed term alone, without any
            // table read.
            state.current = (char) (charOffset + (int) (charSeed ^ 0x164fc120d0494549L));
            buffer.append(state.current);
            state.previous = state.current;
            byte[] table = byteTableB;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    decoded[index] = (byte) (int) (table[index] ^ 0x164fc120d0494549L);
                }
                table = decoded;
            }
            int useByteTable = table != null ? 1 : 0;
            state.index = 1;
            // Each further character is the previous one plus ((value + addend) ^ mask), so the
            // table holds running deltas; for example previous 97 with value 2, addend 0 and mask
            // 0 gives 99. The loop runs length - 1 times because the first character is already
            // appended.
            while (state.index < length) {
                if (useByteTable != 0) {
                    byte value = (byte) (int) (byteTableB[state.position--]
                            ^ 0x164fc120d0494549L);
                    state.current = (char) (state.previous + ((byte) (value + addend) ^ mask));
                } else {
                    short value = (short) (int) (shortTable[state.position--]
                            ^ 0x164fc120d0494549L);
                    state.current = (char) (state.previous + ((short) (value + addend) ^ mask));
                }
                buffer.append(state.current);
                state.previous = state.current;
                state.index++;
            }
        }
        // The string is returned through result[0]; callers pass a one-element array and cast that
        // slot to String.
        result[0] = buffer.toString();
    }

    // Decodes an obfuscated field or method name from encodedStrings.
    private static String decodeFieldName(byte position, int key, byte length) {
        // The output holds length + 5 bytes and begins from start = 119 - key * 2, so key 3 gives
        // a start of 113.
        int size = length + 5;
        int start = 119 - key * 2;
        int current = position + 4;
        byte[] encoded = encodedStrings;
        byte[] accumulator = new byte[size];
        decode: {
            int delta;
            int index;
            int cursor;
            // Without a table the loop begins with delta = start and current = position + 4. With
            // a table, start is written first and the first delta comes from
            // encodedStrings[position + 4].
            if (encoded == null) {
                delta = start;
                index = 0;
                cursor = current;
            } else {
                int slot = 0;
                index = slot + 1;
                accumulator[slot] = (byte) start;
                if (index == size) {
                    break decode;
                }
                delta = encoded[current];
                cursor = current;
                current = start;
            }
            while (true) {
                cursor++;
                int slot = index;
                // Each byte is the previous byte minus the table delta plus 2; previous 113 with
                // delta 5 gives 110. The cursor advances before each read, so deltas are taken in
                // increasing index order.
                current = current + -delta + 2;
                index = slot + 1;
                accumulator[slot] = (byte) current;
                if (index == size) {
                    break;
                }
                delta = encoded[cursor];
            }
        }
        // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte into a char
        // from 0 to 255 without a charset.
        return new String(accumulator, 0);
    }

    /**
     * The constructor only stores its arguments; all work happens in run().
     */
    public ScannerCameraRunnable(ScannerCameraFragment fragment, ScannerCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    // Decodes an obfuscated name from byteTableA into result[0].
    private static void decodeName(short lengthSeed, int offset, int startSeed, Object[] result) {
        // Each seed maps linearly to a decoding parameter. The read position is 18 - offset * 15,
        // and the output size is lengthSeed * 4 + 16, so a lengthSeed of 1 gives 20 bytes. The
        // first byte is startSeed + 105.
        int position = 18 - offset * 15;
        int size = lengthSeed * 4 + 16;
        byte[] encodedLength = byteTableA;
        int current = startSeed + 105;
        byte[] buffer = new byte[size];
        int index;
        if (encodedLength == null) {
            current = size + current + 2;
            index = 0;
        } else {
            index = 0;
        }
        // Each step writes the current byte and then adds the next byteTableA entry plus 2. Unlike
        // decodeFieldName, this adds the table value instead of subtracting it. The loop ends and
        // fills result[0] once size bytes are written.
        while (true) {
            int next = index + 1;
            buffer[index] = (byte) current;
            if (next == size) {
                result[0] = new String(buffer, 0);
                return;
            }
            position++;
            current = current + encodedLength[position] + 2;
            index = next;
        }
    }

    /**
     * Runs on whichever thread executes this Runnable. Control either takes the labelled fast path
     * that reads the cached counters or falls through to the refresh code after the inner block.
     * Both paths meet at the counter comparison.
     */
    @Override
    public final void run() {
        try {
            Object[] counters;
            loaded: {
                refresh: {
                    // The stored counters are reused unless no value is stored or it is older than the current one by more than 2020.
                    try {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        // The class comes from ReflectionHelper.load. Each of its three arguments
                        // is a fixed constant shifted by the sign or bit-shift of a library call
                        // made with zero or empty arguments.
                        Class holderClass = (Class) ReflectionHelper.load((complexToFloat > 0.0F ? 1
                                : complexToFloat == 0.0F ? 0 : -1) + 37,
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0)), View.getDefaultSize(0, 0) + 142);
                        byte nameStart = (byte) encodedStrings[21];
                        byte nameKey = (byte) (nameStart + 4);
                        // The static long field is named by decodeFieldName from encodedStrings
                        // bytes; -1 marks that nothing has been stored yet and sends control to
                        // the refresh code.
                        long storedValue = holderClass.getField(decodeFieldName(nameStart, nameKey, (byte) (nameKey - 1))).getLong(null);
                        if (storedValue == -1L) {
                            break refresh;
                        }
                        long limit = storedValue + 2020L;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // The decodeString seeds are built the same way: fixed constants adjusted
                        // by a library call's sign, shift or result. The decoded class name
                        // depends on all five arguments.
                        int charOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 550733553;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int tableIndex = -55431813 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        byte mask = (byte) Color.red(0);
                        short addend = (short) KeyEvent.normalizeMetaState(0);
                        int lengthOffset = -13 - KeyEvent.keyCodeFromString("");
                        Object[] className = new Object[1];
                        decodeString(charOffset, tableIndex, mask, addend, lengthOffset, className);
                        // The decoded class and method are resolved, and the method is invoked
                        // statically with no arguments; its result must unbox to a Long for the
                        // comparison below.
                        Class<?> sourceClass = Class.forName((String) className[0]);
                        int methodCharOffset = -550733548 - View.MeasureSpec.getSize(0);
                        int methodTableIndex = TextUtils.indexOf("", '0', 0) - 55431792;
                        byte methodMask = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
                        short methodAddend = (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        int methodLengthOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 20;
                        Object[] methodName = new Object[1];
                        decodeString(methodCharOffset, methodTableIndex, methodMask, methodAddend, methodLengthOffset, methodName);
                        // Refresh happens when the stored value plus 2020 is below the current
                        // one. For example, stored 1000 and current 4000 exceed the limit 3020.
                        if (limit < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection or unboxing failure here becomes a RuntimeException
                        // without a message or cause.
                        throw new RuntimeException();
                    }
                    long uptimeMillis = SystemClock.uptimeMillis();
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class holderClass = (Class) ReflectionHelper.load(38
                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            142 - Drawable.resolveOpacity(0, 0));
                    byte[] encoded = encodedStrings;
                    byte nameStart = (byte) encoded[28];
                    byte nameKey = (byte) encoded[17];
                    // Fast path: the cached array is read from a static Object[] field named with
                    // encodedStrings[28] and [17], and control jumps to the comparison.
                    counters = (Object[]) holderClass.getField(decodeFieldName(nameStart, nameKey, (byte) nameKey)).get(null);
                    break loaded;
                }
                // Refresh path: decodes a class and a public static no-argument method, and
                // invokes it to obtain a Context.
                int charOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) - 550733552;
                int tableIndex = -55431779 - KeyEvent.getDeadChar(0, 0);
                byte mask = (byte) View.MeasureSpec.getMode(0);
                short addend = (short) (android.os.Process.myPid() >> 22);
                int lengthOffset = -16777225 - Color.rgb(0, 0, 0);
                Object[] className = new Object[1];
                decodeString(charOffset, tableIndex, mask, addend, lengthOffset, className);
                Class<?> contextSource = Class.forName((String) className[0]);
                int methodCharOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) - 550733550;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int methodTableIndex = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 55431753;
                byte methodMask = (byte) (TextUtils.lastIndexOf("", '0') + 1);
                short methodAddend = (short) (ViewConfiguration.getPressedStateDuration() >> 16);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int methodLengthOffset = -16 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                Object[] methodName = new Object[1];
                decodeString(methodCharOffset, methodTableIndex, methodMask, methodAddend, methodLengthOffset, methodName);
                Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context nothing can be refreshed, so the fragment binds the camera
                // directly and the counter comparison is skipped.
                if (context == null) {
                    ScannerCameraFragment.bindCameraFromProvider(fragment, callback);
                    return;
                }
                int token;
                try {
                    // This runnable is passed to a static method taking Object, whose class and
                    // method names come from decodeName; its Integer result becomes the token.
                    Object[] tokenArgs = {this};
                    byte lookupLengthSeed = (byte) (byteTableA[5] + 1);
                    byte lookupStartSeed = (byte) -byteTableA[5];
                    Object[] lookupClassName = new Object[1];
                    decodeName(lookupLengthSeed, (byte) lookupLengthSeed, lookupStartSeed, lookupClassName);
                    Class<?> lookupClass = Class.forName((String) lookupClassName[0]);
                    byte lookupMethodLengthSeed = (byte) (byteTableA[5] + 1);
                    byte lookupMethodStartSeed = (byte) -byteTableA[5];
                    Object[] lookupMethodName = new Object[1];
                    decodeName(lookupMethodLengthSeed, lookupMethodStartSeed, (byte) (lookupMethodStartSeed - 1), lookupMethodName);
                    token = (Integer) lookupClass.getMethod((String) lookupMethodName[0], Object.class).invoke(null, tokenArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The argument order must match the Context, int parameters requested from
                    // getMethod below.
                    Object[] loadArgs = new Object[2];
                    loadArgs[1] = token;
                    loadArgs[0] = context;
                    int classSeed = android.os.Process.getGidForName("") + 38;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // A static method found on the class from ReflectionHelper.load builds the
                    // counters array from the Context and token.
                    counters = (Object[]) ((Class) ReflectionHelper.load(classSeed,
                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            142 - KeyEvent.keyCodeFromString("")))
                            .getMethod(decodeFieldName((byte) encodedStrings[17], (byte) encodedStrings[21], (byte) -encodedStrings[14]), Context.class, int.class)
                            .invoke(null, loadArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int classSeed = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 36;
                char classKey = (char) ExpandableListView.getPackedPositionType(0L);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Class holderClass = (Class) ReflectionHelper.load(classSeed, classKey,
                        142 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                byte[] encoded = encodedStrings;
                byte nameStart = (byte) encoded[28];
                byte nameKey = (byte) encoded[17];
                // The new array goes into the same field the fast path reads, because the name is
                // built from the same encodedStrings[28] and [17].
                holderClass.getField(decodeFieldName(nameStart, nameKey, (byte) nameKey)).set(null, counters);
                long currentValue;
                try {
                    int valueCharOffset = -550733552 - View.resolveSize(0, 0);
                    int valueTableIndex = (byte) KeyEvent.getModifierMetaStateMask() - 55431813;
                    byte valueMask = (byte) (ExpandableListView.getPackedPositionChild(0L) + 1);
                    float minVolume = AudioTrack.getMinVolume();
                    short valueAddend = (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    int valueLengthOffset = (ViewConfiguration.getTapTimeout() >> 16) - 13;
                    Object[] valueClassName = new Object[1];
                    decodeString(valueCharOffset, valueTableIndex, valueMask, valueAddend, valueLengthOffset, valueClassName);
                    Class<?> sourceClass = Class.forName((String) valueClassName[0]);
                    int valueMethodCharOffset = -550733548 - (ViewConfiguration.getTapTimeout() >> 16);
                    int valueMethodTableIndex = -55431793 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    float length = PointF.length(0.0F, 0.0F);
                    byte valueMethodMask = (byte) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    float length1 = PointF.length(0.0F, 0.0F);
                    short valueMethodAddend = (short) (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1);
                    int valueMethodLengthOffset = -20 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    Object[] valueMethodName = new Object[1];
                    decodeString(valueMethodCharOffset, valueMethodTableIndex, valueMethodMask, valueMethodAddend, valueMethodLengthOffset, valueMethodName);
                    // The current value comes from the same kind of decoded no-argument static
                    // call as the check above. It must unbox from Long, and any failure becomes a
                    // plain RuntimeException.
                    currentValue = ((Long) sourceClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = currentValue;
                Class storeClass = (Class) ReflectionHelper.load((android.os.Process.myPid() >> 22)
                        + 37, (char) (ViewConfiguration.getTouchSlop() >> 8), View.MeasureSpec.getSize(0) + 142);
                byte storeNameStart = (byte) encodedStrings[21];
                byte storeNameKey = (byte) (storeNameStart + 4);
                // The value is stored in the long field read at the start of run(), replacing -1,
                // so later runs measure age from this refresh.
                storeClass.getField(decodeFieldName(storeNameStart, storeNameKey, (byte) (storeNameKey - 1))).set(null, boxedValue);
            }
            // counters must hold int[] arrays at indexes 0 and 1. Only their first elements are
            // compared.
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            // Mismatched counters fail before the fragment callback runs.
            if (actual != expected) {
                new IntArrayHolder(actual, expected, 512);
                int[] values = new int[actual];
                int last = actual - 1;
                values[last] = 1;
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
            }
            // Reached after the fast path or a completed refresh; the null-Context branch calls
            // the same method earlier and returns.
            ScannerCameraFragment.bindCameraFromProvider(fragment, callback);
        } catch (Throwable throwable) {
            // Runnable.run cannot declare checked exceptions, so every caught throwable, including
            // the causes rethrown above, escapes through rethrowUnchecked.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased and not checked at runtime, so the original throwable propagates
        // unchanged. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
