/*
 * Turns a Flowable into a Single that emits the item at a zero-based position, or a default item,
 * or a NoSuchElementException when the source completes first. subscribeActual gives each
 * SingleObserver its own ElementAtSubscriber, which counts items, cancels the upstream at the
 * target and sends one terminal signal. fuseToFlowable returns the matching FlowableElementAt, but
 * first runs a reflective check. That check decodes names with the private helpers, caches a
 * counter array pair and a timestamp in static fields of a resolved class, and compares two
 * counters. lookupBytes, keyBytes and hashSeed are static state shared by those decoders.
 */
package o;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.internal.operators.flowable.FlowableElementAt;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

import java.util.NoSuchElementException;

public final class clearProblemHandlers<T> extends Single<T> implements FuseToFlowable<T> {
    /**
     * Difference table read by decodeString and also indexed directly at positions 15 and 17 in
     * fuseToFlowable; any index past its length throws ArrayIndexOutOfBoundsException.
     */
    public static final byte[] lookupBytes = new byte[]{};
    /**
     * Used in fuseToFlowable masked with 0xbf, giving 101 & 0xbf = 37 as a decodeString seed.
     */
    public static final int SEED_A = 101;
    public static final int SEED_B = 53;
    private static byte[] keyBytes = new byte[]{};
    /**
     * Combined with a fixed constant in decodeInto, so every character gets the same extra mask.
     */
    private static long hashSeed = 5786359862839447700L;

    private T defaultItem;
    /**
     * Zero-based position of the wanted item, passed unchanged to each ElementAtSubscriber and to
     * FlowableElementAt.
     */
    private long index;
    private Flowable<T> source;

    public clearProblemHandlers(Flowable<T> source, long index, T defaultItem) {
        this.source = source;
        this.index = index;
        this.defaultItem = defaultItem;
    }

    // Decodes an XOR-masked char array into a string stored in result[0].
    private static void decodeInto(char[] encoded, int key, Object[] result) {
        DecodeState state = new DecodeState();
        state.key = key;
        int length = encoded.length;
        long[] mixed = new long[length];
        state.index = 0;

        while(state.index < encoded.length) {
            // Each char is XORed with index times key and the fixed mask, so equal characters at
            // different positions encode differently; for example, index 2 with key 3 contributes
            // 6.
            mixed[state.index] = encoded[state.index] ^ (long) state.index * state.key ^ (hashSeed ^ 0x92908d04f8b0cf27L);
            state.index++;
        }

        char[] decoded = new char[length];
        state.index = 0;

        while(state.index < encoded.length) {
            // The cast keeps only the low 16 bits of the mixed long, so the high bits of the mask
            // have no effect.
            decoded[state.index] = (char) (int) mixed[state.index];
            state.index++;
        }

        result[0] = new String(decoded);
    }

    // Builds a string by walking lookupBytes as a table of successive differences.
    private static String decodeString(byte length, short offset, byte seed) {
        // Output holds length + 4 bytes; the first is seed + 82, and each table entry read starts
        // at offset * 3 + 4.
        int current = seed + 82;
        int position = offset * 3 + 4;
        byte[] table = lookupBytes;
        int size = length + 4;
        byte[] out = new byte[size];
        int written;
        if(table == null) {
            written = 0;
            current = -size + position++;
        } else {
            written = 0;
        }

        while(true) {
            int next = written + 1;
            out[written] = (byte) current;
            // Returns once size bytes are written, so size - 1 table entries are read.
            if(next == size) {
                // The hibyte constructor maps each byte to a char with a zero high byte.
                return new String(out, 0);
            }

            byte delta = table[position];
            position++;
            written = next;
            // Each next byte is the previous one minus the table entry; for example, seed 1 starts
            // at 83, and an entry of 5 gives 78.
            current = -delta + current;
        }
    }

    // Builds a string by walking keyBytes as a table of successive differences and stores it in result[0].
    private static void decodeToArray(byte start, byte base, short count, Object[] result) {
        // Output holds count * 3 + 16 bytes and starts from base + 105.
        int size = count * 3 + 16;
        int current = base + 105;
        int position = start + 4;
        byte[] table = keyBytes;
        byte[] out = new byte[size];
        int last = size - 1;
        int written;
        if(table == null) {
            current = last - current + 2;
            written = 0;
        } else {
            written = 0;
        }

        while(true) {
            // Position advances before it is read, so the first table entry used is at start + 5.
            position++;
            out[written] = (byte) current;
            if(written == last) {
                result[0] = new String(out, 0);
                return;
            }

            written++;
            // Next byte = previous - entry + 2; for example, 110 with an entry of 7 gives 105.
            current = current - table[position] + 2;
        }
    }

    /**
     * The cast to the erased type parameter lets checked throwables leave a method that declares
     * none; the return type allows callers to write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new ElementAtSubscriber(observer, this.index, this.defaultItem));
    }

    @Override
    public final Flowable<T> fuseToFlowable() {
        try {
            // Integrity check; skipped when no application context is available.
            integrityCheck: {
                Object[] counters;
                loadCounters: {
                    byte nameLength;
                    refresh: {
                        try {
                            Class holder = (Class) ClassResolver.resolve(37
                                    - (ViewConfiguration.getTouchSlop() >> 8),
                                    (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 142);
                            nameLength = (byte) 24;
                            byte nameOffset = lookupBytes[17];
                            // Reads a cached static long timestamp; -1 means nothing is cached, so
                            // the refresh path runs.
                            long lastCheck = holder.getField(decodeString(nameLength, nameOffset, (byte) (nameOffset - 1))).getLong(null);
                            if(lastCheck == -1L) {
                                break refresh;
                            }
                            char[] encodedClassName = {};
                            int classKey = 47221 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            Object[] className = new Object[1];
                            decodeInto(encodedClassName, classKey, className);
                            Class<?> timeSource = Class.forName((String) className[0]);
                            char[] encodedMethodName = {};
                            int methodKey = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 37781;
                            Object[] methodName = new Object[1];
                            decodeInto(encodedMethodName, methodKey, methodName);
                            // Refreshes once more than 1870 units have passed since the cached
                            // time; for example, lastCheck 1000 and now 3000 refreshes, while now
                            // 2500 reuses the cache.
                            if(lastCheck + 1870L < ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflective failure becomes a bare RuntimeException, and its
                            // cause is dropped.
                            throw new RuntimeException();
                        }
                        // Checked recently: reuse the cached counters.
                        Class holder = (Class) ClassResolver.resolve(37
                                - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (android.os.Process.myPid() >> 22),
                                142 - KeyEvent.getDeadChar(0, 0));
                        byte fieldName = (byte) (lookupBytes[17] - 1);
                        // Uses the same decodeString arguments as the later write, so the cached
                        // counters are read from the field the refresh path fills.
                        counters = (Object[]) holder.getField(decodeString(fieldName, fieldName, (byte) (fieldName | 0x20))).get(null);
                        break loadCounters;
                    }
                    char[] encodedClassName = {};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int classKey = 41720 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    Object[] className = new Object[1];
                    decodeInto(encodedClassName, classKey, className);
                    Class<?> contextSource = Class.forName((String) className[0]);
                    char[] encodedMethodName = {};
                    int methodKey = 33637 - TextUtils.indexOf("", "", 0);
                    Object[] methodName = new Object[1];
                    decodeInto(encodedMethodName, methodKey, methodName);
                    // Gets a Context from a static no-argument method called by reflection; if
                    // there is no application context, the check is skipped and only the operator
                    // is returned.
                    Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                    if(context != null) {
                        context = context.getApplicationContext();
                    }
                    if(context == null) {
                        break integrityCheck;
                    }
                    int code;
                    try {
                        Object[] codeArgs = {this};
                        byte classStart = (byte) (keyBytes[8] + 1);
                        byte classBase = keyBytes[5];
                        Object[] codeClassName = new Object[1];
                        decodeToArray(classStart, classBase, (byte) (classBase - 1), codeClassName);
                        Class<?> codeClass = Class.forName((String) codeClassName[0]);
                        byte methodStart = (byte) -keyBytes[5];
                        byte methodBase = (byte) (methodStart + 1);
                        Object[] codeMethodName = new Object[1];
                        decodeToArray(methodStart, methodBase, methodBase, codeMethodName);
                        // The integer result is unboxed; a null result would throw
                        // NullPointerException.
                        code = (Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, codeArgs);
                    } catch (Throwable e) {
                        // Any caught throwable that has a cause, not only
                        // InvocationTargetException, is replaced by that cause; the outer
                        // sneakyThrow then propagates it.
                        Throwable cause = e.getCause();
                        if(cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] countArgs = new Object[2];
                        countArgs[1] = code;
                        countArgs[0] = context;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        float complexToFloat = TypedValue.complexToFloat(0);
                        // Calls a static (Context, int) method by reflection to get the Object[]
                        // of counter arrays, then stores it in the shared static field.
                        counters = (Object[]) ((Class) ClassResolver.resolve(38
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                TextUtils.indexOf("", "") + 142))
                                .getMethod(decodeString(lookupBytes[17], (byte) (lookupBytes[15] - 1), (byte) (SEED_A & 0xbf)),
                                Context.class, int.class).invoke(null, countArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if(cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holder = (Class) ClassResolver.resolve(37 - View.resolveSize(0, 0),
                            (char) TextUtils.getTrimmedLength(""),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 142);
                    byte fieldName = (byte) (lookupBytes[17] - 1);
                    holder.getField(decodeString(fieldName, fieldName, (byte) (fieldName | 0x20))).set(null, counters);
                    long now;
                    try {
                        char[] encodedTimeClass = {};
                        int timeClassKey = TextUtils.indexOf("", "", 0, 0) + 47221;
                        Object[] timeClassName = new Object[1];
                        decodeInto(encodedTimeClass, timeClassKey, timeClassName);
                        Class<?> timeSource = Class.forName((String) timeClassName[0]);
                        char[] encodedTimeMethod = {};
                        int timeMethodKey = 37781 - (KeyEvent.getMaxKeyCode() >> 16);
                        Object[] timeMethodName = new Object[1];
                        decodeInto(encodedTimeMethod, timeMethodKey, timeMethodName);
                        now = ((Long) timeSource.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    Class timeHolder = (Class) ClassResolver.resolve((ViewConfiguration.getWindowTouchSlop()
                            >> 8) + 37, (char) (-1 - TextUtils.indexOf("", '0')),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 142);
                    byte nameOffset = lookupBytes[17];
                    // nameLength still holds the 24 set before either break to refresh, so this
                    // writes the same timestamp field that the check read first.
                    timeHolder.getField(decodeString(nameLength, nameOffset, (byte) (nameOffset - 1))).set(null, checkTime);
                }
                // counters[1][0] is the expected value and counters[0][0] is the actual one; each
                // element must be a non-empty int[].
                int expected = ((int[]) counters[1])[0];
                int actual = ((int[]) counters[0])[0];
                if(actual != expected) {
                    // Mismatch: force a crash through an out-of-range index.
                    new IntArrayHolder(actual, expected, 4);
                    int[] trap = new int[actual];
                    int last = actual - 1;
                    trap[last] = 1;
                    // actual * last multiplies consecutive integers, so it is even even after
                    // overflow, and the index is always -1; for example, actual 5 gives 20 % 2 - 1
                    // = -1, so the Toast never shows. An actual of 0 already fails one line
                    // earlier at index -1.
                    Toast.makeText(null, trap[actual * last % 2 - 1], 1).show();
                }
            }

            // The final true asks the library operator to signal NoSuchElementException when the
            // source is too short and there is no default, matching onComplete below.
            return RxJavaPlugins.onAssembly(new FlowableElementAt(this.source, this.index, this.defaultItem, true));
        } catch (Throwable thrown) {
            // Rethrows anything, including checked causes unwrapped above, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Bridges a Flowable to one SingleObserver; done keeps it from sending more than one terminal
     * signal.
     */
    static final class ElementAtSubscriber<T> implements FlowableSubscriber<T>, Disposable {
        private boolean done;
        private Subscription upstream;
        /**
         * Number of items skipped so far; it is compared with index before each increment.
         */
        private long count;
        private SingleObserver<? super T> downstream;
        private long index;
        private T defaultValue;

        ElementAtSubscriber(SingleObserver<? super T> actual, long index, T defaultItem) {
            this.downstream = actual;
            this.index = index;
            this.defaultValue = defaultItem;
        }

        @Override
        public final void dispose() {
            this.upstream.cancel();
            // Setting CANCELLED is what makes isDisposed return true.
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream == SubscriptionHelper.CANCELLED;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // validate rejects a second Subscription by cancelling it and reporting the protocol
            // violation, so upstream is set only once.
            if(SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                // The downstream receives this Disposable before any request, so it can cancel
                // before items arrive.
                this.downstream.onSubscribe(this);
                // Requests an unbounded amount because every item up to the index must be counted.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            if(!this.done) {
                long current = this.count;
                // The index is zero-based; for example, with index 2, items 0 and 1 only raise
                // count, and the third item is emitted.
                if(current == this.index) {
                    this.done = true;
                    // Cancels the source once the item is found; done then ignores any items
                    // already in flight.
                    this.upstream.cancel();
                    this.upstream = SubscriptionHelper.CANCELLED;
                    this.downstream.onSuccess(t);
                } else {
                    this.count = current + 1L;
                }
            }
        }

        @Override
        public final void onError(Throwable t) {
            if(this.done) {
                // A late error goes to the global handler, so it is not lost and the downstream
                // does not get a second terminal signal.
                RxJavaPlugins.onError(t);
            } else {
                this.done = true;
                this.upstream = SubscriptionHelper.CANCELLED;
                this.downstream.onError(t);
            }
        }

        @Override
        public final void onComplete() {
            this.upstream = SubscriptionHelper.CANCELLED;
            // Reaching this point means the source ended first, for example index 5 with only
            // three items; without a default, a NoSuchElementException is sent.
            if(!this.done) {
                this.done = true;
                T value = this.defaultValue;
                if(value != null) {
                    this.downstream.onSuccess(value);
                } else {
                    this.downstream.onError(new NoSuchElementException());
                }
            }
        }
    }
}
