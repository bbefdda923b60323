/*
 * Coordinates two Glide requests so that the secondary one runs only after the primary one fails,
 * tracking each one's state under a caller-supplied lock and reporting to an optional parent
 * coordinator. begin starts only the primary; a primary failure marks it FAILED and begins the
 * secondary, while a secondary failure is passed up to the parent. The canSetImage,
 * canNotifyStatusChanged and canNotifyCleared checks first ask the parent about this coordinator,
 * then let the primary act, and the secondary only once the primary has failed. getRoot also loads
 * or recomputes a set of stored check values through reflection, throws when two of them differ,
 * and then returns the topmost coordinator.
 */
package o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

import java.util.ArrayList;

public final class FallbackRequestCoordinator implements RequestCoordinator, Request {
    /**
     * Assigned from outside after construction; lifecycle and status methods dereference both
     * children without null checks, so they must be set before begin or any query.
     */
    public volatile Request primary;
    public volatile Request secondary;
    /**
     * Both states start CLEARED and change only while lock is held; they drive isRunning,
     * isComplete, isCleared and which child may act.
     */
    private RequestCoordinator.RequestState primaryState;
    private RequestCoordinator.RequestState secondaryState;
    /**
     * Every state read and write in this class, except isEquivalentTo, synchronizes on this
     * caller-supplied object.
     */
    private final Object lock;
    /**
     * May be null; then the can* checks consult only isTrackedFlow, success and secondary failure
     * go unreported, and getRoot returns this.
     */
    private final RequestCoordinator parent;

    /**
     * Byte table that getRoot and decryptString index to build the names of reflected fields and
     * methods.
     */
    public static final byte[] cipherBytes = {};
    public static final int cipherSeed;
    private static byte[] reflectionBytes;
    public static final int maskValue;
    /**
     * Each key char is XORed with a fixed long and truncated back to char inside every round of
     * decryptChars.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    static {
        cipherSeed = 109;
        reflectionBytes = new byte[]{};
        maskValue = 176;
        keyA = '\u49b5';
        keyB = '\udf26';
        keyC = '\uf7e0';
        keyD = '\u7684';
    }

    public FallbackRequestCoordinator(Object lock, RequestCoordinator parent) {
        primaryState = RequestCoordinator.RequestState.CLEARED;
        secondaryState = RequestCoordinator.RequestState.CLEARED;
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public final void begin() {
        synchronized (this.lock) {
            // Skips begin if the primary is already running; the secondary is never started here,
            // only from onRequestFailed.
            if (this.primaryState != RequestCoordinator.RequestState.RUNNING) {
                this.primaryState = RequestCoordinator.RequestState.RUNNING;
                this.primary.begin();
            }

        }
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            // The primary is cleared unconditionally, while the secondary is cleared only if it
            // left CLEARED, for instance after a primary failure started it.
            this.primaryState = RequestCoordinator.RequestState.CLEARED;
            this.primary.clear();
            if (this.secondaryState != RequestCoordinator.RequestState.CLEARED) {
                this.secondaryState = RequestCoordinator.RequestState.CLEARED;
                this.secondary.clear();
            }

        }
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            // Only running children are paused; one that already succeeded or failed keeps its
            // state.
            if (this.primaryState == RequestCoordinator.RequestState.RUNNING) {
                this.primaryState = RequestCoordinator.RequestState.PAUSED;
                this.primary.pause();
            }

            if (this.secondaryState == RequestCoordinator.RequestState.RUNNING) {
                this.secondaryState = RequestCoordinator.RequestState.PAUSED;
                this.secondary.pause();
            }

        }
    }

    @Override
    public final boolean isRunning() {
        synchronized (this.lock) {
            return this.primaryState == RequestCoordinator.RequestState.RUNNING ||
                    this.secondaryState == RequestCoordinator.RequestState.RUNNING;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (this.lock) {
            // Success of either child counts, so a successful fallback completes the pair even
            // though the primary stays FAILED.
            return this.primaryState == RequestCoordinator.RequestState.SUCCESS ||
                    this.secondaryState == RequestCoordinator.RequestState.SUCCESS;
        }
    }

    @Override
    public final boolean isCleared() {
        synchronized (this.lock) {
            // Both must be CLEARED; after pause the states are PAUSED, so this returns false until
            // clear runs.
            return this.primaryState == RequestCoordinator.RequestState.CLEARED &&
                    this.secondaryState == RequestCoordinator.RequestState.CLEARED;
        }
    }

    @Override
    public final boolean isEquivalentTo(Request request) {
        // Matches only another coordinator whose primary and secondary are each equivalent to this
        // one's; read without taking the lock.
        if (!(request instanceof FallbackRequestCoordinator)) {
            return false;
        } else {
            FallbackRequestCoordinator next = (FallbackRequestCoordinator) request;
            return this.primary.isEquivalentTo(next.primary) && this.secondary.isEquivalentTo(next.secondary);
        }
    }

    @Override
    public final boolean canSetImage(Request request) {
        synchronized (this.lock) {
            // The parent is asked about this coordinator as a whole, then isTrackedFlow decides
            // which of the two children may set its image.
            return (this.parent == null || this.parent.canSetImage(this)) && this.isTrackedFlow(request);
        }
    }

    @Override
    public final boolean canNotifyStatusChanged(Request request) {
        synchronized (this.lock) {
            return (this.parent == null || this.parent.canNotifyStatusChanged(this)) && this.isTrackedFlow(request);
        }
    }

    @Override
    public final boolean canNotifyCleared(Request request) {
        synchronized (this.lock) {
            return (this.parent == null || this.parent.canNotifyCleared(this)) && this.isTrackedFlow(request);
        }
    }

    /**
     * True for the primary in any state and for the secondary only once the primary is FAILED; for
     * example, while the primary is RUNNING the secondary may not act. Callers already hold lock.
     */
    private boolean isTrackedFlow(Request request) {
        return request.equals(this.primary) || this.primaryState == RequestCoordinator.RequestState.FAILED &&
                request.equals(this.secondary);
    }

    @Override
    public final boolean isAnyResourceSet() {
        synchronized (this.lock) {
            // Either child holding a resource is enough, whatever the recorded states say.
            return this.primary.isAnyResourceSet() || this.secondary.isAnyResourceSet();
        }
    }

    @Override
    public final void onRequestSuccess(Request request) {
        synchronized (this.lock) {
            // Records success for whichever child reported it; a request that is neither leaves
            // both states unchanged yet is still reported to the parent as this coordinator's
            // success.
            if (request.equals(this.primary)) {
                this.primaryState = RequestCoordinator.RequestState.SUCCESS;
            } else if (request.equals(this.secondary)) {
                this.secondaryState = RequestCoordinator.RequestState.SUCCESS;
            }

            if (this.parent != null) {
                this.parent.onRequestSuccess(this);
            }

        }
    }

    @Override
    public final void onRequestFailed(Request request) {
        synchronized (this.lock) {
            // A secondary failure ends the pair and goes to the parent; any other request is
            // treated as the primary.
            if (request.equals(this.secondary)) {
                this.secondaryState = RequestCoordinator.RequestState.FAILED;
                if (this.parent != null) {
                    this.parent.onRequestFailed(this);
                }

            } else {
                // A primary failure is not reported upward; the secondary is begun instead, unless
                // already running, so a repeated primary failure does not start it twice.
                this.primaryState = RequestCoordinator.RequestState.FAILED;
                if (this.secondaryState != RequestCoordinator.RequestState.RUNNING) {
                    this.secondaryState = RequestCoordinator.RequestState.RUNNING;
                    this.secondary.begin();
                }

            }
        }
    }

    // Reuses the stored check values unless no timestamp is stored or it has expired; in that case the values
    // are recomputed and stored together with a new timestamp.
    @Override
    public final RequestCoordinator getRoot() {
        // Any throwable from the check, including checked ones from reflection, leaves through
        // sneakyThrow unchanged.
        try {
            Object[] values;
            // Breaking out of cached falls through to recomputing the values, while break loaded
            // skips recomputation and keeps the stored ones.
            loaded: {
                cached: {
                    try {
                        // Resolves the class holding the stored timestamp; ClassResolver builds it
                        // from three arguments derived from platform calls.
                        Class stampHolder = (Class) ClassResolver.resolve(ImageFormat.getBitsPerPixel(0) + 38,
                                (char) (TextUtils.lastIndexOf("", '0') + 1),
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 142);
                        byte first = (byte) -cipherBytes[4];
                        byte second = (byte) cipherBytes[35];
                        long stamp = stampHolder.getField(decryptString(first, second, (byte) second)).getLong(null);
                        // A stored timestamp of -1 means none has been saved yet, so the values
                        // are recomputed.
                        if (stamp == -1L) {
                            break cached;
                        }
                        char[] encodedClass = {};
                        float minVolume = AudioTrack.getMinVolume();
                        // The length handed to decryptChars is 22 minus the sign of the minimum
                        // track volume: 21, 22 or 23.
                        int classLength = 22 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        Object[] classOut = new Object[1];
                        decryptChars(encodedClass, classLength, classOut);
                        Class<?> sourceClass = Class.forName((String) classOut[0]);
                        char[] encodedMethod = {};
                        int methodLength = MotionEvent.axisFromString("") + 16;
                        Object[] methodOut = new Object[1];
                        decryptChars(encodedMethod, methodLength, methodOut);
                        // Stored values expire once the reflected method's result exceeds the
                        // stamp by more than 1927; for example, a stamp of 1000 and a current
                        // value of 3000 gives 2927 < 3000, so they are recomputed.
                        if (stamp + 1927L < ((Long) sourceClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
                            break cached;
                        }
                    } catch (Exception e) {
                        // A reflective failure while reading the timestamp becomes a bare
                        // RuntimeException, dropping the cause.
                        throw new RuntimeException();
                    }
                    int holderArg = (ViewConfiguration.getPressedStateDuration() >> 16) + 37;
                    char holderKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class valuesHolder = (Class) ClassResolver.resolve(holderArg, holderKey,
                            143 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                    byte[] table = cipherBytes;
                    // Still-valid values are read from a static field of the resolved holder, the
                    // same field the recompute path writes.
                    values = (Object[]) valuesHolder.getField(decryptString((byte) table[13], (byte) table[20], (byte) table[18])).get(null);
                    break loaded;
                }
                // Recompute path: a seed comes from a reflectively found static method invoked
                // with this coordinator as its only argument.
                int seed;
                try {
                    Object[] args = {this};
                    byte first = (byte) (reflectionBytes[5] - 1);
                    byte second = (byte) reflectionBytes[5];
                    Object[] classOut = new Object[1];
                    decryptBytes(first, (byte) first, second, classOut);
                    Class<?> sourceClass = Class.forName((String) classOut[0]);
                    byte third = (byte) (reflectionBytes[5] - 1);
                    byte fourth = (byte) reflectionBytes[5];
                    Object[] methodOut = new Object[1];
                    decryptBytes(third, fourth, (byte) (fourth - 1), methodOut);
                    seed = ((Integer) sourceClass.getMethod((String) methodOut[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    // Reflection wraps the called method's exception in InvocationTargetException,
                    // so its cause is rethrown when present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = {seed};
                    // The seed is passed to a second reflectively found static method whose result
                    // becomes the new values array.
                    Class valuesSource = (Class) ClassResolver.resolve(36
                            - ExpandableListView.getPackedPositionChild(0L),
                            (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                            142 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                    byte first = (byte) cipherBytes[18];
                    byte second = (byte) first;
                    values = (Object[]) valuesSource.getMethod(decryptString(first, second, (byte) (second | 0x31)), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class valuesHolder = (Class) ClassResolver.resolve(TextUtils.indexOf("", "", 0) + 37,
                        (char) KeyEvent.normalizeMetaState(0), Color.blue(0) + 142);
                byte[] table = cipherBytes;
                // Stores the new values in the static field that the cached path reads, so later
                // calls can reuse them.
                valuesHolder.getField(decryptString((byte) table[13], (byte) table[20], (byte) table[18])).set(null, values);
                long currentStamp;
                try {
                    char[] encodedClass = {};
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int classLength = 23 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    Object[] classOut = new Object[1];
                    decryptChars(encodedClass, classLength, classOut);
                    Class<?> sourceClass = Class.forName((String) classOut[0]);
                    char[] encodedMethod = {};
                    int methodLength = 15 - (ViewConfiguration.getTouchSlop() >> 8);
                    Object[] methodOut = new Object[1];
                    decryptChars(encodedMethod, methodLength, methodOut);
                    // The current timestamp comes from a reflectively invoked no-argument static
                    // method of the same kind the expiry check compares against.
                    currentStamp = ((Long) sourceClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = currentStamp;
                Class stampHolder = (Class) ClassResolver.resolve(android.os.Process.getGidForName("")
                        + 38, (char) (-16777216 - Color.rgb(0, 0, 0)),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 142);
                byte[] stampTable = cipherBytes;
                byte first = (byte) -stampTable[4];
                byte second = (byte) stampTable[35];
                // The timestamp is written after the values, so the cached path only finds a stamp
                // once matching values are in place.
                stampHolder.getField(decryptString(first, second, (byte) second)).set(null, stamp);
            }

            // values must hold int arrays at indexes 0 and 1; only the first element of each is
            // compared.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            if (actual != expected) {
                // Deliberately fails when the check values differ
                new ArrayList<>().add((String) values[2]);
                // Unboxing a null Integer throws NullPointerException, so a mismatch never reaches
                // the return below, whatever values[2] holds.
                Toast.makeText(null, actual + ((Integer) null).intValue(), Toast.LENGTH_LONG).show();
            }

            synchronized (this.lock) {
                // Walks up the parent chain so the topmost coordinator is returned; without a
                // parent this one is the root.
                return this.parent != null ? this.parent.getRoot() : this;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes the input two chars at a time and keeps the first offset chars of the result
    private static void decryptChars(char[] input, int offset, Object[] out) {
        DecodeState ctx = new DecodeState();
        char[] res = new char[input.length];
        ctx.index = 0;
        char[] v = new char[2];
        // Reads the input in pairs, so its length must be even; each pair runs 16 rounds that
        // subtract key-mixed terms from the second char, then the first, with sum starting at
        // 58224 and dropping by 40503 per round.
        while (ctx.index < input.length) {
            v[0] = input[ctx.index];
            v[1] = input[ctx.index + 1];
            int sum = 58224;
            for (int i = 0; i < 16; ++i) {
                char y = v[1];
                char x = v[0];
                y -= (char)(sum + x ^ (x << 4) + (char) (int) (keyD ^ 0x285cbc89bd16ddf8L)
                        ^ (x >>> 5) + (char) (int) (keyB ^ 0x285cbc89bd16ddf8L));
                v[1] = y;
                x = v[0];
                y = v[1];
                x -= (char)(sum + y ^ (y << 4) + (char) (int) (keyC ^ 0x285cbc89bd16ddf8L)
                        ^ (y >>> 5) + (char) (int) (keyA ^ 0x285cbc89bd16ddf8L));
                v[0] = x;
                sum -= 40503;
            }
            res[ctx.index] = v[0];
            res[ctx.index + 1] = v[1];
            ctx.index += 2;
        }
        // offset must not exceed the decoded length, or the String constructor throws; chars past
        // it are dropped.
        out[0] = new String(res, 0, offset);
    }

    // Builds a string whose bytes are derived one after another from cipherBytes
    private static String decryptString(int a, byte b, int c) {
        // The first byte is c + 65 and each later one adds table[val] - 1 to the previous one, val
        // starting at a * 3 + 4; for example, a = 0 and c = 0 give a first byte of 65 followed by
        // reads from table[4] onward, for b * 2 + 4 bytes in total.
        int index = c + 65;
        int val = a * 3 + 4;
        byte[] buf = new byte[b * 2 + 4];
        byte[] table = cipherBytes;
        int last = buf.length - 1;
        int i = -1;
        if (table == null) {
            val++;
            index = last + index - 1;
        }
        while (true) {
            i++;
            buf[i] = (byte) index;
            if (i == last) {
                // This String constructor sets each char's high byte to 0, so every byte becomes a
                // char in the range 0 to 255.
                return new String(buf, 0);
            }
            index = index + table[val] - 1;
            ++val;
        }
    }

    // Builds a string whose bytes are derived one after another from reflectionBytes
    private static void decryptBytes(int a, byte b, byte c, Object[] out) {
        // Produces 16 - 3 * a bytes; the first is c + 105 and each next one is the previous minus
        // table[val] plus 2, val starting at 19 - 15 * b; for example, a = 0 yields 16 bytes.
        int index = c + 105;
        byte[] buf = new byte[16 - 3 * a];
        int val = 19 - b * 15;
        byte[] table = reflectionBytes;
        decode: {
            int step;
            int i = 0;
            if (table == null) {
                step = val;
            } else {
                buf[i++] = (byte) index;
                if (i == buf.length) {
                    break decode;
                }
                step = table[val];
            }
            while (true) {
                val++;
                index = index - step + 2;
                buf[i++] = (byte) index;
                if (i == buf.length) {
                    break;
                }
                step = table[val];
            }
        }

        // Built the same way as in decryptString, each byte mapping to one char with a zero high
        // byte.
        out[0] = new String(buf, 0);
    }

    /**
     * The cast to the type parameter is unchecked, so any throwable, checked or not, is thrown as
     * is; the RuntimeException return type is never produced and only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
