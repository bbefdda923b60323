/*
 * Buffers bytes for a wrapped OutputStream in an array borrowed from a Glide ArrayPool. It
 * forwards the bytes when the array fills, on flush, or directly when a large write would fill an
 * empty array anyway. Every drain goes through flushBuffer, which first runs a reflective check.
 * That check keeps a pair of counter arrays and a time stamp in static fields of resolved classes,
 * and reuses them until they go stale. close flushes, closes the wrapped stream and puts the array
 * back in the pool, so no write may follow close.
 */
package core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import o.ClassResolver;
import o.DecodeState;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class PooledBufferedOutputStream extends OutputStream {
    // Tables and seeds for the string decoders below.
    public static final byte[] encodedText = {};
    /**
     * Numeric seeds that decodeKey, decodeText and decodeBytes fold into their starting length,
     * read position and first value.
     */
    public static final int textSeed;
    public static final byte[] encodedKeys;
    public static final int keySeed;
    private static byte[] encodedBytes;
    public static final int sentinel;
    /**
     * xorChar, xorLong and xorInt are each masked with the same long constant in decodeChars,
     * giving a term that is the same for every character of a call.
     */
    private static char xorChar;
    private static long xorLong;
    private static int xorInt;

    static {
        textSeed = 171;
        encodedKeys = new byte[]{};
        keySeed = 6;
        encodedBytes = new byte[]{};
        sentinel = 91;
        xorChar = '\udf68';
        xorLong = 8318333057936915786L;
        xorInt = 28835146;
    }

    /**
     * Delegates to the private constructor; the extra byte only selects that overload and is
     * otherwise ignored.
     */
    public PooledBufferedOutputStream(OutputStream out, ArrayPool pool) {
        this(out, pool, (byte) 0);
    }

    /**
     * Borrows the buffer from the pool, so the capacity used everywhere else is buffer.length, not
     * the requested 65536.
     */
    private PooledBufferedOutputStream(OutputStream out, ArrayPool pool, byte variant) {
        this.out = out;
        this.pool = pool;
        buffer = pool.get(64 * 1024, byte[].class);
    }

    /**
     * The wrapped stream; this class closes it in close.
     */
    private final OutputStream out;
    private ArrayPool pool;
    private byte[] buffer;
    /**
     * Number of pending bytes held in buffer[0, count). Each write drains as soon as the buffer is
     * full, so after a write returns this stays below buffer.length.
     */
    private int count;

    /**
     * The cast keeps only the low 8 bits, so write(0x1FF) stores 0xFF. Draining right when the
     * last slot fills guarantees room for the next byte.
     */
    @Override public final void write(int i) throws IOException {
        byte[] buffer = this.buffer;
        buffer[count++] = (byte) i;
        if (count == buffer.length) {
            flushBuffer();
        }
    }

    /**
     * A null array fails here on bytes.length before anything is buffered.
     */
    @Override public final void write(byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    /**
     * Fills the buffer in chunks and drains each time it fills. For example, with a 65536-byte
     * buffer, count 10 and len 100000, it copies 65526 bytes, drains, and finds count 0 with 34474
     * bytes left, which is less than a full buffer, so it copies them and returns. With len 0 the
     * loop runs once with n = 0 and changes nothing. Bounds are not checked here; a bad off or len
     * surfaces from System.arraycopy or from the wrapped stream.
     */
    @Override public final void write(byte[] bytes, int off, int len) throws IOException {
        int total = 0;

        do {
            // an empty buffer is skipped when the rest would fill it anyway
            if (count == 0 && len - total >= buffer.length) {
                // Hands the whole remainder to the wrapped stream in one call instead of copying
                // it buffer by buffer.
                out.write(bytes, off + total, len - total);
                return;
            }
            int n = Math.min(len - total, buffer.length - count);
            System.arraycopy(bytes, off + total, buffer, count, n);
            count += n;
            total += n;
            // Draining only when full leaves partial data buffered until a later write, flush or
            // close.
            if (count == buffer.length) {
                flushBuffer();
            }
        } while (total < len);
    }

    /**
     * Pending bytes must reach the wrapped stream before it is flushed, or they would stay behind
     * in this buffer.
     */
    @Override public final void flush() throws IOException {
        flushBuffer();
        out.flush();
    }

    /**
     * Runs the check, then writes any pending bytes and resets count. Every throwable, including
     * checked ones raised through reflection, leaves via rethrow unchanged rather than wrapped in
     * an IOException.
     */
    private void flushBuffer() throws IOException {
        try {
            // Reflective self-check before writing; differing counters end in a deliberate crash.
            checked: {
                Object[] counters;
                loaded: {
                    reload: {
                        try {
                            Class holder = (Class) ClassResolver.resolve((ViewConfiguration.getPressedStateDuration()
                                    >> 16) + 27, (char) (TextUtils.indexOf("", '0') + 60049),
                                    179 - View.combineMeasuredStates(0, 0));
                            byte offset = (byte) (keySeed - 5);
                            byte start = (byte) (offset - 1);
                            // Reads a long stamp from a static field of the resolved holder class;
                            // -1 means no stamp is stored yet, so the counters are recomputed.
                            long stamp = holder.getField(decodeKey(offset, start, (byte) (start + 1))).getLong(null);
                            if (stamp == -1L) {
                                break reload;
                            }
                            // Cached counters count as fresh until 1855 units after the stamp,
                            // measured against a static no-argument method resolved reflectively
                            // and returning a Long.
                            long expiry = stamp + 1855L;
                            char[] classKeys = {};
                            char[] classShift = {};
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // A positive elapsedRealtime gives 1 - 1 = 0 here.
                            int classZone = 1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                            char classVocab = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            char[] classXor = {};
                            Object[] className = new Object[1];
                            decodeChars(classKeys, classShift, classZone, classVocab, classXor, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            char[] methodKeys = {};
                            char[] methodShift = {};
                            int methodZone = -1174026541 - (android.os.Process.myPid() >> 22);
                            char methodVocab = (char) (TextUtils.indexOf("", "") + 21125);
                            char[] methodXor = {};
                            Object[] methodName = new Object[1];
                            decodeChars(methodKeys, methodShift, methodZone, methodVocab, methodXor, methodName);
                            if (expiry < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break reload;
                            }
                        } catch (Exception e) {
                            // Any reflection failure in the freshness test becomes a bare
                            // RuntimeException with no cause attached.
                            throw new RuntimeException();
                        }
                        float length = PointF.length(0.0F, 0.0F);
                        Class holder = (Class) ClassResolver.resolve((length > 0.0F ? 1
                                : length == 0.0F ? 0 : -1) + 27, (char) ((KeyEvent.getMaxKeyCode() >> 16) + 60048),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 180);
                        byte offset = (byte) 0;
                        byte start = (byte) (offset + 1);
                        // The stamp is still fresh, so the counters cached in another static field
                        // of the same holder are reused and the recompute path is skipped.
                        counters = (Object[]) holder.getField(decodeKey(offset, start, (byte) (start - 1))).get(null);
                        break loaded;
                    }
                    // Recompute path: a Context is fetched from a static getter on a class
                    // resolved by name, and its application context is used when present.
                    char[] holderKeys = {};
                    char[] holderShift = {};
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int holderZone = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    char holderVocab = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 55836);
                    char[] holderXor = {};
                    Object[] holderName = new Object[1];
                    decodeChars(holderKeys, holderShift, holderZone, holderVocab, holderXor, holderName);
                    Class<?> contextHolder = Class.forName((String) holderName[0]);
                    char[] getterKeys = {};
                    char[] getterShift = {};
                    float length = PointF.length(0.0F, 0.0F);
                    int getterZone = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                    char getterVocab = (char) (TextUtils.lastIndexOf("", '0', 0) + 26657);
                    char[] getterXor = {};
                    Object[] getterName = new Object[1];
                    decodeChars(getterKeys, getterShift, getterZone, getterVocab, getterXor, getterName);
                    Context context = (Context) contextHolder.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // Without a context no counters are computed or compared; the buffered
                        // bytes are simply written.
                        break checked;
                    }
                    int token;
                    try {
                        // Passes this stream to a static method taking Object, whose Integer
                        // result becomes the token handed on to the counter method.
                        Object[] tokenArgs = {this};
                        byte tokenLength = encodedBytes[7];
                        byte tokenOffset = encodedBytes[25];
                        byte tokenValue = encodedBytes[32];
                        Object[] tokenClassName = new Object[1];
                        decodeBytes(tokenLength, tokenOffset, tokenValue, tokenClassName);
                        Class<?> tokenClass = Class.forName((String) tokenClassName[0]);
                        byte tokenMethodLength = encodedBytes[7];
                        byte tokenMethodOffset = encodedBytes[31];
                        Object[] tokenMethodName = new Object[1];
                        decodeBytes(tokenMethodLength, tokenMethodOffset, (byte) (tokenMethodOffset & 0x38), tokenMethodName);
                        token = ((Integer) tokenClass.getMethod((String) tokenMethodName[0], Object.class).invoke(null, tokenArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments are filled in as (context, token, 4) to match the parameter
                        // types built below: a resolved class, int, int.
                        Object[] counterArgs = new Object[3];
                        counterArgs[2] = 4;
                        counterArgs[1] = token;
                        counterArgs[0] = context;
                        byte typeLength = encodedText[9];
                        byte typeOffset = encodedText[50];
                        Class<?> counterClass = Class.forName(decodeText(typeLength, typeOffset, typeOffset));
                        byte counterLength = encodedText[50];
                        byte counterOffset = encodedText[9];
                        String counterMethod = decodeText(counterLength, counterOffset, counterOffset);
                        Class[] parameterTypes = new Class[3];
                        byte parameterLength = encodedBytes[25];
                        byte parameterValue = encodedBytes[25];
                        Object[] parameterClassName = new Object[1];
                        decodeBytes(parameterLength, (byte) (parameterLength | 0x25), parameterValue, parameterClassName);
                        parameterTypes[0] = Class.forName((String) parameterClassName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The static method must return an Object[] whose first two entries are
                        // int arrays, as read at the comparison below.
                        counters = (Object[]) counterClass.getMethod(counterMethod, parameterTypes).invoke(null, counterArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int holderLength = View.MeasureSpec.getMode(0) + 27;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class counterHolder = (Class) ClassResolver.resolve(holderLength,
                            (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 60048),
                            TextUtils.getOffsetAfter("", 0) + 179);
                    byte fieldOffset = (byte) 0;
                    byte fieldStart = (byte) (fieldOffset + 1);
                    // Caches the fresh counters in the static field read on the fast path, so
                    // later flushes can reuse them.
                    counterHolder.getField(decodeKey(fieldOffset, fieldStart, (byte) (fieldStart - 1))).set(null, counters);
                    long now;
                    try {
                        char[] clockKeys = {};
                        char[] clockShift = {};
                        int clockZone = Color.blue(0);
                        char clockVocab = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                        char[] clockXor = {};
                        Object[] clockName = new Object[1];
                        decodeChars(clockKeys, clockShift, clockZone, clockVocab, clockXor, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        char[] timeKeys = {};
                        char[] timeShift = {};
                        int timeZone = -1174026541 + View.resolveSizeAndState(0, 0, 0);
                        char timeVocab = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 21125);
                        char[] timeXor = {};
                        Object[] timeName = new Object[1];
                        decodeChars(timeKeys, timeShift, timeZone, timeVocab, timeXor, timeName);
                        now = ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Boxed because Field.set takes an Object; reflection unboxes it into the long
                    // field.
                    Long stamp = now;
                    float friction = ViewConfiguration.getScrollFriction();
                    Class stampHolder = (Class) ClassResolver.resolve((friction > 0.0F ? 1
                            : friction == 0.0F ? 0 : -1) + 26,
                            (char) (ExpandableListView.getPackedPositionType(0L) + 60048),
                            178 - TextUtils.lastIndexOf("", '0', 0));
                    byte stampOffset = (byte) (keySeed - 5);
                    byte stampStart = (byte) (stampOffset - 1);
                    // Storing the new stamp starts a fresh 1855-unit window for the cached
                    // counters.
                    stampHolder.getField(decodeKey(stampOffset, stampStart, (byte) (stampStart + 1))).set(null, stamp);
                }
                // counters[0] and counters[1] must each be a non-empty int[]; otherwise the cast
                // or the index throws, and that escapes through rethrow.
                int expected = ((int[]) counters[1])[0];
                int actual = ((int[]) counters[0])[0];
                if (actual != expected) {
                    // Each of the two report methods below is a static method taking Object[] and
                    // is given the counter array.
                    List reports = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {counters};
                        float minVolume = AudioTrack.getMinVolume();
                        firstReport = ((Class) ClassResolver.resolve((minVolume > 0.0F ? 1
                                : minVolume == 0.0F ? 0 : -1) + 23,
                                (char) (63938 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                KeyEvent.keyCodeFromString("") + 1152))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArgs = {counters};
                        int reportLength = 22 - android.os.Process.getGidForName("");
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        secondReport = ((Class) ClassResolver.resolve(reportLength,
                                (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                + 63937), (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1151))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondReport);
                    // Unboxing the null Integer throws NullPointerException before any toast is
                    // built, so the buffered bytes are not written on this path.
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
            }
            // Resetting count after the write keeps the same bytes from being sent twice.
            if (count > 0) {
                out.write(buffer, 0, count);
                count = 0;
            }
        } catch (Throwable thrown) {
            // rethrow never returns; its RuntimeException return type only lets this line be
            // written as a throw.
            throw rethrow(thrown);
        }
    }

    /**
     * The finally block closes the wrapped stream even when flush throws. The buffer goes back to
     * the pool only after both steps complete without throwing. Nulling it keeps a second close
     * from putting the same array into the pool twice, and makes any later write fail on the null
     * buffer.
     */
    @Override public final void close() throws IOException {
        try {
            flush();
        } finally {
            out.close();
        }

        // Return `buffer` to the pool.
        if (buffer != null) {
            pool.put(buffer);
            buffer = null;
        }
    }

    /**
     * Clones both key arrays so the caller's arrays are left as they were. For each index it
     * advances a four-slot generator that multiplies by 32718 and reduces by 65535, then XORs the
     * new slot value with shift[index] and the fixed field-derived term. The result string, one
     * char per element of shift, is stored in kDest[0]. Both key arrays need at least four
     * elements, because slots 0 to 3 and expandKeys[2] are read.
     */
    private static void decodeChars(char[] baseKeys, char[] shift, int zone, char vocab, char[]
            xorKeys, Object[] kDest) {
        DecodeState filterType = new DecodeState();
        char[] cloneThirdKeys = xorKeys.clone();
        char[] expandKeys = baseKeys.clone();

        cloneThirdKeys[0] = (char) (vocab ^ cloneThirdKeys[0]);
        expandKeys[2] = (char) (expandKeys[2] + zone);

        char[] plainArray = new char[shift.length];

        for (filterType.index = 0; filterType.index < shift.length; filterType.index++) {
            // The slots rotate with the index: index 0 reads slot 2 and writes slot 3, and index 1
            // reads slot 3 and writes slot 0.
            int upBound = (filterType.index + 2) % 4;
            int downBound = (filterType.index + 3) % 4;

            filterType.value = (char) (((cloneThirdKeys[filterType.index % 4]) * 32718 + expandKeys[upBound]) % 65535);
            expandKeys[downBound] = (char) (((cloneThirdKeys[downBound]) * 32718 + expandKeys[upBound]) / 65535);
            cloneThirdKeys[downBound] = filterType.value;
            int temp = filterType.index;
            char temp2 = shift[filterType.index];
            char temp3 = cloneThirdKeys[downBound];
            plainArray[temp] = (char) (int) (temp3 ^ temp2 ^ (xorLong ^ 0x7370a7d801b7fd4aL)
                    ^ (int) (xorInt ^ 0x7370a7d801b7fd4aL)
                    ^ (char) (int) (xorChar ^ 0x7370a7d801b7fd4aL));
        }

        kDest[0] = new String(plainArray);
    }

    // Builds a string from `encodedKeys` by running differences.
    private static String decodeKey(int offsetSeed, byte valueSeed, int lengthSeed) {
        int length = 5 - lengthSeed;
        int value = valueSeed * 5 + 114;
        int pos = 6 - offsetSeed * 3;
        byte[] table = encodedKeys;
        byte[] result = new byte[length];
        int index = -1;
        int last = length - 1;
        if (table == null) {
            value = last + value - 2;
            index = -1;
        }
        while (true) {
            index++;
            pos++;
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            value = value + table[pos] - 2;
        }
    }

    // Builds a string from `encodedText` by running differences.
    private static String decodeText(int lengthSeed, short offsetSeed, short valueSeed) {
        int value = valueSeed * 34 + 65;
        int pos = 77 - offsetSeed * 73;
        int length = 74 - lengthSeed * 43;
        byte[] table = encodedText;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            index = 0;
            value = pos++ + -value;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            int delta = -table[pos];
            pos++;
            value += delta;
        }
    }

    // Builds a string from `encodedBytes` by running differences.
    private static void decodeBytes(byte lengthSeed, short offsetSeed, short valueSeed,
            Object[] dest) {
        byte[] table = encodedBytes;
        int value = valueSeed + 97;
        int length = 23 - lengthSeed * 7;
        int pos = 41 - offsetSeed;
        byte[] result = new byte[length];
        int index;
        if (table == null) {
            pos++;
            index = 0;
            value = value + length - 4;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            result[index] = (byte) value;
            if (next == length) {
                dest[0] = new String(result, 0);
                return;
            }
            byte delta = table[pos];
            pos++;
            index = next;
            value = value + delta - 4;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
