/*
 * Wraps one native form field: it reads the field's type and names once, hands out a lazily cached
 * view of its flags and control through an fd implementation, and compares instances by index and
 * fully qualified name. The fd wrapper caches choice, general and text flag sets on first read.
 * Its setters update those cached sets in place and then push the change to the native field.
 * resolveTarget returns the field name after running a reflective state check that is cached
 * behind a timestamp. The private static decoders turn the encoded arrays into the class, method
 * and field names that check needs.
 */
package forms;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.eg;
import com.pspdfkit.internal.fd;
import com.pspdfkit.internal.jni.NativeFormChoiceFlags;
import com.pspdfkit.internal.jni.NativeFormControl;
import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.jni.NativeFormFlags;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import o.DecodeState;
import o.FormElement;
import o.ReflectionHelper;

public class FormFieldInfo {
    /**
     * Encoded byte tables and key characters read only by the private decoders below; they are
     * assigned in the static initializer and are never changed afterwards.
     */
    public static final byte[] encodedBytesD = {};
    public static final int encodedLengthE;
    public static final byte[] encodedBytesA;
    public static final int encodedShiftB;
    private static byte[] encodedBytesB;
    public static final int encodedOffsetC;
    /**
     * Each key char is XORed with the same long constant inside decodeChars, and the (char)(int)
     * cast keeps only the low 16 bits of that result.
     */
    private static char keyCharA;
    private static char keyCharB;
    private static char keyCharC;
    private static char keyCharD;
    public final String alternateName;
    /**
     * All flag and control access goes through this wrapper; the native field itself is fixed for
     * the object's lifetime and is returned directly.
     */
    public final fd wrapper = new fd() {
        @Override
        public final EnumSet<NativeFormChoiceFlags> getChoiceFlags() {
            EnumSet<NativeFormChoiceFlags> enumSet;
            synchronized (this) {
                // The flags are fetched from native only on the first call, and the same EnumSet
                // instance is returned after that, so every caller shares one mutable set.
                if (FormFieldInfo.this.choiceFlags == null) {
                    FormFieldInfo.this.choiceFlags = getNativeFormField().getChoiceFlags();
                }
                enumSet = FormFieldInfo.this.choiceFlags;
            }
            return enumSet;
        }

        @Override
        public final EnumSet<NativeFormFlags> getFlags() {
            EnumSet<NativeFormFlags> enumSet;
            synchronized (this) {
                if (FormFieldInfo.this.flags == null) {
                    FormFieldInfo.this.flags = getNativeFormField().getFlags();
                }
                enumSet = FormFieldInfo.this.flags;
            }
            return enumSet;
        }

        @Override
        public final NativeFormControl getNativeFormControl() {
            NativeFormControl nativeFormControl;
            // Unlike the flag getters, which lock the wrapper, this lazy creation locks the outer
            // FormFieldInfo, so a control is created at most once even when threads race.
            synchronized (FormFieldInfo.this) {
                if (FormFieldInfo.this.formControl == null) {
                    FormFieldInfo.this.formControl = NativeFormControl.create(FormFieldInfo.this.formField);
                }
                nativeFormControl = FormFieldInfo.this.formControl;
            }
            return nativeFormControl;
        }

        @Override
        public final NativeFormField getNativeFormField() {
            return FormFieldInfo.this.formField;
        }

        @Override
        public final EnumSet<NativeFormTextFlags> getTextFlags() {
            EnumSet<NativeFormTextFlags> enumSet;
            synchronized (this) {
                if (FormFieldInfo.this.textFlags == null) {
                    FormFieldInfo.this.textFlags = getNativeFormField().getTextFlags();
                }
                enumSet = FormFieldInfo.this.textFlags;
            }
            return enumSet;
        }

        @Override
        public final void setChoiceFlags(EnumSet<NativeFormChoiceFlags> enumSet) {
            synchronized (this) {
                AbstractCollection choiceFlags = getChoiceFlags();
                // The native setter runs only when the requested set differs from the cache; for
                // example, setting the same flags twice makes one native call. The cached instance
                // is cleared and refilled rather than replaced, so sets handed out earlier see the
                // new contents.
                if (!enumSet.equals(choiceFlags)) {
                    choiceFlags.clear();
                    choiceFlags.addAll(enumSet);
                    getNativeFormField().setChoiceFlags(enumSet);
                }
            }
        }

        @Override
        public final void setFlags(EnumSet<NativeFormFlags> enumSet) {
            synchronized (this) {
                AbstractCollection flags = getFlags();
                if (!enumSet.equals(flags)) {
                    flags.clear();
                    flags.addAll(enumSet);
                    getNativeFormField().setFlags(enumSet);
                }
            }
        }

        @Override
        public final void setTextFlags(EnumSet<NativeFormTextFlags> enumSet) {
            synchronized (this) {
                AbstractCollection textFlags = getTextFlags();
                if (!enumSet.equals(textFlags)) {
                    textFlags.clear();
                    textFlags.addAll(enumSet);
                    getNativeFormField().setTextFlags(enumSet);
                }
            }
        }
    };
    /**
     * This is null until getNativeFormControl first builds it from formField.
     */
    private NativeFormControl formControl;
    private final NativeFormField formField;
    public final String fqn;
    /**
     * Together with fqn, this index makes up the identity used by equals and hashCode.
     */
    private final int index;
    /**
     * The three flag caches stay null until their getter first runs, and the wrapper's setters
     * refill them after that.
     */
    private EnumSet<NativeFormChoiceFlags> choiceFlags;
    private EnumSet<NativeFormFlags> flags;
    private final String name;
    /**
     * Element list per page; firstPage requires it to be non-null and non-empty, while
     * pagesOrEmpty accepts null.
     */
    List<? extends FormElement> pages;
    private EnumSet<NativeFormTextFlags> textFlags;
    public final FormType type;

    static {
        // These values are set once at class load, before any decoder can run.
        encodedLengthE = 123;
        encodedBytesA = new byte[]{};
        encodedShiftB = 178;
        encodedBytesB = new byte[]{};
        encodedOffsetC = 95;
        keyCharA = '\u51a4';
        keyCharB = '\u78fc';
        keyCharC = '\u2378';
        keyCharD = '\ud837';
    }

    /**
     * Type, name, fqn and alternate name are read from the native field once here, so later native
     * changes do not show in these final fields.
     */
    protected FormFieldInfo(int i, NativeFormField nativeFormField) {
        this.formField = nativeFormField;
        this.index = i;
        this.type = eg.a(nativeFormField.getType());
        this.name = nativeFormField.getName();
        this.fqn = nativeFormField.getFQN();
        nativeFormField.getMappingName();
        this.alternateName = nativeFormField.getAlternateFieldName();
    }

    /**
     * Throws IllegalStateException for both a null list and an empty one; otherwise it returns
     * element 0.
     */
    public FormElement firstPage() {
        if (this.pages == null || this.pages.size() <= 0) {
            throw new IllegalStateException("Form field has no elements!");
        }
        return this.pages.get(0);
    }

    /**
     * Returns the field name. Refreshes the cached integrity state when its timestamp
     * is missing or outdated, and reports a mismatch between the stored values.
     */
    public final String resolveTarget() {
        // Flow: if a stored timestamp is present and recent, a cached state array is reused.
        // Otherwise a fresh state is built from a Context and an identity value, then stored
        // together with the current time. The state's two leading ints are then compared before
        // the name is returned.
        try {
            Object[] state;
            // A break out of refresh goes to the rebuild path at the end of loadState. A break out
            // of loadState skips the rebuild and goes straight to the comparison.
            loadState: {
                refresh: {
                    try {
                        int classKey = 27 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        // PointF.length(0, 0) is 0, so the sign expression in the next call adds 0
                        // and the char argument is 60048.
                        float lengthA = PointF.length(0.0F, 0.0F);
                        float lengthB = PointF.length(0.0F, 0.0F);
                        Class stampHolder = (Class) ReflectionHelper.write(classKey,
                                (char) (60048 - (lengthA > 0.0F ? 1 : lengthA == 0.0F ? 0 : -1)),
                                (lengthB > 0.0F ? 1 : lengthB == 0.0F ? 0 : -1) + 179);
                        byte key = (byte) (encodedBytesA[5] - 1);
                        byte keyCopy = key;
                        // A stored timestamp of -1 is treated as "never stored" and forces a
                        // rebuild.
                        long stamp = stampHolder.getField(decodeStringA(key, keyCopy, (byte) (keyCopy - 1))).getLong(null);
                        if (stamp == -1L) {
                            break refresh;
                        }
                        char[] classChars = {};
                        int classLength = (android.os.Process.myTid() >> 22) + 22;
                        Object[] className = new Object[1];
                        decodeChars(classChars, classLength, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        char[] methodChars = {};
                        int methodLength = 15 - (KeyEvent.getMaxKeyCode() >> 16);
                        Object[] methodName = new Object[1];
                        decodeChars(methodChars, methodLength, methodName);
                        // The cache counts as stale once the current value passes the stamp by
                        // more than 1894. For example, a stamp of 1000 and a current value of 3000
                        // give 2894 < 3000, so the state is rebuilt.
                        if (stamp + 1894L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Fresh path: the previously stored state array is read from a static field of
                    // a holder class that ReflectionHelper.write resolves.
                    Class cachedHolder = (Class) ReflectionHelper.write(27
                            - (android.os.Process.myTid() >> 22),
                            (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 60048),
                            179 - View.resolveSizeAndState(0, 0, 0));
                    byte zero = (byte) 0;
                    byte zeroCopy = zero;
                    state = (Object[]) cachedHolder.getField(decodeStringA(zero, zeroCopy, (byte) (zeroCopy + 1))).get(null);
                    break loadState;
                }
                // Rebuild path: a Context is obtained through a static no-argument method that is
                // looked up by a decoded name.
                char[] classChars = {};
                int classLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 26;
                Object[] className = new Object[1];
                decodeChars(classChars, classLength, className);
                Class<?> contextSource = Class.forName((String) className[0]);
                char[] methodChars = {};
                int methodLength = TextUtils.indexOf("", "", 0) + 18;
                Object[] methodName = new Object[1];
                decodeChars(methodChars, methodLength, methodName);
                Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    // The application context is used when one is available, so the later call
                    // does not keep the returned context.
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    // Without a context, the method returns the name without building state,
                    // storing a stamp or running the comparison.
                    return name;
                }
                int identity;
                try {
                    Object[] args = {this};
                    byte base = (byte) -encodedBytesB[32];
                    byte size = encodedBytesB[9];
                    byte offset = encodedBytesB[25];
                    Object[] helperName = new Object[1];
                    decodeBytes(base, size, offset, helperName);
                    Class<?> helperClass = Class.forName((String) helperName[0]);
                    byte methodBase = (byte) (encodedOffsetC & 0x28);
                    byte methodSize = encodedBytesB[9];
                    byte methodOffset = (byte) -encodedBytesB[31];
                    Object[] helperMethod = new Object[1];
                    decodeBytes(methodBase, methodSize, methodOffset, helperMethod);
                    // The identity value comes from a static helper method that takes this object
                    // as its only argument and returns an Integer.
                    identity = ((Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    // Reflective invoke wraps exceptions thrown by the target; rethrowing the
                    // cause makes the target's own exception surface instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = new Object[3];
                    // The argument order (context, identity, 4) matches the parameter types built
                    // below: a decoded class, then int, then int.
                    args[2] = 4;
                    args[1] = identity;
                    args[0] = context;
                    Class<?> target = Class.forName(decodeStringB((byte) encodedBytesD[74], (byte) encodedBytesD[8], (byte) encodedBytesD[20]));
                    String targetMethod = decodeStringB((byte) encodedBytesD[20], (byte) (encodedLengthE - 5), (byte) encodedBytesD[74]);
                    Class[] types = new Class[3];
                    byte base = encodedBytesB[25];
                    byte baseCopy = base;
                    Object[] typeName = new Object[1];
                    decodeBytes(base, baseCopy, (byte) (baseCopy | 0x25), typeName);
                    types[0] = Class.forName((String) typeName[0]);
                    types[1] = int.class;
                    types[2] = int.class;
                    state = (Object[]) target.getMethod(targetMethod, types).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int classKey = (android.os.Process.myTid() >> 22) + 27;
                float maxVolume = AudioTrack.getMaxVolume();
                Class stateHolder = (Class) ReflectionHelper.write(classKey,
                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 60047),
                        TextUtils.getOffsetAfter("", 0) + 179);
                byte zero = (byte) 0;
                byte zeroCopy = zero;
                // The new state is saved in the same static field that the fresh path reads, so
                // later calls can reuse it.
                stateHolder.getField(decodeStringA(zero, zeroCopy, (byte) (zeroCopy + 1))).set(null, state);
                long now;
                try {
                    char[] clockChars = {};
                    int clockLength = 22 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    Object[] clockName = new Object[1];
                    decodeChars(clockChars, clockLength, clockName);
                    Class<?> clockClass = Class.forName((String) clockName[0]);
                    char[] nowChars = {};
                    int nowLength = View.resolveSize(0, 0) + 15;
                    Object[] nowName = new Object[1];
                    decodeChars(nowChars, nowLength, nowName);
                    now = ((Long) clockClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Storing the current value as the stamp lets calls within the next 1894 units
                // take the fresh path.
                Long stampValue = now;
                Class stampHolder = (Class) ReflectionHelper.write(27 - KeyEvent.normalizeMetaState(0),
                        (char) (TextUtils.indexOf("", '0') + 60049), Color.green(0) + 179);
                byte key = (byte) (encodedBytesA[5] - 1);
                byte keyCopy = key;
                stampHolder.getField(decodeStringA(key, keyCopy, (byte) (keyCopy - 1))).set(null, stampValue);
            }
            // Both state elements must be int arrays; only their first entries are compared, and
            // equal values skip the reporting branch.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                List list = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] args = {state};
                    int classKey = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 23;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // The state array is passed as the single Object[] argument to a static method
                    // found by name on a class that ReflectionHelper.write resolves.
                    firstReport = ((Class) ReflectionHelper.write(classKey,
                            (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 63937),
                            1152 - View.resolveSize(0, 0))).getMethod("IconCompatParcelizer", Object[].class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstReport);
                Object secondReport;
                try {
                    Object[] args = {state};
                    int classKey = MotionEvent.axisFromString("") + 24;
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    // The second method receives the same state array, and its result is collected
                    // after the first.
                    secondReport = ((Class) ReflectionHelper.write(classKey,
                            (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                            + 63937), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1152))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondReport);
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // Both the cached path and the rebuilt path end here with the plain field name.
            return name;
        } catch (Throwable thrown) {
            // Checked throwables from the reflective steps leave through sneakyThrow, so the
            // method does not need a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public List<? extends FormElement> pagesOrEmpty() {
        // Returns an immutable empty list instead of null, so callers can iterate without a null
        // check.
        return this.pages == null ? Collections.emptyList() : this.pages;
    }

    @Override
    public boolean equals(Object obj) {
        // Because of instanceof, subclass instances compare equal when their index and fqn match.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormFieldInfo)) {
            return false;
        }
        FormFieldInfo other = (FormFieldInfo) obj;
        return this.index == other.index && this.fqn.equals(other.fqn);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: for example, an fqn with hash 97 and index 2 gives 97 * 31 + 2 =
        // 3009.
        return (this.fqn.hashCode() * 31) + this.index;
    }

    // Block decoder over pairs of chars, 16 rounds per pair.
    private static void decodeChars(char[] encoded, int length, Object[] out) {
        // Input is read two chars at a time, so it must have an even length. Only the first length
        // chars of the result are turned into the output string.
        DecodeState state = new DecodeState();
        char[] decoded = new char[encoded.length];
        state.index = 0;
        char[] pair = new char[2];
        while (state.index < encoded.length) {
            pair[0] = encoded[state.index];
            pair[1] = encoded[state.index + 1];
            // The sum starts at 58224 and drops by 40503 each round; the char compound assignments
            // wrap every result to 16 bits.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                // The second char of the pair is updated first from the first char, and then the
                // first char from the new second char. Each round reverses this order of an
                // encoding step.
                pair[1] -= pair[0] + sum ^ (pair[0] << 4) + (char) (int) (keyCharD ^ 0x285cbc89bd16ddf8L)
                        ^ (pair[0] >>> 5) + (char) (int) (keyCharB ^ 0x285cbc89bd16ddf8L);
                pair[0] -= pair[1] + sum
                        ^ (pair[1] << 4) + (char) (int) (keyCharC ^ 0x285cbc89bd16ddf8L)
                        ^ (pair[1] >>> 5) + (char) (int) (keyCharA ^ 0x285cbc89bd16ddf8L);
                sum -= 40503;
            }
            decoded[state.index] = pair[0];
            decoded[state.index + 1] = pair[1];
            state.index += 2;
        }
        // The result is returned through out[0] rather than as a return value, so callers read it
        // from a one-element array.
        out[0] = new String(decoded, 0, length);
    }

    /**
     * Output length is length + 4. The first byte is 119 - shift * 5, and reading starts at 7 -
     * start * 3. For example, with shift 0, start 0 and length 1, five bytes are produced, the
     * first of which is 119.
     */
    private static String decodeStringA(byte shift, int start, int length) {
        int size = length + 4;
        int value = 119 - shift * 5;
        int position = 7 - start * 3;
        byte[] source = encodedBytesA;
        byte[] result = new byte[size];
        int last = size - 1;
        int written;
        if (source == null) {
            value = position + -last - 2;
            position++;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            result[written] = (byte) value;
            if (written == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to one
                // char in the range 0 to 255.
                return new String(result, 0);
            }
            written++;
            byte delta = source[position];
            position++;
            // Each further byte is the previous one minus the next source byte minus 2; for
            // example, 119 followed by a source byte of 3 gives 114.
            value = value + -delta - 2;
        }
    }

    /**
     * Output size is 120 - shift * 100. The first byte is base * 26 + 73, and position is advanced
     * before each read, so the first source byte read is at start + 5.
     */
    private static String decodeStringB(short shift, int start, byte base) {
        int value = base * 26 + 73;
        int size = 120 - shift * 100;
        int position = start + 4;
        byte[] source = encodedBytesD;
        byte[] result = new byte[size];
        int written = -1;
        int last = size - 1;
        if (source == null) {
            value = position + -last - 4;
            written = -1;
        }
        while (true) {
            written++;
            result[written] = (byte) value;
            if (written == last) {
                return new String(result, 0);
            }
            position++;
            // Each step subtracts the source byte plus 4 from the running value, and the (byte)
            // cast on store wraps it to 8 bits.
            value = value + -source[position] - 4;
        }
    }

    /**
     * Produces 23 - size * 7 bytes starting from base + 97. Reading begins one past 40 - offset,
     * and the result is returned through out[0].
     */
    private static void decodeBytes(short base, short size, int offset, Object[] out) {
        int value = base + 97;
        int length = 23 - size * 7;
        byte[] source = encodedBytesB;
        int position = 40 - offset;
        byte[] result = new byte[length];
        int last = length - 1;
        int written;
        if (source == null) {
            value = value - last - 4;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            result[written] = (byte) value;
            int next = written + 1;
            if (written == last) {
                out[0] = new String(result, 0);
                return;
            }
            position++;
            // Like decodeStringB, each new byte is the previous value minus the source byte minus
            // 4.
            value = value - source[position] - 4;
            written = next;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is rethrown unchanged. The RuntimeException
        // return type only lets callers write throw; the method never returns normally.
        throw (T) thrown;
    }
}
