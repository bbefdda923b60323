/*
 * Delivers a Single's success value or error to its observer on a given Scheduler. subscribeActual
 * wraps each downstream observer in an ObserveOnSingleObserver and subscribes it upstream. That
 * observer stores the incoming value or error and schedules itself, so run() signals downstream on
 * the scheduler's thread. Its AtomicReference holds whichever Disposable is current, first the
 * upstream's and then the scheduled task's, so dispose() cancels whichever step is pending. Before
 * delivering, run() looks up classes, fields and methods by names built at runtime from static
 * tables, loads or rebuilds a cached table, and compares two of its entries.
 */
package io.reactivex.internal.operators.single;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import o.ReflectionHelper;
import io.reactivex.disposables.Disposable;
import o.DecodeState;
import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.Single;

/**
 * Signals the events of this Single on the specified {@link Scheduler}.
 *
 * @param <T> the value type
 */
public final class SingleObserveOn<T> extends Single<T> {

    /**
     * Upstream source; it is set only in the constructor and subscribed once per downstream
     * subscription.
     */
    private SingleSource<T> source;

    /**
     * Scheduler whose scheduleDirect runs the delivery; shared by every subscription of this
     * Single.
     */
    private Scheduler scheduler;

    /**
     * Both arguments are stored as given, with no null checks.
     */
    public SingleObserveOn(SingleSource<T> upstream, Scheduler scheduler) {
        this.source = upstream;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        // A new inner observer per subscriber keeps the value and error fields separate between
        // subscriptions.
        source.subscribe(new ObserveOnSingleObserver<T>(observer, scheduler));
    }

    /**
     * Extends AtomicReference so that the held Disposable can be swapped atomically between the
     * upstream subscription and the scheduled delivery task.
     */
    static final class ObserveOnSingleObserver<T> extends AtomicReference<Disposable>
    implements SingleObserver<T>, Disposable, Runnable {


        /**
         * Needed because AtomicReference is Serializable.
         */
        private static final long serialVersionUID = 3528003840217436037L;

        private SingleObserver<? super T> downstream;

        private Scheduler scheduler;

        /**
         * Written in onSuccess before scheduling and read only in run().
         */
        private T value;

        /**
         * Non-null only after onError; run() checks it first to choose between onError and
         * onSuccess.
         */
        private Throwable error;

        ObserveOnSingleObserver(SingleObserver<? super T> actual, Scheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // setOnce rejects a second Disposable if one is already held, so downstream sees
            // onSubscribe at most once.
            if (DisposableHelper.setOnce(this, d)) {
                // Downstream receives this observer rather than d, so its dispose() reaches
                // whatever Disposable is current at that moment.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            this.value = value;
            // replace swaps in the scheduled task without disposing the upstream one, which has
            // already finished. If this observer was disposed first, replace disposes the new
            // task, so the delivery is cancelled.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public final void onError(Throwable e) {
            this.error = e;
            // Same hand-off as onSuccess; because the error field is set, run() will take the
            // onError branch.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public final void run() {
            // Everything in run() sits in one try so that checked exceptions from the reflective
            // calls can leave run() through sneakyThrow.
            try {
                // Reads a table cached through reflection (rebuilding it when its stored time is
                // missing or older than 1930 ms) and compares two of its entries before emitting.
                verify: {
                    // Filled on one of two paths, either read from the cached static field or
                    // rebuilt; it is later indexed as table[0] and table[1], each an int array.
                    Object[] table;
                    // Leaving this block with break load skips the rebuild and the writing of a
                    // new stamp.
                    load: {
                        // Declared outside refresh because the same seeds name the stamp field
                        // both when it is read and when the new stamp is written at the end.
                        byte keyA;
                        byte keyB;
                        byte keyC;
                        // break refresh jumps to the rebuild; falling out of the try normally
                        // reaches the cached-table read.
                        refresh: {
                            try {
                                // resolveClass takes three arguments computed from platform calls
                                // and returns an Object that is used as a Class.
                                Class holder = (Class) ReflectionHelper.resolveClass(27
                                        - (android.os.Process.myTid() >> 22),
                                        (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 60048),
                                        178 - ExpandableListView.getPackedPositionChild(0L));
                                // Seeds (0, 0, 1) give decodeName a length of 5 - 1 = 4 and a
                                // start index of 0 * 3 + 4 = 4.
                                keyA = (byte) 0;
                                keyB = (byte) keyA;
                                keyC = (byte) (keyB + 1);
                                // Static long field read with a null receiver.
                                long stamp = holder.getField(decodeName(keyA, keyB, keyC)).getLong(null);
                                // -1 means no table has been stored yet, so it must be built.
                                if (stamp == -1L) {
                                    break refresh;
                                }
                                // The cached table stays valid for 1930 ms after its stamp.
                                long expiry = stamp + 1930L;
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                // These five values feed decodeIndirect, which writes the name of
                                // the class providing the current time into timeSourceName[0].
                                int classCharSeed = -1901739892
                                        - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                                int classOffset = KeyEvent.normalizeMetaState(0) - 298192171;
                                byte classMask = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                short classShift = (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                                int classLengthSeed = Color.red(0) - 21;
                                Object[] timeSourceName = new Object[1];
                                decodeIndirect(classCharSeed, classOffset, classMask, classShift, classLengthSeed, timeSourceName);
                                Class<?> timeSourceClass = Class.forName((String) timeSourceName[0]);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                // Second decodeIndirect input set, for the name of that class's
                                // no-argument time method.
                                int methodCharSeed = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                        - 1901739889;
                                int methodOffset = (ViewConfiguration.getPressedStateDuration() >> 16) - 298192149;
                                byte methodMask = (byte) View.MeasureSpec.getSize(0);
                                float otherFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                short methodShift = (short) (otherFraction > 0.0F ? 1 : otherFraction == 0.0F ? 0 : -1);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int methodLengthSeed = -22 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                                Object[] timeMethodName = new Object[1];
                                decodeIndirect(methodCharSeed, methodOffset, methodMask, methodShift, methodLengthSeed, timeMethodName);
                                // Rebuilds only when the time is strictly past expiry. With stamp
                                // 10000 and expiry 11930, a time of 11930 reuses the table and
                                // 11931 rebuilds it.
                                if (expiry < ((Long) timeSourceClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                                    break refresh;
                                }
                            } catch (Exception e) {
                                // Any failure while reading the stamp or the time is rethrown as a
                                // RuntimeException and escapes run() through the outer catch.
                                throw new RuntimeException();
                            }
                            // Reached only when the stamp exists and has not expired.
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class holder = (Class) ReflectionHelper.resolveClass((elapsedCpuTime < 0L
                                    ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 26,
                                    (char) (60047 - ImageFormat.getBitsPerPixel(0)),
                                    179 - TextUtils.getOffsetBefore("", 0));
                            // seedB & 5 is 11 & 5 = 1, so decodeName gets seeds (1, 1, 0), which
                            // means length 5 and start index 7.
                            byte fieldKeyA = (byte) (seedB & 5);
                            byte fieldKeyB = (byte) fieldKeyA;
                            table = (Object[]) holder.getField(decodeName(fieldKeyA, fieldKeyB, (byte) (fieldKeyB - 1))).get(null);
                            // Skips the rebuild, so the stamp stays unchanged and the cache keeps
                            // aging from its original time.
                            break load;
                        }
                        // Rebuild path. It first resolves a class and a static no-argument getter
                        // whose result is used as a Context.
                        int providerCharSeed = View.resolveSize(0, 0) - 1901739893;
                        int providerOffset = -298192134 - TextUtils.getOffsetAfter("", 0);
                        byte providerMask = (byte) Color.alpha(0);
                        short providerShift = (short) (-1 - TextUtils.indexOf("", '0', 0, 0));
                        int providerLengthSeed = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 21;
                        Object[] providerClassName = new Object[1];
                        decodeIndirect(providerCharSeed, providerOffset, providerMask, providerShift, providerLengthSeed, providerClassName);
                        Class<?> providerClass = Class.forName((String) providerClassName[0]);
                        int getterCharSeed = (ViewConfiguration.getTouchSlop() >> 8) - 1901739891;
                        int getterOffset = View.combineMeasuredStates(0, 0) - 298192108;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        byte getterMask = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                        short getterShift = (short) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int getterLengthSeed = -20 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                        Object[] getterName = new Object[1];
                        decodeIndirect(getterCharSeed, getterOffset, getterMask, getterShift, getterLengthSeed, getterName);
                        // invoke with a null receiver and null arguments calls a static method
                        // that takes no parameters.
                        Context context = (Context) providerClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                        // The application context is preferred over whatever the getter returned.
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        // Without a context the whole check is skipped and run() goes straight to
                        // delivery.
                        if (context == null) {
                            break verify;
                        }
                        int token;
                        try {
                            // The token comes from a static method that takes this observer as its
                            // only argument; its class and method names come from decodeMethod.
                            Object[] tokenArgs = {this};
                            byte tokenKeyA = (byte) nameData[25];
                            byte tokenKeyB = (byte) tokenKeyA;
                            Object[] tokenClassName = new Object[1];
                            decodeMethod(tokenKeyA, tokenKeyB, (byte) tokenKeyB, tokenClassName);
                            Class<?> tokenClass = Class.forName((String) tokenClassName[0]);
                            byte tokenMethodKeyA = (byte) nameData[7];
                            byte tokenMethodKeyB = (byte) nameData[25];
                            byte tokenMethodKeyC = (byte) nameData[31];
                            Object[] tokenMethodName = new Object[1];
                            decodeMethod(tokenMethodKeyA, tokenMethodKeyB, tokenMethodKeyC, tokenMethodName);
                            token = ((Integer) tokenClass.getMethod((String) tokenMethodName[0], Object.class).invoke(null, tokenArgs))
                                    .intValue();
                        } catch (Throwable e) {
                            // Reflection wraps exceptions thrown by the invoked method in an
                            // InvocationTargetException; rethrowing the cause surfaces the
                            // original, and if there is no cause the throwable itself is rethrown.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            // The arguments match the parameter types built below: the context,
                            // the token, and the int 4.
                            Object[] tableArgs = new Object[3];
                            tableArgs[2] = 4;
                            tableArgs[1] = token;
                            tableArgs[0] = context;
                            byte tableKeyA = (byte) stringData[9];
                            byte tableKeyB = (byte) (tableKeyA - 1);
                            Class<?> tableClass = Class.forName(decodeString(tableKeyA, tableKeyB, (byte) tableKeyB));
                            byte tableMethodKeyA = (byte) (stringData[9] - 1);
                            byte tableMethodKeyB = (byte) stringData[9];
                            String tableMethodName = decodeString(tableMethodKeyA, tableMethodKeyB, (byte) tableMethodKeyB);
                            // The first parameter type is a class resolved by a decoded name; the
                            // other two are primitive ints.
                            Class[] parameterTypes = new Class[3];
                            byte typeKeyA = (byte) nameData[32];
                            byte typeKeyB = (byte) nameData[7];
                            Object[] firstTypeName = new Object[1];
                            decodeMethod(typeKeyA, typeKeyB, (byte) (typeKeyB | 0x24), firstTypeName);
                            parameterTypes[0] = Class.forName((String) firstTypeName[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            table = (Object[]) tableClass.getMethod(tableMethodName, parameterTypes).invoke(null, tableArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Stores the rebuilt table in the same static field the cached path reads,
                        // using the same decodeName seeds (seedB & 5) so that the names match.
                        int cacheLength = 27 - View.MeasureSpec.getMode(0);
                        char cacheKey = (char) (60048 - KeyEvent.keyCodeFromString(""));
                        long cacheThreadTime = SystemClock.currentThreadTimeMillis();
                        Class cacheHolder = (Class) ReflectionHelper.resolveClass(cacheLength, cacheKey,
                                180 - (cacheThreadTime < -1L ? -1 : cacheThreadTime == -1L ? 0 : 1));
                        byte storeKeyA = (byte) (seedB & 5);
                        byte storeKeyB = (byte) storeKeyA;
                        cacheHolder.getField(decodeName(storeKeyA, storeKeyB, (byte) (storeKeyB - 1))).set(null, table);
                        // The current time taken here becomes the new stamp, so runs within the
                        // next 1930 ms reuse this table.
                        long now;
                        try {
                            int nowCharSeed = -1901739893 - Drawable.resolveOpacity(0, 0);
                            int nowOffset = -298192171 - (ViewConfiguration.getTouchSlop() >> 8);
                            byte nowMask = (byte) (-1 - ExpandableListView.getPackedPositionChild(0L));
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            short nowShift = (short) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            int nowLengthSeed = (ViewConfiguration.getLongPressTimeout() >> 16) - 21;
                            Object[] nowClassName = new Object[1];
                            decodeIndirect(nowCharSeed, nowOffset, nowMask, nowShift, nowLengthSeed, nowClassName);
                            Class<?> nowClass = Class.forName((String) nowClassName[0]);
                            int nowMethodCharSeed = -1901739889 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            int nowMethodOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 298192149;
                            float minVolume = AudioTrack.getMinVolume();
                            byte nowMethodMask = (byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            short nowMethodShift = (short) (ViewConfiguration.getLongPressTimeout() >> 16);
                            float length = PointF.length(0.0F, 0.0F);
                            int nowMethodLengthSeed = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 21;
                            Object[] nowMethodName = new Object[1];
                            decodeIndirect(nowMethodCharSeed, nowMethodOffset, nowMethodMask, nowMethodShift, nowMethodLengthSeed, nowMethodName);
                            now = ((Long) nowClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Boxed because Field.set takes an Object; reflection unboxes it when
                        // writing a long field.
                        Long stamp = now;
                        float length = PointF.length(0.0F, 0.0F);
                        int stampLength = 27 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        char stampKey = (char) (View.getDefaultSize(0, 0) + 60048);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        ((Class) ReflectionHelper.resolveClass(stampLength, stampKey,
                                179 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                .getField(decodeName(keyA, keyB, keyC)).set(null, stamp);
                    }
                    // Compares the first int of each of the first two table entries; when they are
                    // equal, run() goes straight to delivery.
                    int expected = ((int[]) table[1])[0];
                    int actual = ((int[]) table[0])[0];
                    if (actual != expected) {
                        // On a mismatch, two values derived from the table by static methods on a
                        // resolved class are collected into this list.
                        List list = new ArrayList<>();
                        Object first;
                        try {
                            Object[] args = {table};
                            first = ((Class) ReflectionHelper.resolveClass((KeyEvent.getMaxKeyCode()
                                    >> 16) + 23, (char) (android.os.Process.getGidForName("") + 63939),
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1152))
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
                            Object[] args = {table};
                            float maxVolume = AudioTrack.getMaxVolume();
                            float minVolume = AudioTrack.getMinVolume();
                            second = ((Class) ReflectionHelper.resolveClass((maxVolume > 0.0F ? 1
                                    : maxVolume == 0.0F ? 0 : -1) + 22,
                                    (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 63938),
                                    (byte) KeyEvent.getModifierMetaStateMask() + 1153))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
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
                // The error is checked first, so a null success value is still delivered through
                // onSuccess.
                Throwable ex = error;
                if (ex != null) {
                    downstream.onError(ex);
                } else {
                    downstream.onSuccess(value);
                }
            } catch (Throwable thrown) {
                // sneakyThrow never returns; the throw statement only satisfies the compiler, and
                // the caught throwable propagates unchanged.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public final void dispose() {
            // Disposes the currently held Disposable and marks this observer disposed, so a later
            // replace disposes any task it is given.
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            // Inspects the currently held reference only; it does not cancel anything.
            return DisposableHelper.isDisposed(get());
        }

        /**
         * Static inputs to decodeIndirect. Each offset is XORed with the same long constant and
         * truncated to int before use.
         */
        private static short[] shortTable;
        private static int indexOffset = -1047574430;
        private static int lengthOffset = -800504483;
        private static byte[] byteTable = {};
        private static int charOffset = -1592558945;

/**
 * Builds a string one character at a time. The first character comes from charSeed; each later one
 * is the previous character plus ((entry + shift) ^ mask), with entries read from byteTable, or
 * from shortTable when byteTable is null, at a falling index. The result goes into out[0]; a
 * length of zero or less yields an empty string.
 */
@SuppressWarnings("all")
        private static void decodeIndirect(int charSeed, int offset, byte mask, short shift, int lengthSeed, Object[] out) {
            DecodeState state = new DecodeState();
            StringBuilder result = new StringBuilder();

            // The adjusted lengthSeed is the string length unless it equals -1.
            int counter = lengthSeed + (int) (lengthOffset ^ 0x164fc120d0494549L);
            int arrayMode;
            // A length of -1 means the real length is read from the table, and the start index
            // then moves up by one through arrayMode.
            if (counter == -1) {
                arrayMode = 1;
            } else {
                arrayMode = 0;
            }

            if (arrayMode != 0) {
                byte[] newBaseSource = byteTable;

                if (newBaseSource != null) {
                    int length = newBaseSource.length;
                    byte[] decoded = new byte[length];
                    for (int i = 0; i < length; i++) {
                        decoded[i] = (byte) (int) (newBaseSource[i] ^ 0x164fc120d0494549L);
                    }
                    newBaseSource = decoded;
                }
                if (newBaseSource != null) {
                    // The length read from the table is narrowed to byte or short, so it can come
                    // out zero or negative and produce an empty result.
                    counter =
(byte) (
(byte) (int) (byteTable[offset + (int) (indexOffset ^ 0x164fc120d0494549L)] ^ 0x164fc120d0494549L) + (int) (lengthOffset ^ 0x164fc120d0494549L));
                } else {
                    counter =
(short) (
(short) (int) (shortTable[offset + (int) (indexOffset ^ 0x164fc120d0494549L)] ^ 0x164fc120d0494549L) + (int) (lengthOffset ^ 0x164fc120d0494549L));
                }
            }

            if (counter > 0) {
                // Start position for the table reads; each step reads one entry and moves the
                // index down by one.
                state.index = offset + counter - 2 + (int) (indexOffset ^ 0x164fc120d0494549L) + arrayMode;
                state.current = (char) (charSeed + (int) (charOffset ^ 0x164fc120d0494549L));
                result.append(state.current);
                state.previous = state.current;
                byte[] newBaseSource2 = byteTable;
                if (newBaseSource2 != null) {
                    int length = newBaseSource2.length;
                    byte[] decoded = new byte[length];
                    for (int i = 0; i < length; i++) {
                        decoded[i] = (byte) (int) (newBaseSource2[i] ^ 0x164fc120d0494549L);
                    }
                    newBaseSource2 = decoded;
                }
                int useBytes = newBaseSource2 != null ? 1 : 0;
                state.count = 1;
                // Appends counter - 1 more characters after the first, so the result has exactly
                // counter characters.
                while (state.count < counter) {
                    if (useBytes != 0) {
                        byte next = (byte) (int) (byteTable[state.index--] ^ 0x164fc120d0494549L);
                        // The sum is cast to char, so it wraps modulo 65536.
                        state.current = (char) (state.previous + ((byte) (next + shift) ^ mask));
                    } else {
                        short next = (short) (int) (shortTable[state.index--] ^ 0x164fc120d0494549L);
                        state.current = (char) (state.previous + ((short) (next + shift) ^ mask));
                    }
                    result.append(state.current);
                    state.previous = state.current;
                    state.count++;
                }
            }
            out[0] = result.toString();
        }

        private static byte[] nameData = {};
        /**
         * Data tables and seeds read by the decoders; run() uses seedB to build field-name seeds.
         */
        public static final byte[] keyData = {};
        public static final byte[] stringData = {};
        public static final int seedB = 11;
        public static final int seedE = 104;
        public static final int seedValue = 233;

/**
 * Produces lengthSeed * 7 + 16 bytes: for example, 30 when lengthSeed is 2. The first byte is 106
 * - valueSeed, and each later byte is the previous one plus nameData[index] - 4, with index
 * starting at 41 - indexSeed and rising. new String(bytes, 0) maps each byte to a char with a zero
 * high byte.
 */
@SuppressWarnings("all")
        private static void decodeMethod(int valueSeed, int lengthSeed, short indexSeed, Object[] out) {
            int value = 106 - valueSeed;
            int index = 41 - indexSeed;
            byte[] newBaseSource = nameData;
            int length = lengthSeed * 7 + 16;
            byte[] result = new byte[length];
            int last = length - 1;
            int cursor;
            if (newBaseSource == null) {
                value = value + index - 4;
                index++;
                cursor = 0;
            } else {
                cursor = 0;
            }
            while (true) {
                result[cursor] = (byte) value;
                int next = cursor + 1;
                // Exits right after writing the last byte, so the table is read length - 1 times
                // and never past the final character.
                if (cursor == last) {
                    out[0] = new String(result, 0);
                    return;
                }
                value = value + newBaseSource[index] - 4;
                index++;
                cursor = next;
            }
        }

/**
 * Produces 61 - lengthSeed * 41 bytes: 20 when lengthSeed is 1 and 61 when it is 0. The first byte
 * is 99 - valueSeed * 26, and each later byte subtracts the next stringData entry from the
 * previous one.
 */
@SuppressWarnings("all")
        private static String decodeString(int indexSeed, short valueSeed, byte lengthSeed) {
            int value = 99 - valueSeed * 26;
            int length = 61 - lengthSeed * 41;
            byte[] newBaseSource = stringData;
            int index = 63 - indexSeed * 60;
            byte[] result = new byte[length];
            int last = length - 1;
            int cursor;
            if (newBaseSource == null) {
                cursor = 0;
                value = index + -value;
            } else {
                cursor = 0;
            }
            while (true) {
                result[cursor] = (byte) value;
                int next = cursor + 1;
                // The index rises before each read, so the first delta comes from position 63 -
                // indexSeed * 60 + 1.
                index++;
                if (cursor == last) {
                    return new String(result, 0);
                }
                byte delta = newBaseSource[index];
                cursor = next;
                value += -delta;
            }
        }

/**
 * Produces 5 - lengthSeed bytes, starting from valueSeed * 5 + 114; each later byte equals the
 * previous one minus a keyData delta minus 2. Deltas are read from position indexSeed * 3 + 4
 * upward, with the first delta taken at that start position.
 */
@SuppressWarnings("all")
        private static String decodeName(int indexSeed, int valueSeed, int lengthSeed) {
            int length = 5 - lengthSeed;
            int value = valueSeed * 5 + 114;
            int index = indexSeed * 3 + 4;
            byte[] newBaseSource = keyData;
            byte[] result = new byte[length];
            int last = length - 1;
            decode: {
                int delta;
                int cursor;
                if (newBaseSource == null) {
                    delta = value;
                    cursor = 0;
                    value = index;
                } else {
                    cursor = 0;
                    result[cursor] = (byte) value;
                    if (cursor == last) {
                        break decode;
                    }
                    cursor++;
                    delta = newBaseSource[index];
                }
                while (true) {
                    index++;
                    value = value + -delta - 2;
                    result[cursor] = (byte) value;
                    if (cursor == last) {
                        break;
                    }
                    cursor++;
                    delta = newBaseSource[index];
                }
            }
            return new String(result, 0);
        }

        // Lets checked throwables escape run() without wrapping them.
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            // The cast to E is erased, so the throwable is thrown as-is, and the compiler accepts
            // this for checked types because E is inferred as an unchecked type.
            throw (E) thrown;
        }

    }
}
