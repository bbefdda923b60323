/*
 * Fetches an image's bytes over HTTP for Glide through an OkHttp call factory and hands a
 * length-wrapped InputStream to Glide's data callback. loadData builds a request from the GlideUrl
 * and its headers, then enqueues it with this object as the OkHttp Callback, so onResponse or
 * onFailure later reports to the callback saved in loadData. cleanup closes the stream and body,
 * and cancel stops the in-flight call. getDataSource returns REMOTE whenever it returns normally,
 * but first runs a reflective check whose result is cached in static fields of a resolved class
 * and refreshed by elapsed time. The private decode helpers build the class, method and field
 * names that check looks up.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;


import o.ClassResolver;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One instance serves a single load: loadData, the OkHttp callbacks and cleanup all share the
 * callback, body and stream fields below.
 */
public final class OkHttpInputStreamFetcher implements DataFetcher<InputStream>, Callback {

    public static final byte[] textBytes = {};
    public static final int textSeed = 194;
    public static final byte[] keyBytes = {};
    public static final int keySeed = 189;
    private static byte[] secretBytes = {};
    public static final int flagValue = 129;
    /**
     * decodeString combines this mask, longMask and intMask, each XORed with the same long
     * constant, into every output character.
     */
    private static char mask = 0x4bb1;
    private static long longMask = 8318333057936915786L;
    private static int intMask = 0x01B7FD4A;

    /**
     * Kept even for unsuccessful responses so cleanup can close the body either way.
     */
    private ResponseBody responseBody;
    private InputStream inputStream;
    private final Call.Factory callFactory;
    private final GlideUrl url;
    private DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * Volatile because cancel may run on a different thread from loadData, and it must see the
     * call that loadData assigned.
     */
    private volatile Call call;

    public OkHttpInputStreamFetcher(Call.Factory callFactory, GlideUrl url) {
        this.callFactory = callFactory;
        this.url = url;
    }

    @Override
    public final void loadData(com.bumptech.glide.Priority priority, final DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(this.url.toStringUrl());
        // Each header from the GlideUrl goes through addHeader rather than header, so an existing
        // value for the same name is added to, not replaced.
        for (Map.Entry<String, String> headerEntry : this.url.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }

        Request request = requestBuilder.build();
        // The callback is saved before enqueue so that onResponse or onFailure, which may run on
        // an OkHttp thread right away, finds it set.
        this.callback = callback;

        this.call = this.callFactory.newCall(request);
        // enqueue returns at once; the outcome arrives later through onResponse or onFailure on
        // this object.
        this.call.enqueue(this);
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Network and I/O errors reach Glide unchanged as the load failure.
        this.callback.onLoadFailed(e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        this.responseBody = response.body();
        if (response.isSuccessful()) {
            // requireNonNull throws a NullPointerException with this message if the response
            // carries no body; contentLength is whatever length the body declares.
            long contentLength = Objects.requireNonNull(this.responseBody, "Argument must not be null").contentLength();
            // The stream is stored in a field so cleanup can close it after Glide has finished
            // reading.
            this.inputStream = ContentLengthInputStream.obtain(this.responseBody.byteStream(), contentLength);
            this.callback.onDataReady(this.inputStream);
        } else {
            // Any response outside the success range, for example a 404, becomes an HttpException
            // carrying the status message and code.
            this.callback.onLoadFailed(new com.bumptech.glide.load.HttpException(response.message(), response.code()));
        }
    }

    @Override
    public final void cleanup() {
        // Closing the stream can throw IOException; it is swallowed because cleanup has no way to
        // report it, and the body below is still closed.
        try {
            if (this.inputStream != null) {
                this.inputStream.close();
            }
        } catch (IOException ignored) {
            // Ignored.
        }

        if (this.responseBody != null) {
            this.responseBody.close();
        }

        // Drops the reference to Glide's callback once the load's resources are released.
        this.callback = null;
    }

    @Override
    public final void cancel() {
        // The volatile field is read once into a local so the null test and the cancel act on the
        // same call; it is null if loadData never ran.
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final com.bumptech.glide.load.DataSource getDataSource() {
        try {
            Object[] checkState;
            // Leaving this block through break check means checkState already holds the cached
            // state; falling out of its end means a fresh state was computed and cached.
            check: {
                byte nameStart;
                byte nameLength;
                byte nameOffset;
                // Reuses the cached state until the stored time plus the interval has passed.
                refresh: {
                    try {
                        // A timestamp is read from a static long field on a resolved class; the
                        // value -1 marks that nothing has been stored yet, which forces a refresh.
                        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class stateClass = (Class) ClassResolver.resolve((packedGroup < 0L
                                ? -1 : packedGroup == 0L ? 0 : 1) + 27,
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 60049),
                                KeyEvent.normalizeMetaState(0) + 179);
                        nameStart = (byte) 0;
                        nameLength = (byte) (nameStart + 1);
                        nameOffset = (byte) -nameLength;
                        long lastCheckTime = stateClass.getField(decodeName(nameStart, nameLength, nameOffset)).getLong(null);
                        if (lastCheckTime == -1L) {
                            break refresh;
                        }
                        // Example: a stored time of 10000 gives 11966; if the clock method then
                        // returns 12000, 11966 is earlier, so the code breaks out to refresh,
                        // while a reading of 11000 keeps the cached state.
                        long nextCheckTime = lastCheckTime + 1966L;
                        char[] clockKey = {};
                        char[] clockData = {};
                        int clockShift = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
                        char clockMask = (char) TextUtils.getCapsMode("", 0, 0);
                        char[] clockSeed = {};
                        Object[] clockClassName = new Object[1];
                        decodeString(clockKey, clockData, clockShift, clockMask, clockSeed, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        char[] timeKey = {};
                        char[] timeData = {};
                        float zeroLength = PointF.length(0.0F, 0.0F);
                        int timeShift = (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 1103509466;
                        char timeMask = (char) (TextUtils.indexOf("", '0') + 7936);
                        char[] timeSeed = {};
                        Object[] timeMethodName = new Object[1];
                        decodeString(timeKey, timeData, timeShift, timeMask, timeSeed, timeMethodName);
                        if (nextCheckTime < ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the timestamp or clock ends up as a
                        // bare RuntimeException without its cause.
                        throw new RuntimeException();
                    }
                    Class stateClass = (Class) ClassResolver.resolve(27 - Color.argb(0, 0, 0, 0),
                            (char) (60048 - (ViewConfiguration.getTapTimeout() >> 16)),
                            179 - KeyEvent.normalizeMetaState(0));
                    byte cachedStart = (byte) (keySeed & 3);
                    // The cached Object[] comes from a static field on the same resolved class
                    // that holds the timestamp.
                    checkState = (Object[]) stateClass.getField(decodeName(cachedStart, (byte) (cachedStart - 1), (byte) -keyBytes[5])).get(null);
                    break check;
                }
                char[] contextKey = {};
                char[] contextData = {};
                float complexZero = TypedValue.complexToFloat(0);
                int contextShift = complexZero > 0.0F ? 1 : complexZero == 0.0F ? 0 : -1;
                float minVolume = AudioTrack.getMinVolume();
                char contextMask = (char) (6337 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                char[] contextSeed = {};
                Object[] contextClassName = new Object[1];
                decodeString(contextKey, contextData, contextShift, contextMask, contextSeed, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                char[] getterKey = {};
                char[] getterData = {};
                int getterShift = TextUtils.lastIndexOf("", '0') + 1;
                char getterMask = (char) (View.resolveSizeAndState(0, 0, 0) + 43031);
                char[] getterSeed = {};
                Object[] getterName = new Object[1];
                decodeString(getterKey, getterData, getterShift, getterMask, getterSeed, getterName);
                // A Context is fetched through a reflective static no-argument method and then
                // replaced by its application context.
                Context highVersionContext = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (highVersionContext != null) {
                    highVersionContext = highVersionContext.getApplicationContext();
                }
                // Without a Context the check cannot run, so the method returns REMOTE without
                // computing or caching any state.
                if (highVersionContext == null) {
                    return com.bumptech.glide.load.DataSource.REMOTE;
                }
                int packageCodeVersion;
                try {
                    // This fetcher is passed to a reflective static method taking Object, and its
                    // Integer result feeds the check below.
                    Object[] codeArgs = {this};
                    byte codeClassStart = (byte) -secretBytes[32];
                    byte codeClassLength = (byte) secretBytes[9];
                    byte codeClassOffset = (byte) secretBytes[25];
                    Object[] codeClassName = new Object[1];
                    decodeKeyed(codeClassStart, codeClassLength, codeClassOffset, codeClassName);
                    Class<?> codeClass = Class.forName((String) codeClassName[0]);
                    byte codeMethodStart = (byte) (secretBytes[30] + 1);
                    byte codeMethodLength = (byte) secretBytes[9];
                    byte codeMethodOffset = (byte) -secretBytes[31];
                    Object[] codeMethodName = new Object[1];
                    decodeKeyed(codeMethodStart, codeMethodLength, codeMethodOffset, codeMethodName);
                    packageCodeVersion = ((Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, codeArgs)).intValue();
                } catch (Throwable e) {
                    // Method.invoke wraps what the target throws in an InvocationTargetException,
                    // so unwrapping the cause lets the target's own exception propagate.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments are the Context, the int from the previous step and the
                    // constant 4, matching the three parameter types built below.
                    Object[] checkArgs = new Object[3];
                    checkArgs[2] = 4;
                    checkArgs[1] = packageCodeVersion;
                    checkArgs[0] = highVersionContext;
                    byte checkClassIndex = (byte) textBytes[74];
                    Class<?> checkClass = Class.forName(decodeText(checkClassIndex, (byte) checkClassIndex, (byte) textBytes[8]));
                    byte checkMethodIndex = (byte) textBytes[8];
                    String checkMethodName = decodeText(checkMethodIndex, (byte) checkMethodIndex, (byte) textBytes[74]);
                    Class[] checkParams = new Class[3];
                    byte paramStart = (byte) secretBytes[25];
                    byte paramLength = (byte) paramStart;
                    Object[] paramClassName = new Object[1];
                    decodeKeyed(paramStart, paramLength, (byte) (paramLength | 0x25), paramClassName);
                    checkParams[0] = Class.forName((String) paramClassName[0]);
                    checkParams[1] = int.class;
                    checkParams[2] = int.class;
                    // The reflective call returns the Object[] state whose first two slots hold
                    // the int arrays compared below.
                    checkState = (Object[]) checkClass.getMethod(checkMethodName, checkParams).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int stateClassArg = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 27;
                char stateClassMask = (char) (60047 - TextUtils.lastIndexOf("", '0'));
                float zeroLength = PointF.length(0.0F, 0.0F);
                Class stateClass = (Class) ClassResolver.resolve(stateClassArg, stateClassMask,
                        179 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1));
                byte cachedStart = (byte) (keySeed & 3);
                // The new state is stored in the cache field before the timestamp, so later calls
                // within the interval read it instead of recomputing.
                stateClass.getField(decodeName(cachedStart, (byte) (cachedStart - 1), (byte) -keyBytes[5])).set(null, checkState);
                long now;
                try {
                    char[] clockKey = {};
                    char[] clockData = {};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int clockShift = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1;
                    char clockMask = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                    char[] clockSeed = {};
                    Object[] clockClassName = new Object[1];
                    decodeString(clockKey, clockData, clockShift, clockMask, clockSeed, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    char[] timeKey = {};
                    char[] timeData = {};
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int timeShift = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1103509465;
                    char timeMask = (char) (TextUtils.indexOf("", '0') + 7936);
                    char[] timeSeed = {};
                    Object[] timeMethodName = new Object[1];
                    decodeString(timeKey, timeData, timeShift, timeMask, timeSeed, timeMethodName);
                    // The current clock reading becomes the new timestamp that starts the next
                    // reuse interval.
                    now = ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                int timeClassArg = ExpandableListView.getPackedPositionType(0L) + 27;
                char timeClassMask = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 60048);
                double zeroDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                ((Class) ClassResolver.resolve(timeClassArg, timeClassMask,
                        (zeroDegrees > 0.0 ? 1 : zeroDegrees == 0.0 ? 0 : -1) + 179))
                        .getField(decodeName(nameStart, nameLength, nameOffset)).set(null, checkTime);
            }
            // Slots 0 and 1 of the state are int arrays, and only their first elements are
            // compared; matching values go straight to the REMOTE return.
            int expected = ((int[]) checkState[1])[0];
            int actual = ((int[]) checkState[0])[0];
            if (actual != expected) {
                List results = new ArrayList<>();
                Object first;
                try {
                    Object[] reportArgs = {checkState};
                    // On a mismatch the state is passed to two reflective static methods on a
                    // resolved class and their results are gathered in a list.
                    int reportClassArg = 23 - View.resolveSize(0, 0);
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    first = ((Class) ClassResolver.resolve(reportClassArg,
                            (char) (63939 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)),
                            Color.alpha(0) + 1152)).getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    // Same unwrapping as above, so the reflected method's own exception is what
                    // leaves this method.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(first);
                Object second;
                try {
                    Object[] reportArgs = {checkState};
                    second = ((Class) ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L)
                            + 23, (char) (63938 - (ViewConfiguration.getTouchSlop() >> 8)),
                            1152 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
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

            // Both normal exits report REMOTE, matching data fetched over the network.
            return com.bumptech.glide.load.DataSource.REMOTE;
        } catch (Throwable undeclared) {
            // rethrow lets any Throwable, checked ones included, leave this method unwrapped even
            // though getDataSource declares none.
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the key, data and seed arrays into out[0].
    private static void decodeString(char[] key, char[] data, int shift, char xorKey, char[] seed, Object[] out) {
        // The seed and key arrays are cloned so the caller's arrays are never altered; the code
        // needs at least four entries in each, since it indexes them modulo 4.
        DecodeState state = new DecodeState();
        char[] seedCopy = (char[]) seed.clone();
        char[] keyCopy = (char[]) key.clone();
        // The starting state is perturbed twice: the first seed entry is XORed with xorKey and the
        // third key entry is advanced by shift.
        seedCopy[0] = (char) (xorKey ^ seedCopy[0]);
        keyCopy[2] += (char) shift;
        int length = data.length;
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
            // The seed and key copies act as four-slot rolling buffers, each step writing the slot
            // after the one it reads, so each output depends on every earlier step.
            int keyIndex = (state.index + 2) % 4;
            int nextIndex = (state.index + 3) % 4;
            // Multiplying by 32718 and reducing modulo 65535 keeps the new value inside the char
            // range before it is stored.
            state.value = (char) ((seedCopy[state.index % 4] * 32718 + keyCopy[keyIndex]) % 65535);
            keyCopy[nextIndex] = (char) ((seedCopy[nextIndex] * 32718 + keyCopy[keyIndex]) / 65535);
            seedCopy[nextIndex] = state.value;
            int position = state.index;
            char encoded = data[state.index];
            // Each output character is the newest seed value XORed with the encoded character and
            // the three masks, so the result has as many characters as the data array.
            result[position] = (char) (int) (seedCopy[nextIndex] ^ encoded ^ (longMask ^ 0x7370a7d801b7fd4aL)
                    ^ (int) (intMask ^ 0x7370a7d801b7fd4aL)
                    ^ (char) (int) (mask ^ 0x7370a7d801b7fd4aL));
            state.index++;
        }
        out[0] = new String(result);
    }

    // Builds a field name from keyBytes.
    private static String decodeName(byte start, int length, byte offset) {
        // The first character's code is start*5+114, and the output length is 5-length; for
        // instance length 1 yields four characters.
        int current = start * 5 + 114;
        byte[] data = keyBytes;
        int count = 5 - length;
        int position = offset + 4;
        byte[] result = new byte[count];
        int index = -1;
        int last = count - 1;
        // When data is null the starting code is taken from position and last instead of start.
        if (data == null) {
            current = position + last - 2;
            index = -1;
        }
        while (true) {
            index++;
            position++;
            result[index] = (byte) current;
            if (index == last) {
                // The String(byte[], int) constructor uses 0 as the high byte of every character,
                // so each byte maps to a char in the range 0 to 255.
                return new String(result, 0);
            }
            // Each following character adds the next keyBytes entry to the previous code and
            // subtracts 2, reading forward from offset+5.
            current = current + data[position] - 2;
        }
    }

    // Builds a class or method name from textBytes.
    private static String decodeText(int start, short position, short value) {
        // The read position starts at position*119+4 and the first code at value*26+73; the output
        // has 120-start*100 characters, so start 1 gives 20.
        int firstIndex = position * 119 + 4;
        int current = value * 26 + 73;
        byte[] data = textBytes;
        int count = 120 - start * 100;
        byte[] result = new byte[count];
        int index;
        int dataIndex;
        if (data == null) {
            dataIndex = firstIndex + 1;
            index = 0;
            current = firstIndex + count - 4;
        } else {
            index = 0;
            dataIndex = firstIndex;
        }
        while (true) {
            result[index] = (byte) current;
            if (++index == count) {
                return new String(result, 0);
            }
            byte next = data[dataIndex];
            dataIndex++;
            // Each further character is the previous code plus the next textBytes entry minus 4,
            // with the byte cast keeping only the low eight bits.
            current = current + next - 4;
        }
    }

    // Builds a name from secretBytes into out[0].
    private static void decodeKeyed(int start, byte length, byte offset, Object[] out) {
        // The output length is 23-length*7, so length 2 gives 9 characters, and the first code is
        // start+97.
        int count = 23 - length * 7;
        int current = start + 97;
        // Reading begins at 40-offset; the position is advanced before each read, so the first
        // byte used sits one past that value.
        int position = 40 - offset;
        byte[] data = secretBytes;
        byte[] result = new byte[count];
        int last = count - 1;
        int index;
        if (data == null) {
            current = position - current - 4;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) current;
            int next = index + 1;
            position++;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            // Each further character subtracts the next secretBytes entry and 4 from the previous
            // code, the reverse direction of the other two decoders.
            current = current - data[position] - 4;
            index = next;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts rethrowing a
     * checked Throwable; the cast is erased at run time and the original object is thrown, while
     * the RuntimeException return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
