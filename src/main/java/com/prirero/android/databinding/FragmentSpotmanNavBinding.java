/*
 * Binds a layout whose root is a ScrollView holding one required LinearLayout, and makes every
 * root lookup run a reflective state check first. inflate passes the inflated view to bind, which
 * exposes the root both as rootView and as scroller, and getRoot delegates to getRootView.
 * getRootView reads a cached state array and its timestamp from static fields of a class obtained
 * through ReflectionHelper. When the timestamp is -1 or too old, it rebuilds the state through a
 * reflectively invoked method and stores it with a new timestamp, then compares two int values in
 * that state. The private decoders turn the static pools into the class, method and field names
 * these reflective calls use, and rethrowUnchecked lets checked failures escape unwrapped.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

import o.BlockHelper;
import o.ReflectionHelper;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the layout; rootView and scroller always refer to the same ScrollView
 * instance, as set in bind.
 */
public final class FragmentSpotmanNavBinding {
    /**
     * Byte pool read by decodeNameB; entries 39 and 90 also supply the arguments that getRootView
     * passes to decodeNameB.
     */
    public static final byte[] encodedPoolA = {};
    public static final int poolCountA;
    public static final byte[] encodedPoolB;
    public static final int poolCountB;
    /**
     * Byte pool read by decodeBytes; entries 7, 9, 25 and 32 also supply the arguments that
     * getRootView passes to decodeBytes.
     */
    private static byte[] encodedBytes;
    public static final int flag;
    /**
     * Masked key words; decodeString unmasks each one and uses entries 0 to 17 as round keys, so
     * at least 18 words are needed.
     */
    private static int[] keyWords;
    private final ScrollView rootView;
    public final LinearLayout content;
    /**
     * Same object as rootView, since bind passes the root view for both.
     */
    public final ScrollView scroller;

    static {
        poolCountA = 144;
        encodedPoolB = new byte[]{};
        poolCountB = 84;
        encodedBytes = new byte[]{};
        flag = 175;
        keyWords = new int[]{};
    }

    /**
     * Goes through getRootView, so every root request runs the state check as well.
     */
    public final View getRoot() {
        return getRootView();
    }

    private FragmentSpotmanNavBinding(ScrollView rootView, LinearLayout content, ScrollView scroller) {
        this.rootView = rootView;
        this.content = content;
        this.scroller = scroller;
    }

    /**
     * Returns rootView, but first makes sure a state array is loaded. If the stored timestamp is
     * -1 or older than 1952 clock units, a fresh state is built from the application context and a
     * check value computed from this binding, then stored with a new timestamp; otherwise the
     * stored state is reused. Returns early without any check when no context is found, and
     * rethrows every failure through rethrowUnchecked.
     */
    public final ScrollView getRootView() {
        try {
            Object[] state;
            load: {
                byte timeArg0;
                byte timeArg1;
                byte timeArg2;
                cached: {
                    // The stored state is reused while its timestamp is set and not older than the interval.
                    try {
                        // On an empty string lastIndexOf and indexOf return -1 and getOffsetBefore
                        // with offset 0 returns 0, so the holder class is resolved with 27, 60048
                        // and 179.
                        Class holderClass = (Class) ReflectionHelper.resolve(26
                                - TextUtils.lastIndexOf("", '0'), (char) (TextUtils.indexOf("", '0') + 60049),
                                179 - TextUtils.getOffsetBefore("", 0));
                        // The three bytes -1, 1 and 0 are kept past this block because the same
                        // timestamp field name is decoded from them again when the new timestamp
                        // is stored.
                        timeArg0 = (byte) -1;
                        timeArg1 = (byte) -timeArg0;
                        timeArg2 = (byte) (timeArg1 - 1);
                        long lastCheck = holderClass.getField(decodeNameA(timeArg0, timeArg1, timeArg2)).getLong(null);
                        // -1 marks that no timestamp has been stored yet, which forces a rebuild.
                        if (lastCheck == -1L) {
                            break cached;
                        }
                        int[] encodedClassName = {};
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // An input of 0 converts to 0.0, so the sign term is 0 and 22 chars of the
                        // decoded class name are kept.
                        int classNameLength = 22
                                - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                        Object[] classNameOut = new Object[1];
                        decodeString(encodedClassName, classNameLength, classNameOut);
                        Class<?> clockClass = Class.forName((String) classNameOut[0]);
                        int[] encodedMethodName = {};
                        int methodNameLength = (byte) KeyEvent.getModifierMetaStateMask() + 16;
                        Object[] methodNameOut = new Object[1];
                        decodeString(encodedMethodName, methodNameLength, methodNameOut);
                        // The state is reused only while the clock value is at most lastCheck +
                        // 1952; with lastCheck 10000, a reading of 11952 reuses it and 11953
                        // rebuilds it.
                        if (lastCheck + 1952L < ((Long) clockClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                            break cached;
                        }
                    } catch (Exception e) {
                        // Any reflective failure here becomes a RuntimeException that does not
                        // carry the original cause.
                        throw new RuntimeException();
                    }
                    // makeMeasureSpec(0, 0) and resolveOpacity(0, 0) give 0 and axisFromString("")
                    // gives -1, so these arguments are 27, 60048 and 179.
                    Class holderClass = (Class) ReflectionHelper.resolve(27
                            - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (60048 - Drawable.resolveOpacity(0, 0)),
                            178 - MotionEvent.axisFromString(""));
                    byte stateArg0 = (byte) encodedPoolB[5];
                    byte stateArg1 = (byte) (stateArg0 - 2);
                    // decodeNameA keeps 5 - stateArg1 bytes, so the field name length follows from
                    // encodedPoolB[5].
                    state = (Object[]) holderClass.getField(decodeNameA(stateArg0, stateArg1, (byte) (stateArg1 + 1))).get(null);
                    break load;
                }
                int[] encodedClassName = {};
                // With mode 0 getDefaultSize returns the size 0, so 26 chars are kept.
                int classNameLength = 26 - View.getDefaultSize(0, 0);
                Object[] classNameOut = new Object[1];
                decodeString(encodedClassName, classNameLength, classNameOut);
                Class<?> appClass = Class.forName((String) classNameOut[0]);
                int[] encodedMethodName = {};
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int methodNameLength = 18 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                Object[] methodNameOut = new Object[1];
                decodeString(encodedMethodName, methodNameLength, methodNameOut);
                // Invokes a static no-argument method to obtain a Context, and uses its
                // application context when one is returned.
                Context context = (Context) appClass.getMethod((String) methodNameOut[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context no state can be built, so the view is returned without a check
                // and nothing is cached.
                if (context == null) {
                    return rootView;
                }
                int checkValue;
                try {
                    // This binding is the only argument; the Integer result becomes the second
                    // argument of the state builder below.
                    Object[] checkArgs = {this};
                    byte classArg0 = (byte) encodedBytes[25];
                    byte classArg1 = (byte) classArg0;
                    Object[] checkClassOut = new Object[1];
                    decodeBytes(classArg0, classArg1, (byte) (classArg1 | 0x24), checkClassOut);
                    Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                    byte methodArg0 = (byte) encodedBytes[25];
                    byte methodArg1 = (byte) encodedBytes[7];
                    Object[] checkMethodOut = new Object[1];
                    decodeBytes(methodArg0, methodArg1, (byte) (methodArg1 | 0x14), checkMethodOut);
                    checkValue = ((Integer) checkClass.getMethod((String) checkMethodOut[0], Object.class).invoke(null, checkArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments follow the parameter types set below: a class decoded from
                    // encodedBytes, then checkValue and the constant 4 as ints.
                    Object[] stateArgs = new Object[3];
                    stateArgs[2] = 4;
                    stateArgs[1] = checkValue;
                    stateArgs[0] = context;
                    byte poolArg0 = (byte) encodedPoolA[90];
                    byte poolArg1 = (byte) encodedPoolA[39];
                    // The same two pool entries, 90 and 39, are passed in swapped order to decode
                    // the class name and the method name.
                    Class<?> stateClass = Class.forName(decodeNameB(poolArg0, poolArg1, (byte) poolArg1));
                    byte poolArg2 = (byte) encodedPoolA[39];
                    byte poolArg3 = (byte) encodedPoolA[90];
                    String stateMethodName = decodeNameB(poolArg2, poolArg3, (byte) poolArg3);
                    Class[] parameterTypes = new Class[3];
                    byte typeArg0 = (byte) encodedBytes[7];
                    byte typeArg1 = (byte) encodedBytes[32];
                    byte typeArg2 = (byte) encodedBytes[9];
                    Object[] typeNameOut = new Object[1];
                    decodeBytes(typeArg0, typeArg1, typeArg2, typeNameOut);
                    parameterTypes[0] = Class.forName((String) typeNameOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) stateClass.getMethod(stateMethodName, parameterTypes).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Store the fresh state together with the current timestamp.
                Class holderClass = (Class) ReflectionHelper.resolve(TextUtils.indexOf("", "", 0, 0)
                        + 27, (char) (KeyEvent.getDeadChar(0, 0) + 60048), 178 - TextUtils.indexOf("", '0', 0, 0));
                byte stateArg0 = (byte) encodedPoolB[5];
                byte stateArg1 = (byte) (stateArg0 - 2);
                // The state is written before the timestamp, so if the clock lookup below fails,
                // the timestamp field keeps its old value.
                holderClass.getField(decodeNameA(stateArg0, stateArg1, (byte) (stateArg1 + 1))).set(null, state);
                long now;
                try {
                    int[] encodedClockName = {};
                    // lastIndexOf on an empty string returns -1, so 22 chars of the clock class
                    // name are kept; getMode(0) below is 0, giving 15 for the method name.
                    int clockNameLength = 21 - TextUtils.lastIndexOf("", '0');
                    Object[] clockNameOut = new Object[1];
                    decodeString(encodedClockName, clockNameLength, clockNameOut);
                    Class<?> clockClass = Class.forName((String) clockNameOut[0]);
                    int[] encodedClockMethod = {};
                    int clockMethodLength = 15 - View.MeasureSpec.getMode(0);
                    Object[] clockMethodOut = new Object[1];
                    decodeString(encodedClockMethod, clockMethodLength, clockMethodOut);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object.
                Long stamp = now;
                // Resolves the holder class again and writes the timestamp into the field decoded
                // from the same three bytes used when it was read.
                int holderArg = 27 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                long uptimeMillis = SystemClock.uptimeMillis();
                ((Class) ReflectionHelper.resolve(holderArg,
                        (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 60047),
                        180 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))).getField(decodeNameA(timeArg0, timeArg1, timeArg2))
                        .set(null, stamp);
            }
            // Index 1 of the state holds the expected value and index 0 the actual one, each as
            // the first entry of an int array, so both arrays must be non-empty.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            // On a mismatch the state is passed on by reflection and the call then fails deliberately.
            if (actual != expected) {
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] reportArgs = {state};
                    // Color.rgb(0, 0, 0) is -16777216, so resolveArg is 23; getDefaultSize(0, 0)
                    // is 0, giving key 63938, and a thread time above -1 gives 1152.
                    int resolveArg = -16777193 - Color.rgb(0, 0, 0);
                    char resolveKey = (char) (63938 - View.getDefaultSize(0, 0));
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    first = ((Class) ReflectionHelper.resolve(resolveArg, resolveKey,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1151))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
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
                    Object[] reportArgs = {state};
                    // getPackedPositionGroup(0L) and PointF.length(0, 0) are 0, so the arguments
                    // are again 23, 63938 and 1152, the same class as the first call.
                    int resolveArg = ExpandableListView.getPackedPositionGroup(0L) + 23;
                    float length = PointF.length(0.0F, 0.0F);
                    second = ((Class) ReflectionHelper.resolve(resolveArg,
                            (char) (63938 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                            View.MeasureSpec.getMode(0) + 1152))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                // Unboxing the null Integer throws NullPointerException before makeText runs, so
                // this path never returns the view.
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // Reached only when the two values match, or straight after a reuse or rebuild in
            // which they match.
            return rootView;
        } catch (Throwable thrown) {
            // Exceptions unwrapped in the blocks above pass through unchanged, since
            // rethrowUnchecked throws before it can return.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Inflates without a parent, so the view is not attached anywhere.
     */
    public static FragmentSpotmanNavBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentSpotmanNavBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the inflater returns the layout root itself; when z is true it
        // is added to viewGroup here, which then must be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_spotman_nav, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Only content is looked up; the root itself must be a ScrollView, or the cast below throws
     * ClassCastException.
     */
    public static FragmentSpotmanNavBinding bind(View view) {
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content);
        if (content == null) {
            String resourceName = view.getResources().getResourceName(R.id.content);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ScrollView scrollView = (ScrollView) view;
        // The single root view fills both the rootView and scroller slots.
        return new FragmentSpotmanNavBinding(scrollView, content, scrollView);
    }

    // Decodes the block-encoded words in 'encoded' and stores the first 'length' chars in out[0].
    private static void decodeString(int[] encoded, int length, Object[] out) {
        BlockHelper blockHelper = new BlockHelper();
        char[] block = new char[4];
        // Two chars are produced per int, since each word splits into a high and a low 16-bit
        // char.
        char[] chars = new char[encoded.length << 1];
        int[] keyWords = FragmentSpotmanNavBinding.keyWords;
        // When keyWords is null the unmasking is skipped and the clone below throws
        // NullPointerException.
        if (keyWords != null) {
            int count = keyWords.length;
            int[] unmasked = new int[count];
            for (int i = 0; i < count; i++) {
                // The cast to int keeps only the low 32 bits of the XOR with the long constant.
                unmasked[i] = (int) (keyWords[i] ^ 0xe2d6b041c451c68dL);
            }
            keyWords = unmasked;
        }
        // Working on a clone keeps the static array unchanged while reverse flips the order of the
        // copy.
        int[] roundKeys = (int[]) keyWords.clone();
        blockHelper.index = 0;
        // Each pass consumes two ints, so encoded needs an even length or the read at index + 1
        // goes past its end.
        while (blockHelper.index < encoded.length) {
            block[0] = (char) (encoded[blockHelper.index] >> 16);
            block[1] = (char) encoded[blockHelper.index];
            block[2] = (char) (encoded[blockHelper.index + 1] >> 16);
            block[3] = (char) encoded[blockHelper.index + 1];
            // Rejoining the high and low chars rebuilds the two original 32-bit words, since the
            // chars are zero-extended.
            blockHelper.left = (block[0] << 16) + block[1];
            blockHelper.right = (block[2] << 16) + block[3];
            // The keys are reversed before the rounds so they are applied last to first; the
            // second reverse after the block restores the order for the next block.
            BlockHelper.reverse(roundKeys);
            // Sixteen Feistel rounds: the left word takes a round key, substitute of it is XORed
            // into the right word, and the halves swap.
            for (int round = 0; round < 16; round++) {
                blockHelper.left ^= roundKeys[round];
                blockHelper.right = BlockHelper.substitute(blockHelper.left)
                        ^ blockHelper.right;
                int swap = blockHelper.left;
                blockHelper.left = blockHelper.right;
                blockHelper.right = swap;
            }
            // The swap from the last round is undone before the final two keys, entries 16 and 17,
            // are applied.
            int swap = blockHelper.left;
            blockHelper.left = blockHelper.right;
            blockHelper.right = swap;
            blockHelper.right ^= roundKeys[16];
            blockHelper.left ^= roundKeys[17];
            int leftOut = blockHelper.left;
            int rightOut = blockHelper.right;
            block[0] = (char) (blockHelper.left >>> 16);
            block[1] = (char) blockHelper.left;
            block[2] = (char) (blockHelper.right >>> 16);
            block[3] = (char) blockHelper.right;
            BlockHelper.reverse(roundKeys);
            // The four chars land at positions 2 * index to 2 * index + 3; with index 2 that is
            // chars 4 to 7.
            chars[blockHelper.index << 1] = block[0];
            chars[(blockHelper.index << 1) + 1] = block[1];
            chars[(blockHelper.index << 1) + 2] = block[2];
            chars[(blockHelper.index << 1) + 3] = block[3];
            blockHelper.index += 2;
        }
        // Keeps only the first length chars, so length must not exceed twice encoded.length.
        out[0] = new String(chars, 0, length);
    }

    /**
     * Builds 5 - lengthBase bytes. The first byte is valueBase * 5 + 114, and each later one
     * subtracts the next encodedPoolB byte plus 2, reading from indexBase + 5 on. With lengthBase
     * 1, four bytes are built from the start value and pool entries indexBase + 5 to indexBase +
     * 7.
     */
    private static String decodeNameA(int indexBase, short lengthBase, int valueBase) {
        int value = valueBase * 5 + 114;
        byte[] pool = encodedPoolB;
        int length = 5 - lengthBase;
        int index = indexBase + 4;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int pos;
        if (pool == null) {
            pos = 0;
            value = last + -value - 2;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            bytes[pos] = (byte) value;
            int next = pos + 1;
            // Returns once the last slot is written, so the pool is read length - 1 times.
            if (pos == last) {
                // The hibyte constructor with 0 maps each byte to the char with the same unsigned
                // value.
                return new String(bytes, 0);
            }
            byte b = pool[index];
            pos = next;
            value = value + -b - 2;
        }
    }

    /**
     * Same scheme as decodeNameA with other constants: the start value is 99 - valueBase * 26, the
     * length is lengthBase * 86 + 20, and encodedPoolA is read from indexBase * 19 + 4,
     * subtracting each byte plus 4. With lengthBase 0 it builds 20 bytes from 19 pool entries.
     */
    private static String decodeNameB(short valueBase, byte lengthBase, short indexBase) {
        int value = 99 - valueBase * 26;
        int length = lengthBase * 86 + 20;
        int index = indexBase * 19 + 4;
        byte[] pool = encodedPoolA;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int pos;
        if (pool == null) {
            value = value + -last - 4;
            pos = 0;
            index++;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (pos == last) {
                return new String(bytes, 0);
            }
            pos++;
            value = value + -pool[index] - 4;
            index++;
        }
    }

    /**
     * Builds lengthBase * 7 + 16 bytes starting from 106 - valueBase, adding each next
     * encodedBytes entry minus 4, and stores the string in out[0]. With lengthBase 0 it builds 16
     * bytes and reads entries indexBase + 5 to indexBase + 19.
     */
    private static void decodeBytes(int lengthBase, int valueBase, int indexBase, Object[] out) {
        int value = 106 - valueBase;
        int index = indexBase + 4;
        byte[] encodedBytes = FragmentSpotmanNavBinding.encodedBytes;
        int length = lengthBase * 7 + 16;
        byte[] bytes = new byte[length];
        int pos;
        if (encodedBytes == null) {
            value = index + length - 4;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            bytes[pos] = (byte) value;
            index++;
            // Checking next against length stops right after the last byte is written, before
            // another pool entry is read.
            if (next == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte b = encodedBytes[index];
            pos = next;
            value = value + b - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so no check happens and the original throwable
        // propagates; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
