/*
 * Runs a check on a cached Object[] and then hands the call to the PdfFragment document-loaded
 * handler, using the stored fragment and document. The array is normally read from a static field
 * on a class fetched through ReflectionHelper.loadClass, and a second static field on such a class
 * holds a long timestamp. When that timestamp is -1, or too old compared with a clock value read
 * reflectively, the array is rebuilt by two reflective calls. The new array is then written back,
 * followed by the current clock value. The private decoders decodeChars, decodeName and
 * decodeLiteral build every reflected class, field and method name from the static tables.
 */
package o;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.p6;
import com.pspdfkit.ui.PdfFragment;

import java.util.ArrayList;

public final class JsonLocation implements ValueFunction {
    /**
     * Byte table walked by decodeName; apply also takes single entries at fixed indexes to use as
     * decodeName arguments.
     */
    public static final byte[] encodedData = {};
    public static final int seedOffset = 72;
    /**
     * Byte table walked by decodeLiteral; apply uses its entries at indexes 5 and 8 as
     * decodeLiteral arguments.
     */
    private static byte[] nameBytes = {};
    public static final int nameSeed = 211;
    /**
     * Character table that decodeChars narrows, slices and reorders into class and method names.
     */
    private static char[] encodedChars = {};
    /**
     * The fragment and document are used only by the final delegating call in apply.
     */
    private PdfFragment fragment;
    private DocumentModel document;

    @Override
    public final Object apply(Object argument) {
        try {
            Object[] methodResult;
            loaded: {
                recompute: {
                    // Reuse the stored values while their stored timestamp is still recent enough.
                    try {
                        int topLevelIndex = 37 - TextUtils.getCapsMode("", 0, 0);
                        char currentChar = (char) KeyEvent.normalizeMetaState(0);
                        // PointF.length(0, 0) is 0, so the signum expression adds 0 and the third
                        // loadClass argument becomes 142.
                        float pointLength = PointF.length(0.0F, 0.0F);
                        // Reads the stored timestamp as a static long field, so no instance is
                        // needed.
                        long getTime = ((Class) ReflectionHelper.loadClass(topLevelIndex, currentChar,
                                (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 142))
                                .getField(decodeName(
                                        (byte) encodedData[15],
                                        (byte) encodedData[18],
                                        (byte) encodedData[15])
                                ).getLong(null);
                        if (getTime == -1L) {
                            break recompute;
                        }
                        int[] chars = {};
                        byte[] spans = {};
                        Object[] outParams = new Object[1];
                        // With reverse set to true, this decodeChars call yields the name of the
                        // class that provides the clock; the call at the next step with false
                        // yields its no-argument static method.
                        decodeChars(true, chars, spans, outParams);
                        Class<?> cl = Class.forName((String) outParams[0]);
                        int[] chars2 = {};
                        byte[] spans2 = {};
                        Object[] outParams2 = new Object[1];
                        decodeChars(false, chars2, spans2, outParams2);
                        // The cache is rebuilt once the clock passes the stored value by more than
                        // 1886. For example, a stored 10000 and a clock of 11887 give 11886 <
                        // 11887, so it rebuilds; a clock of 11886 keeps the cache.
                        if (getTime + 1886L < ((Long) cl.getDeclaredMethod((String) outParams2[0]).invoke(null)).longValue()) {
                            break recompute;
                        }
                    } catch (Exception error) {
                        // Any reflection failure in the check surfaces as a bare RuntimeException,
                        // with no message or cause.
                        throw new RuntimeException();
                    }
                    int byteTopLevelIndex = 37 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    char byteDecodedChar = (char) (ViewConfiguration.getTapTimeout() >> 16);
                    float byteDistance = PointF.length(0.0F, 0.0F);
                    Class byteClass = (Class) ReflectionHelper.loadClass(byteTopLevelIndex, byteDecodedChar,
                            (byteDistance > 0.0F ? 1 : byteDistance == 0.0F ? 0 : -1) + 142);
                    byte[] byteData = encodedData;
                    byte byteDelta = (byte) -byteData[20];
                    // Reads the cached Object[] from a static field; the decodeName arguments
                    // match the later write, so both name the same field.
                    methodResult = (Object[]) byteClass.getField(decodeName(
                            byteDelta,
                            (byte) (byteDelta - 4),
                            (byte) byteData[18])
                    ).get(null);
                    // Leaving the outer block skips recomputation and goes straight to the tag
                    // comparison.
                    break loaded;
                }
                int tagValue;
                try {
                    // The only argument is this object, passed to a static method that takes
                    // Object and returns an Integer tag.
                    Object[] methodArgs = {this};
                    byte nameByteIndex = (byte) (nameBytes[8] + 1);
                    byte nameDecrement = (byte) (nameBytes[5] - 1);
                    Object[] nameVec = new Object[1];
                    decodeLiteral(nameByteIndex, nameDecrement, (byte) nameDecrement, nameVec);
                    Class<?> nameClass = Class.forName((String) nameVec[0]);
                    byte methodToInvokeByteIndex = (byte) -nameBytes[5];
                    byte methodToInvokeDecrement = (byte) nameBytes[5];
                    Object[] methodsVec = new Object[1];
                    decodeLiteral(methodToInvokeByteIndex, (byte) (methodToInvokeByteIndex + 1), methodToInvokeDecrement, methodsVec);
                    tagValue = ((Integer) nameClass.getMethod(
                            (String) methodsVec[0],
                            Object.class
                    ).invoke(null, methodArgs)).intValue();
                } catch (Throwable error) {
                    // Reflective invoke wraps thrown exceptions; unwrapping the cause makes the
                    // original throwable propagate, and the original is rethrown when there is no
                    // cause.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                try {
                    // The tag is boxed and passed to a static method declared with an int
                    // parameter; the Object[] it returns becomes the new cached value.
                    Object[] callArgs = {tagValue};
                    float callDistance = PointF.length(0.0F, 0.0F);
                    int callIndex = (callDistance > 0.0F ? 1 : callDistance == 0.0F ? 0 : -1) + 37;
                    char callDecodedChar = (char) (ViewConfiguration.getTapTimeout() >> 16);
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    methodResult = (Object[]) ((Class) ReflectionHelper.loadClass(callIndex, callDecodedChar,
                            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 142))
                            .getMethod(
                                    decodeName(
                                            (byte) encodedData[18],
                                            (byte) encodedData[4],
                                            (byte) 49
                                    ),
                                    int.class
                            ).invoke(null, callArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                Class currentClass = (Class) ReflectionHelper.loadClass(
                        37 - KeyEvent.getDeadChar(0, 0),
                        (char) (-1 - TextUtils.lastIndexOf("", '0')),
                        142 - View.resolveSizeAndState(0, 0, 0)
                );
                byte[] currentData = encodedData;
                byte encodedDataDelta = (byte) -currentData[20];
                // Writes the new array before the timestamp, so the field holds the fresh array by
                // the time the timestamp is updated.
                currentClass.getField(decodeName(
                        encodedDataDelta,
                        (byte) (encodedDataDelta - 4),
                        (byte) currentData[18])
                ).set(null, methodResult);
                long time;
                try {
                    int[] bInnerSpans = {};
                    byte[] bInnerSpans2 = {};
                    Object[] bSpanStrings = new Object[1];
                    decodeChars(true, bInnerSpans, bInnerSpans2, bSpanStrings);
                    Class<?> mClass = Class.forName((String) bSpanStrings[0]);
                    int[] mSpan1 = {};
                    byte[] mSpan2 = {};
                    Object[] mSpanStrings = new Object[1];
                    decodeChars(false, mSpan1, mSpan2, mSpanStrings);
                    // Reads the clock through the same decoded class and method as the age check.
                    time = ((Long) mClass.getDeclaredMethod((String) mSpanStrings[0]).invoke(null)).longValue();
                } catch (Exception error) {
                    throw new RuntimeException();
                }
                Long obj = time;
                int topLevelPosition = ExpandableListView.getPackedPositionType(0L) + 37;
                char jumpTapChar = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                long time6 = SystemClock.currentThreadTimeMillis();
                Class setClass = (Class) ReflectionHelper.loadClass(
                        topLevelPosition,
                        jumpTapChar,
                        (time6 < -1L ? -1 : time6 == -1L ? 0 : 1) + 141
                );
                byte[] setData = encodedData;
                // Uses the same decodeName arguments as the timestamp read at the start, so the
                // next call sees this value.
                setClass.getField(decodeName((byte) setData[15], (byte) setData[18], (byte) setData[15])).set(null, obj);
            }
            // The array must hold int[] values at slots 0 and 1; only the first element of each is
            // compared.
            int tag = ((int[]) methodResult[1])[0];
            int cTag0 = ((int[]) methodResult[0])[0];

            if (cTag0 != tag) {
                new ArrayList<>().add((String) methodResult[2]);
                Toast.makeText(null, cTag0 + ((Integer) null).intValue(), Toast.LENGTH_LONG).show();
            }
            // The argument must be a p6, or the cast throws ClassCastException.
            return fragment._lambda$onDocumentLoaded$40$com_pspdfkit_ui_PdfFragment(document, (p6) argument);
        } catch (Throwable error) {
            // sneakyThrow lets checked throwables leave apply unchanged even though apply declares
            // none.
            throw sneakyThrow(error);
        }
    }

    public JsonLocation(PdfFragment fragment2, DocumentModel document2) {
        fragment = fragment2;
        document = document2;
    }

    /**
     * chars gives the start index, the length, a value subtracted from each character and a
     * rotation count, in that order. spans marks with 1 the positions that get an extra 1 in the
     * running-difference step, and the result is placed in outParams[0].
     */
    private static void decodeChars(boolean reverse, int[] chars, byte[] spans, Object[] outParams) {
        IndexHolder offsetObject = new IndexHolder();

        // chars needs at least four elements or the reads throw ArrayIndexOutOfBoundsException.
        int span1 = chars[0];
        int span2 = chars[1];
        int span3 = chars[2];
        int span4 = chars[3];

        char[] localChars = encodedChars;
        if (localChars != null) {
            int arrayLength = localChars.length;
            char[] resultChars = new char[arrayLength];
            for (int ecIndex = 0; ecIndex < arrayLength; ecIndex++) {
                // The XOR result is narrowed through int to char, so only the low 16 bits of the
                // long constant affect each character.
                resultChars[ecIndex] = (char) (int) (localChars[ecIndex] ^ 0xED8389351AFD8BE5L);
            }
            localChars = resultChars;
        }
        char[] slicedChars = new char[span2];
        System.arraycopy(localChars, span1, slicedChars, 0, span2);
        localChars = slicedChars;
        if (spans != null) {
            char[] chars2 = new char[span2];
            offsetObject.index = 0;
            char last = 0;

            while (offsetObject.index < span2) {
                if (spans[offsetObject.index] == 1) {
                    // Each output is twice the input, plus 1 if marked, minus the previous output.
                    // Inputs 3 and 4 with marks 1 and 0 give 6+1-0 = 7, then 8-7 = 1.
                    chars2[offsetObject.index] = (char) ((localChars[offsetObject.index] << 1) + 1 - last);
                } else {
                    chars2[offsetObject.index] = (char) ((localChars[offsetObject.index] << 1) - last);
                }
                last = chars2[offsetObject.index];
                offsetObject.index++;
            }
            localChars = chars2;
        }
        // Rotates the characters so that the last span4 ones come first.
        if (span4 > 0) {
            char[] chars2 = new char[span2];
            System.arraycopy(localChars, 0, chars2, 0, span2);
            // With a length of 5 and a count of 2, "abcde" becomes "cdeab": the first two
            // characters move to the end.
            int split = span2 - span4;
            System.arraycopy(chars2, 0, localChars, split, span4);
            System.arraycopy(chars2, span4, localChars, 0, split);
        }
        if (reverse) {
            char[] chars3 = new char[span2];
            offsetObject.index = 0;
            while (offsetObject.index < span2) {
                // Reverses the order in place of position, so index 0 takes the last character.
                chars3[offsetObject.index] = localChars[span2 - offsetObject.index - 1];
                offsetObject.index++;
            }
            localChars = chars3;
        }
        if (span3 > 0) {
            offsetObject.index = 0;
            while (offsetObject.index < span2) {
                // Subtracts the same value chars[2] from every character; this runs only when that
                // value is positive.
                localChars[offsetObject.index] = (char) (localChars[offsetObject.index] - chars[2]);
                offsetObject.index++;
            }
        }
        outParams[0] = new String(localChars);
    }

    /**
     * Produces len*2+4 bytes, so len 0 gives 4. The first byte is skip+65, and each following byte
     * is the previous one minus the next table entry minus 1. Reading starts at index 40 -
     * offset*3.
     */
    private static String decodeName(short len, short offset, short skip) {
        byte[] list = encodedData;
        int i = skip + 65;
        int p = 39 - offset * 3;
        int resultLength = len * 2 + 4;
        byte[] listStrings = new byte[resultLength];
        int k = 0;
        if (list == null) {
            i = resultLength + -p - 1;
        }
        while (true) {
            p++;
            int nextIndex = k + 1;
            listStrings[k] = (byte) i;
            if (nextIndex == resultLength) {
                // The deprecated String(byte[], int) constructor with hibyte 0 maps each byte b to
                // the character b & 0xFF.
                return new String(listStrings, 0);
            }
            byte nextByte = list[p];
            k = nextIndex;
            i = i + -nextByte - 1;
        }
    }

    /**
     * Produces 16 - lengthKey*4 bytes, so lengthKey 2 gives 8. The first byte is 106 - seed, and
     * each following byte is the previous one minus nameBytes[++position] plus 2. position starts
     * at nameIndex + 4.
     */
    private static void decodeLiteral(short nameIndex, byte lengthKey, byte seed, Object[] result) {
        int nameLength = 16 - lengthKey * 4;
        byte[] source = nameBytes;
        int position = nameIndex + 4;
        int enumItem = 106 - seed;
        byte[] byteArr = new byte[nameLength];
        int enumElementIndex = 0;
        if (source == null) {
            enumItem = enumItem - position + 2;
        }
        while (true) {
            byteArr[enumElementIndex] = (byte) enumItem;
            position++;
            if (++enumElementIndex == nameLength) {
                result[0] = new String(byteArr, 0);
                return;
            }
            enumItem = enumItem - source[position] + 2;
        }
    }

    /**
     * The unchecked cast to the type variable is erased, so the throwable is rethrown as is, and
     * the declared return value is never produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
