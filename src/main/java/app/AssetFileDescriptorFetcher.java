/*
 * Opens a content URI as a read-only AssetFileDescriptor for the LocalUriFetcher base and, when
 * asked to close one, first runs a check whose class, field and method names are decoded at run
 * time. close keeps a state array and a timestamp in static fields of a class returned by
 * BatchFileOrchestrator$deleteObsoleteFiles$1.lookupClass. It reuses the array while the timestamp
 * is fresh and otherwise rebuilds it through reflective calls that take the application Context.
 * It then compares the first ints of the array's first two slots: equal values let the descriptor
 * close, unequal ones end in a thrown exception.
 */
package app;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.data.LocalUriFetcher;
import o.BatchFileOrchestrator$deleteObsoleteFiles$1;
import o.CipherState;

public final class AssetFileDescriptorFetcher extends LocalUriFetcher {
    /**
     * Byte tables read by the decoders: decryptD reads CLASS_NAME_TABLE, decryptA reads
     * FIELD_NAME_TABLE and decryptC reads reflectionNameTable, each starting at an index derived
     * from its seed arguments.
     */
    public static final byte[] CLASS_NAME_TABLE = {};
    public static final int CLASS_NAME_TABLE_KEY;
    public static final byte[] FIELD_NAME_TABLE;
    public static final int FIELD_NAME_TABLE_KEY;
    private static byte[] reflectionNameTable;
    /**
     * Used in close only as a numeric operand: 189 & 0x67 gives 37, the type-name index seed for
     * decryptC.
     */
    public static final int REFLECTION_NAME_KEY;
    /**
     * Stored masked; decryptBlocks unmasks a copy on each call and reads round keys at indices 0
     * to 17, so it needs at least 18 entries.
     */
    private static int[] blockKey;

    static {
        CLASS_NAME_TABLE_KEY = 35;
        FIELD_NAME_TABLE = new byte[]{};
        FIELD_NAME_TABLE_KEY = 220;
        reflectionNameTable = new byte[]{};
        REFLECTION_NAME_KEY = 189;
        blockKey = new int[]{};
    }

    public AssetFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public final Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    /**
     * A null descriptor from the resolver becomes a FileNotFoundException, so the base class sees
     * a failure rather than a null resource.
     */
    @Override
    protected final Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: ".concat(String.valueOf(uri)));
        }
        return openAssetFileDescriptor;
    }

    @Override
    protected final void close(Object data) throws IOException {
        // The check runs before the descriptor is closed; any Throwable from it leaves through
        // rethrowUnchecked at the end.
        try {
            AssetFileDescriptor descriptor = (AssetFileDescriptor) data;
            // Holds at least two int[] slots whose first elements are compared after the labelled
            // block; it is either read from the cache field or freshly computed and stored.
            Object[] checkState;
            // Breaking out of loaded means the cached array was reused; falling off the end of the
            // block means a new array and timestamp were stored.
            loaded: {
                // Reuse the stored result unless it is missing or older than the allowed interval.
                refresh: {
                    try {
                        float minVolume = AudioTrack.getMinVolume();
                        // AudioTrack.getMinVolume() returns 0.0, so the first argument is 27.
                        // getMaxKeyCode() >> 16 is 0, giving 60048. TextUtils.indexOf("", "", 0)
                        // is 0, giving 179. All four holder lookups in this method reduce to this
                        // same 27, 60048, 179 triple.
                        Class holder = (Class) BatchFileOrchestrator$deleteObsoleteFiles$1.lookupClass(27
                                - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (char) ((KeyEvent.getMaxKeyCode() >> 16) + 60048), 179 - TextUtils.indexOf("", "", 0));
                        // This seed selects the timestamp field, while seed 0 selects the state
                        // field. Both are read and written with a null receiver, so both fields
                        // are static.
                        byte nameSeed = (byte) (FIELD_NAME_TABLE[5] - 1);
                        byte nameOffset = (byte) nameSeed;
                        long storedTime = holder.getField(decryptA(nameSeed, nameOffset, (byte) nameOffset)).getLong(null);
                        // A stored value of -1 means no timestamp has been saved yet, so the array
                        // is rebuilt.
                        if (storedTime == -1L) {
                            break refresh;
                        }
                        int[] encodedClassName = {};
                        // Color.alpha(0) is 0, so the class name is 22 characters. At the method
                        // name, a positive thread CPU time adds 1 to 14, giving 15.
                        int classNameLength = 22 - Color.alpha(0);
                        Object[] className = new Object[1];
                        decryptBlocks(encodedClassName, classNameLength, className);
                        Class<?> timeSource = Class.forName((String) className[0]);
                        int[] encodedMethodName = {};
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int methodNameLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 14;
                        Object[] methodName = new Object[1];
                        decryptBlocks(encodedMethodName, methodNameLength, methodName);
                        // The allowed age is 1909 in whatever units the reflected no-argument
                        // static method returns; the method is looked up by name on each call.
                        if (storedTime + 1909L < ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the timestamp or calling the time method
                        // surfaces as a RuntimeException.
                        throw new RuntimeException();
                    }
                    // getMaxVolume() returns 1.0, so 1 + 26 is 27. combineMeasuredStates(0, 0) and
                    // getDefaultSize(0, 0) are both 0, reproducing the triple used for the
                    // timestamp lookup.
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class holder = (Class) BatchFileOrchestrator$deleteObsoleteFiles$1.lookupClass((maxVolume > 0.0F ? 1
                            : maxVolume == 0.0F ? 0 : -1) + 26, (char) (View.combineMeasuredStates(0, 0) + 60048),
                            View.getDefaultSize(0, 0) + 179);
                    byte nameSeed = (byte) 0;
                    byte nameOffset = (byte) nameSeed;
                    checkState = (Object[]) holder.getField(decryptA(nameSeed, nameOffset, (byte) nameOffset)).get(null);
                    break loaded;
                }
                int[] encodedHolderName = {};
                long threadTime = SystemClock.currentThreadTimeMillis();
                // A positive thread CPU time makes the holder name 26 characters.
                // MeasureSpec.getMode(0) is 0, so the getter name is 18.
                int holderNameLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 25;
                Object[] holderName = new Object[1];
                decryptBlocks(encodedHolderName, holderNameLength, holderName);
                Class<?> contextHolder = Class.forName((String) holderName[0]);
                int[] encodedGetterName = {};
                int getterNameLength = View.MeasureSpec.getMode(0) + 18;
                Object[] getterName = new Object[1];
                decryptBlocks(encodedGetterName, getterNameLength, getterName);
                // The reflected static getter is called with no arguments. A non-null result is
                // replaced by its application Context, so later calls receive the application-wide
                // context.
                Context context = (Context) contextHolder.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context no state is computed and neither cache field changes; the
                // descriptor is still closed.
                if (context == null) {
                    descriptor.close();
                    return;
                }
                int checkValue;
                try {
                    // The fetcher itself is the only argument to the static method that yields
                    // checkValue.
                    Object[] arguments = {this};
                    byte classIndex = (byte) reflectionNameTable[25];
                    byte classValue = (byte) -reflectionNameTable[32];
                    byte classLength = (byte) reflectionNameTable[9];
                    Object[] className = new Object[1];
                    decryptC(classIndex, classValue, classLength, className);
                    Class<?> target = Class.forName((String) className[0]);
                    byte methodIndex = (byte) -reflectionNameTable[31];
                    byte methodLength = (byte) reflectionNameTable[9];
                    Object[] methodName = new Object[1];
                    decryptC(methodIndex, (byte) (methodIndex & 0x38), methodLength, methodName);
                    checkValue = ((Integer) target.getMethod((String) methodName[0], Object.class).invoke(null, arguments)).intValue();
                } catch (Throwable e) {
                    // Unwraps an InvocationTargetException so the invoked method's own exception
                    // reaches the outer handler instead of the reflection wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Arguments line up with parameterTypes: the Context against the type named by
                    // decryptC, then checkValue and the constant 4 against the two int parameters.
                    Object[] arguments = new Object[3];
                    arguments[2] = 4;
                    arguments[1] = checkValue;
                    arguments[0] = context;
                    byte classSeed = (byte) CLASS_NAME_TABLE[36];
                    byte classOffset = (byte) CLASS_NAME_TABLE[19];
                    Class<?> target = Class.forName(decryptD(classSeed, classOffset, (byte) classOffset));
                    byte methodSeed = (byte) CLASS_NAME_TABLE[39];
                    byte methodOffset = (byte) CLASS_NAME_TABLE[90];
                    String methodName = decryptD(methodSeed, methodOffset, (byte) methodOffset);
                    Class[] parameterTypes = new Class[3];
                    byte typeIndex = (byte) (REFLECTION_NAME_KEY & 0x67);
                    byte typeValue = (byte) reflectionNameTable[25];
                    Object[] typeName = new Object[1];
                    decryptC(typeIndex, typeValue, (byte) typeValue, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    checkState = (Object[]) target.getMethod(methodName, parameterTypes).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // getMinimumFlingVelocity() >> 16 is 0, giving 27. PointF.length(0, 0) is 0,
                // giving 60048. Color.red(0) is 0, giving 179.
                int holderKey = 27 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                float zeroLength = PointF.length(0.0F, 0.0F);
                Class stateHolder = (Class) BatchFileOrchestrator$deleteObsoleteFiles$1.lookupClass(holderKey,
                        (char) (60048 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1)), Color.red(0) + 179);
                byte stateSeed = (byte) 0;
                byte stateOffset = (byte) stateSeed;
                // The state array is stored before the time is read. If the time call fails, the
                // old timestamp stays and the next close rebuilds the array instead of reusing it.
                stateHolder.getField(decryptA(stateSeed, stateOffset, (byte) stateOffset)).set(null, checkState);
                long now;
                try {
                    int[] encodedClassName = {};
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    // A positive elapsed CPU time gives 22 and MeasureSpec.getMode(0) gives 15,
                    // the same lengths as the freshness check's time lookup.
                    int classNameLength = 23 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                    Object[] className = new Object[1];
                    decryptBlocks(encodedClassName, classNameLength, className);
                    Class<?> timeSource = Class.forName((String) className[0]);
                    int[] encodedMethodName = {};
                    int methodNameLength = 15 - View.MeasureSpec.getMode(0);
                    Object[] methodName = new Object[1];
                    decryptBlocks(encodedMethodName, methodNameLength, methodName);
                    now = ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                // myTid() >> 22 is 0 for thread ids below 2^22, Color.argb(0, 0, 0, 0) is 0 and
                // getFadingEdgeLength() >> 16 is 0, so this again reduces to 27, 60048, 179.
                Class timeHolder = (Class) BatchFileOrchestrator$deleteObsoleteFiles$1.lookupClass((android.os.Process.myTid() >> 22)
                        + 27, (char) (60048 - Color.argb(0, 0, 0, 0)),
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 179);
                byte timeSeed = (byte) (FIELD_NAME_TABLE[5] - 1);
                byte timeOffset = (byte) timeSeed;
                timeHolder.getField(decryptA(timeSeed, timeOffset, (byte) timeOffset)).set(null, timestamp);
            }
            // Both slots are cast to int[] and only element 0 of each is compared.
            int expected = ((int[]) checkState[1])[0];
            int actual = ((int[]) checkState[0])[0];
            if (actual != expected) {
                // Each of the two invoked methods receives the whole checkState array, and their
                // results are collected in order.
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] arguments = {checkState};
                    // Color.red(0) is 0, so the key is 23. TextUtils.indexOf("", '0', 0, 0)
                    // searches an empty range and returns -1, so the seed is 63938. getMinVolume()
                    // is 0.0, so the last argument is 1152.
                    int classKey = 23 - Color.red(0);
                    char classSeed = (char) (TextUtils.indexOf("", '0', 0, 0) + 63939);
                    float minVolume = AudioTrack.getMinVolume();
                    firstResult = ((Class) BatchFileOrchestrator$deleteObsoleteFiles$1.lookupClass(classKey, classSeed,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1152))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstResult);
                Object secondResult;
                try {
                    Object[] arguments = {checkState};
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // A positive elapsedRealtime() makes the key 23, and PointF.length(0, 0) is 0,
                    // so the last argument is again 1152.
                    int classKey = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 22;
                    char classSeed = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 63939);
                    float zeroLength = PointF.length(0.0F, 0.0F);
                    secondResult = ((Class) BatchFileOrchestrator$deleteObsoleteFiles$1.lookupClass(classKey, classSeed,
                            1152 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                // Unboxing null always throws a NullPointerException here.
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // Reached only when the two compared ints are equal, or directly from a cache hit with
            // equal values.
            descriptor.close();
        } catch (Throwable thrown) {
            // rethrowUnchecked lets any Throwable, including checked reflection exceptions, leave
            // a method that declares only IOException. The throw keyword only satisfies the
            // compiler, since the call never returns.
            throw rethrowUnchecked(thrown);
        }
    }

    // Decodes a string from int blocks with a 16-round Feistel cipher keyed by blockKey.
    private static void decryptBlocks(int[] blocks, int length, Object[] result) {
        CipherState state = new CipherState();
        char[] chars = new char[4];
        // Each int yields two chars, so the output holds 2 * blocks.length chars and length must
        // not exceed that.
        char[] output = new char[blocks.length << 1];
        int[] key = AssetFileDescriptorFetcher.blockKey;
        if (key != null) {
            // Unmask the stored key.
            int keyLength = key.length;
            int[] unmasked = new int[keyLength];
            for (int i = 0; i < keyLength; i++) {
                // The long constant is applied to an int widened to long and then cast back, so
                // only its low 32 bits change each key entry.
                unmasked[i] = (int) (key[i] ^ 0xe2d6b041c451c68dL);
            }
            key = unmasked;
        }
        // permuteKeys is called on this copy twice per block, so any change it makes carries into
        // later blocks; decoding has to start at index 0 and go in order.
        int[] roundKeys = (int[]) key.clone();
        state.index = 0;
        // Each step reads blocks[index] and blocks[index + 1], so blocks must have an even length.
        while (state.index < blocks.length) {
            chars[0] = (char) (blocks[state.index] >> 16);
            chars[1] = (char) blocks[state.index];
            chars[2] = (char) (blocks[state.index + 1] >> 16);
            chars[3] = (char) blocks[state.index + 1];
            // Each int is split into a high and a low char, and the four chars are rejoined into
            // the 32-bit left and right halves.
            state.left = (chars[0] << 16) + chars[1];
            state.right = (chars[2] << 16) + chars[3];
            CipherState.permuteKeys(roundKeys);
            for (int round = 0; round < 16; round++) {
                state.left ^= roundKeys[round];
                state.right = CipherState.roundFunction(state.left)
                        ^ state.right;
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
            }
            // Undoes the swap from the last round, then mixes in round keys 16 and 17.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            int leftHalf = state.left;
            int rightHalf = state.right;
            chars[0] = (char) (state.left >>> 16);
            chars[1] = (char) state.left;
            chars[2] = (char) (state.right >>> 16);
            chars[3] = (char) state.right;
            CipherState.permuteKeys(roundKeys);
            // The block's four chars land at 2 * index onward, matching the two chars per input
            // int.
            output[state.index << 1] = chars[0];
            output[(state.index << 1) + 1] = chars[1];
            output[(state.index << 1) + 2] = chars[2];
            output[(state.index << 1) + 3] = chars[3];
            state.index += 2;
        }
        // Truncating to length drops any chars in the last block beyond the wanted name.
        result[0] = new String(output, 0, length);
    }

    // Decodes a field name from FIELD_NAME_TABLE.
    private static String decryptA(byte valueSeed, short lengthSeed, byte indexSeed) {
        byte[] table = FIELD_NAME_TABLE;
        // With all seeds 0, length is 5, the first byte is 119, and table[7] through table[10] are
        // read. lengthSeed must stay below 5 for the first write to fit.
        int length = 5 - lengthSeed;
        int value = 119 - valueSeed * 5;
        int index = 6 - indexSeed * 3;
        byte[] out = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            value = last + -value - 2;
            position = 0;
        } else {
            position = 0;
        }
        // index is advanced before each read, and each later byte is the previous value minus
        // table[index] minus 2, wrapped to a byte.
        while (true) {
            index++;
            out[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to the char
                // with the same unsigned value, 0 to 255.
                return new String(out, 0);
            }
            position++;
            value = value + -table[index] - 2;
        }
    }

    // Decodes a class or method name from CLASS_NAME_TABLE.
    private static String decryptD(int indexSeed, short valueSeed, byte lengthSeed) {
        // With all seeds 0, length is 20, the first byte is 73, and table[5] through table[23] are
        // read. Each unit of lengthSeed adds 86 chars, and a negative one gives a negative array
        // size.
        int length = lengthSeed * 86 + 20;
        byte[] table = CLASS_NAME_TABLE;
        int index = indexSeed + 4;
        int value = valueSeed * 26 + 73;
        byte[] out = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            value = index + value - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            out[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                return new String(out, 0);
            }
            // Unlike decryptA and decryptC, the table delta is added here, then 4 is subtracted.
            value = value + table[index] - 4;
            position = next;
        }
    }

    // Decodes a class or method name from reflectionNameTable into result[0].
    private static void decryptC(short indexSeed, int valueSeed, short lengthSeed, Object[] result) {
        // With all seeds 0, length is 23, the first byte is 97, and table[41] through table[62]
        // are read. lengthSeed must be at most 3 (23 - 21 = 2) for a non-empty result.
        int value = valueSeed + 97;
        int length = 23 - lengthSeed * 7;
        int index = 40 - indexSeed;
        byte[] table = reflectionNameTable;
        byte[] out = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            position = 0;
            value = value - index - 4;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            out[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                result[0] = new String(out, 0);
                return;
            }
            byte delta = table[index];
            position = next;
            // Each next byte is the previous value minus the table byte minus 4, wrapped when
            // stored.
            value = value - delta - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the erased cast throws the
        // original object unchanged.
        throw (T) thrown;
    }
}
