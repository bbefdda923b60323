/*
 * Animator listener whose end callback hides its view, which suits the collapsing circular reveal
 * that ScanViewController runs before replacing its camera preview. Its repeat callback runs a
 * reflective state check instead. It reads a cached timestamp and a result array from static
 * fields of a class returned by ReflectionHelper.lookup. When the timestamp is -1 or too old, it
 * recomputes both through reflective calls and writes them back, then compares two ints from the
 * result array. The names for these calls come from the private decoders, which expand the static
 * byte and int tables into strings.
 */
package o;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

final class CrosshairFadeOutListener implements Animator.AnimatorListener {
    /**
     * Byte table stepped through by decodeMemberName; its entry 9 also supplies the seeds for the
     * class and method names in the recompute path.
     */
    public static final byte[] memberNameData = {};
    public static final int memberNameSeed;
    public static final byte[] fieldNameData;
    public static final int fieldNameSeed;
    /**
     * Byte table stepped through by decodeName; several of its entries also serve as that method's
     * own seeds, offsets and lengths.
     */
    private static byte[] keyBytes;
    public static final int position;
    /**
     * Masked round keys for decodeInts, which unmasks a fresh copy on each call, so the static
     * array itself is left as set here.
     */
    private static int[] keyInts;
    private View view;

    static {
        memberNameSeed = 59;
        fieldNameData = new byte[]{};
        fieldNameSeed = 19;
        keyBytes = new byte[]{};
        position = 5;
        keyInts = new int[]{};
    }

    CrosshairFadeOutListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // INVISIBLE rather than GONE keeps the view's layout space, so its siblings do not move
        // when it disappears.
        this.view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    // Verifies stored state through reflection and crashes on a mismatch.
    @Override
    public final void onAnimationRepeat(Animator animation) {
        // Any throwable, checked ones included, leaves through rethrow unchanged, since this
        // listener method cannot declare checked exceptions.
        try {
            Object[] values;
            // Leaving "checked" means values already holds a usable result array. Leaving
            // "refresh" falls into the recompute code below that block.
            checked: {
                byte nameSeed;
                byte nameLength;
                byte nameOffset;
                refresh: {
                    try {
                        // Each lookup argument is a constant adjusted by a platform call; the sign
                        // expressions can only yield -1, 0 or 1, so those arguments differ from
                        // their constants by at most one.
                        int holderLength = 27 - (android.os.Process.myTid() >> 22);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        long otherPackedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class holderClass = (Class) ReflectionHelper.lookup(holderLength,
                                (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                + 60049),
                                178 - (otherPackedPosition < 0L ? -1 : otherPackedPosition == 0L ? 0 : 1));
                        // These three values name the timestamp field and are kept in locals
                        // because the recompute path writes the fresh timestamp to the same field
                        // at the end. With 0, 1 and 1, decodeFieldName builds 4 bytes, reading
                        // keys from index 4.
                        nameSeed = (byte) 0;
                        nameLength = (byte) (nameSeed + 1);
                        nameOffset = (byte) nameLength;
                        long stored = holderClass.getField(decodeFieldName(nameSeed, nameLength, nameOffset)).getLong(null);
                        // -1 stands for no stored timestamp yet, which forces a recompute.
                        if (stored == -1L) {
                            break refresh;
                        }
                        // The current value comes from a static no-argument method whose class and
                        // method names decodeInts produces; it must return a Long or the cast
                        // fails.
                        int[] classData = {};
                        int classNameLength = 22 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        Object[] className = new Object[1];
                        decodeInts(classData, classNameLength, className);
                        Class<?> sourceClass = Class.forName((String) className[0]);
                        int[] methodData = {};
                        int methodNameLength = 15 - Color.red(0);
                        Object[] methodName = new Object[1];
                        decodeInts(methodData, methodNameLength, methodName);
                        // Recompute once the current value exceeds the stored one by more than
                        // 1857. With stored 1000, a current value of 2858 recomputes because 2857
                        // < 2858, while 2857 reuses the cache.
                        if (stored + 1857L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure during the freshness test becomes a bare
                        // RuntimeException, dropping the original cause.
                        throw new RuntimeException();
                    }
                    // Cache hit: the result array is read from a second static field of the
                    // looked-up class.
                    Class holderClass = (Class) ReflectionHelper.lookup(27
                            - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 60048),
                            179 - KeyEvent.keyCodeFromString(""));
                    // 19 & 5 is 1, so seed is 1 and length 0; decodeFieldName then builds 5 bytes,
                    // reading keys from index 7.
                    byte seed = (byte) (fieldNameSeed & 5);
                    byte length = (byte) (seed - 1);
                    values = (Object[]) holderClass.getField(decodeFieldName(seed, length, (byte) length)).get(null);
                    break checked;
                }
                // Recompute path: the class and method names for a Context source are decoded from
                // int tables with lengths near 26 and 18.
                int[] classData = {};
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int classNameLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 25;
                Object[] className = new Object[1];
                decodeInts(classData, classNameLength, className);
                Class<?> contextOwner = Class.forName((String) className[0]);
                int[] methodData = {};
                int methodNameLength = TextUtils.indexOf("", '0') + 19;
                Object[] methodName = new Object[1];
                decodeInts(methodData, methodNameLength, methodName);
                // The static method is called with no arguments; a non-null result is narrowed to
                // its application context.
                Context context = (Context) contextOwner.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context the check is skipped entirely and the callback just returns.
                if (context == null) {
                    return;
                }
                int code;
                try {
                    // The first call passes this listener to a static method that takes an Object
                    // and must return an Integer, which becomes code.
                    Object[] args = {this};
                    byte typeOffset = (byte) keyBytes[25];
                    byte typeSeed = (byte) keyBytes[32];
                    Object[] typeName = new Object[1];
                    decodeName(typeOffset, (byte) typeOffset, typeSeed, typeName);
                    Class<?> targetClass = Class.forName((String) typeName[0]);
                    byte methodOffset = (byte) keyBytes[31];
                    byte methodLength = (byte) keyBytes[25];
                    Object[] targetMethod = new Object[1];
                    decodeName(methodOffset, methodLength, (byte) (methodLength | 8), targetMethod);
                    code = ((Integer) targetClass.getMethod((String) targetMethod[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    // Reflection wraps what the invoked method threw, so its cause is rethrown to
                    // surface the real error; throwables without a cause go out as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Argument order context, code, 4 matches the parameter types built below: a
                    // type named by decodeName, then int and int.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = code;
                    args[0] = context;
                    byte classSeed = (byte) -memberNameData[9];
                    byte classLength = (byte) classSeed;
                    Class<?> targetClass = Class.forName(decodeMemberName(classSeed, classLength, (byte) classLength));
                    byte methodSeed = (byte) (memberNameData[9] + 1);
                    byte methodLength = (byte) methodSeed;
                    String targetMethod = decodeMemberName(methodSeed, methodLength, (byte) methodLength);
                    Class[] parameterTypes = new Class[3];
                    // position | 0x20 is 5 | 32 = 37, which as the decodeName offset starts the
                    // type name's key reads at keyBytes index 41 - 37 = 4.
                    byte typeOffset = (byte) (position | 0x20);
                    byte typeLength = (byte) keyBytes[7];
                    byte typeSeed = (byte) keyBytes[25];
                    Object[] typeName = new Object[1];
                    decodeName(typeOffset, typeLength, typeSeed, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    values = (Object[]) targetClass.getMethod(targetMethod, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // These lookup arguments again differ from 28, 60048 and 179 by at most one.
                float maxVolume = AudioTrack.getMaxVolume();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class holderClass = (Class) ReflectionHelper.lookup(28
                        - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 60048),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 179);
                byte seed = (byte) (fieldNameSeed & 5);
                byte length = (byte) (seed - 1);
                // The fresh result array is cached under the same field name the cache-hit path
                // reads, built from seed 1 and length 0.
                holderClass.getField(decodeFieldName(seed, length, (byte) length)).set(null, values);
                long longValue;
                try {
                    int[] sourceData = {};
                    int sourceNameLength = 22 - Color.argb(0, 0, 0, 0);
                    Object[] sourceName = new Object[1];
                    decodeInts(sourceData, sourceNameLength, sourceName);
                    Class<?> sourceClass = Class.forName((String) sourceName[0]);
                    int[] sourceMethodData = {};
                    int sourceMethodLength = (android.os.Process.myPid() >> 22) + 15;
                    Object[] sourceMethod = new Object[1];
                    decodeInts(sourceMethodData, sourceMethodLength, sourceMethod);
                    // A fresh current value is read after recomputing, so the stored timestamp
                    // marks when the results were cached.
                    longValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethod[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The boxed value goes back into the timestamp field named by nameSeed, nameLength
                // and nameOffset, which the freshness test reads on the next call.
                Long storedValue = longValue;
                int holderLength = Color.argb(0, 0, 0, 0) + 27;
                char holderKey = (char) (TextUtils.indexOf("", "", 0, 0) + 60048);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                ((Class) ReflectionHelper.lookup(holderLength, holderKey,
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 180))
                        .getField(decodeFieldName(nameSeed, nameLength, nameOffset)).set(null, storedValue);
            }
            // Both paths meet here. Index 1 of the result array holds the expected int and index 0
            // the actual one, each as the first element of an int array.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            if (actual != expected) {
                // On a mismatch, two static methods looked up by name each receive the whole
                // result array, and their results are collected in list.
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {values};
                    first = ((Class) ReflectionHelper.lookup(Color.red(0) + 23,
                            (char) (View.MeasureSpec.getSize(0) + 63938), 1152 - (android.os.Process.myPid() >> 22)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(first);
                Object second;
                try {
                    Object[] args = {values};
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    second = ((Class) ReflectionHelper.lookup(24
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            (char) (TextUtils.getCapsMode("", 0, 0) + 63938), 1152 - Color.blue(0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                // Unboxing the null Integer throws NullPointerException while the arguments are
                // evaluated, so makeText never runs and the callback ends with that exception.
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
        } catch (Throwable undeclared) {
            // rethrow never returns; the throw keyword only lets the compiler see that this branch
            // ends.
            throw rethrow(undeclared);
        }
    }

    /**
     * Decrypts data with a 16-round Feistel structure over 32-bit halves and puts the first length
     * chars into result[0]. Each pair of ints is one block and each int becomes two chars, so data
     * must have even length: 6 ints give 3 blocks and 12 chars before truncation. At least 18
     * round keys are needed, because indexes 16 and 17 whiten each block's output.
     */
    private static void decodeInts(int[] data, int length, Object[] result) {
        BlockHelper block = new BlockHelper();
        char[] chunk = new char[4];
        char[] out = new char[data.length << 1];
        int[] keys = keyInts;
        if (keys != null) {
            int count = keys.length;
            int[] unmasked = new int[count];
            for (int i = 0; i < count; i++) {
                // The cast to int keeps only the low 32 bits of the mask, so each key is in effect
                // XORed with 0xc451c68d.
                unmasked[i] = (int) (keys[i] ^ 0xe2d6b041c451c68dL);
            }
            keys = unmasked;
        }
        int[] roundKeys = (int[]) keys.clone();
        block.index = 0;
        while (block.index < data.length) {
            chunk[0] = (char) (data[block.index] >> 16);
            chunk[1] = (char) data[block.index];
            chunk[2] = (char) (data[block.index + 1] >> 16);
            chunk[3] = (char) data[block.index + 1];
            // Each half is rebuilt from its two 16-bit chars, which gives back the original int.
            block.left = (chunk[0] << 16) + chunk[1];
            block.right = (chunk[2] << 16) + chunk[3];
            // Reversing the key order makes the rounds run in reverse. The second reverse after
            // the block restores the order, because roundKeys is shared by all blocks.
            BlockHelper.reverse(roundKeys);
            for (int i = 0; i < 16; i++) {
                block.left ^= roundKeys[i];
                block.right = BlockHelper.substitute(block.left) ^ block.right;
                int swap = block.left;
                block.left = block.right;
                block.right = swap;
            }
            // This swap undoes the last round's swap before the final two keys are applied.
            int swap = block.left;
            block.left = block.right;
            block.right = swap;
            block.right ^= roundKeys[16];
            block.left ^= roundKeys[17];
            int finalLeft = block.left;
            int finalRight = block.right;
            chunk[0] = (char) (block.left >>> 16);
            chunk[1] = (char) block.left;
            chunk[2] = (char) (block.right >>> 16);
            chunk[3] = (char) block.right;
            BlockHelper.reverse(roundKeys);
            // Each block writes four chars starting at twice its index, so the block at index 2
            // fills chars 4 to 7.
            out[block.index << 1] = chunk[0];
            out[(block.index << 1) + 1] = chunk[1];
            out[(block.index << 1) + 2] = chunk[2];
            out[(block.index << 1) + 3] = chunk[3];
            block.index += 2;
        }
        // length must not exceed out's length; any decrypted chars past it are dropped.
        result[0] = new String(out, 0, length);
    }

    /**
     * Builds a string of 5 - length bytes. The first byte is seed * 5 + 114, and each later one
     * adds fieldNameData[keyIndex] - 2 to the one before, with keyIndex starting at 7 - 3 *
     * keyOffset and advancing one per byte. Seed 1, length 0 and keyOffset 0 read key indexes 7 to
     * 10.
     */
    private static String decodeFieldName(byte seed, int length, byte keyOffset) {
        byte[] key = fieldNameData;
        int keyIndex = 7 - keyOffset * 3;
        int value = seed * 5 + 114;
        int size = 5 - length;
        byte[] out = new byte[size];
        int last = size - 1;
        int outIndex;
        if (key == null) {
            value = keyIndex++ + value - 2;
            outIndex = 0;
        } else {
            outIndex = 0;
        }
        while (true) {
            out[outIndex] = (byte) value;
            int next = outIndex + 1;
            if (outIndex == last) {
                // This String constructor takes each byte as one char with a zero high byte, so
                // values map to chars 0 to 255 without a charset.
                return new String(out, 0);
            }
            byte step = key[keyIndex];
            keyIndex++;
            value = value + step - 2;
            outIndex = next;
        }
    }

    /**
     * Same scheme over memberNameData: length * 41 + 20 bytes, a first value of seed * 26 + 73,
     * key reads from index 64 - 60 * keyOffset, and steps that add the key byte with no offset.
     * Length 0 gives a 20-byte string.
     */
    private static String decodeMemberName(short seed, short length, byte keyOffset) {
        int value = seed * 26 + 73;
        int keyIndex = 64 - keyOffset * 60;
        int size = length * 41 + 20;
        byte[] key = memberNameData;
        byte[] out = new byte[size];
        int last = size - 1;
        int outIndex;
        if (key == null) {
            int previous = keyIndex;
            outIndex = 0;
            keyIndex++;
            value += previous;
        } else {
            outIndex = 0;
        }
        while (true) {
            out[outIndex] = (byte) value;
            if (outIndex == last) {
                return new String(out, 0);
            }
            outIndex++;
            byte step = key[keyIndex];
            keyIndex++;
            value += step;
        }
    }

    /**
     * Same scheme over keyBytes: length * 7 + 16 bytes, a first value of seed + 97, steps of key -
     * 4, and reads from index 41 - keyOffset; length 1 gives 23 bytes. outIndex starts at -1 and
     * is incremented before each write, so the first byte lands at index 0.
     */
    private static void decodeName(int keyOffset, byte length, short seed, Object[] result) {
        byte[] key = keyBytes;
        int value = seed + 97;
        int size = length * 7 + 16;
        int keyIndex = 41 - keyOffset;
        byte[] out = new byte[size];
        int outIndex = -1;
        int last = size - 1;
        if (key == null) {
            keyIndex++;
            outIndex = -1;
            value = value + last - 4;
        }
        while (true) {
            outIndex++;
            out[outIndex] = (byte) value;
            if (outIndex == last) {
                result[0] = new String(out, 0);
                return;
            }
            byte step = key[keyIndex];
            keyIndex++;
            value = value + step - 4;
        }
    }

    /**
     * Throws any Throwable without wrapping it. The cast to T is erased, so checked exceptions
     * pass unchecked, and the RuntimeException return type lets callers write throw rethrow(t). It
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
