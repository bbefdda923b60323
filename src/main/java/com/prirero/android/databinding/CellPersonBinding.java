/*
 * Binds the cell_person layout to typed fields: bind looks up an ImageWidget and three TextViews
 * under a ConstraintLayout root, and the inflate overloads inflate the layout and hand it to bind.
 * getRoot and getRootView also run a reflective check before returning the root. Names of classes,
 * fields and methods are built at run time by three table-driven decoders from the static arrays.
 * A result array and a timestamp are kept in static fields of a class obtained from ClassResolver,
 * and the result is reused until the timestamp ages out. The root comes back only when the two int
 * values in the result match.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

import androidx.constraintlayout.widget.ConstraintLayout;
import o.ClassResolver;
import common.ImageWidget;
import o.IndexHolder;
import androidx.viewbinding.ViewBindings;

public final class CellPersonBinding {
    private final ConstraintLayout rootView;
    public final ImageWidget image;
    public final TextView position;
    public final TextView subtitle;
    public final TextView title;
    /**
     * Table read by decodeKeyString; its element at index 5 also supplies the seeds for both
     * holder-field names built in getRootView.
     */
    public static final byte[] keyBytes = new byte[]{};
    public static final int seedE = 188;
    public static final int seedB = 42;
    public static final int nameSeed = 13;
    /**
     * Table read by decodeName; elements 7, 25, 31 and 32 also serve as seeds for the names built
     * in getRootView.
     */
    private static byte[] nameBytes = new byte[]{};
    /**
     * Table read by decodeDataString; element 9 supplies the seeds for the class and method names
     * of the state computation.
     */
    public static final byte[] emptyBytes = {};
    /**
     * Mixed into every character decodeChars builds, scaled by that character's index.
     */
    private static long charKey = -9161208061396462508L;
    /**
     * Source characters for decodeChars; a call reads charData[offset] through charData[offset +
     * length - 1], so that range must lie inside the array.
     */
    private static char[] charData = new char[]{};

    // Builds a string from nameBytes, starting at 41 - offsetSeed.
    private static void decodeName(short offsetSeed, int valueSeed, int lengthSeed, Object[] out) {
        // Derives the first output byte, the output length and the table start from the three
        // seeds; for example lengthSeed 1 gives length 16 and offsetSeed 37 gives start 4. A
        // length below 1 fails at array creation or at result[0].
        int value = 106 - valueSeed;
        int length = 23 - lengthSeed * 7;
        int offset = 41 - offsetSeed;
        byte[] source = nameBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (source == null) {
            value = offset + last - 4;
            offset++;
            pos = 0;
        } else {
            pos = 0;
        }
        // Each byte after the first is the previous byte plus the next table byte minus 4, so n
        // output bytes use n - 1 table bytes; a start of 100 with table bytes 10 and 6 gives 100,
        // 106, 108.
        while (true) {
            result[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                // The hibyte constructor with 0 maps every byte b to the char b & 0xff without a
                // charset, so negative bytes become chars 128 to 255.
                out[0] = new String(result, 0);
                return;
            }
            byte step = source[offset];
            offset++;
            pos = next;
            value = value + step - 4;
        }
    }

    // Builds a string of the given length from charData, xor-ed with charKey and the given key.
    private static void decodeChars(int length, int offset, char keyChar, Object[] out) {
        // The loop counter lives in an IndexHolder field rather than a local; both loops reset it
        // to 0 before use.
        IndexHolder ref = new IndexHolder();
        long[] code = new long[length];
        ref.index = 0;
        while (ref.index < length) {
            // The char cast truncates the first xor to 16 bits; the index-scaled term and keyChar
            // are then xor-ed in as longs. At index 0 the scaled term is 0, so the first character
            // depends only on charData, the constant and keyChar.
            code[ref.index] = (char) (int) (charData[ref.index + offset] ^ 0xab1ed169a4bb28d2L)
                    ^ ref.index * (0xab1ed169a4bb28d2L ^ charKey) ^ keyChar;
            ref.index++;
        }
        char[] chars = new char[length];
        ref.index = 0;
        while (ref.index < length) {
            // The char cast keeps only the low 16 bits of each long built above.
            chars[ref.index] = (char) (int) code[ref.index];
            ref.index++;
        }
        // A length of 0 skips both loops and yields an empty string.
        out[0] = new String(chars);
    }

    // Builds a string from emptyBytes, starting at offsetSeed * 60 + 4.
    private static String decodeDataString(int offsetSeed, short valueSeed, short lengthSeed) {
        // The seeds scale linearly: all three at 0 give start 4, first byte 73 and 20 bytes, and
        // each step of lengthSeed adds 41 bytes.
        int offset = offsetSeed * 60 + 4;
        int length = lengthSeed * 41 + 20;
        byte[] source = emptyBytes;
        int value = valueSeed * 26 + 73;
        byte[] result = new byte[length];
        int pos;
        if (source == null) {
            value = -value + length;
            offset++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            // pos advances before the length test, so the table is read only between bytes and a
            // length of n uses n - 1 table bytes.
            if (++pos == length) {
                return new String(result, 0);
            }
            // Each next byte is the previous one minus the table byte; 73 followed by table byte 3
            // gives 70.
            value = -source[offset] + value;
            offset++;
        }
    }

    // Builds a string from keyBytes, starting after offsetSeed + 4.
    private static String decodeKeyString(byte lengthSeed, byte offsetSeed, byte valueSeed) {
        // valueSeed 0 gives a first byte of 119 and lengthSeed 0 gives five bytes; a lengthSeed of
        // 5 or more leaves no room for result[0] and fails.
        int value = 119 - valueSeed * 5;
        int offset = offsetSeed + 4;
        byte[] source = keyBytes;
        int length = 5 - lengthSeed;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (source == null) {
            value = offset + -last - 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            // offset moves before every read, so the first table byte used is keyBytes[offsetSeed
            // + 5].
            offset++;
            result[pos] = (byte) value;
            if (pos == last) {
                return new String(result, 0);
            }
            byte step = source[offset];
            pos++;
            // Each next byte is the previous one minus the table byte minus 2; 119 followed by
            // table byte 7 gives 110.
            value = value + -step - 2;
        }
    }

    /**
     * Only bind calls this, after every child was found, so none of the view fields is null.
     */
    private CellPersonBinding(ConstraintLayout rootView, ImageWidget image, TextView position, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.position = position;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Delegating means every getRoot call also runs the check in getRootView.
     */
    public final View getRoot() {
        return getRootView();
    }

    // Reads a stored check result, or computes and stores a new one when none is stored or it has expired;
    // if the two values of the result differ, this ends in an exception.
    public final ConstraintLayout getRootView() {
        // Any Throwable from the steps below, checked ones included, leaves through rethrow
        // unchanged.
        try {
            Object[] state;
            // break refresh jumps to the recompute steps after the refresh block; break cached
            // skips them and goes straight to comparing the two values.
            cached: {
                refresh: {
                    try {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        // In normal runs the platform calls here add 0 or a fixed sign, so these
                        // arguments equal those of the other three holder lookups and all four
                        // reach the same class.
                        Class holderClass = (Class) ClassResolver.resolveClass(27
                                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 60047),
                                179 - KeyEvent.getDeadChar(0, 0));
                        // This seed pair names the timestamp field; the state field uses a
                        // different pair built from the same keyBytes element.
                        byte lengthSeed = (byte) (keyBytes[5] - 1);
                        byte offsetSeed = (byte) -lengthSeed;
                        long savedAt = holderClass.getField(decodeKeyString(lengthSeed, offsetSeed, (byte) -offsetSeed)).getLong(null);
                        // A timestamp of -1 marks that no result has been stored yet.
                        if (savedAt == -1L) {
                            break refresh;
                        }
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int length = 22 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        int offset = TextUtils.indexOf("", "");
                        char key = (char) (KeyEvent.getDeadChar(0, 0) + 17009);
                        Object[] className = new Object[1];
                        decodeChars(length, offset, key, className);
                        // In normal runs these arguments and those used when a new timestamp is
                        // stored give the same 22-character class name and 15-character method
                        // name, so both sides read the same clock.
                        Class<?> clockClass = Class.forName((String) className[0]);
                        int methodLength = 14 - MotionEvent.axisFromString("");
                        int methodOffset = 21 - MotionEvent.axisFromString("");
                        char methodKey = (char) (20137 - (byte) KeyEvent.getModifierMetaStateMask());
                        Object[] methodName = new Object[1];
                        decodeChars(methodLength, methodOffset, methodKey, methodName);
                        // The stored result is recomputed once it is more than 1874 older than the current value
                        if (savedAt + 1874L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the age check surfaces as a RuntimeException
                        // without message or cause.
                        throw new RuntimeException();
                    }
                    int length = TextUtils.lastIndexOf("", '0', 0, 0) + 28;
                    char key = (char) (TextUtils.indexOf("", '0') + 60049);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class holderClass = (Class) ClassResolver.resolveClass(length, key,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 179);
                    byte offsetSeed = (byte) keyBytes[5];
                    // The stored array is read from the holder field and used as is; nothing is
                    // recomputed on this path.
                    state = (Object[]) holderClass.getField(decodeKeyString((byte) 0, offsetSeed, (byte) (offsetSeed - 2))).get(null);
                    break cached;
                }
                int contextClassLength = 26 - Color.alpha(0);
                int contextClassOffset = 36 - TextUtils.lastIndexOf("", '0', 0);
                char contextClassKey = (char) (43983 - View.MeasureSpec.getSize(0));
                Object[] contextClassName = new Object[1];
                decodeChars(contextClassLength, contextClassOffset, contextClassKey, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int contextMethodLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18;
                int contextMethodOffset = 62 - TextUtils.lastIndexOf("", '0', 0);
                char contextMethodKey = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 63232);
                Object[] contextMethodName = new Object[1];
                decodeChars(contextMethodLength, contextMethodOffset, contextMethodKey, contextMethodName);
                // A static no-argument method found by name supplies the Context; its application
                // context is used when one comes back.
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context nothing is computed or stored, so the next call runs the full
                // path again.
                if (context == null) {
                    return rootView;
                }
                int checkValue;
                try {
                    // The binding itself is the only argument of the computing method, which must
                    // return an Integer.
                    Object[] args = {this};
                    byte classSeed = (byte) nameBytes[25];
                    byte classLengthSeed = (byte) nameBytes[7];
                    Object[] className = new Object[1];
                    decodeName(classSeed, (byte) classSeed, classLengthSeed, className);
                    Class<?> checkClass = Class.forName((String) className[0]);
                    byte methodSeed = (byte) nameBytes[31];
                    byte methodLengthSeed = (byte) nameBytes[7];
                    Object[] methodName = new Object[1];
                    decodeName(methodSeed, methodLengthSeed, (byte) methodLengthSeed, methodName);
                    checkValue = ((Integer) checkClass.getMethod((String) methodName[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    // Reflection wraps the callee's exception in InvocationTargetException; taking
                    // the cause lets the callee's own exception reach the caller, while a
                    // Throwable without a cause is thrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments are the context, the computed value and the constant 4, in the
                    // order the parameter types below declare.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = checkValue;
                    args[0] = context;
                    byte classOffsetSeed = (byte) (emptyBytes[9] - 1);
                    byte classSeed = (byte) emptyBytes[9];
                    Class<?> stateClass = Class.forName(decodeDataString(classOffsetSeed, classSeed, (byte) classSeed));
                    byte methodOffsetSeed = (byte) emptyBytes[9];
                    byte methodSeed = (byte) (methodOffsetSeed - 1);
                    String methodName = decodeDataString(methodOffsetSeed, methodSeed, (byte) methodSeed);
                    Class[] parameterTypes = new Class[3];
                    byte typeValueSeed = (byte) nameBytes[32];
                    byte typeLengthSeed = (byte) nameBytes[25];
                    Object[] typeName = new Object[1];
                    // Offset seed 37 makes decodeName start reading at nameBytes[4].
                    decodeName((short) 37, typeValueSeed, typeLengthSeed, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The returned array becomes the new state; the comparison below expects int
                    // arrays in its first two slots.
                    state = (Object[]) stateClass.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holderClass = (Class) ClassResolver.resolveClass((ViewConfiguration.getKeyRepeatDelay()
                        >> 16) + 27, (char) (60048 - View.MeasureSpec.getSize(0)),
                        179 - TextUtils.getOffsetBefore("", 0));
                byte offsetSeed = (byte) keyBytes[5];
                // The state is stored before the timestamp, so if reading the clock fails the old
                // timestamp stays; a timestamp still at -1 forces another recompute on the next
                // call.
                holderClass.getField(decodeKeyString((byte) 0, offsetSeed, (byte) (offsetSeed - 2))).set(null, state);
                long now;
                try {
                    int length = 22 - (ViewConfiguration.getEdgeSlop() >> 16);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int offset = 1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    char key = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 17009);
                    Object[] className = new Object[1];
                    decodeChars(length, offset, key, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    int methodLength = 15 - TextUtils.getCapsMode("", 0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    int methodOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 22;
                    float maxVolume = AudioTrack.getMaxVolume();
                    char methodKey = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 20137);
                    Object[] methodName = new Object[1];
                    decodeChars(methodLength, methodOffset, methodKey, methodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; the value is unboxed again into the
                // long field.
                Long savedAt = now;
                Class timeHolderClass = (Class) ClassResolver.resolveClass(TextUtils.getTrimmedLength("") + 27,
                        (char) (60047 - TextUtils.indexOf("", '0')),
                        179 - (ViewConfiguration.getPressedStateDuration() >> 16));
                byte lengthSeed = (byte) (keyBytes[5] - 1);
                byte timeOffsetSeed = (byte) -lengthSeed;
                timeHolderClass.getField(decodeKeyString(lengthSeed, timeOffsetSeed, (byte) -timeOffsetSeed)).set(null, savedAt);
            }
            // Each of the first two slots must hold an int array with at least one element, or a
            // cast or index exception ends the call.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                List results = new ArrayList<>();
                Object first;
                try {
                    // The state is wrapped in another array so invoke passes it as the single
                    // Object[] argument instead of spreading its elements.
                    Object[] args = {state};
                    first = ((Class) ClassResolver.resolveClass((ViewConfiguration.getPressedStateDuration()
                            >> 16) + 23, (char) (63938 - TextUtils.getOffsetAfter("", 0)),
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1152))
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
                    // In normal runs these arguments reduce to the same three values as the lookup
                    // above, so both methods come from the same class.
                    int length = 23 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    char key = (char) (View.resolveSizeAndState(0, 0, 0) + 63938);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    second = ((Class) ClassResolver.resolveClass(length, key,
                            1153 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(second);
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            return rootView;
        } catch (Throwable th) {
            // rethrow never returns; the throw keyword only satisfies the compiler that the method
            // ends here.
            throw rethrow(th);
        }
    }

    /**
     * With no parent, the root's layout attributes from XML are not applied against any parent.
     */
    public static CellPersonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CellPersonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView lets the parent supply layout
        // parameters while the caller chooses whether to attach; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.cell_person, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id always holds the view currently being looked up, so the exception names the first child
     * that is missing.
     */
    public static CellPersonBinding bind(View rootView) {
        int id = R.id.image;
        ImageWidget image = (ImageWidget) ViewBindings.findChildViewById(rootView, R.id.image);
        if (image != null) {
            id = R.id.position;
            TextView position = (TextView) ViewBindings.findChildViewById(rootView, R.id.position);
            if (position != null) {
                id = R.id.subtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
                if (subtitle != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                    if (title != null) {
                        // The root itself must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new CellPersonBinding((ConstraintLayout) rootView, image, position, subtitle, title);
                    }
                }
            }
        }
        throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(rootView.getResources().getResourceName(id)).toString());
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the object leaves as is even when it is a checked
        // exception.
        throw (T) thrown;
    }
}
