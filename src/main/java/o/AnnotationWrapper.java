/*
 * Wraps either an Annotation or a FormElement, with equality and hashing over both fields, and
 * guards getAnnotation with a reflective check. The check reads a stored time and a checksum pair
 * from static fields of classes looked up through ClassResolver. It builds the field names with
 * decodeString from stringData, and the clock class and method names with decrypt. When the stored
 * time is -1 or too old, it computes an expected value through a reflected verifier and writes a
 * fresh pair and the current clock reading back. The pair's two ints are then compared before the
 * annotation is returned, and every failure is rethrown unchanged through sneakyThrow.
 */
package o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.ik;

import java.util.Objects;

public final class AnnotationWrapper {
    /**
     * The three cipher fields are each XORed with the same 64-bit constant inside decrypt and
     * mixed into every output char, so changing any of them changes every decoded name.
     */
    private static char cipherChar;
    private static long cipherLong;
    /**
     * Byte source for decodeString, which reads it as a running list of deltas starting at a
     * computed position.
     */
    public static final byte[] stringData;
    public static final int stringDataTag = 129;
    private static int cipherInt;
    /**
     * Exactly one of formElement and annotation is non-null, depending on which constructor ran.
     */
    public final FormElement formElement;
    public final Annotation annotation;

    static
    {
        cipherLong = 8318333057936915786L;
        cipherInt = 28835146;
        cipherChar = '\u12bb';
        stringData = new byte[]{};
    }

    public AnnotationWrapper(Annotation annotation) {
        ik.a(annotation, "annotation");
        this.annotation = annotation;
        this.formElement = null;
    }

    // Runs a periodic integrity check before returning the annotation; a checksum mismatch crashes the app.
    public final Annotation getAnnotation() {
        try {
            Object[] checksums;
            // Two labelled blocks choose the path: break cached leaves the inner block and
            // recomputes the pair, while break checked skips recomputation and goes straight to
            // the comparison.
            checked: {
                cached: {
                    try {
                        int lookupId = 3 - TextUtils.getOffsetAfter("", 0);
                        char lookupKey = (char) TextUtils.getCapsMode("", 0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        // The holder class comes from ClassResolver, with the third argument set
                        // to 131 plus the sign of the minimum audio volume.
                        Class holderClass = (Class) ClassResolver.resolve(lookupId, lookupKey,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 131);
                        byte nameSeed = (byte) -stringData[17];
                        long lastCheck = holderClass.getField(decodeString(nameSeed, (byte) (nameSeed - 1),
                                (byte) -stringData[17])).getLong(null);
                        // A stored time of -1 sends control directly to recomputation without
                        // reading the clock.
                        if (lastCheck == -1L) {
                            break cached;
                        }
                        // The stored pair is reused only while the clock reading is at most
                        // lastCheck + 1852; for example, a lastCheck of 10000 stays fresh until
                        // the clock passes 11852.
                        long nextCheck = lastCheck + 1852L;
                        char[] clockKey = {};
                        char[] clockName = {};
                        double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int clockOffset = quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1;
                        char clockMask = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        char[] clockState = {};
                        Object[] clockClassName = new Object[1];
                        // decrypt writes the decoded class name into clockClassName[0], which
                        // serves as its out-parameter.
                        decrypt(clockKey, clockName, clockOffset, clockMask, clockState, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        char[] methodKey = {};
                        char[] methodName = {};
                        int methodOffset = View.resolveSize(0, 0) - 2013166360;
                        char methodMask = (char) (64723 - Gravity.getAbsoluteGravity(0, 0));
                        char[] methodState = {};
                        Object[] clockMethodName = new Object[1];
                        decrypt(methodKey, methodName, methodOffset, methodMask, methodState, clockMethodName);
                        // The clock value is read by invoking a no-argument static method, whose
                        // name is also decoded, and unboxing the Long result.
                        if (nextCheck < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
                                .invoke(null)).longValue()) {
                            break cached;
                        }
                    } catch (Exception e) {
                        // Any reflective failure here is replaced by a bare RuntimeException, so
                        // the original cause is not kept.
                        throw new RuntimeException();
                    }
                    // Check is still fresh: reuse the stored checksums.
                    int lookupId = View.resolveSize(0, 0) + 3;
                    char lookupKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class holderClass = (Class) ClassResolver.resolve(lookupId, lookupKey,
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 130);
                    byte[] data = stringData;
                    byte nameSeed = (byte) (data[17] + 1);
                    byte offsetSeed = (byte) -data[17];
                    checksums = (Object[]) holderClass.getField(decodeString(nameSeed, offsetSeed,
                            (byte) (offsetSeed - 1))).get(null);
                    break checked;
                }
                // Recompute the checksums and store them with the current time.
                Object verifier;
                try {
                    // Instantiates the verifier through its no-argument constructor; the class is
                    // again chosen by ClassResolver.
                    verifier = ((Class) ClassResolver.resolve(26 - TextUtils.getOffsetBefore("", 0),
                            (char) (31797 - KeyEvent.normalizeMetaState(0)), Color.green(0) + 206))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps constructor failures, so the cause is unwrapped and
                    // rethrown when present; the outer catch then passes it on through
                    // sneakyThrow.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expected;
                try {
                    Object[] args = {verifier};
                    Class checkerClass = (Class) ClassResolver.resolve(-16777213 - Color.rgb(0, 0, 0),
                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 131);
                    byte nameSeed = (byte) (stringData[17] + 1);
                    byte offsetSeed = (byte) -stringData[17];
                    // The expected value is the Integer returned by a static method taking the
                    // verifier as its only argument, with the parameter type itself resolved by
                    // ClassResolver.
                    expected = (Integer) checkerClass.getMethod(decodeString(nameSeed, offsetSeed, (byte) (offsetSeed - 1)),
                            (Class) ClassResolver.resolve(7 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                            133 - ImageFormat.getBitsPerPixel(0))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The pair holds two one-element int arrays: slot 0 starts at 0 and slot 1 holds
                // the computed value. Mutable int[] cells let code that holds the stored array
                // read or change the values in place.
                checksums = new Object[]{new int[1], new int[1]};
                ((int[]) checksums[0])[0] = 0;
                ((int[]) checksums[1])[0] = expected;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int lookupId = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2;
                char lookupKey = (char) Color.red(0);
                long uptimeMillis = SystemClock.uptimeMillis();
                Class holderClass = (Class) ClassResolver.resolve(lookupId, lookupKey,
                        132 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                byte[] data = stringData;
                byte nameSeed = (byte) (data[17] + 1);
                byte offsetSeed = (byte) -data[17];
                // Publishes the new pair into the same static field that the reuse path reads.
                holderClass.getField(decodeString(nameSeed, offsetSeed, (byte) (offsetSeed - 1))).set(null, checksums);
                long now;
                try {
                    char[] clockKey = {};
                    char[] clockName = {};
                    int clockOffset = -1 - ImageFormat.getBitsPerPixel(0);
                    char clockMask = (char) TextUtils.getOffsetAfter("", 0);
                    char[] clockState = {};
                    Object[] clockClassName = new Object[1];
                    decrypt(clockKey, clockName, clockOffset, clockMask, clockState, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    char[] methodKey = {};
                    char[] methodName = {};
                    int methodOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 2013166360;
                    char methodMask = (char) (64723 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    char[] methodState = {};
                    Object[] clockMethodName = new Object[1];
                    decrypt(methodKey, methodName, methodOffset, methodMask, methodState, clockMethodName);
                    // Reads the current clock value the same way as the freshness check, so both
                    // sides of the comparison use one time source.
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Field.set unboxes this Long when the target field is a primitive long, which the
                // getLong read in the freshness check requires.
                Long checkTime = now;
                Class timeHolderClass = (Class) ClassResolver.resolve(3
                        - (ViewConfiguration.getTouchSlop() >> 8), (char) (ViewConfiguration.getTouchSlop() >> 8),
                        131 - (ViewConfiguration.getTouchSlop() >> 8));
                byte[] timeData = stringData;
                byte timeSeed = (byte) -timeData[17];
                timeHolderClass.getField(decodeString(timeSeed, (byte) (timeSeed - 1), (byte) -timeData[17])).set(null, checkTime);
            }
            // The comparison runs on both paths; the annotation is returned only when the two int
            // cells hold equal values.
            int expectedValue = ((int[]) checksums[1])[0];
            int actualValue = ((int[]) checksums[0])[0];
            if (actualValue != expectedValue) {
                new FileExtKt$listFilesSafe$3(actualValue, expectedValue, 4096);
                Toast.makeText(null, actualValue + ((Integer) null).intValue(), 1).show();
            }
            // For a wrapper built from a FormElement, this returns null.
            return annotation;
        } catch (Throwable throwable) {
            // Every throwable, including checked exceptions from reflection, leaves the method
            // unchanged because sneakyThrow hides it from the compiler.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnotationWrapper)) {
            return false;
        }
        AnnotationWrapper annotationWrapper = (AnnotationWrapper) obj;
        // Objects.equals compares safely when a field is null, which is always the case for one of
        // the two fields.
        if (Objects.equals(this.annotation, annotationWrapper.annotation) && Objects.equals(this.formElement, annotationWrapper.formElement)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal wrappers get equal hashes.
        return Objects.hash(new Object[]{this.annotation, this.formElement});
    }

    public AnnotationWrapper(FormElement formElement) {
        ik.a(formElement, "formElement");
        this.formElement = formElement;
        this.annotation = null;
    }

    // Decodes an obfuscated string into out[0].
    private static void decrypt(char[] carrySeed, char[] input, int offset, char mask, char[] stateSeed, Object[] out) {
        // Both seed arrays are cloned, so the callers' arrays are never modified; state and carry
        // must each hold at least four chars because indices reach 3.
        CipherState cipher = new CipherState();
        char[] state = (char[]) stateSeed.clone();
        char[] carry = (char[]) carrySeed.clone();
        state[0] = (char) (mask ^ state[0]);
        carry[2] += (char) offset;
        int length = input.length;
        char[] output = new char[length];
        cipher.index = 0;
        // Each step is a multiply-with-carry update over four slots. At index 0, previous is 2 and
        // next is 3, so state[3] takes (state[0] * 32718 + carry[2]) % 65535 and carry[3] takes
        // the quotient by 65535.
        while (cipher.index < length) {
            int previous = (cipher.index + 2) % 4;
            int next = (cipher.index + 3) % 4;
            cipher.value = (char) ((state[cipher.index % 4] * 32718 + carry[previous]) % 65535);
            carry[next] = (char) ((state[next] * 32718 + carry[previous]) / 65535);
            state[next] = cipher.value;
            int position = cipher.index;
            char encoded = input[cipher.index];
            // Each output char is the new state value XOR the input char XOR the three decoded
            // static cipher fields, so decoding depends on all earlier steps.
            output[position] = (char) (int) (state[next] ^ encoded ^ (cipherLong ^ 0x7370a7d801b7fd4aL)
                    ^ (int) (cipherInt ^ 0x7370a7d801b7fd4aL)
                    ^ (char) (int) (cipherChar ^ 0x7370a7d801b7fd4aL));
            cipher.index++;
        }
        out[0] = new String(output);
    }

    // Builds a member name from the bytes in stringData.
    private static String decodeString(byte valueSeed, int offsetSeed, int lengthSeed) {
        // Each output byte is a running sum: the first is valueSeed * 32 + 82, and each later one
        // adds the next stringData byte.
        int value = valueSeed * 32 + 82;
        // The length comes from lengthSeed; a lengthSeed of 1 gives 4 bytes, and a lengthSeed of 0
        // gives 28.
        int length = 28 - lengthSeed * 24;
        // Reading starts at offsetSeed * 3 + 4 and advances by one byte for each byte after the
        // first.
        int position = offsetSeed * 3 + 4;
        byte[] data = stringData;
        byte[] result = new byte[length];
        int written = -1;
        int last = length - 1;
        if (data == null) {
            position++;
            value += last;
            written = -1;
        }
        while (true) {
            written++;
            result[written] = (byte) value;
            if (written == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to a
                // char in the range 0 to 255.
                return new String(result, 0);
            }
            byte delta = data[position];
            position++;
            value = delta + value;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown as-is. The
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
