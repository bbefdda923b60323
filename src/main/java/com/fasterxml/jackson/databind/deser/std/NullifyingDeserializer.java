/*
 * Deserializes any JSON value to null by skipping its tokens, and offers a shared instance built
 * in the static initializer. Its supportsUpdate answers false on every path that returns, but
 * first runs a reflective check. It reads a cached state array and a timestamp from fields of a
 * class resolved through ReflectionHelper, and refreshes both when the timestamp is -1 or too old.
 * It then compares the first ints of two arrays in that state, and a mismatch leads to two more
 * reflective calls and a thrown exception. The names used by the reflection are built at run time
 * by the private decode helpers from the static tables and keys, so initKeys must run before any
 * decoding.
 */
package com.fasterxml.jackson.databind.deser.std;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonTokenId;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.DecodeState;
import o.ReflectionHelper;

public class NullifyingDeserializer
    extends StdDeserializer<Object>
{
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    public static final byte[] tableA;
    public static final int offsetB;
    private static byte[] tableC;
    public static final int offsetE;
    public static final byte[] tableD;
    public static final int readCode;
    private static final long serialVersionUID = 1L;
    public static final NullifyingDeserializer instance;

    /**
     * The tables and offsets are assigned first, then initKeys, and instance is created last, so
     * the keys are already set when any instance exists.
     */
    static
    {
        tableD = new byte[] {};
        offsetE = 114;
        tableA = new byte[] {};
        offsetB = 240;
        tableC = new byte[] {};
        readCode = 211;
        NullifyingDeserializer.initKeys();
        instance = new NullifyingDeserializer();
    }

    /**
     * Registers Object as the handled type, so this deserializer can stand in for a property of
     * any type.
     */
    public NullifyingDeserializer() {
        super(Object.class);
    }

    /**
     * Only ever returns Boolean.FALSE; any checked exception from the reflective steps reaches
     * rethrowUnchecked at the bottom and leaves unchanged.
     */
    @Override
    public Boolean supportsUpdate(DeserializationConfig config) {
        try {
            Object[] versionState;
            resolved: {
                // The cached state is reused unless its timestamp is missing or stale.
                refresh: {
                    try {
                        // The calls to ReflectionHelper.resolve at this point and in the refresh
                        // path are all built on the same base numbers 27, 60048 and 179, adjusted
                        // by shifted or zero-valued platform results.
                        Class holder = (Class) ReflectionHelper.resolve(27
                                - (ViewConfiguration.getScrollBarSize() >> 8),
                                (char) (TextUtils.indexOf("", "") + 60048),
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 179);
                        byte first = (byte) (tableA[1] - 1);
                        byte second = (byte) (first - 1);
                        long timestamp = holder.getField(decodeTableA(first, second, (byte) second)).getLong(null);
                        // A value of -1 marks a timestamp that was never set, so control jumps
                        // straight to the lookup after the refresh block.
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        char[] encodedClass = {};
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int classNameLength = 22 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                        Object[] classNameOut = new Object[1];
                        decodeChars(encodedClass, classNameLength, classNameOut);
                        Class<?> clockClass = Class.forName((String) classNameOut[0]);
                        char[] encodedMethod = {};
                        int methodNameLength = 15 - TextUtils.getOffsetBefore("", 0);
                        Object[] methodNameOut = new Object[1];
                        decodeChars(encodedMethod, methodNameLength, methodNameOut);
                        // The cache counts as stale once the reading from the decoded clock method
                        // exceeds the stored timestamp by more than 1973. For example, a timestamp
                        // of 10000 and a reading of 12000 give 11973 < 12000, so the state is
                        // looked up again.
                        if (timestamp + 1973L < ((Long) clockClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Cache hit: reads the state array from the field whose name is
                    // decodeTableA(0, 1, 1), then skips the whole refresh path.
                    Class holder = (Class) ReflectionHelper.resolve(Drawable.resolveOpacity(0, 0)
                            + 27, (char) (ExpandableListView.getPackedPositionGroup(0L) + 60048),
                            179 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    byte first = (byte) 0;
                    byte second = (byte) (first + 1);
                    versionState = (Object[]) holder.getField(decodeTableA(first, second, (byte) second)).get(null);
                    break resolved;
                }
                // Refresh path: obtains a Context from a no-argument static method on a decoded
                // class. When no context is returned, the check ends early with false.
                char[] encodedClass = {};
                int classNameLength = 25 - ExpandableListView.getPackedPositionChild(0L);
                Object[] classNameOut = new Object[1];
                decodeChars(encodedClass, classNameLength, classNameOut);
                Class<?> appClass = Class.forName((String) classNameOut[0]);
                char[] encodedMethod = {};
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                int methodNameLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 18;
                Object[] methodNameOut = new Object[1];
                decodeChars(encodedMethod, methodNameLength, methodNameOut);
                Context context = (Context) appClass.getMethod((String) methodNameOut[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return Boolean.FALSE;
                }
                int versionCode;
                try {
                    // The deserializer itself is the sole argument to a decoded static method that
                    // takes an Object, and that method's int result becomes versionCode.
                    Object[] hashArgs = {this};
                    byte classIndex = (byte) tableC[25];
                    Object[] hashClassOut = new Object[1];
                    decodeTableC((byte) 36, classIndex, (byte) classIndex, hashClassOut);
                    Class<?> hashClass = Class.forName((String) hashClassOut[0]);
                    byte methodStart = (byte) (tableC[35] - 1);
                    byte methodLength = (byte) tableC[25];
                    byte methodSeed = (byte) tableC[7];
                    Object[] hashMethodOut = new Object[1];
                    decodeTableC(methodStart, methodLength, methodSeed, hashMethodOut);
                    versionCode = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class).invoke(null, hashArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The argument order matches parameterTypes below: the context, then
                    // versionCode, then the constant 4 as the second int.
                    Object[] lookupArgs = new Object[3];
                    lookupArgs[2] = 4;
                    lookupArgs[1] = versionCode;
                    lookupArgs[0] = context;
                    byte classIndex = (byte) tableD[74];
                    byte classLength = (byte) classIndex;
                    Class<?> lookupClass = Class.forName(decodeTableD(classIndex, classLength, (byte) classLength));
                    byte methodIndex = (byte) tableD[20];
                    byte methodLength = (byte) methodIndex;
                    String methodName = decodeTableD(methodIndex, methodLength, (byte) methodLength);
                    // The first parameter type is a class named by decodeTableC, and the other two
                    // are primitive int, so getMethod matches only a method with exactly that
                    // signature.
                    Class[] parameterTypes = new Class[3];
                    byte typeStart = (byte) tableC[9];
                    byte typeLength = (byte) tableC[7];
                    byte typeSeed = (byte) tableC[32];
                    Object[] typeNameOut = new Object[1];
                    decodeTableC(typeStart, typeLength, typeSeed, typeNameOut);
                    parameterTypes[0] = Class.forName((String) typeNameOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // A null receiver means the looked-up method must be static, and its result
                    // must be an Object array or the cast fails.
                    versionState = (Object[]) lookupClass.getMethod(methodName, parameterTypes).invoke(null, lookupArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class stateHolder = (Class) ReflectionHelper.resolve((ViewConfiguration.getScrollBarSize()
                        >> 8) + 27, (char) (60048 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                        View.resolveSize(0, 0) + 179);
                byte first = (byte) 0;
                byte second = (byte) (first + 1);
                // Writes the fresh state into the same field the cache hit reads, so later calls
                // can reuse it until the timestamp goes stale.
                stateHolder.getField(decodeTableA(first, second, (byte) second)).set(null, versionState);
                long now;
                // Uses the same lengths, 22 and 15, as the staleness test, so the stored time and
                // the later comparison come from the same clock method.
                try {
                    char[] encodedClockClass = {};
                    int clockClassLength = 22 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    Object[] clockClassOut = new Object[1];
                    decodeChars(encodedClockClass, clockClassLength, clockClassOut);
                    Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                    char[] encodedClockMethod = {};
                    int clockMethodLength = 15 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    Object[] clockMethodOut = new Object[1];
                    decodeChars(encodedClockMethod, clockMethodLength, clockMethodOut);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object. It is stored under the same field name
                // as the one read by the staleness test, so the next call compares against this
                // reading.
                Long timestamp = now;
                Class stampHolder = (Class) ReflectionHelper.resolve(ExpandableListView.getPackedPositionType(0L)
                        + 27, (char) (60048 - View.MeasureSpec.getSize(0)),
                        179 - (ViewConfiguration.getEdgeSlop() >> 16));
                byte stampFirst = (byte) (tableA[1] - 1);
                byte stampSecond = (byte) (stampFirst - 1);
                stampHolder.getField(decodeTableA(stampFirst, stampSecond, (byte) stampSecond)).set(null, timestamp);
            }
            // The state must hold int arrays at indexes 0 and 1, and only their first elements are
            // compared; equal values end the check with false.
            int expected = ((int[]) versionState[1])[0];
            int actual = ((int[]) versionState[0])[0];
            if (actual != expected) {
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] args = {versionState};
                    int typeIndex = 22 - TextUtils.indexOf("", '0');
                    char typeKey = (char) (63937 - MotionEvent.axisFromString(""));
                    float minVolume = AudioTrack.getMinVolume();
                    // Calls the static method IconCompatParcelizer, passing the whole state array,
                    // on a class resolved from base numbers 22, 63937 and 1152.
                    firstResult = ((Class) ReflectionHelper.resolve(typeIndex, typeKey,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1152))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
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
                    Object[] args = {versionState};
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Calls a second static method, RemoteActionCompatParcelizer, on a class
                    // resolved from the same base numbers, with the same state array.
                    secondResult = ((Class) ReflectionHelper.resolve((elapsedRealtime < 0L ? -1
                            : elapsedRealtime == 0L ? 0 : 1) + 22, (char) (63937 - TextUtils.indexOf("", '0', 0)),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 1152))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                // Unboxing the null Integer throws here.
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            return Boolean.FALSE;
        } catch (Throwable thrown) {
            // Turns any throwable from the steps above into an exception that needs no throws
            // clause, so callers see the original type.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public Object deserialize(JsonParser p, DeserializationContext ctxt)
        throws IOException
    {
        // A FIELD_NAME token means the parser is inside an object. Tokens are consumed until
        // END_OBJECT, and each value is skipped whole; for "a":[1,2],"b":3} the array is skipped
        // to END_ARRAY, the scalar 3 is passed, and END_OBJECT returns null.
        if (p.hasToken(JsonToken.FIELD_NAME)) {
            JsonToken t;
            while ((t = p.nextToken()) != null) {
                switch (t) {
                case END_OBJECT:
                    return null;
                default:
                    p.skipChildren();
                }
            }
            // Running out of tokens before END_OBJECT also yields null, without raising an error.
            return null;
        }
        // skipChildren moves past a whole array or object, but leaves a scalar token where it is;
        // the result is null either way.
        p.skipChildren();
        return null;
    }

    @Override
    public Object deserializeWithType(JsonParser p, DeserializationContext ctxt,
            TypeDeserializer typeDeserializer) throws IOException
    {
        // Scalar and other tokens yield null without consulting typeDeserializer. Arrays, objects
        // and field names go to deserializeTypedFromAny, which reads the type information and then
        // dispatches.
        switch (p.currentTokenId()) {
        case JsonTokenId.ID_START_ARRAY:
        case JsonTokenId.ID_START_OBJECT:
        case JsonTokenId.ID_FIELD_NAME:
            break;
        default:
            return null;
        }
        return typeDeserializer.deserializeTypedFromAny(p, ctxt);
    }

    // Decodes pairs of chars with a 16-round block cipher and stores the first tsy chars as a string.
    private static void decodeChars(char[] dt, int tsy, Object[] out) {
        // Works two chars at a time, so dt.length must be even, and tsy must not exceed dt.length
        // or the String constructor throws. Each key is XORed with the same long and cut to its
        // low 16 bits, while sun starts at 0xE370 and drops by 0x9e37 each round. Char subtraction
        // wraps modulo 65536.
        DecodeState ds = new DecodeState();
        char[] res = new char[dt.length];
        ds.index = 0;
        char[] tab = new char[2];
        while (ds.index < dt.length) {
            tab[0] = dt[ds.index];
            tab[1] = dt[ds.index + 1];
            int sun = 0xE370;
            for (int i = 0; i < 16; i++) {
                tab[1] -= tab[0] + sun
                        ^ (tab[0] << 4) + (char) (int) (keyA ^ 0x285cbc89bd16ddf8L)
                        ^ (tab[0] >>> 5) + (char) (int) (keyD ^ 0x285cbc89bd16ddf8L);
                tab[0] -= tab[1] + sun ^ (tab[1] << 4) + (char) (int) (keyB ^ 0x285cbc89bd16ddf8L)
                        ^ (tab[1] >>> 5) + (char) (int) (keyC ^ 0x285cbc89bd16ddf8L);
                sun -= 0x9e37;
            }
            res[ds.index] = tab[0];
            res[ds.index + 1] = tab[1];
            ds.index += 2;
        }
        out[0] = new String(res, 0, tsy);
    }

    // Builds a string from the running differences stored in tableA.
    private static String decodeTableA(short num, int nam, byte bem) {
        // The output length is nam + 4, the first byte is bem * 5 + 114, and reading starts at
        // tableA index 7 - num * 3. Each further byte is the previous one minus the next table
        // byte minus 2; for example, (0, 1, 1) gives 5 bytes starting at 119 and reads tableA[7]
        // to tableA[10]. new String(ov, 0) maps each byte to a char with a zero high byte.
        int bm = 7 - num * 3;
        int value = bem * 5 + 114;
        int len = nam + 4;
        byte[] bytes = tableA;
        byte[] ov = new byte[len];
        int c = -1;
        int a = len - 1;
        if (bytes == null) {
            bm++;
            c = -1;
            value = value + -a - 2;
        }
        while (true) {
            c++;
            ov[c] = (byte) value;
            if (c == a) {
                return new String(ov, 0);
            }
            byte next = bytes[bm];
            bm++;
            value = value + -next - 2;
        }
    }

    // Builds a string from the running differences stored in tableD.
    private static String decodeTableD(short dum, int dim, byte dem) {
        byte[] bytes = tableD;
        // The first byte is 99 - dum * 26, the length is 120 - dem * 100, and the start index is
        // dim * 119 + 4. Each later byte subtracts the next table byte plus 4; for example, all
        // three at 1 give 20 bytes starting at 73 and read from index 123 on.
        int value = 99 - dum * 26;
        int len = 120 - dem * 100;
        int bm = dim * 119 + 4;
        byte[] ov = new byte[len];
        int a = len - 1;
        int c;
        if (bytes == null) {
            value = bm++ + -value - 4;
            c = 0;
        } else {
            c = 0;
        }
        while (true) {
            ov[c] = (byte) value;
            if (c == a) {
                return new String(ov, 0);
            }
            c++;
            byte next = bytes[bm];
            bm++;
            value = value + -next - 4;
        }
    }

    // Builds a string from the running differences stored in tableC.
    private static void decodeTableC(byte bbb, int bdm, short bmm, Object[] out) {
        // The length is bdm * 7 + 16, and the first byte is 106 - bmm. The index is incremented
        // before each read, so reading starts at bbb + 5, and each byte adds the table byte minus
        // 4. For example, (36, 1, 1) yields 23 bytes starting at 105 and reads tableC[41] to
        // tableC[62]. The result is returned through out[0].
        byte[] bytes = tableC;
        int len = bdm * 7 + 16;
        int value = 106 - bmm;
        int bbd = bbb + 4;
        byte[] ov = new byte[len];
        int c;
        if (bytes == null) {
            value = len + value - 4;
            c = 0;
        } else {
            c = 0;
        }
        while (true) {
            int next = c + 1;
            ov[c] = (byte) value;
            if (next == len) {
                out[0] = new String(ov, 0);
                return;
            }
            bbd++;
            value = value + bytes[bbd] - 4;
            c = next;
        }
    }

    /**
     * Sets the four keys that decodeChars reads, and is called from the static initializer before
     * any decoding can happen.
     */
    static void initKeys() {
        NullifyingDeserializer.keyC = 42317;
        NullifyingDeserializer.keyD = 4001;
        NullifyingDeserializer.keyB = 21251;
        NullifyingDeserializer.keyA = 53519;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked, and T is inferred at the call site as an
        // unchecked type, so any Throwable passes through without a throws clause. The
        // RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
