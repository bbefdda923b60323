/*
 * Builds the header of a box whose four-character type comes from `name`, and writes that header
 * followed by child boxes to a channel. getSize adds an 8- or 16-byte header to the content size,
 * and toBuffer uses the same threshold to choose a 32-bit or a 64-bit size field. Before building
 * the header, toBuffer reads a cached state array and a timestamp from static fields of a class
 * loaded through ReflectionHelper. It rebuilds the state through reflective calls when the
 * timestamp is unset or too old, then compares two ints in that state. Three decoding helpers turn
 * the static key tables into the class, method and field names those reflective calls use.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;
import o.IndexHolder;
import o.ReflectionHelper;

/**
 * Box subclass whose header carries a four-byte type taken from name; child boxes are written
 * after the header by the inherited writeBoxes.
 */
public class TypedBox extends Box {
    /**
     * Byte table that decodeReflectionName walks to build names, and whose entries toBuffer also
     * passes to it as arguments.
     */
    public static final byte[] encodedTable;
    public static final int tableSize;
    /**
     * Byte table that decodeName walks to build field names.
     */
    public static final byte[] encodedKeys;
    /**
     * Its low three bits, 25 & 7 = 1, become the length base for the state field name, so
     * decodeName builds a 5-byte name.
     */
    public static final int keyIndex;
    /**
     * Byte table read by decodeBytes; toBuffer also indexes it directly for decodeBytes arguments.
     */
    private static byte[] keyBytes;
    public static final int seed;
    /**
     * Character table used by decodeChars, which first unmasks each entry with an XOR.
     */
    private static char[] charKeys;
    /**
     * toBuffer copies the first four bytes of name.getBytes() into header offsets 4 to 7, so a
     * name shorter than four bytes throws ArrayIndexOutOfBoundsException there.
     */
    public String name;

    static {
        encodedTable = new byte[0];
        tableSize = 150;
        encodedKeys = new byte[0];
        keyIndex = 25;
        keyBytes = new byte[0];
        seed = 217;
        charKeys = new char[0];
    }

    public TypedBox(String name) {
        this.name = name;
    }

    @Override
    public long getSize() {
        // Example: content 100 gives 8 + 100 < 2^32, so the size is 108; content 4294967290 gives
        // 4294967298, which is not below 2^32, so 16 is added.
        long contentSize = getContentSize();
        // Header is 8 bytes, or 16 when the size needs 64 bits.
        return contentSize + (8L + contentSize < 4294967296L ? 8 : 16);
    }

    /**
     * Returns the header rewound to position 0. Labeled blocks steer control: leaving refresh
     * rebuilds the state, leaving loaded skips the rebuild, and leaving verify skips the state
     * comparison. Any Throwable, checked or not, leaves through rethrow unwrapped.
     */
    protected final ByteBuffer toBuffer() {
        try {
            verify: {
                Object[] state;
                loaded: {
                    byte stampLength;
                    byte stampStart;
                    byte stampOffset;
                    // Refresh the cached state when it is unset or outdated.
                    refresh: {
                        try {
                            // getMirror('0') returns '0' (48) because the digit has no mirror, so
                            // classId is 27; PointF.length(0, 0) is 0, so the third argument is
                            // 179. The other holder lookups reach the same values through other
                            // constant calls.
                            int classId = AndroidCharacter.getMirror('0') - 21;
                            char classKey = (char) (TextUtils.indexOf("", "", 0, 0) + 60048);
                            float length = PointF.length(0.0F, 0.0F);
                            Class holderClass = (Class) ReflectionHelper.loadClass(classId, classKey,
                                    179 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                            // decodeName(0, 0, 1) builds a 4-byte name; these bytes are reused
                            // after the rebuild to store the new timestamp in the same field.
                            stampLength = (byte) 0;
                            stampStart = (byte) stampLength;
                            stampOffset = (byte) (stampStart + 1);
                            long stamp = holderClass.getField(decodeName(stampLength, stampStart, stampOffset)).getLong(null);
                            // A stored value of -1 means no timestamp yet, so control leaves
                            // refresh and the state is rebuilt.
                            if (stamp == -1L) {
                                break refresh;
                            }
                            int[] clockKeys = {};
                            byte[] clockFlags = {};
                            Object[] clockClassName = new Object[1];
                            decodeChars(false, clockKeys, clockFlags, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int[] clockMethodKeys = {};
                            byte[] clockMethodFlags = {};
                            Object[] clockMethodName = new Object[1];
                            decodeChars(true, clockMethodKeys, clockMethodFlags, clockMethodName);
                            // The cached state is reused only while stamp + 2014 is not below the
                            // current clock value; with stamp 10000 and clock 12100, 12014 <
                            // 12100, so it is rebuilt.
                            if (stamp + 2014L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflective failure surfaces as a RuntimeException with no
                            // message or cause.
                            throw new RuntimeException();
                        }
                        // getBitsPerPixel(0) is -1, giving 27, and lastIndexOf on an empty string
                        // is -1, giving 179, so this is the same holder class read above.
                        Class holderClass = (Class) ReflectionHelper.loadClass(ImageFormat.getBitsPerPixel(0)
                                + 28, (char) (60048 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                                178 - TextUtils.lastIndexOf("", '0', 0, 0));
                        byte nameLength = (byte) (keyIndex & 7);
                        byte nameStart = (byte) nameLength;
                        // Reads the cached state array from the holder field that the rebuild path
                        // writes.
                        state = (Object[]) holderClass.getField(decodeName(nameLength, nameStart, (byte) (nameStart - 1))).get(null);
                        // Skips the rebuild and timestamp update and goes straight to the
                        // comparison.
                        break loaded;
                    }
                    // Rebuild path: a static method of a reflectively named class supplies a
                    // Context.
                    int[] contextKeys = {};
                    byte[] contextFlags = {};
                    Object[] contextClassName = new Object[1];
                    decodeChars(true, contextKeys, contextFlags, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    int[] getterKeys = {};
                    byte[] getterFlags = {};
                    Object[] getterName = new Object[1];
                    decodeChars(true, getterKeys, getterFlags, getterName);
                    Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a context, both the rebuild and the comparison are skipped and only
                    // the header is built.
                    if (context == null) {
                        break verify;
                    }
                    // An int computed by a reflectively named static method that receives this box
                    // as its Object argument.
                    int code;
                    try {
                        Object[] codeArgs = {this};
                        byte classStart = (byte) keyBytes[7];
                        byte classOffset = (byte) keyBytes[25];
                        Object[] codeClassName = new Object[1];
                        decodeBytes(37, classStart, classOffset, codeClassName);
                        Class<?> codeClass = Class.forName((String) codeClassName[0]);
                        byte methodStart = (byte) keyBytes[35];
                        byte methodOffset = (byte) keyBytes[7];
                        Object[] codeMethodName = new Object[1];
                        decodeBytes(methodStart, methodOffset, (byte) methodOffset, codeMethodName);
                        code = ((Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, codeArgs)).intValue();
                    } catch (Throwable e) {
                        // Reflective calls wrap the callee's exception in
                        // InvocationTargetException; throwing the cause lets the callee's own
                        // exception propagate, and the same unwrapping follows each reflective
                        // call below.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments are context, code and 4, matching parameter types of a
                        // reflectively named class, int and int; the returned Object[] becomes the
                        // new state.
                        Object[] stateArgs = new Object[3];
                        stateArgs[2] = 4;
                        stateArgs[1] = code;
                        stateArgs[0] = context;
                        Class<?> stateClass = Class.forName(decodeReflectionName((byte) encodedTable[25], (byte) encodedTable[9], (byte) encodedTable[25]));
                        String stateMethod = decodeReflectionName((byte) encodedTable[9], (byte) encodedTable[25], (byte) encodedTable[9]);
                        Class[] parameterTypes = new Class[3];
                        byte typeStart = (byte) keyBytes[25];
                        byte typeOffset = (byte) keyBytes[32];
                        Object[] typeName = new Object[1];
                        decodeBytes(typeStart, (byte) typeStart, typeOffset, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        state = (Object[]) stateClass.getMethod(stateMethod, parameterTypes).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the rebuilt state in the field read by the cached path, before the
                    // timestamp is written, so a fresh timestamp is only ever stored after a
                    // state.
                    Class holderClass = (Class) ReflectionHelper.loadClass(Color.rgb(0, 0, 0) + 16777243,
                            (char) (60048 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 179);
                    byte nameLength = (byte) (keyIndex & 7);
                    byte nameStart = (byte) nameLength;
                    holderClass.getField(decodeName(nameLength, nameStart, (byte) (nameStart - 1))).set(null, state);
                    // Reads the same clock method used in the age check, so the stored stamp and
                    // later comparisons share units.
                    long now;
                    try {
                        int[] clockKeys = {};
                        byte[] clockFlags = {};
                        Object[] clockClassName = new Object[1];
                        decodeChars(false, clockKeys, clockFlags, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int[] clockMethodKeys = {};
                        byte[] clockMethodFlags = {};
                        Object[] clockMethodName = new Object[1];
                        decodeChars(true, clockMethodKeys, clockMethodFlags, clockMethodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    ((Class) ReflectionHelper.loadClass(27 - Gravity.getAbsoluteGravity(0, 0),
                            (char) (60048 - View.getDefaultSize(0, 0)), 178 - TextUtils.lastIndexOf("", '0')))
                            .getField(decodeName(stampLength, stampStart, stampOffset)).set(null, stamp);
                }
                // state[1] and state[0] must be int arrays; only their first elements are
                // compared.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                // On a mismatch, two reflective static methods each receive the state array and
                // their results are collected.
                if (actual != expected) {
                    List results = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {state};
                        int classId = TextUtils.indexOf("", "") + 23;
                        // normalizeMetaState(0) is 0 and thread CPU time is non-negative, so the
                        // arguments are 23, 63938 and 1152.
                        char classKey = (char) (KeyEvent.normalizeMetaState(0) + 63938);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        first = ((Class) ReflectionHelper.loadClass(classId, classKey,
                                1153 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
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
                        Object[] args = {state};
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        second = ((Class) ReflectionHelper.loadClass(24
                                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                (char) ((android.os.Process.myTid() >> 22) + 63938), 1152 - View.getDefaultSize(0, 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(second);
                    // Unboxing the null Integer throws NullPointerException before makeText runs,
                    // so a mismatch always ends toBuffer with that exception through rethrow.
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
            }
            ByteBuffer buffer;
            // ByteBuffer writes big-endian, so putInt at position 0 fills bytes 0 to 3; a size of
            // 108 gives 00 00 00 6C followed by the four type bytes.
            if (getSize() < 4294967296L) {
                byte[] header = new byte[8];
                header[4] = name.getBytes()[0];
                header[5] = name.getBytes()[1];
                header[6] = name.getBytes()[2];
                header[7] = name.getBytes()[3];
                buffer = ByteBuffer.wrap(header);
                buffer.putInt((int) getSize());
            } else {
                // Size field 1 marks a 64-bit size following the type.
                byte[] header = new byte[16];
                // Bytes 0 to 2 stay zero, so the 32-bit size field reads as 1.
                header[3] = 1;
                header[4] = name.getBytes()[0];
                header[5] = name.getBytes()[1];
                header[6] = name.getBytes()[2];
                header[7] = name.getBytes()[3];
                buffer = ByteBuffer.wrap(header);
                ((Buffer) buffer).position(8);
                // Writes the 64-bit size into bytes 8 to 15, after the 32-bit size field and the
                // type.
                buffer.putLong(getSize());
            }
            ((Buffer) buffer).rewind();
            return buffer;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    @Override
    public void writeTo(WritableByteChannel channel) throws IOException {
        // The header goes out first and the child boxes follow, so the size written in the header
        // must already count them through getContentSize.
        channel.write(toBuffer());
        writeBoxes(channel);
    }

    /**
     * keys supplies offset, length, shift and rotation in its first four slots. The slice of the
     * unmasked table goes through flag decoding, rotation, reversal and shift in that order, and
     * reordering the steps changes the output.
     */
    private static void decodeChars(boolean reverse, int[] keys, byte[] flags, Object[] result) {
        IndexHolder holder = new IndexHolder();
        int offset = keys[0];
        int length = keys[1];
        int shift = keys[2];
        int rotation = keys[3];
        char[] source = charKeys;
        if (source != null) {
            int sourceLength = source.length;
            char[] unmasked = new char[sourceLength];
            for (int i = 0; i < sourceLength; i++) {
                // The char is widened to long for the XOR and cut back to 16 bits, so only the
                // mask's low 16 bits matter.
                unmasked[i] = (char) (int) (source[i] ^ 0xed8389351afd8be5L);
            }
            source = unmasked;
        }
        char[] chars = new char[length];
        System.arraycopy(source, offset, chars, 0, length);
        if (flags != null) {
            char[] decoded = new char[length];
            holder.index = 0;
            char previous = '\0';
            while (holder.index < length) {
                if (flags[holder.index] == 1) {
                    // Each output char is twice the input char plus its flag bit, minus the
                    // previous output char, so every char depends on all chars before it.
                    decoded[holder.index] = (char) ((chars[holder.index] << 1) + 1 - previous);
                } else {
                    decoded[holder.index] = (char) ((chars[holder.index] << 1) - previous);
                }
                previous = decoded[holder.index];
                holder.index++;
            }
            chars = decoded;
        }
        // Moves the first rotation chars to the end: with length 5 and rotation 2, abcde becomes
        // cdeab.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int rest = length - rotation;
            System.arraycopy(copy, 0, chars, rest, rotation);
            System.arraycopy(copy, rotation, chars, 0, rest);
        }
        if (reverse) {
            char[] reversed = new char[length];
            holder.index = 0;
            while (holder.index < length) {
                reversed[holder.index] = chars[length - holder.index - 1];
                holder.index++;
            }
            chars = reversed;
        }
        if (shift > 0) {
            holder.index = 0;
            while (holder.index < length) {
                // Subtracts keys[2], the same value as shift, from every char.
                chars[holder.index] = (char) (chars[holder.index] - keys[2]);
                holder.index++;
            }
        }
        result[0] = new String(chars);
    }

    /**
     * Builds lengthBase + 4 bytes. The first is valueBase * 5 + 114, and each later byte adds
     * table[index] - 2. index starts at 6 - 3 * indexBase and is incremented before each read, so
     * with indexBase 1 the first read is table[4].
     */
    private static String decodeName(int lengthBase, int valueBase, short indexBase) {
        int size = lengthBase + 4;
        byte[] table = encodedKeys;
        int value = valueBase * 5 + 114;
        int index = 6 - indexBase * 3;
        byte[] out = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            value = value + index - 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            out[position] = (byte) value;
            if (position == last) {
                // The hibyte constructor with 0 maps each byte to the char with the same low eight
                // bits, treating the byte as unsigned.
                return new String(out, 0);
            }
            position++;
            value = value + table[index] - 2;
        }
    }

    /**
     * Builds 74 - 43 * lengthBase bytes, so lengthBase 1 gives 31. The first byte is 34 *
     * valueBase + 65, and each later byte adds table[index] with no offset. index starts at 76 -
     * 73 * indexBase and is incremented before each read.
     */
    private static String decodeReflectionName(int indexBase, int lengthBase, byte valueBase) {
        int value = valueBase * 34 + 65;
        int size = 74 - lengthBase * 43;
        int index = 76 - indexBase * 73;
        byte[] table = encodedTable;
        byte[] out = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            position = 0;
            value = last + value;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            index++;
            if (position == last) {
                return new String(out, 0);
            }
            position++;
            value += table[index];
        }
    }

    /**
     * Builds 23 - 7 * lengthBase bytes, so lengthBase 2 gives 9. The first byte is 106 -
     * valueBase, and each later byte adds table[index] - 4, where index starts at indexBase + 4
     * and is read before it is incremented.
     */
    private static void decodeBytes(int indexBase, short lengthBase, short valueBase, Object[] result) {
        int size = 23 - lengthBase * 7;
        byte[] table = keyBytes;
        int value = 106 - valueBase;
        int index = indexBase + 4;
        byte[] out = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            position = 0;
            index++;
            value = last + value - 4;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                result[0] = new String(out, 0);
                return;
            }
            byte step = table[index];
            position++;
            index++;
            value = value + step - 4;
        }
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked ones included, is thrown
     * unchanged. The RuntimeException return type lets callers write throw rethrow(x) to satisfy
     * flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
