/*
 * Keeps one shared instance per process that holds the default sign-in account and options loaded
 * from Storage, and writes new values through to Storage under the instance lock. Before zzc
 * saves, it runs a check: it reads a cached Object array and a timestamp from static fields of a
 * class loaded through ReflectionHelper, and rebuilds and re-stamps the array through reflective
 * calls when none is stored or the stamp is old. It then compares one int from each of the first
 * two array slots, and a mismatch builds a MismatchReport and ends the call by throwing. Private
 * decoders turn byte and char tables into the class, method and field names those calls use, and
 * any throwable leaving zzc is rethrown without being wrapped.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.ArrayList;
import java.util.List;

import o.DecodeState;
import integrity.MismatchReport;
import o.ReflectionHelper;
import integrity.ReportConfig;

public final class zzq {
    /**
     * Cipher key chars, assigned in initCipherKeys from the static initializer; decodeString XORs
     * each with a long constant and keeps the low 16 bits.
     */
    private static char key3;
    private static char key0;
    private static char key1;
    private static char key2;
    /**
     * The single shared instance, created lazily by zze under the class lock and never reset.
     */
    private static zzq zzcq;
    public static final byte[] classNameData = {};
    public static final int classNameSeed;
    public static final byte[] fieldNameData;
    public static final int fieldNameMask;
    private static byte[] nameData;
    public static final int nameMask;
    /**
     * Storage backs the two cached fields below; both caches are read and written only while
     * holding this instance's lock.
     */
    private Storage zzcr;
    private GoogleSignInAccount zzcs;
    private GoogleSignInOptions zzct;

    static {
        classNameSeed = 32;
        fieldNameData = new byte[]{};
        fieldNameMask = 67;
        nameData = new byte[]{};
        nameMask = 77;
        // Runs last in the static initializer, so the keys are set before any decodeString call
        // can happen.
        initCipherKeys();
    }

    /**
     * Loads the saved account and options once; zzr and zzs then serve these copies without going
     * back to Storage.
     */
    private zzq(Context context) {
        zzcr = Storage.getInstance(context);
        zzcs = zzcr.getSavedDefaultGoogleSignInAccount();
        zzct = zzcr.getSavedDefaultGoogleSignInOptions();
    }

    /**
     * Passes the application context rather than the caller's, so the shared instance is bound to
     * the application context; taking the class lock again inside zze is allowed because Java
     * monitors are reentrant.
     */
    public static zzq zzd(Context context) {
        zzq result;
        synchronized (zzq.class) {
            result = zze(context.getApplicationContext());
        }
        return result;
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their context
     * argument.
     */
    private static zzq zze(Context context) {
        zzq instance;
        synchronized (zzq.class) {
            instance = zzq.zzcq;
            if (instance == null) {
                return zzq.zzcq = new zzq(context);
            }
        }
        return instance;
    }

    /**
     * Clears Storage and both caches under the same lock that zzr and zzs use, so they return null
     * afterwards.
     */
    public final void clear() {
        synchronized (this) {
            zzcr.clear();
            zzcs = null;
            zzct = null;
        }
    }

    /**
     * Runs the check, then saves; when no context can be obtained, break check skips both the
     * check and the comparison and goes straight to saving.
     */
    public final void zzc(GoogleSignInOptions options, GoogleSignInAccount account) {
        try {
            check: {
                Object[] values;
                cached: {
                    byte timeArg0;
                    byte timeArg1;
                    byte timeArg2;
                    // Reuses the stored values unless none were stored yet or they are too old.
                    stale: {
                        try {
                            // All three loadClass calls for this holder reduce to the same
                            // arguments: View.resolveSize(0, 0) is 0 and a packed position of 0L
                            // gives child -1, so this call passes 27, 60048 and 179, the same as
                            // the calls below.
                            Class holder = (Class) ReflectionHelper.loadClass(27
                                    - View.resolveSize(0, 0),
                                    (char) (60047 - ExpandableListView.getPackedPositionChild(0L)),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 179);
                            // The bytes 0, 0 and 1 name the timestamp field; the same three values
                            // are used again when the new timestamp is written, so the read and
                            // the write hit the same field.
                            timeArg0 = (byte) 0;
                            timeArg1 = (byte) timeArg0;
                            timeArg2 = (byte) (timeArg1 + 1);
                            long lastUpdate = holder.getField(decodeFieldName(timeArg0, timeArg1, timeArg2)).getLong(null);
                            // A stored -1 means nothing has been cached yet.
                            if (lastUpdate == -1L) {
                                break stale;
                            }
                            char[] timeClassData = {};
                            // decodeString keeps only the first 22 chars, because
                            // resolveSizeAndState(0, 0, 0) is 0.
                            int timeClassLength = View.resolveSizeAndState(0, 0, 0) + 22;
                            Object[] timeClassName = new Object[1];
                            decodeString(timeClassData, timeClassLength, timeClassName);
                            Class<?> timeClass = Class.forName((String) timeClassName[0]);
                            char[] timeMethodData = {};
                            int timeMethodLength = 14 - ExpandableListView.getPackedPositionChild(0L);
                            Object[] timeMethodName = new Object[1];
                            decodeString(timeMethodData, timeMethodLength, timeMethodName);
                            // The cached array stays in use while lastUpdate plus 1918 is not
                            // below the value the decoded static method returns now.
                            if (lastUpdate + 1918L < (Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)) {
                                break stale;
                            }
                        } catch (Exception e) {
                            // Any reflective failure here becomes a bare RuntimeException, and its
                            // cause is not kept.
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ReflectionHelper.loadClass(27
                                - KeyEvent.keyCodeFromString(""), (char) (-16717168 - Color.rgb(0, 0, 0)),
                                179 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                        // fieldNameMask & 5 is 67 & 5, which is 1, so the field name is decoded
                        // from the arguments 1, 1 and 0, the same as at the write below.
                        byte valuesArg0 = (byte) (fieldNameMask & 5);
                        byte valuesArg1 = (byte) valuesArg0;
                        values = (Object[]) holder.getField(decodeFieldName(valuesArg0, valuesArg1, (byte) (valuesArg1 - 1))).get(null);
                        // Skips rebuilding and goes straight to the comparison with the cached
                        // array.
                        break cached;
                    }
                    char[] contextClassData = {};
                    int contextClassLength = 25 - MotionEvent.axisFromString("");
                    Object[] contextClassName = new Object[1];
                    decodeString(contextClassData, contextClassLength, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    char[] contextMethodData = {};
                    int contextMethodLength = Color.red(0) + 18;
                    Object[] contextMethodName = new Object[1];
                    decodeString(contextMethodData, contextMethodLength, contextMethodName);
                    // The decoded static method is invoked with no arguments; if it returns null
                    // the whole check is skipped.
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break check;
                    }
                    int seed;
                    try {
                        // The seed comes from a decoded static method that takes this instance as
                        // its only argument and returns an Integer.
                        Object[] seedArgs = {this};
                        byte classArg0 = (byte) nameData[25];
                        byte classArg1 = (byte) nameData[9];
                        byte classArg2 = (byte) -nameData[32];
                        Object[] seedClassName = new Object[1];
                        decodeName(classArg0, classArg1, classArg2, seedClassName);
                        Class<?> seedClass = Class.forName((String) seedClassName[0]);
                        byte methodArg0 = (byte) -nameData[31];
                        byte methodArg1 = (byte) nameData[9];
                        byte methodArg2 = (byte) (nameMask & 0x3a);
                        Object[] seedMethodName = new Object[1];
                        decodeName(methodArg0, methodArg1, methodArg2, seedMethodName);
                        seed = (Integer) seedClass.getMethod((String) seedMethodName[0], Object.class).invoke(null, seedArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments are ordered to match the parameter types built below: the
                        // context, the seed, then the constant 4.
                        Object[] computeArgs = new Object[3];
                        computeArgs[2] = 4;
                        computeArgs[1] = seed;
                        computeArgs[0] = context;
                        byte classArg = (byte) classNameData[66];
                        Class<?> computeClass = Class.forName(decodeClassName(classArg, (byte) classArg, (byte) classNameData[35]));
                        byte methodArg = (byte) classNameData[35];
                        String computeMethodName = decodeClassName(methodArg, (byte) methodArg, (byte) classNameData[66]);
                        Class[] parameterTypes = new Class[3];
                        byte typeArg0 = (byte) nameData[0];
                        byte typeArg1 = (byte) nameData[25];
                        Object[] contextTypeName = new Object[1];
                        decodeName(typeArg0, typeArg1, (byte) typeArg1, contextTypeName);
                        parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        values = (Object[]) computeClass.getMethod(computeMethodName, parameterTypes).invoke(null, computeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // getGidForName("") gives -1, so this also passes 27; the new array is stored
                    // before the timestamp is written.
                    Class holder = (Class) ReflectionHelper.loadClass(android.os.Process.getGidForName("")
                            + 28, (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 60048),
                            TextUtils.getOffsetBefore("", 0) + 179);
                    byte valuesArg0 = (byte) (fieldNameMask & 5);
                    byte valuesArg1 = (byte) valuesArg0;
                    holder.getField(decodeFieldName(valuesArg0, valuesArg1, (byte) (valuesArg1 - 1))).set(null, values);
                    long now;
                    try {
                        char[] timeClassData = {};
                        int timeClassLength = View.MeasureSpec.getSize(0) + 22;
                        Object[] timeClassName = new Object[1];
                        decodeString(timeClassData, timeClassLength, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        char[] timeMethodData = {};
                        int timeMethodLength = Color.alpha(0) + 15;
                        Object[] timeMethodName = new Object[1];
                        decodeString(timeMethodData, timeMethodLength, timeMethodName);
                        // Reads the current value from the same kind of decoded static method used
                        // for the age test, and stores it as the new timestamp.
                        now = (Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null);
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long updateTime = now;
                    ((Class) ReflectionHelper.loadClass(TextUtils.indexOf("", "") + 27,
                            (char) (TextUtils.indexOf("", "", 0, 0) + 60048), Color.blue(0) + 179))
                            .getField(decodeFieldName(timeArg0, timeArg1, timeArg2)).set(null, updateTime);
                }
                // Slots 1 and 0 of the array are both read as int arrays, and only element 0 of
                // each is compared.
                int expected = ((int[]) values[1])[0];
                int actual = ((int[]) values[0])[0];
                if (actual != expected) {
                    // Collects two detail objects, each built by a static method on another loaded
                    // class that receives the whole values array.
                    List details = new ArrayList<>();
                    Object firstDetail;
                    try {
                        Object[] detailArgs = {values};
                        // TextUtils.indexOf("", '0') is -1, so this is 23, and PointF.length(0, 0)
                        // is 0, so the char is 63938; the second call gets the same 23, 63938 and
                        // 1152, so both methods are looked up on one class.
                        int classArg0 = 22 - TextUtils.indexOf("", '0');
                        float length = PointF.length(0.0F, 0.0F);
                        firstDetail = ((Class) ReflectionHelper.loadClass(classArg0,
                                (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 63938),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 1152))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, detailArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    details.add(firstDetail);
                    Object secondDetail;
                    try {
                        Object[] detailArgs = {values};
                        secondDetail = ((Class) ReflectionHelper.loadClass(View.resolveSizeAndState(0, 0,
                                0) + 23, (char) (ImageFormat.getBitsPerPixel(0) + 63939),
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1152))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, detailArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    details.add(secondDetail);
                    // The report is built but not kept in any variable.
                    new MismatchReport(actual, expected, ReportConfig.DEFAULT, details);
                    // Unboxing null throws here, so a mismatch ends the call.
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
            }
            // Saving and updating both caches in one locked block keeps zzr and zzs from seeing a
            // new account paired with old options.
            synchronized (this) {
                zzcr.saveDefaultGoogleSignInAccount(account, options);
                this.zzcs = account;
                this.zzct = options;
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws on its own; the throw keyword here only lets the compiler see
            // that this branch ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the cached account, which is null after clear or when nothing was saved.
     */
    public final GoogleSignInAccount zzr() {
        GoogleSignInAccount account;
        synchronized (this) {
            account = this.zzcs;
        }
        return account;
    }

    /**
     * Returns the cached options, read under the same lock as the account.
     */
    public final GoogleSignInOptions zzs() {
        GoogleSignInOptions options;
        synchronized (this) {
            options = this.zzct;
        }
        return options;
    }

    // Decrypts pairs of chars with a TEA-style cipher and keeps the first length chars.
    private static void decodeString(char[] encoded, int length, Object[] out) {
        // state.position is the shared cursor for both reading and writing, so each decoded pair
        // lands at the same offset it came from.
        DecodeState state = new DecodeState();
        char[] decoded = new char[encoded.length];
        state.position = 0;
        char[] block = new char[2];
        // Reads two chars per step, so the encoded array must have an even length, and length must
        // not exceed it.
        while (state.position < encoded.length) {
            block[0] = encoded[state.position];
            block[1] = encoded[state.position + 1];
            // Runs 16 rounds with a sum that starts at 58224 and drops by 40503 each round; every
            // compound assignment is stored back into a char, so the results wrap at 16 bits.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                block[1] -= block[0] + sum ^ (block[0] << 4) + (char) (int) (key0 ^ 0x285cbc89bd16ddf8L)
                        ^ (block[0] >>> 5) + (char) (int) (key1 ^ 0x285cbc89bd16ddf8L);
                block[0] -= block[1] + sum ^ (block[1] << 4) + (char) (int) (key2 ^ 0x285cbc89bd16ddf8L)
                        ^ (block[1] >>> 5) + (char) (int) (key3 ^ 0x285cbc89bd16ddf8L);
                sum -= 40503;
            }
            decoded[state.position] = block[0];
            decoded[state.position + 1] = block[1];
            state.position += 2;
        }
        // Only the first length chars are kept; the rest of the decoded buffer is dropped.
        out[0] = new String(decoded, 0, length);
    }

    /**
     * Builds length bytes: the first is seed*5+114, and each later one is the previous byte plus a
     * table delta minus 2; for the arguments 1, 1 and 0 that gives 5 bytes starting at 119, with
     * deltas read from index 7 onward.
     */
    private static String decodeFieldName(short dataOffset, int seed, short lengthOffset) {
        int first = seed * 5 + 114;
        int current = dataOffset * 3 + 4;
        int length = 5 - lengthOffset;
        byte[] data = fieldNameData;
        byte[] result = new byte[length];
        decode: {
            int delta;
            int count;
            int position;
            if (data == null) {
                delta = first;
                count = 0;
                position = current;
            } else {
                int slot = 0;
                count = slot + 1;
                result[slot] = (byte) first;
                if (count == length) {
                    break decode;
                }
                delta = data[current];
                position = current;
                current = first;
            }
            while (true) {
                position++;
                int slot = count;
                current = current + delta - 2;
                count = slot + 1;
                result[slot] = (byte) current;
                if (count == length) {
                    break;
                }
                delta = data[position];
            }
        }
        // The hibyte form of the String constructor turns each byte into a char whose high byte is
        // 0.
        return new String(result, 0);
    }

    /**
     * Builds lengthSeed*30+20 bytes: the first is 99 minus valueSeed*26, and each later one is the
     * previous plus the next table byte plus 1, read from index 53 minus offsetSeed*49.
     */
    private static String decodeClassName(int lengthSeed, short offsetSeed, short valueSeed) {
        int length = lengthSeed * 30 + 20;
        int index = 53 - offsetSeed * 49;
        byte[] data = classNameData;
        int value = 99 - valueSeed * 26;
        byte[] result = new byte[length];
        int count = -1;
        int last = length - 1;
        if (data == null) {
            int previous = index;
            index++;
            value = last + previous + 1;
        }
        while (true) {
            count++;
            result[count] = (byte) value;
            if (count == last) {
                return new String(result, 0);
            }
            byte step = data[index];
            index++;
            value = value + step + 1;
        }
    }

    /**
     * Builds 23 minus lengthSeed*7 bytes: the first is valueSeed+97, and each later one is the
     * previous minus the next table byte minus 4, read from index 41 minus offsetSeed.
     */
    private static void decodeName(int offsetSeed, short lengthSeed, byte valueSeed, Object[] out) {
        byte[] data = nameData;
        int index = 41 - offsetSeed;
        int value = valueSeed + 97;
        int length = 23 - lengthSeed * 7;
        byte[] result = new byte[length];
        int count = -1;
        int last = length - 1;
        if (data == null) {
            index++;
            count = -1;
            value = value - last - 4;
        }
        while (true) {
            count++;
            result[count] = (byte) value;
            if (count == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte step = data[index];
            index++;
            value = value - step - 4;
        }
    }

    /**
     * Sets the four keys that decodeString mixes into every round; it has to run before any
     * decode.
     */
    static void initCipherKeys() {
        key3 = '\u6b24';
        key1 = '\ufdba';
        key2 = '\ub485';
        key0 = '\u2ebf';
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is,
        // and callers need not declare checked types.
        throw (T) thrown;
    }
}
