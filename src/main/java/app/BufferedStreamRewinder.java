/*
 * Wraps an InputStream in a RecyclableBufferedInputStream that is marked when it is built, so a
 * decoder can read ahead and then get the same stream back from its start through rewindAndGet;
 * cleanup hands the buffer back to the ArrayPool. The nested Factory builds these rewinders for
 * InputStream data, but first runs a reflective check. It reads a cached stamp and an entries
 * array from static fields of a class found through ReflectionHelper. When there is no cache or it
 * is stale, it rebuilds both through the application Context, then compares the first int of two
 * entry arrays. Every class, method and field name in the check is produced at run time by the
 * four decode helpers from the static tables at the end of the Factory.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import o.ReflectionHelper;
import o.UploadStatus;
import com.bumptech.glide.load.data.DataRewinder;

/**
 * Each instance owns one buffered stream for its whole life, and every rewindAndGet hands back
 * that same object.
 */
public final class BufferedStreamRewinder implements DataRewinder {
    /**
     * Readers of the returned stream share this object's read position, so one reader's progress
     * is seen by the next caller until the next reset.
     */
    public final RecyclableBufferedInputStream bufferedStream;

    /**
     * The mark must be set before anything is read, because reset can only return to a mark that
     * exists; reading past the limit invalidates the mark and makes a later reset throw an
     * IOException.
     */
    public BufferedStreamRewinder(InputStream inputStream, ArrayPool byteArrayPool) {
        this.bufferedStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        // Up to 5 MB can be read before the stream can no longer be rewound.
        this.bufferedStream.mark(5242880);
    }

    @Override
    public final void cleanup() {
        // Returns the buffer to the ArrayPool, so the stream should not be read after cleanup.
        this.bufferedStream.release();
    }

    @Override
    public final Object rewindAndGet() throws IOException {
        // Moves the read position back to the mark set in the constructor, so repeated calls each
        // start from the first byte of the data.
        this.bufferedStream.reset();
        return this.bufferedStream;
    }

    /**
     * All rewinders built by one factory borrow their buffers from the same pool.
     */
    public static final class Factory implements DataRewinder.Factory {
        private final ArrayPool bufferPool;

        public Factory(ArrayPool byteArrayPool) {
            this.bufferPool = byteArrayPool;
        }

        // Runs a reflective consistency check, cached in static fields, before wrapping the stream.
        @Override
        public final DataRewinder build(Object data) {
            // Anything thrown inside, checked or not, reaches rethrowUnchecked and leaves build
            // unchanged.
            try {
                // The labels set the control flow: break compare skips the comparison and builds
                // the rewinder, break obtain skips the rebuild and compares the cached entries,
                // and break useCache falls through to the rebuild.
                compare: {
                    Object[] entries;
                    obtain: {
                        byte cacheLengthKey;
                        byte cacheSeedKey;
                        byte cacheStartKey;
                        useCache: {
                            try {
                                // The arguments come from platform calls that return fixed values
                                // for these inputs: resolveSize(0, 0) is 0, giving 27, and the
                                // zero-length sign term is 0, giving 60048.
                                int holderKey = View.resolveSize(0, 0) + 27;
                                float zeroLength = PointF.length(0.0F, 0.0F);
                                Class holder = (Class) ReflectionHelper.findClass(holderKey,
                                        (char) (60048 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1)),
                                        179 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                                // The keys 0, 0, 1 name the cached-stamp field; they stay in scope
                                // so the rebuild can write the stamp back to the same field.
                                cacheLengthKey = (byte) 0;
                                cacheSeedKey = cacheLengthKey;
                                cacheStartKey = (byte) (cacheSeedKey + 1);
                                long stamp = holder.getField(decodeStringA(cacheLengthKey, cacheSeedKey, cacheStartKey))
                                        .getLong(null);
                                // A stamp of -1 means nothing has been cached yet, so the entries
                                // must be rebuilt.
                                if (stamp == -1L) {
                                    break useCache;
                                }
                                // The cache counts as fresh while the current value from the
                                // source method is at most stamp + 1886; with stamp 1000 the limit
                                // is 2886, so a current value of 3000 forces a rebuild and 2000
                                // keeps the cache.
                                long limit = stamp + 1886L;
                                int classCharBase = (android.os.Process.myPid() >> 22) + 509118862;
                                int classOffset = -1536048716 - ExpandableListView.getPackedPositionChild(0L);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                byte classMask = (byte) (79 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                short classAddend = (short) (-93 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                int classLength = (byte) KeyEvent.getModifierMetaStateMask() - 96;
                                Object[] className = new Object[1];
                                // decodeName leaves the decoded class name in className[0].
                                decodeName(classCharBase, classOffset, classMask, classAddend, classLength, className);
                                Class<?> sourceClass = Class.forName((String) className[0]);
                                int methodCharBase = 509118866 - KeyEvent.normalizeMetaState(0);
                                float minVolume = AudioTrack.getMinVolume();
                                int methodOffset = -1536048694 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                byte methodMask = (byte) (-16 - View.combineMeasuredStates(0, 0));
                                float complexToFloat = TypedValue.complexToFloat(0);
                                short methodAddend = (short) (65 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                float otherMinVolume = AudioTrack.getMinVolume();
                                int methodLength = -104 - (otherMinVolume > 0.0F ? 1 : otherMinVolume == 0.0F ? 0 : -1);
                                Object[] methodName = new Object[1];
                                decodeName(methodCharBase, methodOffset, methodMask, methodAddend, methodLength, methodName);
                                // The source method is static and takes no arguments, so it is
                                // invoked with a null receiver, and its boxed Long result is
                                // unboxed for the comparison.
                                if (limit < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null))
                                        .longValue()) {
                                    break useCache;
                                }
                            } catch (Exception e) {
                                // Any reflection failure while reading the cache is replaced by a
                                // RuntimeException with no message and no cause.
                                throw new RuntimeException();
                            }
                            // On the cache-hit path the arguments work out to the same 27, 60048
                            // and 179 used above; Color.rgb(0, 0, 0) is -16777216, so -16777037
                            // minus it gives 179.
                            float zeroLength = PointF.length(0.0F, 0.0F);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            Class holder = (Class) ReflectionHelper.findClass((zeroLength > 0.0F ? 1
                                    : zeroLength == 0.0F ? 0 : -1) + 27,
                                    (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                    + 60047), -16777037 - Color.rgb(0, 0, 0));
                            // With seedB at 35, 35 & 5 is 1, so the entries field is named by keys
                            // 1, 1, 0, the same keys the rebuild uses when it stores the entries.
                            byte entriesLengthKey = (byte) (seedB & 5);
                            byte entriesSeedKey = entriesLengthKey;
                            entries = (Object[]) holder.getField(decodeStringA(entriesLengthKey, entriesSeedKey,
                                    (byte) (entriesSeedKey - 1))).get(null);
                            // Leaves with the cached entries and goes straight to the comparison.
                            break obtain;
                        }
                        // Rebuild path: first locate a class and a static no-argument method on it
                        // that yields a Context.
                        int ownerCharBase = 509118862 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        int ownerOffset = -1536048680 - (ViewConfiguration.getScrollBarSize() >> 8);
                        byte ownerMask = (byte) (122 - (ViewConfiguration.getEdgeSlop() >> 16));
                        short ownerAddend = (short) (119 - android.os.Process.getGidForName(""));
                        int ownerLength = -93 - (ViewConfiguration.getTouchSlop() >> 8);
                        Object[] ownerName = new Object[1];
                        decodeName(ownerCharBase, ownerOffset, ownerMask, ownerAddend, ownerLength, ownerName);
                        Class<?> contextOwner = Class.forName((String) ownerName[0]);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int getterCharBase = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 509118864;
                        int getterOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) - 1536048655;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        byte getterMask = (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 83);
                        short getterAddend = (short) (-118 - TextUtils.indexOf("", '0'));
                        float minVolume = AudioTrack.getMinVolume();
                        int getterLength = -101 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        Object[] getterName = new Object[1];
                        decodeName(getterCharBase, getterOffset, getterMask, getterAddend, getterLength, getterName);
                        // Passing a null argument array invokes the static method with no
                        // arguments.
                        Context context = (Context) contextOwner.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                        // getApplicationContext is only called on a non-null Context; when no
                        // context is available, break compare builds the rewinder without any
                        // check.
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        if (context == null) {
                            break compare;
                        }
                        // The token comes from a static helper whose single Object parameter
                        // receives this Factory.
                        int token;
                        try {
                            Object[] tokenArgs = {this};
                            byte helperStartKey = (byte) (seedC - 5);
                            byte helperLengthKey = encodedBytes[25];
                            Object[] helperName = new Object[1];
                            decodeInto(helperStartKey, helperLengthKey, helperLengthKey, helperName);
                            Class<?> helperClass = Class.forName((String) helperName[0]);
                            byte tokenStartKey = (byte) (encodedBytes[35] - 1);
                            byte tokenLengthKey = encodedBytes[25];
                            byte tokenSeedKey = encodedBytes[7];
                            Object[] tokenMethodName = new Object[1];
                            decodeInto(tokenStartKey, tokenLengthKey, tokenSeedKey, tokenMethodName);
                            token = ((Integer) helperClass.getMethod((String) tokenMethodName[0], Object.class)
                                    .invoke(null, tokenArgs)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            // The arguments are filled in reverse order, but their positions must
                            // match parameterTypes: context, then the token, then the fixed value
                            // 4.
                            Object[] loadArgs = new Object[3];
                            loadArgs[2] = 4;
                            loadArgs[1] = token;
                            loadArgs[0] = context;
                            byte loaderKey = encodedStrings1[25];
                            byte loaderSeedKey = loaderKey;
                            // The loader class and its method name are both decoded with one
                            // repeated key from encodedStrings1.
                            Class<?> loaderClass = Class.forName(decodeStringB(loaderKey, loaderSeedKey, loaderSeedKey));
                            byte loadKey = encodedStrings1[9];
                            byte loadSeedKey = loadKey;
                            String loadMethodName = decodeStringB(loadKey, loadSeedKey, loadSeedKey);
                            Class[] parameterTypes = new Class[3];
                            byte firstParameterStartKey = encodedBytes[9];
                            byte firstParameterLengthKey = encodedBytes[7];
                            byte firstParameterSeedKey = encodedBytes[32];
                            Object[] firstParameterName = new Object[1];
                            decodeInto(firstParameterStartKey, firstParameterLengthKey, firstParameterSeedKey,
                                    firstParameterName);
                            parameterTypes[0] = Class.forName((String) firstParameterName[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            // The static loader method returns the entries array that the
                            // comparison indexes into as arrays of int.
                            entries = (Object[]) loaderClass.getMethod(loadMethodName, parameterTypes).invoke(null, loadArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The new entries are stored on the holder class under the same field name
                        // the cache-hit path reads, so the next build within the freshness window
                        // reuses them.
                        Class entriesHolder = (Class) ReflectionHelper.findClass(Color.blue(0) + 27,
                                (char) (60048 - (android.os.Process.myPid() >> 22)),
                                179 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        byte entriesLengthKey = (byte) (seedB & 5);
                        byte entriesSeedKey = entriesLengthKey;
                        entriesHolder.getField(decodeStringA(entriesLengthKey, entriesSeedKey, (byte) (entriesSeedKey - 1)))
                                .set(null, entries);
                        // The stamp is taken from the same source method as the freshness check:
                        // for example, (byte) KeyEvent.getModifierMetaStateMask() is -1, so the
                        // length is -97 here as well as above.
                        long stampValue;
                        try {
                            int sourceCharBase = Color.blue(0) + 509118862;
                            int sourceOffset = -1536048715 - TextUtils.getCapsMode("", 0, 0);
                            byte sourceMask = (byte) (Color.blue(0) + 78);
                            short sourceAddend = (short) (-93 - Color.green(0));
                            int sourceLength = -97 - KeyEvent.normalizeMetaState(0);
                            Object[] sourceName = new Object[1];
                            decodeName(sourceCharBase, sourceOffset, sourceMask, sourceAddend, sourceLength, sourceName);
                            Class<?> sourceClass = Class.forName((String) sourceName[0]);
                            int stampCharBase = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 509118866;
                            int stampOffset = (android.os.Process.myTid() >> 22) - 1536048694;
                            byte stampMask = (byte) (-16 - Color.red(0));
                            short stampAddend = (short) (65 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int stampLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 105;
                            Object[] stampMethodName = new Object[1];
                            decodeName(stampCharBase, stampOffset, stampMask, stampAddend, stampLength, stampMethodName);
                            stampValue = ((Long) sourceClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null))
                                    .longValue();
                        } catch (Exception e) {
                            // As in the freshness check, any failure here becomes a bare
                            // RuntimeException.
                            throw new RuntimeException();
                        }
                        // The stamp is written to the field named by keys 0, 0, 1, the one read at
                        // the start, so the freshness check sees it on the next build.
                        Long stamp = stampValue;
                        ((Class) ReflectionHelper.findClass((ViewConfiguration.getLongPressTimeout() >> 16) + 27,
                                (char) (View.MeasureSpec.getMode(0) + 60048),
                                179 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                .getField(decodeStringA(cacheLengthKey, cacheSeedKey, cacheStartKey)).set(null, stamp);
                    }
                    // Equal first values in entries[1] and entries[0] let build go on to create
                    // the rewinder.
                    int expected = ((int[]) entries[1])[0];
                    int actual = ((int[]) entries[0])[0];
                    // On a mismatch, two static methods on another class each receive the entries
                    // array, and their results are collected into a list.
                    if (actual != expected) {
                        List list = new ArrayList<>();
                        Object first;
                        try {
                            Object[] firstArgs = {entries};
                            first = ((Class) ReflectionHelper.findClass(ImageFormat.getBitsPerPixel(0) + 24,
                                    (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 63938),
                                    1152 - View.getDefaultSize(0, 0))).getMethod("IconCompatParcelizer", Object[].class)
                                    .invoke(null, firstArgs);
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
                            Object[] secondArgs = {entries};
                            int secondKey = 23 - Color.red(0);
                            char secondChar = (char) (63986 - AndroidCharacter.getMirror('0'));
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            second = ((Class) ReflectionHelper.findClass(secondKey, secondChar,
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1151))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, secondArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        list.add(second);
                        // Unboxing the null Integer throws a NullPointerException before makeText
                        // runs, so a mismatch ends build with that exception instead of a
                        // rewinder.
                        Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                    }
                }
                // The data must be an InputStream; anything else fails the cast, and the
                // ClassCastException is passed on through rethrowUnchecked.
                InputStream inputStream = (InputStream) data;
                return new BufferedStreamRewinder(inputStream, this.bufferPool);
            } catch (Throwable th) {
                throw rethrowUnchecked(th);
            }
        }

        @Override
        public final Class<InputStream> getDataClass() {
            // Tells the rewinder registry that this factory handles InputStream data.
            return InputStream.class;
        }

        // Decodes a string from encodedStrings0.
        private static String decodeStringA(short lengthKey, short seedKey, byte startKey) {
            // The output has lengthKey + 4 bytes; the first is seedKey * 5 + 114 and each later
            // byte is the previous one plus a table step minus 2, starting at table index 7 - 3 *
            // startKey. For keys 1, 1, 0 that is 5 bytes starting from 119 at index 7.
            byte[] data = encodedStrings0;
            int source = 7 - startKey * 3;
            int seed = seedKey * 5 + 114;
            int size = lengthKey + 4;
            byte[] result = new byte[size];
            int current = size - 1;
            decode: {
                int step;
                int next;
                int end;
                if (data == null) {
                    step = seed;
                    next = 0;
                    end = current;
                } else {
                    int pos = 0;
                    // With a table, the seed itself is the first output byte, and decoding stops
                    // once index size - 1 has been written.
                    result[pos] = (byte) seed;
                    next = pos + 1;
                    if (pos == current) {
                        break decode;
                    }
                    step = data[source];
                    end = current;
                    current = seed;
                }
                while (true) {
                    source++;
                    int pos = next;
                    // Each step adds the table value minus 2 to the running byte value.
                    current = current + step - 2;
                    result[pos] = (byte) current;
                    next = pos + 1;
                    if (pos == end) {
                        break;
                    }
                    step = data[source];
                }
            }
            // This String constructor maps each byte to a char with a high byte of 0, so the
            // result holds chars 0 to 255.
            return new String(result, 0);
        }

        // Decodes a string from encodedStrings1.
        private static String decodeStringB(short lengthKey, int startKey, int seedKey) {
            // The output has lengthKey * 43 + 31 bytes; the first is seedKey * 34 + 65 and each
            // later byte adds the next table entry, the first one read being at index 77 - 73 *
            // startKey.
            byte[] data = encodedStrings1;
            int value = seedKey * 34 + 65;
            int source = 76 - startKey * 73;
            int size = lengthKey * 43 + 31;
            byte[] result = new byte[size];
            int last = size - 1;
            int pos;
            if (data == null) {
                pos = 0;
                value = last + value;
            } else {
                pos = 0;
            }
            while (true) {
                // The byte is stored before the end check, so the last position is written before
                // the string is returned.
                result[pos] = (byte) value;
                int next = pos + 1;
                source++;
                if (pos == last) {
                    return new String(result, 0);
                }
                byte step = data[source];
                pos = next;
                value += step;
            }
        }

        // Decodes a string from encodedBytes into out[0].
        private static void decodeInto(short startKey, int lengthKey, int seedKey, Object[] out) {
            // The output has lengthKey * 7 + 16 bytes; the first is 106 - seedKey and each later
            // byte adds a table value minus 4. The index is advanced before it is read, so the
            // first entry used is at startKey + 5.
            int size = lengthKey * 7 + 16;
            byte[] data = encodedBytes;
            int source = startKey + 4;
            int value = 106 - seedKey;
            byte[] result = new byte[size];
            int last = size - 1;
            int pos;
            if (data == null) {
                pos = 0;
                value = source + last - 4;
            } else {
                pos = 0;
            }
            while (true) {
                source++;
                result[pos] = (byte) value;
                if (pos == last) {
                    out[0] = new String(result, 0);
                    return;
                }
                pos++;
                value = value + data[source] - 4;
            }
        }

        // Decodes a string from keyBytes or encodedShorts into out[0].
        private static void decodeName(int charBase, int offset, byte mask, short addend, int length, Object[] out) {
            // Builds the name one char at a time: the first char comes from charBase plus a key,
            // and each next char is the previous one plus a table value that is offset by addend
            // and XORed with mask.
            UploadStatus status = new UploadStatus();
            StringBuilder builder = new StringBuilder();
            // The int keys are XORed with one long constant and cast back to int, which keeps the
            // low 32 bits; the same mask is applied to every key and table value below.
            int charCount = length + (int) (keyC ^ 0x164fc120d0494549L);
            int fromTable;
            // An adjusted count of -1 means the real length is stored in the table at the given
            // offset rather than passed in.
            if (charCount == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = keyBytes;
                // Only whether keyBytes is non-null decides which table is read below.
                if (bytes != null) {
                    int size = bytes.length;
                    byte[] decoded = new byte[size];
                    for (int index = 0; index < size; index++) {
                        decoded[index] = (byte) (int) (bytes[index] ^ 0x164fc120d0494549L);
                    }
                    bytes = decoded;
                }
                if (bytes != null) {
                    charCount = (byte) ((byte) (int) (keyBytes[offset
                            + (int) (keyA ^ 0x164fc120d0494549L)] ^ 0x164fc120d0494549L)
                            + (int) (keyC ^ 0x164fc120d0494549L));
                } else {
                    charCount = (short) ((short) (int) (encodedShorts[offset
                            + (int) (keyA ^ 0x164fc120d0494549L)] ^ 0x164fc120d0494549L)
                            + (int) (keyC ^ 0x164fc120d0494549L));
                }
            }
            // A count of zero or less yields an empty string in out[0].
            if (charCount > 0) {
                // The table is read backwards from this index, one entry per char after the first.
                status.index = offset + charCount - 2
                        + (int) (keyA ^ 0x164fc120d0494549L) + fromTable;
                status.current = (char) (charBase + (int) (keyB ^ 0x164fc120d0494549L));
                builder.append(status.current);
                status.previous = status.current;
                byte[] bytes = keyBytes;
                if (bytes != null) {
                    int size = bytes.length;
                    byte[] decoded = new byte[size];
                    for (int index = 0; index < size; index++) {
                        decoded[index] = (byte) (int) (bytes[index] ^ 0x164fc120d0494549L);
                    }
                    bytes = decoded;
                }
                int useBytes = bytes != null ? 1 : 0;
                status.position = 1;
                while (status.position < charCount) {
                    if (useBytes != 0) {
                        // status.index is decremented after each read, walking the table toward
                        // lower indices.
                        byte value = (byte) (int) (keyBytes[status.index--] ^ 0x164fc120d0494549L);
                        status.current = (char) (status.previous + ((byte) (value + addend) ^ mask));
                    } else {
                        short value = (short) (int) (encodedShorts[status.index--] ^ 0x164fc120d0494549L);
                        status.current = (char) (status.previous + ((short) (value + addend) ^ mask));
                    }
                    builder.append(status.current);
                    status.previous = status.current;
                    status.position++;
                }
            }
            out[0] = builder.toString();
        }

        /**
         * Erasure turns the cast to T into no check, so any Throwable, including a checked one, is
         * thrown unchanged; the return type only lets callers write throw so the compiler sees
         * build end there.
         */
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * The tables and keys are only read after class initialization, so the decoders always see
         * the values set in the static block.
         */
        private static short[] encodedShorts;
        public static final byte[] encodedStrings1 = {};
        public static final int seedA;
        public static final byte[] encodedStrings0;
        public static final int seedB;
        private static byte[] encodedBytes;
        public static final int seedC;
        private static int keyA;
        private static int keyB;
        private static byte[] keyBytes;
        private static int keyC;

        static {
            // The seeds feed key arithmetic in build; for example, seedB & 5 gives the
            // entries-field key and seedC - 5 gives the helper-class key.
            seedA = 19;
            encodedStrings0 = new byte[]{};
            seedB = 35;
            encodedBytes = new byte[]{};
            seedC = 41;
            keyA = -1949861118;
            keyB = 837694362;
            keyBytes = new byte[]{};
            keyC = -800504514;
        }
    }
}
