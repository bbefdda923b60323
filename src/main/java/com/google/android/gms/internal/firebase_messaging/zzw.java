/*
 * Counts the bytes written to it without storing them: every write overload adds to zza, and zza()
 * reports the total. Before counting, the offset-and-length write obtains a state array. It reads
 * a stored clock value from a holder class found through ReflectionHelper. If that value is set
 * and no more than 1915 behind a reflectively read clock, the array cached on the holder is
 * reused. Otherwise it rebuilds the array through a reflective helper call with the application
 * Context, caches it and stores a fresh clock value.
 */
package com.google.android.gms.internal.firebase_messaging;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import o.CharDecodeState;
import o.IntArrayHolder;
import o.MkdirsSafeConfig;
import o.ReflectionHelper;

final class zzw extends OutputStream {
    public static final int $$e = 228;
    public static final byte[] $$a = {};
    public static final int $$b = 31;
    private static byte[] RemoteActionCompatParcelizer = {};
    public static final byte[] $$d = {};
    public static final int read = 205;
    private static long AudioAttributesCompatParcelizer = 5995512028676849718L;
    private long zza = 0;

    @Override
    public final void write(byte[] bArr) {
        // Counts the full array length; a null array throws NullPointerException on bArr.length.
        this.zza += bArr.length;
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        try {
            // Compares two values of a state array held by reflectively resolved classes; a mismatch ends in a crash.
            verify: {
                Object[] state;
                // Labeled breaks steer the flow: break refresh goes to the rebuild, break loaded
                // jumps to the comparison with the cached array, and break verify skips the
                // comparison and goes to the bounds check.
                loaded: {
                    refresh: {
                        try {
                            // Thread priority lies in -20..19, so (priority + 20) >> 6 is 0; a tap
                            // timeout below 65536 shifted right by 16 is 0; indexOf on an empty
                            // string is -1; the call is therefore ReflectionHelper.write(27,
                            // 60048, 179).
                            Class holder = (Class) ReflectionHelper.write((android.os.Process.getThreadPriority(0)
                                    + 20 >> 6) + 27, (char) (60048 - (ViewConfiguration.getTapTimeout() >> 16)),
                                    TextUtils.indexOf("", '0', 0) + 180);
                            // $$b is 31, so the seed is 1; seed 1 names the field holding the
                            // stored clock value, and seed 0, used below, names the field holding
                            // the cached array.
                            byte fieldSeed = (byte) ($$b & 1);
                            byte fieldSeedCopy = (byte) fieldSeed;
                            long stored = holder.getField($$c(fieldSeed, fieldSeedCopy, (byte) fieldSeedCopy)).getLong(null);
                            // -1 means no clock value has been stored yet, which forces a rebuild.
                            if (stored == -1L) {
                                break refresh;
                            }
                            char[] valueClassChars = {};
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            // elapsedRealtimeNanos is positive on a running device, so its sign
                            // minus 1 makes the key 0; each later key passed to read likewise
                            // works out to 0.
                            int valueClassKey = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1;
                            Object[] valueClassName = new Object[1];
                            read(valueClassChars, valueClassKey, valueClassName);
                            Class<?> valueClass = Class.forName((String) valueClassName[0]);
                            char[] valueMethodChars = {};
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int valueMethodKey = 1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                            Object[] valueMethodName = new Object[1];
                            read(valueMethodChars, valueMethodKey, valueMethodName);
                            // For example, stored 10000 and current 12000 gives 11915 < 12000 and
                            // rebuilds, while current 11915 keeps the cache.
                            if (stored + 1915L < (Long) valueClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null)) {
                                break refresh;
                            }
                        } catch (Exception unused) {
                            // Any reflective failure here becomes a bare RuntimeException with no
                            // message or cause.
                            throw new RuntimeException();
                        }
                        // lastIndexOf on an empty string is -1, and resolveOpacity(0, 0) and
                        // argb(0, 0, 0, 0) are both 0, giving the same (27, 60048, 179) holder;
                        // seed 0 reads its cached array.
                        Class cachedHolder = (Class) ReflectionHelper.write(26
                                - TextUtils.lastIndexOf("", '0', 0, 0), (char) (60048 - Drawable.resolveOpacity(0, 0)),
                                179 - Color.argb(0, 0, 0, 0));
                        byte cachedSeed = (byte) 0;
                        byte cachedSeedCopy = (byte) cachedSeed;
                        state = (Object[]) cachedHolder.getField($$c(cachedSeed, cachedSeedCopy, (byte) cachedSeedCopy)).get(null);
                        break loaded;
                    }
                    char[] contextClassChars = {};
                    int contextClassKey = -1 - TextUtils.indexOf("", '0', 0, 0);
                    Object[] contextClassName = new Object[1];
                    read(contextClassChars, contextClassKey, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    char[] contextMethodChars = {};
                    int contextMethodKey = Color.blue(0);
                    Object[] contextMethodName = new Object[1];
                    read(contextMethodChars, contextMethodKey, contextMethodName);
                    // The resolved method is static and takes no arguments; a non-null result is
                    // narrowed to its application Context, and a null one skips the comparison.
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break verify;
                    }
                    byte firstSeed;
                    byte secondSeed;
                    byte thirdSeed;
                    try {
                        // Arguments match the three parameter types built below: the Context, this
                        // call's offset i, and the constant 4.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = i;
                        args[0] = context;
                        // $$f builds both the helper class name and the method name from the $$d
                        // table; read(short, short, int, Object[]) names the first parameter type.
                        Class<?> helperClass = Class.forName($$f((byte) $$d[74], (byte) $$d[20], (byte) $$d[74]));
                        String methodName = $$f((byte) $$d[20], (byte) $$d[74], (byte) $$d[20]);
                        Class[] parameterTypes = new Class[3];
                        firstSeed = (byte) 0;
                        secondSeed = (byte) firstSeed;
                        thirdSeed = (byte) secondSeed;
                        Object[] parameterTypeName = new Object[1];
                        read(firstSeed, secondSeed, thirdSeed, parameterTypeName);
                        parameterTypes[0] = Class.forName((String) parameterTypeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        state = (Object[]) helperClass.getMethod(methodName, parameterTypes).invoke(null, args);
                    } catch (Throwable th) {
                        // Unwraps the invoked method's own exception from the reflection wrapper
                        // before rethrowing.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    // getOffsetAfter on an empty string at 0 is 0 and elapsedRealtime is positive,
                    // so this is again the (27, 60048, 179) holder; the new array goes into its
                    // seed-0 field.
                    int holderKey = 27 - Drawable.resolveOpacity(0, 0);
                    char holderChar = (char) (60048 - TextUtils.getOffsetAfter("", 0));
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ((Class) ReflectionHelper.write(holderKey, holderChar,
                            180 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))).getField($$c(firstSeed, secondSeed, thirdSeed))
                            .set(null, state);
                    long current;
                    try {
                        char[] valueClassChars = {};
                        int valueClassKey = 48 - AndroidCharacter.getMirror('0');
                        Object[] valueClassName = new Object[1];
                        read(valueClassChars, valueClassKey, valueClassName);
                        Class<?> valueClass = Class.forName((String) valueClassName[0]);
                        char[] valueMethodChars = {};
                        int valueMethodKey = TextUtils.indexOf("", "");
                        Object[] valueMethodName = new Object[1];
                        read(valueMethodChars, valueMethodKey, valueMethodName);
                        // Uses the same key-0 class and method names as the freshness check, so
                        // this value can be compared with later reads.
                        current = (Long) valueClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null);
                    } catch (Exception unused) {
                        throw new RuntimeException();
                    }
                    Long boxedCurrent = current;
                    Class storedHolder = (Class) ReflectionHelper.write(27
                            - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (char) (TextUtils.indexOf("", '0') + 60049), 178 - ImageFormat.getBitsPerPixel(0));
                    byte storeSeed = (byte) ($$b & 1);
                    byte storeSeedCopy = (byte) storeSeed;
                    // The fresh value in the seed-1 field starts a new 1915 window in which the
                    // cached array is reused.
                    storedHolder.getField($$c(storeSeed, storeSeedCopy, (byte) storeSeedCopy)).set(null, boxedCurrent);
                }
                // Each of the array's first two elements must be an int[] with at least one entry;
                // any other type or an empty array throws.
                int second = ((int[]) state[1])[0];
                int first = ((int[]) state[0])[0];
                if (first != second) {
                    // Both reflective calls below resolve ReflectionHelper.write(23, 63938, 1152).
                    // PointF.length(0, 0) and getMinVolume() are 0, and elapsedRealtimeNanos is
                    // positive. getPackedPositionForChild sets the sign bit, a small touch slop
                    // shifted right by 8 is 0, and getAbsoluteGravity(0, 0) is 0.
                    List results = new ArrayList<>();
                    Object firstResult;
                    try {
                        Object[] args = {state};
                        float length = PointF.length(0.0F, 0.0F);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        firstResult = ((Class) ReflectionHelper.write((length > 0.0F ? 1
                                : length == 0.0F ? 0 : -1) + 23,
                                (char) (63939 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                1151 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    results.add(firstResult);
                    Object secondResult;
                    try {
                        Object[] args = {state};
                        float minVolume = AudioTrack.getMinVolume();
                        secondResult = ((Class) ReflectionHelper.write((minVolume > 0.0F ? 1
                                : minVolume == 0.0F ? 0 : -1) + 23,
                                (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 63938),
                                Gravity.getAbsoluteGravity(0, 0) + 1152))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    results.add(secondResult);
                    new IntArrayHolder(first, second, MkdirsSafeConfig.DEFAULT, results);
                    // Unboxing a null Integer throws NullPointerException before makeText runs, so
                    // the Toast is never shown and the write fails.
                    Toast.makeText(null, first + ((Integer) null).intValue(), 1).show();
                }
            }
            // The i + i2 < 0 test catches int overflow; for example, i = 10 and i2 =
            // Integer.MAX_VALUE wrap to a negative sum.
            if (i < 0 || i > bArr.length || i2 < 0 || i + i2 > bArr.length || i + i2 < 0) {
                throw new IndexOutOfBoundsException();
            }
            // Only the requested slice length is counted, never the array's full size.
            this.zza += i2;
        } catch (Throwable th) {
            // Rethrows any Throwable, checked or not, through the unchecked generic cast in
            // rethrow$.
            throw rethrow$(th);
        }
    }

    /**
     * Runs CharDecodeState.decode with the field key XORed with a constant. Each char from index 4
     * on is then XORed with one of the first four chars, picked by index % 4, and with its
     * distance from index 4 times the key. Those first four chars are left out of the result.
     */
    private static void read(char[] cArr, int i, Object[] objArr) {
        CharDecodeState charDecodeState = new CharDecodeState();
        char[] decoded = CharDecodeState.decode(AudioAttributesCompatParcelizer ^ 0x8c652fbd88c748c8L, cArr, i);
        charDecodeState.index = 4;
        while (charDecodeState.index < decoded.length) {
            charDecodeState.offset = charDecodeState.index - 4;
            decoded[charDecodeState.index] = (char) (int) (decoded[charDecodeState.index] ^ decoded[charDecodeState.index % 4]
                    ^ charDecodeState.offset * (AudioAttributesCompatParcelizer ^ 0x8c652fbd88c748c8L));
            charDecodeState.index++;
        }
        objArr[0] = new String(decoded, 4, decoded.length - 4);
    }

    /**
     * Builds a name byte by byte: each byte after the first subtracts the next $$a entry plus 2,
     * reading from index 7 - 3 * s2. The length is 5 - s3, so seed 1 gives four bytes and seed 0
     * gives five.
     */
    private static String $$c(short s, short s2, short s3) {
        int current = 119 - s * 5;
        byte[] bArr = $$a;
        int length = 5 - s3;
        int position = 6 - s2 * 3;
        byte[] result = new byte[length];
        int index;
        if (bArr == null) {
            current = length + -position - 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            result[index] = (byte) current;
            if (++index == length) {
                return new String(result, 0);
            }
            current = current + -bArr[position] - 2;
        }
    }

    /**
     * Same scheme as $$c, here over $$d: the length is 120 - 100 * s, and each later byte
     * subtracts the next entry plus 4, reading from index 119 * s2 + 4.
     */
    private static String $$f(short s, byte b, short s2) {
        int length = 120 - s * 100;
        int current = b * 26 + 73;
        int position = s2 * 119 + 4;
        byte[] bArr = $$d;
        byte[] result = new byte[length];
        int index = -1;
        int last = length - 1;
        if (bArr == null) {
            position++;
            index = -1;
            current = current + -last - 4;
        }
        while (true) {
            index++;
            result[index] = (byte) current;
            if (index == last) {
                return new String(result, 0);
            }
            byte step = bArr[position];
            position++;
            current = current + -step - 4;
        }
    }

    /**
     * Builds a 23-byte string from a fixed starting value, adding each
     * RemoteActionCompatParcelizer entry from index 4 onward minus 8.
     */
    private static void read(short s, short s2, int i, Object[] objArr) {
        byte[] bArr = RemoteActionCompatParcelizer;
        byte[] result = new byte[23];
        int current = 97;
        int position = 3;
        int index;
        if (bArr == null) {
            current = 23 + 97 - 8;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            position++;
            result[index] = (byte) current;
            if (next == 23) {
                objArr[0] = new String(result, 0);
                return;
            }
            current = current + bArr[position] - 8;
            index = next;
        }
    }

    @Override
    public final void write(int i) {
        // A single byte counts as one, whatever its value.
        this.zza++;
    }

    /**
     * Returns the total without resetting it.
     */
    final long zza() {
        return this.zza;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
