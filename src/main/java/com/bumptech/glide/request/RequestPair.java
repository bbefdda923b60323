package com.bumptech.glide.request;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;


import java.util.ArrayList;
import java.util.List;
import app.DecodeState;
import o.ClassResolver;

public final class RequestPair implements RequestCoordinator, Request {
    public static final int keyOffset;
    public static final int keyShift;
    public static final int maskSeed;
    public static final byte[] keyBytes;
    public static final byte[] emptyBytes;
    private static byte[] altKeyBytes;
    private static long xorSeed;
    private boolean isStarting;
    private final Object lock;
    private final RequestCoordinator parent;
    public volatile Request fullRequest;
    public volatile Request thumbRequest;
    private RequestCoordinator.RequestState requestState;
    private RequestCoordinator.RequestState thumbState;

    public RequestPair(Object lock, RequestCoordinator parent) {
        this.requestState = RequestCoordinator.RequestState.CLEARED;
        this.thumbState = RequestCoordinator.RequestState.CLEARED;
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public boolean canSetImage(Request request) {
        synchronized (this.lock) {
            boolean isValidRequest = this.parent == null || this.parent.canSetImage(this);
            return isValidRequest && (request.equals(this.thumbRequest) || this.requestState != RequestCoordinator.RequestState.SUCCESS);
        }
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        synchronized (this.lock) {
            boolean isValidRequest = this.parent == null || this.parent.canNotifyStatusChanged(this);
            return isValidRequest && request.equals(this.thumbRequest) && !this.isAnyResourceSet();
        }
    }

    @Override
    public boolean canNotifyCleared(Request request) {
        try {
            boolean canNotify;
            // Reloads the cached values by reflection when they are missing or stale, and fails when they disagree.
            check: {
                Object[] values;
                loaded: {
                    byte timeFirst;
                    byte timeSecond;
                    byte timeThird;
                    stale: {
                        try {
                            int classId = ExpandableListView.getPackedPositionType(0L) + 27;
                            canNotify = false;
                            Class holder = (Class) ClassResolver.resolve(classId,
                                    (char) (60047 - TextUtils.lastIndexOf("", '0', 0)),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 179);
                            timeFirst = (byte) 0;
                            timeSecond = (byte) (timeFirst - 1);
                            timeThird = (byte) (timeSecond + 1);
                            long lastTime = holder.getField(decodeName(timeFirst, timeSecond, timeThird)).getLong(null);
                            if (lastTime == -1L) {
                                break stale;
                            }
                            char[] encodedClass = {};
                            int classSeed = View.MeasureSpec.getSize(0) + 53759;
                            Object[] className = new Object[1];
                            decodeChars(encodedClass, classSeed, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            char[] encodedMethod = {};
                            int methodSeed = 57847 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            Object[] methodName = new Object[1];
                            decodeChars(encodedMethod, methodSeed, methodName);
                            if (lastTime + 1946L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break stale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ClassResolver.resolve(AndroidCharacter.getMirror('0') - 21,
                                (char) (View.MeasureSpec.getSize(0) + 60048), 179 - Color.green(0));
                        byte[] keys = keyBytes;
                        byte fieldFirst = (byte) (keys[5] - 1);
                        byte fieldSecond = (byte) keys[5];
                        values = (Object[]) holder.getField(decodeName(fieldFirst, fieldSecond, (byte) (fieldSecond - 1))).get(null);
                        break loaded;
                    }
                    char[] encodedClass = {};
                    int classSeed = 59453 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    Object[] className = new Object[1];
                    decodeChars(encodedClass, classSeed, className);
                    Class<?> appClass = Class.forName((String) className[0]);
                    char[] encodedMethod = {};
                    int methodSeed = Color.red(0) + 47161;
                    Object[] methodName = new Object[1];
                    decodeChars(encodedMethod, methodSeed, methodName);
                    Context context = (Context) appClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break check;
                    }
                    int code;
                    try {
                        Object[] codeArgs = {this};
                        byte codeClassFirst = (byte) altKeyBytes[25];
                        byte codeClassSecond = (byte) codeClassFirst;
                        Object[] codeClassName = new Object[1];
                        decodeAlt(codeClassFirst, codeClassSecond, (byte) codeClassSecond, codeClassName);
                        Class<?> codeClass = Class.forName((String) codeClassName[0]);
                        byte codeMethodFirst = (byte) altKeyBytes[7];
                        byte codeMethodSecond = (byte) altKeyBytes[25];
                        byte codeMethodThird = (byte) altKeyBytes[31];
                        Object[] codeMethodName = new Object[1];
                        decodeAlt(codeMethodFirst, codeMethodSecond, codeMethodThird, codeMethodName);
                        code = ((Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, codeArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] loadArgs = new Object[3];
                        loadArgs[2] = 4;
                        loadArgs[1] = code;
                        loadArgs[0] = context;
                        byte loaderFirst = (byte) -emptyBytes[66];
                        byte loaderSecond = (byte) loaderFirst;
                        Class<?> loaderClass = Class.forName(decodeText(loaderFirst, loaderSecond, (byte) loaderSecond));
                        byte loadFirst = (byte) emptyBytes[35];
                        byte loadSecond = (byte) loadFirst;
                        String loadName = decodeText(loadFirst, loadSecond, (byte) loadSecond);
                        Class[] loadTypes = new Class[3];
                        byte typeFirst = (byte) altKeyBytes[32];
                        byte typeSecond = (byte) altKeyBytes[7];
                        Object[] typeName = new Object[1];
                        decodeAlt(typeFirst, typeSecond, (byte) (typeSecond | 0x24), typeName);
                        loadTypes[0] = Class.forName((String) typeName[0]);
                        loadTypes[1] = int.class;
                        loadTypes[2] = int.class;
                        values = (Object[]) loaderClass.getMethod(loadName, loadTypes).invoke(null, loadArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class cacheClass = (Class) ClassResolver.resolve((degrees
                            > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 27,
                            (char) (60048 - Color.argb(0, 0, 0, 0)), TextUtils.indexOf("", '0', 0) + 180);
                    byte[] keys = keyBytes;
                    byte cacheFirst = (byte) (keys[5] - 1);
                    byte cacheSecond = (byte) keys[5];
                    cacheClass.getField(decodeName(cacheFirst, cacheSecond, (byte) (cacheSecond - 1))).set(null, values);
                    long now;
                    try {
                        char[] encodedClock = {};
                        int clockSeed = Color.green(0) + 53759;
                        Object[] clockName = new Object[1];
                        decodeChars(encodedClock, clockSeed, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        char[] encodedNow = {};
                        int nowSeed = View.MeasureSpec.getMode(0) + 57847;
                        Object[] nowName = new Object[1];
                        decodeChars(encodedNow, nowSeed, nowName);
                        now = ((Long) clockClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long time = now;
                    ((Class) ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration()
                            >> 16) + 27, (char) ((ViewConfiguration.getTapTimeout() >> 16) + 60048),
                            179 - (android.os.Process.myPid() >> 22))).getField(decodeName(timeFirst, timeSecond, timeThird)).set(null, time);
                }
                int expected = ((int[]) values[1])[0];
                int actual = ((int[]) values[0])[0];
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] firstArgs = {values};
                        int classId = Color.alpha(0) + 23;
                        char classKey = (char) ((android.os.Process.myTid() >> 22) + 63938);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        first = ((Class) ClassResolver.resolve(classId, classKey,
                                1153 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, firstArgs);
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
                        Object[] secondArgs = {values};
                        second = ((Class) ClassResolver.resolve(23
                                - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) ((ViewConfiguration.getTouchSlop() >> 8) + 63938),
                                1151 - ExpandableListView.getPackedPositionChild(0L)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, secondArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
            }

            synchronized (this.lock) {
                boolean isValidRequest = this.parent == null || this.parent.canNotifyCleared(this);
                if (isValidRequest && request.equals(this.thumbRequest) && this.requestState != RequestCoordinator.RequestState.PAUSED) {
                    canNotify = true;
                }
            }
            return canNotify;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (this.lock) {
            return this.fullRequest.isAnyResourceSet() || this.thumbRequest.isAnyResourceSet();
        }
    }

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (this.lock) {
            if (!request.equals(this.fullRequest)) {
                this.requestState = RequestCoordinator.RequestState.SUCCESS;
                if (this.parent != null) {
                    this.parent.onRequestSuccess(this);
                }

                if (!this.thumbState.isComplete()) {
                    this.fullRequest.clear();
                }
            } else {
                this.thumbState = RequestCoordinator.RequestState.SUCCESS;
            }

        }
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (this.lock) {
            if (request.equals(this.thumbRequest)) {
                this.requestState = RequestCoordinator.RequestState.FAILED;
                if (this.parent != null) {
                    this.parent.onRequestFailed(this);
                }
            } else {
                this.thumbState = RequestCoordinator.RequestState.FAILED;
            }

        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (this.lock) {
            return this.parent != null ? this.parent.getRoot() : this;
        }
    }

    @Override
    public void begin() {
        synchronized (this.lock) {
            this.isStarting = true;

            try {
                if (this.requestState != RequestCoordinator.RequestState.SUCCESS && this.thumbState != RequestCoordinator.RequestState.RUNNING) {
                    this.thumbState = RequestCoordinator.RequestState.RUNNING;
                    this.fullRequest.begin();
                }

                if (this.isStarting && this.requestState != RequestCoordinator.RequestState.RUNNING) {
                    this.requestState = RequestCoordinator.RequestState.RUNNING;
                    this.thumbRequest.begin();
                }
            } finally {
                this.isStarting = false;
            }

        }
    }

    @Override
    public void clear() {
        synchronized (this.lock) {
            this.isStarting = false;
            this.requestState = RequestCoordinator.RequestState.CLEARED;
            this.thumbState = RequestCoordinator.RequestState.CLEARED;
            this.fullRequest.clear();
            this.thumbRequest.clear();
        }
    }

    @Override
    public void pause() {
        synchronized (this.lock) {
            if (!this.thumbState.isComplete()) {
                this.thumbState = RequestCoordinator.RequestState.PAUSED;
                this.fullRequest.pause();
            }

            if (!this.requestState.isComplete()) {
                this.requestState = RequestCoordinator.RequestState.PAUSED;
                this.thumbRequest.pause();
            }

        }
    }

    @Override
    public boolean isRunning() {
        synchronized (this.lock) {
            return this.requestState == RequestCoordinator.RequestState.RUNNING;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (this.lock) {
            return this.requestState == RequestCoordinator.RequestState.SUCCESS;
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (this.lock) {
            return this.requestState == RequestCoordinator.RequestState.CLEARED;
        }
    }

    @Override
    public boolean isEquivalentTo(Request request) {
        if (request instanceof RequestPair) {
            RequestPair other = (RequestPair) request;
            return (this.thumbRequest == null ? other.thumbRequest == null : this.thumbRequest.isEquivalentTo(other.thumbRequest)) && (this.fullRequest == null ? other.fullRequest == null : this.fullRequest.isEquivalentTo(other.fullRequest));
        } else {
            return false;
        }
    }

    // Decodes the chars with the given seed and stores the string in result[0].
    private static void decodeChars(char[] value, int seed, Object[] result) {
        DecodeState state = new DecodeState();
        state.seed = seed;
        long[] buffer = new long[value.length];
        state.index = 0;

        while(state.index < value.length) {
            buffer[state.index] = (long)value[state.index] ^ (long)state.index * state.seed ^ (xorSeed ^ 0x92908d04f8b0cf27L);
            ++state.index;
        }

        char[] chars = new char[buffer.length];
        state.index = 0;

        while(state.index < chars.length) {
            chars[state.index] = (char)((int)buffer[state.index]);
            ++state.index;
        }

        result[0] = new String(chars);
    }

    private static String decodeName(int lengthKey, short indexKey, short valueKey) {
        int index = indexKey + 4;
        int value = valueKey * 5 + 114;
        byte[] data = keyBytes;
        int length = lengthKey + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int offset = 0;
        if (data == null) {
            value = last + -value - 2;
        }

        while (true) {
            result[offset] = (byte) value;
            index++;
            if (offset == last) {
                return new String(result, 0);
            }
            offset++;
            value = value + -data[index] - 2;
        }
    }

    private static String decodeText(short indexKey, short valueKey, short lengthKey) {
        int index = 52 - indexKey * 49;
        int value = valueKey * 26 + 73;
        int length = lengthKey * 30 + 20;
        byte[] data = emptyBytes;
        byte[] chars = new byte[length];
        int offset = -1;
        int last = length - 1;
        if (data == null) {
            value = index + -value + 1;
        }

        while (true) {
            offset++;
            index++;
            chars[offset] = (byte) value;
            if (offset == last) {
                return new String(chars, 0);
            }
            value = value + -data[index] + 1;
        }
    }

    private static void decodeAlt(byte valueKey, int lengthKey, byte indexKey, Object[] result) {
        int length = lengthKey * 7 + 16;
        int value = 106 - valueKey;
        byte[] array = altKeyBytes;
        int index = 41 - indexKey;
        byte[] buffer = new byte[length];
        int last = length - 1;
        int offset = 0;
        if (array == null) {
            index++;
            value = value + last - 4;
        }

        while (true) {
            buffer[offset] = (byte) value;
            if (offset == last) {
                result[0] = new String(buffer, 0);
                return;
            }
            offset++;
            byte next = array[index];
            index++;
            value = value + next - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        keyOffset = 240;
        keyBytes = new byte[]{};
        keyShift = '"';
        emptyBytes = new byte[0];
        altKeyBytes = new byte[]{};
        maskSeed = 221;
        xorSeed = 7921857623942022870L;
    }
}
