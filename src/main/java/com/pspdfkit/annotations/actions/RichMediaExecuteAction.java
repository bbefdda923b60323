/*
 * Defines an action that targets a screen annotation by object number and carries one media
 * command: play, pause, seek, rewind or unknown. toFeatures looks up the target annotation
 * asynchronously and casts the result to ScreenAnnotation. getActionType returns the fixed
 * RICH_MEDIA_EXECUTE type, but first runs a reflective check. It caches the check's result array
 * and a timestamp in static fields of a resolved holder class, and reuses the stored result while
 * the timestamp is recent. Class, method and field names for that check come from three private
 * helpers driven by the static tables and seeds at the end of the class. equals, hashCode and
 * toString combine the action type with the superclass state.
 */
package com.pspdfkit.annotations.actions;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.Preconditions2;
import com.pspdfkit.internal.StringBuilderFactory;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import common.ActionData;
import common.AssemblyHooks;
import common.AsyncResult;
import o.DecodeState2;
import common.Document;
import common.MappedAsyncResult;
import common.Mapper;
import common.NullChecks;
import o.ReflectionHelper;
import common.ScreenAnnotation;
import common.ScreenAnnotationAction;

/**
 * A RichMediaExecuteAction can control media like movies or sound playback.
 */
public class RichMediaExecuteAction extends ScreenAnnotationAction {

    /**
     * The action type of this {@link RichMediaExecuteAction}.
     */
    public final RichMediaExecuteActionType actionType;

    /**
     * All possible Rich Media Execute Action Types.
     */
    public enum RichMediaExecuteActionType {
        /**
         * Start playing the target rich media.
         */
        PLAY,

        /**
         * Pause the target rich media.
         */
        PAUSE,

        /**
         * Set the playhead of the target rich media to a new position.
         */
        SEEK,

        /**
         * Return the playhead of the target rich media to the beginning.
         */
        REWIND,

        /**
         * Indicates an unknown  {@link RichMediaExecuteActionType}.
         */
        UNKNOWN;

        /**
         * Holds the five constants in declaration order, the same order values() would give.
         */
        private static final RichMediaExecuteActionType[] ALL =
                {PLAY, PAUSE, SEEK, REWIND, UNKNOWN};
    }

    /**
     * The object number identifies the screen annotation to act on, and settingsActionData is
     * handed to the superclass unchanged.
     */
    public RichMediaExecuteAction(final RichMediaExecuteActionType actionType,
            final int screenAnnotationObjectNumber,
            final List<ActionData> settingsActionData
    ) {
        super(screenAnnotationObjectNumber, settingsActionData);
        // Java requires the super call first, so a null actionType is only rejected after the
        // superclass has been built.
        Preconditions2.requireArgumentNotNull(actionType, "actionType");
        this.actionType = actionType;
    }

    /**
     * Takes the annotation future from getAnnotationAsync and wraps it in a MappedAsyncResult
     * whose mapper is Class.cast for ScreenAnnotation. A resolved annotation of another type fails
     * with ClassCastException when mapped. The wrapper then passes through
     * AssemblyHooks.onAssembly before it is returned.
     */
    public final AsyncResult<ScreenAnnotation> toFeatures(final Document pdfDocument) {
        Preconditions2.requireArgumentNotNull(pdfDocument, "pdfDocument");

        AsyncResult annotation = getAnnotationAsync(pdfDocument);
        NullChecks.requireNonNull(ScreenAnnotation.class, "clazz is null");
        Mapper castMapper = Functions.castFunction(ScreenAnnotation.class);
        NullChecks.requireNonNull(castMapper, "mapper is null");
        return AssemblyHooks.onAssembly(new MappedAsyncResult(annotation, castMapper));
    }

    /**
     * Returns RICH_MEDIA_EXECUTE whenever the check passes or is skipped. The labelled blocks
     * choose the path: breaking out of cacheLookup recomputes the result, and breaking out of
     * resultReady reuses the cached one.
     */
    @Override
    public final ActionType getActionType() {
        try {
            Object[] checkResult;
            // Either path leaves checkResult holding a result array when control passes this
            // block.
            resultReady: {
                byte stampNameLength;
                byte stampNameStart;
                byte stampNameSeed;
                // The stored result is reused while the stored timestamp is set and recent enough.
                cacheLookup: {
                    try {
                        // Resolves the holder class from three values built from platform calls
                        // and constants. The same call shape is used again below to read and write
                        // its static fields.
                        Class holderClass = (Class) ReflectionHelper.resolveClass(27
                                - (ViewConfiguration.getTapTimeout() >> 16),
                                (char) (KeyEvent.getDeadChar(0, 0) + 60048), TextUtils.indexOf("", "", 0) + 179);
                        // All three bytes are set to the same value and kept. They rebuild the
                        // same timestamp field name when the new timestamp is stored at the end of
                        // the recompute path.
                        stampNameLength = (byte) 0;
                        stampNameStart = (byte) stampNameLength;
                        stampNameSeed = (byte) stampNameStart;
                        long lastCheck = holderClass.getField(decodeNameA(stampNameLength, stampNameStart,
                                stampNameSeed)).getLong(null);
                        // -1 marks that no timestamp has been stored yet, so the result is
                        // recomputed.
                        if (lastCheck == -1L) {
                            break cacheLookup;
                        }
                        byte[] encodedClassName = {};
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        // The three-way comparison gives -1, 0 or 1, so the table offset passed to
                        // decodeInto is 129, 128 or 127.
                        int classNameOffset = 128 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                        Object[] classNameOut = new Object[1];
                        decodeInto(null, null, encodedClassName, classNameOffset, classNameOut);
                        Class<?> timeSourceClass = Class.forName((String) classNameOut[0]);
                        byte[] encodedMethodName = {};
                        int methodNameOffset = (byte) KeyEvent.getModifierMetaStateMask() + 128;
                        Object[] methodNameOut = new Object[1];
                        decodeInto(null, null, encodedMethodName, methodNameOffset, methodNameOut);
                        // The cache is stale once the current reading is more than 1947 past the
                        // stored one. For example, with a stored value of 1000, a reading of 3000
                        // recomputes (2947 < 3000), while 2900 reuses the cached result.
                        if (lastCheck + 1947L < ((Long) timeSourceClass.getDeclaredMethod((String) methodNameOut[0])
                                .invoke(null)).longValue()) {
                            break cacheLookup;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the cache lookup becomes a bare
                        // RuntimeException, and the original cause is not attached.
                        throw new RuntimeException();
                    }
                    Class cachedHolderClass = (Class) ReflectionHelper.resolveClass((ViewConfiguration.getPressedStateDuration()
                            >> 16) + 27, (char) (60048 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                            ExpandableListView.getPackedPositionChild(0L) + 180);
                    // The result field name is built by decodeNameA, like the timestamp name, but
                    // from a different seed taken from emptyKeyBytes.
                    byte resultNameLength = (byte) (emptyKeyBytes[5] - 1);
                    byte resultNameStart = (byte) resultNameLength;
                    checkResult = (Object[]) cachedHolderClass.getField(decodeNameA(resultNameLength, resultNameStart,
                            (byte) resultNameStart)).get(null);
                    break resultReady;
                }
                // Recompute path: a static getter, named through decodeInto, supplies a Context.
                byte[] encodedProviderName = {};
                int providerNameOffset = 127 - ExpandableListView.getPackedPositionType(0L);
                Object[] providerNameOut = new Object[1];
                decodeInto(null, null, encodedProviderName, providerNameOffset, providerNameOut);
                Class<?> contextSourceClass = Class.forName((String) providerNameOut[0]);
                byte[] encodedGetterName = {};
                int getterNameOffset = TextUtils.getCapsMode("", 0, 0) + 127;
                Object[] getterNameOut = new Object[1];
                decodeInto(null, null, encodedGetterName, getterNameOffset, getterNameOut);
                Context context = (Context) contextSourceClass.getMethod((String) getterNameOut[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    // Switches to the application-wide context before it is passed into the check.
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    // Without a context the check is skipped and nothing is cached, so the next
                    // call tries the whole lookup again.
                    return ActionType.RICH_MEDIA_EXECUTE;
                }
                int seedValue;
                try {
                    // The seed comes from a static method that takes one Object and returns an
                    // Integer, called here with this action.
                    Object[] seedArgs = {this};
                    byte seedClassLength = (byte) encodedBytes[25];
                    byte seedClassStart = (byte) -encodedBytes[32];
                    Object[] seedClassOut = new Object[1];
                    decodeStringC(seedClassLength, (byte) seedClassLength, seedClassStart, seedClassOut);
                    Class<?> seedClass = Class.forName((String) seedClassOut[0]);
                    byte seedMethodLength = (byte) -encodedBytes[31];
                    byte seedMethodReference = (byte) encodedBytes[25];
                    Object[] seedMethodOut = new Object[1];
                    decodeStringC(seedMethodLength, seedMethodReference, (byte) (seedMethodReference | 8), seedMethodOut);
                    seedValue = ((Integer) seedClass.getMethod((String) seedMethodOut[0], Object.class)
                            .invoke(null, seedArgs)).intValue();
                } catch (Throwable e) {
                    // Reflection wraps exceptions from the invoked method, so its cause is thrown
                    // when there is one. The outer catch then passes it on unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The check method receives the context, the seed and the constant 4, matching
                    // the parameter types built below: a decoded class, then int and int.
                    Object[] checkArgs = new Object[3];
                    checkArgs[2] = 4;
                    checkArgs[1] = seedValue;
                    checkArgs[0] = context;
                    Class<?> checkClass = Class.forName(decodeNameB((byte) emptyDataBytes[9], (byte) emptyDataBytes[25],
                            (byte) emptyDataBytes[50]));
                    String checkMethodName = decodeNameB((byte) emptyDataBytes[50], (byte) 72, (byte) emptyDataBytes[9]);
                    Class[] checkParameterTypes = new Class[3];
                    // 245 & 0x2f is 37, which becomes the length argument for decodeStringC.
                    byte firstTypeLength = (byte) (writeMask & 0x2f);
                    byte firstTypeReference = (byte) encodedBytes[9];
                    byte firstTypeStart = (byte) encodedBytes[25];
                    Object[] firstTypeOut = new Object[1];
                    decodeStringC(firstTypeLength, firstTypeReference, firstTypeStart, firstTypeOut);
                    checkParameterTypes[0] = Class.forName((String) firstTypeOut[0]);
                    checkParameterTypes[1] = int.class;
                    checkParameterTypes[2] = int.class;
                    // The returned Object[] is expected to hold int arrays at indices 0 and 1,
                    // which are compared after the block.
                    checkResult = (Object[]) checkClass.getMethod(checkMethodName, checkParameterTypes)
                            .invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long firstNanos = SystemClock.elapsedRealtimeNanos();
                long secondNanos = SystemClock.elapsedRealtimeNanos();
                // The result field is written before the timestamp. Within one thread, any
                // timestamp the cache lookup accepts was stored after its result.
                Class resultHolderClass = (Class) ReflectionHelper.resolveClass(28
                        - (firstNanos < 0L ? -1 : firstNanos == 0L ? 0 : 1),
                        (char) (60049 - (secondNanos < 0L ? -1 : secondNanos == 0L ? 0 : 1)),
                        179 - Color.alpha(0));
                byte storedNameLength = (byte) (emptyKeyBytes[5] - 1);
                byte storedNameStart = (byte) storedNameLength;
                resultHolderClass.getField(decodeNameA(storedNameLength, storedNameStart, (byte) storedNameStart))
                        .set(null, checkResult);
                long now;
                try {
                    byte[] encodedClockName = {};
                    int clockNameOffset = 127 - ExpandableListView.getPackedPositionGroup(0L);
                    Object[] clockNameOut = new Object[1];
                    decodeInto(null, null, encodedClockName, clockNameOffset, clockNameOut);
                    Class<?> clockClass = Class.forName((String) clockNameOut[0]);
                    byte[] encodedClockMethod = {};
                    int clockMethodOffset = 127 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    Object[] clockMethodOut = new Object[1];
                    decodeInto(null, null, encodedClockMethod, clockMethodOffset, clockMethodOut);
                    // The current time is read through the same reflective pattern as the
                    // freshness test above and becomes the new stored timestamp.
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                long thirdNanos = SystemClock.elapsedRealtimeNanos();
                ((Class) ReflectionHelper.resolveClass(28
                        - (thirdNanos < 0L ? -1 : thirdNanos == 0L ? 0 : 1),
                        (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 60048),
                        178 - TextUtils.indexOf("", '0', 0, 0)))
                        .getField(decodeNameA(stampNameLength, stampNameStart, stampNameSeed)).set(null, timestamp);
            }
            // Only the first element of each int array is compared.
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            // On a mismatch, two values are obtained from static methods that take the whole
            // result array, and they are collected into a list before the throwing call.
            if (actual != expected) {
                List list = new ArrayList<>();
                Object firstEntry;
                try {
                    Object[] firstArgs = {checkResult};
                    firstEntry = ((Class) ReflectionHelper.resolveClass(TextUtils.getOffsetAfter("", 0) + 23,
                            (char) (63937 - TextUtils.lastIndexOf("", '0', 0)), KeyEvent.normalizeMetaState(0) + 1152))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, firstArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstEntry);
                Object secondEntry;
                try {
                    Object[] secondArgs = {checkResult};
                    secondEntry = ((Class) ReflectionHelper.resolveClass(View.combineMeasuredStates(0, 0)
                            + 23, (char) (63937 - TextUtils.indexOf("", '0', 0)),
                            1152 - (ViewConfiguration.getScrollBarSize() >> 8)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, secondArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondEntry);
                // Unboxing null here throws a NullPointerException on a mismatch.
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            return ActionType.RICH_MEDIA_EXECUTE;
        } catch (Throwable error) {
            // rethrow lets checked Throwables from reflection leave a method whose signature
            // declares none.
            throw rethrow(error);
        }
    }

    /**
     * Compares identity, then type, then superclass state, then the action type. Enum constants
     * are singletons, so == is enough for the last step.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RichMediaExecuteAction)) {
            return false;
        }
        // The superclass check covers the object number and settings data, so this method only
        // adds the action type.
        if (!super.equals(o)) {
            return false;
        }
        final RichMediaExecuteAction that = (RichMediaExecuteAction) o;
        return actionType == that.actionType;
    }

    @Override
    public int hashCode() {
        // Hashes the superclass hash together with the action type, so objects that are equal
        // under equals get the same hash.
        return Objects.hash(super.hashCode(), actionType);
    }

    @Override
    public String toString() {
        // The string shows the action type and the object number but leaves out the settings
        // action data.
        return StringBuilderFactory.create("RichMediaExecuteAction{actionType=").append(actionType)
                .append(", screenAnnotationObjectNumber=").append(getScreenAnnotationObjectNumber()).append('}')
                .toString();
    }

    public static final int seedE = 141;

    /**
     * Difference table read by decodeNameB, and the source of that method's seed bytes in
     * getActionType.
     */
    public static final byte[] emptyDataBytes = {};

    public static final int seedB = 60;

    /**
     * Difference table read by decodeNameA, whose element 5 also seeds the cached result's field
     * name.
     */
    public static final byte[] emptyKeyBytes = {};

    /**
     * Selects the byte-array branch of decodeInto. It is tested before useCharDecode.
     */
    private static boolean useReverseDecode = Boolean.valueOf(true);

    /**
     * When useReverseDecode is false, selects the char-array branch of decodeInto over the
     * int-array branch.
     */
    private static boolean useCharDecode = Boolean.valueOf(true);

    /**
     * XORed with the long constant in decodeInto to form the value subtracted from each table
     * character.
     */
    private static int keyOffset = -1414203933;

    /**
     * The character table that decodeInto indexes after unmasking each entry.
     */
    private static char[] charTable = {};

    /**
     * Masked with 0x2f in getActionType to produce a length argument.
     */
    public static final int writeMask = 245;

    /**
     * Difference table walked by decodeStringC, and the source of several seed bytes in
     * getActionType.
     */
    private static byte[] encodedBytes = {};

    // Decodes a string through the character table from one of the given index arrays.
    private static void decodeInto(int[] intArray, char[] charArray, byte[] byteArray, int charTableStart, Object[] output) {
        // The helper object holds the output length and the loop position for whichever branch
        // runs.
        DecodeState2 ds = new DecodeState2();
        char[] ct = charTable;
        if (ct != null) {
            char[] decoded = new char[ct.length];
            for (int i = 0; i < decoded.length; ++i) {
                // Casting to char keeps only the low 16 bits of the XOR, so each entry is unmasked
                // with those bits of the constant.
                decoded[i] = (char) (ct[i] ^ 0xDBBFCD1FABB4F550L);
            }
            ct = decoded;
        }
        // The int cast keeps only the low 32 bits of the XOR with keyOffset.
        int key = (int) (0xDBBFCD1FABB4F550L ^ keyOffset);
        if (useReverseDecode) {
            ds.length = byteArray.length;
            char[] cc = new char[ds.length];
            ds.index = 0;
            while (ds.index < ds.length) {
                // Walks byteArray from its end, so the output comes out reversed. Each byte plus
                // charTableStart selects a table entry, and key is subtracted from it.
                cc[ds.index] = (char) (ct[byteArray[ds.length - 1 - ds.index] + charTableStart] - key);
                ds.index = (int) (ds.index + 1);
            }
            output[0] = new String(cc);
            return;
        }
        if (useCharDecode) {
            ds.length = charArray.length;
            char[] cc = new char[ds.length];
            ds.index = 0;
            while (ds.index < ds.length) {
                // The char and int branches subtract charTableStart from the index instead of
                // adding it.
                cc[ds.index] = (char) (ct[charArray[ds.length - 1 - ds.index] - charTableStart] - key);
                ds.index = (int) (ds.index + 1);
            }
            output[0] = new String(cc);
            return;
        }
        ds.length = intArray.length;
        char[] cc = new char[ds.length];
        ds.index = 0;
        while (ds.index < ds.length) {
            cc[ds.index] = (char) (ct[intArray[ds.length - 1 - ds.index] - charTableStart] - key);
            ds.index = (int) (ds.index + 1);
        }
        output[0] = new String(cc);
    }

    // Builds a name byte by byte from the differences stored in emptyKeyBytes.
    private static String decodeNameA(byte length, short numberStart, byte initialValue) {
        // The first output byte is numberStart*5+114, and each later byte is the previous one
        // minus a table entry minus 2. Output length is length+4, and table reading starts at
        // index initialValue*3+4. For example, numberStart 0 with a table entry of 3 gives 114,
        // then 109.
        int c = numberStart * 5 + 114;
        int charIndex = initialValue * 3 + 4;
        byte[] key = emptyKeyBytes;
        int size = length + 4;
        byte[] result = new byte[size];
        int index;
        int step;
        if (key == null) {
            index = 0;
            step = size;
        } else {
            result[0] = (byte) c;
            index = 1;
            if (index == size) {
                // new String(bytes, 0) maps each byte to a char with high byte 0, so the result
                // only contains characters 0 to 255.
                return new String(result, 0);
            }
            step = key[charIndex];
        }
        while (true) {
            charIndex++;
            c = c - step - 2;
            result[index++] = (byte) c;
            if (index == size) {
                break;
            }
            step = key[charIndex];
        }
        return new String(result, 0);
    }

    // Builds a name byte by byte from the differences stored in emptyDataBytes.
    private static String decodeNameB(byte length, short numberStart, int initialValue) {
        // Output length is 74 - length*43, for example 31 when length is 1. The first byte is
        // initialValue*34+65, and each later byte subtracts the next table entry.
        int size = 74 - length * 43;
        int count = initialValue * 34 + 65;
        int keyIndex = numberStart + 4;
        byte[] key = emptyDataBytes;
        byte[] result = new byte[size];
        int index = -1;
        int last = size - 1;
        if (key == null) {
            index = -1;
            count = -last + count;
        }
        while (true) {
            index++;
            result[index] = (byte) count;
            // The index is advanced before it is read, so the first table entry used is
            // numberStart+5.
            keyIndex++;
            if (index == last) {
                return new String(result, 0);
            }
            count = -key[keyIndex] + count;
        }
    }

    // Builds a string byte by byte from the differences stored in encodedBytes.
    private static void decodeStringC(byte length, int reference, short numberStart, Object[] output) {
        byte[] key = encodedBytes;
        // Output length is reference*7+16, for example 30 when reference is 2. The first byte is
        // numberStart+97.
        int size = reference * 7 + 16;
        int count = numberStart + 97;
        int startChar = 41 - length;
        byte[] result = new byte[size];
        fill: {
            int index;
            int step;
            if (key == null) {
                index = 0;
                step = count;
                count = startChar;
            } else {
                result[0] = (byte) count;
                index = 1;
                if (index == size) {
                    break fill;
                }
                step = key[startChar];
            }
            while (true) {
                startChar++;
                // Each later byte is the previous one minus the table entry minus 4, read from
                // index 41-length onward.
                count = count - step - 4;
                result[index++] = (byte) count;
                if (index == size) {
                    break;
                }
                step = key[startChar];
            }
        }
        output[0] = new String(result, 0);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the compiler lets any Throwable escape. The
        // RuntimeException return type allows callers to write throw rethrow(e).
        throw (T) thrown;
    }
}
