/*
 * Provides an abstract dialog fragment that passes device rotation to subclasses through
 * onRotation. Before that, onCreate runs five reflective stages. Each stage either reuses an
 * Object[] state cached in a static field, when the stamp stored beside it is recent enough, or
 * recomputes the state through reflective calls and stores the state and a fresh stamp. It then
 * compares the int values at index 0 and index 1 of that state, and a mismatch ends onCreate with
 * an exception. super.onCreate and the Display lookup are reached only when no stage has thrown.
 * onResume locks the activity orientation and enables a lazily created listener that reads that
 * Display, and onPause undoes both.
 */
package com.prirero.android.fragments.dialogs;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import o.IntArrayHolder;
import o.OrientationUtils;
import o.ReflectionHelper;
import o.UploadStatus;

public abstract class OrientationAwareDialogFragment extends DialogFragment {
    /**
     * Table of shorts that decodeStringC reads when stringBytesC is null. Each entry is XORed with
     * the long mask, and after the short cast only the mask's low 16 bits have any effect.
     */
    private static short[] stringShorts;
    /**
     * Read by decodeStringB, and also read directly by onCreate to pick the arguments that build
     * the fifth stage's class and method names.
     */
    public static final byte[] stringBytesG = {};
    public static final int stringSeedH;
    /**
     * Table behind decodeStringA. onCreate also reads single entries from it as decode arguments,
     * so entries 5, 17, 20, 35, 42, 55 and 57 must exist when those stages run.
     */
    public static final byte[] stringBytesA;
    public static final int stringSeedB;
    /**
     * Table behind decodeStringD. onCreate reads entries 9, 25, 32 and 35 from it to form the
     * arguments that name the code class, its method and the fifth stage's parameter type.
     */
    private static byte[] stringBytesB;
    public static final int stringSeedC;
    /**
     * Used only by decodeStringC as a masked shift on the table index. It moves both the length
     * lookup and the start of the backward walk.
     */
    private static int stringOffsetA;
    /**
     * Used only by decodeStringC as a masked amount added to the seed to form the first character.
     */
    private static int stringOffsetB;
    /**
     * Byte table for decodeStringC. Whether it is null is the only thing that decides between the
     * byte table and stringShorts.
     */
    private static byte[] stringBytesC;
    /**
     * Masked value that decodeStringC adds to its length argument. The result is the character
     * count, and a sum of exactly -1 tells it to read the count from the table.
     */
    private static int stringXorKey;

    static {
        stringSeedH = 252;
        stringBytesA = new byte[]{};
        stringSeedB = 28;
        stringBytesB = new byte[]{};
        stringSeedC = 216;
        stringOffsetA = -1914852584;
        stringOffsetB = 1088524717;
        stringBytesC = new byte[]{};
        stringXorKey = -800504569;
    }

    /**
     * Stays null until the first onResume creates it. Later resumes reuse the same instance:
     * onResume enables it and onPause disables it.
     */
    public OrientationUtils.OrientationListener orientationListener;
    /**
     * Set at the end of onCreate and read on every listener callback to add the screen's current
     * rotation. If onCreate throws, it is never set.
     */
    public Display display;

    /**
     * Receives the result of getRotationCompensation. For quarter-turn inputs from 0 to 360 this
     * is 0, 90, 180 or -90.
     */
    public abstract void onRotation(int rotation);

    /**
     * The cache window varies by stage: 2002, 2001, 2025, 1877 and 1861 units of the decoded
     * reading. A stage recomputes when its stamp is -1 or when stamp plus window falls below the
     * current reading.
     */
    @Override
    public void onCreate(Bundle bundle) {
        try {
            // Each decode argument here combines a platform call with a constant. The decoded
            // class name depends on all five arguments, so none of them can be changed on its own.
            long sourceNanos = SystemClock.elapsedRealtimeNanos();
            int sourceClassSeed = 1867983742 - (sourceNanos < 0L ? -1 : sourceNanos == 0L ? 0 : 1);
            int sourceClassOffset = -1570041425 - View.resolveSize(0, 0);
            byte sourceClassKey = (byte) (android.os.Process.myPid() >> 22);
            short sourceClassShift = (short) TextUtils.getCapsMode("", 0, 0);
            int sourceClassLength = android.os.Process.getGidForName("") - 55;
            Object[] sourceClassResult = new Object[1];
            // decodeStringC returns nothing. It writes the decoded string into the first slot of
            // the array passed last.
            decodeStringC(sourceClassSeed, sourceClassOffset, sourceClassKey, sourceClassShift, sourceClassLength,
                    sourceClassResult);
            // Together with sourceMethodName, this names a static method with no parameters that
            // returns a Long. Every cache test and every recompute calls it to get the reading
            // that stamps are compared with.
            String sourceClassName = (String) sourceClassResult[0];
            int sourceMethodSeed = TextUtils.indexOf("", "") + 1867983745;
            int sourceMethodOffset = TextUtils.lastIndexOf("", '0', 0, 0) - 1570041403;
            byte sourceMethodKey = (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            short sourceMethodShift = (short) (TextUtils.indexOf("", '0', 0) + 1);
            int sourceMethodLength = android.os.Process.getGidForName("") - 62;
            Object[] sourceMethodResult = new Object[1];
            decodeStringC(sourceMethodSeed, sourceMethodOffset, sourceMethodKey, sourceMethodShift, sourceMethodLength,
                    sourceMethodResult);
            String sourceMethodName = (String) sourceMethodResult[0];
            // Set to 49 inside stage one and reused by stages three and five as a decodeStringA
            // argument. It is definitely assigned only because the stage one try always runs
            // first, so that assignment has to stay ahead of the later stages.
            byte fieldSeed;
            Object[] firstState;
            // The nested labels encode the cache decision. A break out of firstReload jumps to the
            // recompute code. Reaching break firstCheck means the cached state was loaded and
            // recomputing is skipped.
            firstCheck: {
                firstReload: {
                    try {
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        // The holder class comes from ReflectionHelper.getClassForName using three
                        // computed arguments. The stamp lives there as a public static field whose
                        // name decodeStringA produces.
                        Class holder = (Class) ReflectionHelper.getClassForName((cpuTime < 0L ? -1
                                : cpuTime == 0L ? 0 : 1) + 2, (char) TextUtils.getTrimmedLength(""),
                                Color.alpha(0) + 131);
                        fieldSeed = (byte) 49;
                        byte fieldOffset = (byte) stringBytesA[17];
                        // getLong with a null receiver reads a static field. Any missing class,
                        // field or access failure falls into the catch below.
                        long stamp = holder.getField(decodeStringA(fieldSeed, fieldOffset, (byte) fieldOffset)).getLong(null);
                        // A stamp of -1 counts as no cached state and forces a recompute without
                        // taking a reading.
                        if (stamp == -1L) {
                            break firstReload;
                        }
                        // With a stamp of 10000, a reading of 12000 gives 12002 ≥ 12000, so the
                        // cached state is reused. A reading of 12003 makes 12002 the smaller
                        // value, so the state is recomputed.
                        if (stamp + 2002L < ((Long) Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName)
                                .invoke(null)).longValue()) {
                            break firstReload;
                        }
                    } catch (Exception e) {
                        // Any exception in the cache test, reflective or otherwise, turns into a
                        // RuntimeException that has neither a message nor a cause.
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ReflectionHelper.getClassForName((ViewConfiguration.getScrollBarSize()
                            >> 8) + 3, (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                            130 - TextUtils.indexOf("", '0', 0, 0));
                    byte[] bytes = stringBytesA;
                    // Cached path: the state array is read from another static field. Its name is
                    // built from stringBytesA entries 35 and 5 and from stringSeedB.
                    firstState = (Object[]) holder.getField(decodeStringA((byte) (bytes[35] + 1), (byte) bytes[5],
                            (byte) (stringSeedB - 4))).get(null);
                    break firstCheck;
                }
                Object instance;
                try {
                    // Recompute path: creates an instance of a looked-up class through its
                    // no-argument constructor. The instance is then passed to the method that
                    // produces the expected value.
                    instance = ((Class) ReflectionHelper.getClassForName(74 - AndroidCharacter.getMirror('0'),
                            (char) (31797 - View.resolveSizeAndState(0, 0, 0)),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 206)).getDeclaredConstructor(null)
                            .newInstance(null);
                } catch (Throwable e) {
                    // Reflective calls wrap target exceptions in InvocationTargetException.
                    // Rethrowing getCause surfaces the original exception, and throwing e covers
                    // lookup failures that have no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expected;
                try {
                    Object[] args = {instance};
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // Calls a static method of another looked-up class with the new instance. The
                    // method's single parameter type is itself looked up, and the returned Integer
                    // is unboxed, so a null return throws here.
                    expected = (Integer) ((Class) ReflectionHelper.getClassForName(3
                            - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            131 - TextUtils.indexOf("", "", 0, 0)))
                            .getMethod(decodeStringA((byte) (stringBytesA[35] + 1), (byte) stringBytesA[5],
                            (byte) (stringSeedB - 4)),
                            (Class) ReflectionHelper.getClassForName(TextUtils.lastIndexOf("", '0', 0)
                            + 9, (char) TextUtils.indexOf("", ""), 134 - TextUtils.getOffsetAfter("", 0)))
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Builds the state layout that every stage reads: index 0 holds the actual value
                // in an int[1] and index 1 the expected value. Actual always starts at 0 in stage
                // one, so an expected value of 0 passes and 5 fails.
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = expected;
                // Writes the state back to the static field that the cached path reads, so the
                // next onCreate within the window can skip the constructor and method calls.
                Class holder = (Class) ReflectionHelper.getClassForName(Color.rgb(0, 0, 0) + 16777219,
                        (char) (ViewConfiguration.getEdgeSlop() >> 16),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 131);
                byte[] bytes = stringBytesA;
                // The state is stored before the stamp. If the code fails between the two stores,
                // the new state sits beside the old stamp, and the next run reuses or replaces it
                // based on that old stamp.
                holder.getField(decodeStringA((byte) (bytes[35] + 1), (byte) bytes[5], (byte) (stringSeedB - 4)))
                        .set(null, firstState);
                long now;
                try {
                    // Takes a fresh reading here because the recompute path can be reached with no
                    // reading at all, when the stamp was -1.
                    now = ((Long) Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                Class stampHolder = (Class) ReflectionHelper.getClassForName(android.os.Process.getGidForName("")
                        + 4, (char) Color.alpha(0), 131 - View.resolveSizeAndState(0, 0, 0));
                byte fieldOffset = (byte) stringBytesA[17];
                // Field.set unwraps the boxed Long for a primitive field, matching the getLong
                // read in the cache test.
                stampHolder.getField(decodeStringA(fieldSeed, fieldOffset, (byte) fieldOffset)).set(null, stamp);
            }
            // Both values are read the same way whether the state came from the cache or from the
            // recompute, so a cached state is compared again on every onCreate.
            int firstExpected = ((int[]) firstState[1])[0];
            int firstActual = ((int[]) firstState[0])[0];
            if (firstActual != firstExpected) {
                new IntArrayHolder(firstActual, firstExpected, 4096);
                // Unboxing the null Integer throws NullPointerException before makeText runs. The
                // mismatch therefore ends onCreate right after the IntArrayHolder is built from
                // the two values and 4096, and super.onCreate is never reached.
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            // Stage two follows the same cache pattern with a window of 2001. It recomputes from a
            // Context and an int code derived from this fragment, and a missing Context skips the
            // stage entirely.
            secondCheck: {
                Object[] secondState;
                secondLoaded: {
                    secondReload: {
                        try {
                            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class holder = (Class) ReflectionHelper.getClassForName((keyTimeout
                                    < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 36,
                                    (char) (TextUtils.lastIndexOf("", '0') + 1), KeyEvent.normalizeMetaState(0) + 142);
                            byte fieldOffset = (byte) stringBytesA[17];
                            // The stamp field name comes from stringBytesA entries 17 and 57
                            // combined with an OR of 0x56. The state field uses entries 55 and 20
                            // with the fixed 82.
                            long stamp = holder.getField(decodeStringA(fieldOffset, (byte) (fieldOffset | 0x56),
                                    (byte) -stringBytesA[57])).getLong(null);
                            if (stamp == -1L) {
                                break secondReload;
                            }
                            // With a stamp of 5000, a reading of 7001 reuses the cache (7001 is
                            // not above 5000 + 2001), and 7002 forces a recompute.
                            if (stamp + 2001L < ((Long) Class.forName(sourceClassName)
                                    .getDeclaredMethod(sourceMethodName).invoke(null)).longValue()) {
                                break secondReload;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        float minVolume = AudioTrack.getMinVolume();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class holder = (Class) ReflectionHelper.getClassForName((minVolume > 0.0F ? 1
                                : minVolume == 0.0F ? 0 : -1) + 37,
                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                142 - Color.argb(0, 0, 0, 0));
                        byte[] bytes = stringBytesA;
                        secondState = (Object[]) holder.getField(decodeStringA((byte) bytes[55], (byte) 82,
                                (byte) bytes[20])).get(null);
                        break secondLoaded;
                    }
                    // Decodes the name of a class that has a static method with no parameters
                    // returning a Context. The getter's name is decoded next from its own five
                    // arguments.
                    int contextSeed = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1867983741;
                    int contextOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) - 1570041390;
                    byte contextKey = (byte) (ViewConfiguration.getJumpTapTimeout() >> 16);
                    short contextShift = (short) Color.argb(0, 0, 0, 0);
                    int contextLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 52;
                    Object[] contextClassResult = new Object[1];
                    decodeStringC(contextSeed, contextOffset, contextKey, contextShift, contextLength, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    int getterSeed = ImageFormat.getBitsPerPixel(0) + 1867983744;
                    long getterNanos = SystemClock.elapsedRealtimeNanos();
                    int getterOffset = -1570041364 - (getterNanos < 0L ? -1 : getterNanos == 0L ? 0 : 1);
                    long keyNanos = SystemClock.elapsedRealtimeNanos();
                    byte getterKey = (byte) (1 - (keyNanos < 0L ? -1 : keyNanos == 0L ? 0 : 1));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    short getterShift = (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    int getterLength = -59 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                    Object[] getterResult = new Object[1];
                    decodeStringC(getterSeed, getterOffset, getterKey, getterShift, getterLength, getterResult);
                    // The cast to Context assumes the getter returns one. invoke with a null
                    // receiver and null arguments calls it as a static method with no parameters.
                    Context context = (Context) contextClass.getMethod((String) getterResult[0]).invoke(null, (Object[]) null);
                    // The fragment keeps only the application Context and passes it on, not the
                    // object the getter returned.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // If the getter or getApplicationContext yields null, stage two stops here
                    // with no state, no stamp and no comparison, and stage three runs next.
                    if (context == null) {
                        break secondCheck;
                    }
                    int thisCode;
                    try {
                        Object[] args = {this};
                        // Obtains an int code for this fragment from a static method(Object) on a
                        // class whose name decodeStringD produces. Stages three, four and five
                        // repeat the same decoding and call.
                        byte codeKey = (byte) stringBytesB[25];
                        Object[] codeClassResult = new Object[1];
                        decodeStringD((byte) 37, codeKey, (byte) codeKey, codeClassResult);
                        Class<?> codeClass = Class.forName((String) codeClassResult[0]);
                        byte codeMethodStart = (byte) -stringBytesB[35];
                        byte codeMethodSeed = (byte) stringBytesB[9];
                        byte codeMethodSize = (byte) stringBytesB[25];
                        Object[] codeMethodResult = new Object[1];
                        decodeStringD(codeMethodStart, codeMethodSeed, codeMethodSize, codeMethodResult);
                        // getMethod looks up a public method whose only parameter is Object, so
                        // the fragment is passed unconverted. The Integer result is unboxed, and a
                        // null result throws.
                        thisCode = ((Integer) codeClass.getMethod((String) codeMethodResult[0], Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The slots are filled back to front, but the array order still has to
                        // match the (Context, int) parameter list given to getMethod.
                        Object[] args = new Object[2];
                        args[1] = thisCode;
                        args[0] = context;
                        long checkNanos = SystemClock.elapsedRealtimeNanos();
                        float length = PointF.length(0.0F, 0.0F);
                        Class holder = (Class) ReflectionHelper.getClassForName((checkNanos < 0L
                                ? -1 : checkNanos == 0L ? 0 : 1) + 36,
                                (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 142 - Color.blue(0));
                        byte fieldOffset = (byte) stringBytesA[42];
                        // The method's name comes from stringBytesA entry 42 combined with an OR
                        // of 0x37. Its return value is cast to Object[] and becomes the new state.
                        secondState = (Object[]) holder.getMethod(decodeStringA(fieldOffset, (byte) (fieldOffset | 0x37),
                                (byte) stringBytesA[35]), Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holder = (Class) ReflectionHelper.getClassForName((ViewConfiguration.getMaximumFlingVelocity()
                            >> 16) + 37, (char) Drawable.resolveOpacity(0, 0), Color.argb(0, 0, 0, 0) + 142);
                    byte[] bytes = stringBytesA;
                    // Stores the recomputed state under the same field name the cached path reads,
                    // and then the stamp is stored below it.
                    holder.getField(decodeStringA((byte) bytes[55], (byte) 82, (byte) bytes[20])).set(null, secondState);
                    long now;
                    try {
                        now = ((Long) Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    Class stampHolder = (Class) ReflectionHelper.getClassForName(KeyEvent.normalizeMetaState(0)
                            + 37, (char) Color.red(0), View.combineMeasuredStates(0, 0) + 142);
                    byte[] stampBytes = stringBytesA;
                    byte stampOffset = (byte) stampBytes[17];
                    stampHolder.getField(decodeStringA(stampOffset, (byte) (stampOffset | 0x56), (byte) -stampBytes[57]))
                            .set(null, stamp);
                }
                // A Context-less skip never reaches these reads, because break secondCheck leaves
                // the whole labeled block.
                int secondExpected = ((int[]) secondState[1])[0];
                int secondActual = ((int[]) secondState[0])[0];
                if (secondActual != secondExpected) {
                    new IntArrayHolder(secondActual, secondExpected, 512);
                    // (n - 1) * n multiplies two consecutive ints, so it is always even, and
                    // wrapping on overflow keeps that parity. The divisor is therefore 0: for n =
                    // 3, 6 % 2 = 0 and 3 / 0 throws ArithmeticException, which ends onCreate.
                    Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), 0).show();
                }
            }
            // Stage three has the widest window, 2025, and otherwise mirrors stage two. A missing
            // Context skips it the same way.
            thirdCheck: {
                Object[] thirdState;
                thirdLoaded: {
                    thirdReload: {
                        try {
                            // The field-name arguments here are the ones stage one uses for its
                            // state, and the state read below uses stage one's stamp arguments.
                            // Any name change must keep both stages consistent.
                            long stamp = ((Class) ReflectionHelper.getClassForName(37
                                    - ExpandableListView.getPackedPositionGroup(0L),
                                    (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    TextUtils.indexOf("", "", 0) + 142))
                                    .getField(decodeStringA((byte) (stringBytesA[35] + 1), (byte) stringBytesA[5],
                                    (byte) (stringSeedB - 4))).getLong(null);
                            if (stamp == -1L) {
                                break thirdReload;
                            }
                            // With a stamp of 100, readings up to 2125 reuse the cached state and
                            // 2126 recomputes.
                            if (stamp + 2025L < ((Long) Class.forName(sourceClassName)
                                    .getDeclaredMethod(sourceMethodName).invoke(null)).longValue()) {
                                break thirdReload;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ReflectionHelper.getClassForName(37
                                - (ViewConfiguration.getTouchSlop() >> 8), (char) Color.blue(0),
                                141 - ExpandableListView.getPackedPositionChild(0L));
                        byte fieldOffset = (byte) stringBytesA[17];
                        thirdState = (Object[]) holder.getField(decodeStringA(fieldSeed, fieldOffset, (byte) fieldOffset))
                                .get(null);
                        break thirdLoaded;
                    }
                    // The Context class and getter are decoded again from freshly computed
                    // arguments rather than taken over from stage two.
                    long contextNanos = SystemClock.elapsedRealtimeNanos();
                    int contextSeed = (contextNanos < 0L ? -1 : contextNanos == 0L ? 0 : 1) + 1867983740;
                    int contextOffset = Drawable.resolveOpacity(0, 0) - 1570041390;
                    byte contextKey = (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    short contextShift = (short) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    int contextLength = (ViewConfiguration.getPressedStateDuration() >> 16) - 52;
                    Object[] contextClassResult = new Object[1];
                    decodeStringC(contextSeed, contextOffset, contextKey, contextShift, contextLength, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    int getterSeed = 1867983743 - Gravity.getAbsoluteGravity(0, 0);
                    int getterOffset = -1570041365 - KeyEvent.getDeadChar(0, 0);
                    byte getterKey = (byte) Color.green(0);
                    short getterShift = (short) (-1 - TextUtils.lastIndexOf("", '0', 0));
                    int getterLength = -60 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    Object[] getterResult = new Object[1];
                    decodeStringC(getterSeed, getterOffset, getterKey, getterShift, getterLength, getterResult);
                    Context context = (Context) contextClass.getMethod((String) getterResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // A missing Context skips this stage as well, and stage four then runs.
                    if (context == null) {
                        break thirdCheck;
                    }
                    int thisCode;
                    try {
                        Object[] args = {this};
                        byte codeKey = (byte) stringBytesB[25];
                        Object[] codeClassResult = new Object[1];
                        decodeStringD((byte) 37, codeKey, (byte) codeKey, codeClassResult);
                        Class<?> codeClass = Class.forName((String) codeClassResult[0]);
                        byte codeMethodStart = (byte) -stringBytesB[35];
                        byte codeMethodSeed = (byte) stringBytesB[9];
                        byte codeMethodSize = (byte) stringBytesB[25];
                        Object[] codeMethodResult = new Object[1];
                        decodeStringD(codeMethodStart, codeMethodSeed, codeMethodSize, codeMethodResult);
                        thisCode = ((Integer) codeClass.getMethod((String) codeMethodResult[0], Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = thisCode;
                        args[0] = context;
                        // Calls a method(Context, int) on a looked-up class. Its name is built
                        // from the same arguments as stage two's state field name.
                        thirdState = (Object[]) ((Class) ReflectionHelper.getClassForName((android.os.Process.myTid()
                                >> 22) + 37, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                142 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                .getMethod(decodeStringA((byte) stringBytesA[55], (byte) 82, (byte) stringBytesA[20]),
                                Context.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int holderIndex = 36 - TextUtils.indexOf("", '0');
                    char holderKey = (char) Color.green(0);
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class holder = (Class) ReflectionHelper.getClassForName(holderIndex, holderKey,
                            (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 142);
                    byte fieldOffset = (byte) stringBytesA[17];
                    // Stores the state under the field built from fieldSeed and entry 17, and the
                    // stamp goes under the field built from entries 35 and 5.
                    holder.getField(decodeStringA(fieldSeed, fieldOffset, (byte) fieldOffset)).set(null, thirdState);
                    long now;
                    try {
                        now = ((Long) Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    Class stampHolder = (Class) ReflectionHelper.getClassForName(37
                            - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) View.MeasureSpec.getSize(0),
                            142 - View.MeasureSpec.getSize(0));
                    byte[] bytes = stringBytesA;
                    stampHolder.getField(decodeStringA((byte) (bytes[35] + 1), (byte) bytes[5], (byte) (stringSeedB - 4)))
                            .set(null, stamp);
                }
                int thirdExpected = ((int[]) thirdState[1])[0];
                int thirdActual = ((int[]) thirdState[0])[0];
                if (thirdActual != thirdExpected) {
                    new IntArrayHolder(thirdActual, thirdExpected, 4);
                    // The divisor is always 0 for the same reason as in stage two. For example, n
                    // = -2 gives (-3 * -2) % 2 = 0, so the division throws.
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }
            // Stage four has no outer label that could skip it. It needs no Context, so whenever
            // onCreate gets this far it ends with a comparison.
            Object[] fourthState;
            fourthLoaded: {
                fourthReload: {
                    try {
                        Class holder = (Class) ReflectionHelper.getClassForName(37
                                - TextUtils.indexOf("", ""), (char) (android.os.Process.myTid() >> 22),
                                141 - TextUtils.lastIndexOf("", '0', 0));
                        byte fieldOffset = (byte) stringBytesA[42];
                        // The stamp field name uses entry 42 with an OR of 0x37, which are the
                        // same arguments stage two uses for its method name.
                        long stamp = holder.getField(decodeStringA(fieldOffset, (byte) (fieldOffset | 0x37),
                                (byte) stringBytesA[35])).getLong(null);
                        if (stamp == -1L) {
                            break fourthReload;
                        }
                        // Window of 1877: with a stamp of 0, readings up to 1877 reuse the cache
                        // and 1878 recomputes.
                        if (stamp + 1877L < ((Long) Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName)
                                .invoke(null)).longValue()) {
                            break fourthReload;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    float minVolume = AudioTrack.getMinVolume();
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class holder = (Class) ReflectionHelper.getClassForName(37
                            - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                            (ViewConfiguration.getTapTimeout() >> 16) + 142);
                    byte fieldOffset = (byte) stringBytesA[17];
                    byte fieldSize = (byte) (fieldOffset | 0x1e);
                    // The field name uses entry 17 for the start and that byte ORed with 0x1e as
                    // both the seed and the size.
                    fourthState = (Object[]) holder.getField(decodeStringA(fieldOffset, fieldSize, (byte) fieldSize))
                            .get(null);
                    break fourthLoaded;
                }
                int thisCode;
                try {
                    Object[] args = {this};
                    byte codeKey = (byte) stringBytesB[25];
                    Object[] codeClassResult = new Object[1];
                    decodeStringD((byte) 37, codeKey, (byte) codeKey, codeClassResult);
                    Class<?> codeClass = Class.forName((String) codeClassResult[0]);
                    byte codeMethodStart = (byte) -stringBytesB[35];
                    byte codeMethodSeed = (byte) stringBytesB[9];
                    byte codeMethodSize = (byte) stringBytesB[25];
                    Object[] codeMethodResult = new Object[1];
                    decodeStringD(codeMethodStart, codeMethodSeed, codeMethodSize, codeMethodResult);
                    thisCode = ((Integer) codeClass.getMethod((String) codeMethodResult[0], Object.class)
                            .invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Only the code is passed here, to a method(int), so stage four never looks up
                    // a Context.
                    Object[] args = {thisCode};
                    float complexFloat = TypedValue.complexToFloat(0);
                    Class holder = (Class) ReflectionHelper.getClassForName(37
                            - (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1),
                            (char) View.combineMeasuredStates(0, 0), TextUtils.getOffsetAfter("", 0) + 142);
                    byte fieldOffset = (byte) stringBytesA[17];
                    fourthState = (Object[]) holder.getMethod(decodeStringA(fieldSeed, fieldOffset, (byte) fieldOffset),
                            int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int holderIndex = 37 - KeyEvent.keyCodeFromString("");
                char holderKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                float complexFloat = TypedValue.complexToFloat(0);
                Class holder = (Class) ReflectionHelper.getClassForName(holderIndex, holderKey,
                        (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1) + 142);
                byte fieldOffset = (byte) stringBytesA[17];
                byte fieldSize = (byte) (fieldOffset | 0x1e);
                holder.getField(decodeStringA(fieldOffset, fieldSize, (byte) fieldSize)).set(null, fourthState);
                long now;
                try {
                    now = ((Long) Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                float maxVolume = AudioTrack.getMaxVolume();
                Class stampHolder = (Class) ReflectionHelper.getClassForName((maxVolume > 0.0F ? 1
                        : maxVolume == 0.0F ? 0 : -1) + 36, (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 142);
                byte[] bytes = stringBytesA;
                byte stampOffset = (byte) bytes[42];
                stampHolder.getField(decodeStringA(stampOffset, (byte) (stampOffset | 0x37), (byte) bytes[35]))
                        .set(null, stamp);
            }
            int fourthExpected = ((int[]) fourthState[1])[0];
            int fourthActual = ((int[]) fourthState[0])[0];
            if (fourthActual != fourthExpected) {
                // The mismatch path expects the state to have a third entry that is a String or
                // null. The cast or the index fails otherwise, and in any case the division on the
                // next line throws as in stage two.
                new ArrayList<>().add((String) fourthState[2]);
                Toast.makeText(null, fourthActual / ((fourthActual - 1) * fourthActual % 2), 0).show();
            }
            // Stage five uses a window of 1861 and different holder arguments. A missing Context
            // here completes onCreate early instead of skipping to another stage.
            Object[] fifthState;
            fifthLoaded: {
                fifthReload: {
                    try {
                        int holderIndex = 27 - Color.alpha(0);
                        char holderKey = (char) (60048 - TextUtils.indexOf("", ""));
                        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class holder = (Class) ReflectionHelper.getClassForName(holderIndex, holderKey,
                                180 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1));
                        byte fieldOffset = (byte) stringBytesA[17];
                        // With a stamp of 20000, readings up to 21861 reuse the cache and 21862
                        // recomputes.
                        long stamp = holder.getField(decodeStringA(fieldSeed, fieldOffset, (byte) fieldOffset)).getLong(null);
                        if (stamp == -1L) {
                            break fifthReload;
                        }
                        if (stamp + 1861L < ((Long) Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName)
                                .invoke(null)).longValue()) {
                            break fifthReload;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ReflectionHelper.getClassForName(TextUtils.indexOf("", "", 0)
                            + 27, (char) (60048 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                            179 - Drawable.resolveOpacity(0, 0));
                    byte[] bytes = stringBytesA;
                    fifthState = (Object[]) holder.getField(decodeStringA((byte) bytes[55], (byte) 82, (byte) bytes[20]))
                            .get(null);
                    break fifthLoaded;
                }
                int contextSeed = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1867983741;
                int contextOffset = android.os.Process.getGidForName("") - 1570041389;
                long uptimeMillis = SystemClock.uptimeMillis();
                byte contextKey = (byte) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                short contextShift = (short) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                int contextLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 52;
                Object[] contextClassResult = new Object[1];
                decodeStringC(contextSeed, contextOffset, contextKey, contextShift, contextLength, contextClassResult);
                Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                int getterSeed = View.resolveSize(0, 0) + 1867983743;
                int getterOffset = -1570041366 - (byte) KeyEvent.getModifierMetaStateMask();
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                byte getterKey = (byte) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1);
                long cpuTime = android.os.Process.getElapsedCpuTime();
                short getterShift = (short) (1 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
                int getterLength = -60 - TextUtils.indexOf("", "");
                Object[] getterResult = new Object[1];
                decodeStringC(getterSeed, getterOffset, getterKey, getterShift, getterLength, getterResult);
                Context context = (Context) contextClass.getMethod((String) getterResult[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Unlike stages two and three, stage five handles a null Context by finishing the
                // normal setup and returning, so the fifth comparison is skipped.
                if (context == null) {
                    super.onCreate(bundle);
                    // "window" is the value of Context.WINDOW_SERVICE, so this is the activity's
                    // WindowManager.
                    display = ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay();
                    return;
                }
                int thisCode;
                try {
                    Object[] args = {this};
                    byte codeKey = (byte) stringBytesB[25];
                    Object[] codeClassResult = new Object[1];
                    decodeStringD((byte) 37, codeKey, (byte) codeKey, codeClassResult);
                    Class<?> codeClass = Class.forName((String) codeClassResult[0]);
                    byte codeMethodStart = (byte) -stringBytesB[35];
                    byte codeMethodSeed = (byte) stringBytesB[9];
                    byte codeMethodSize = (byte) stringBytesB[25];
                    Object[] codeMethodResult = new Object[1];
                    decodeStringD(codeMethodStart, codeMethodSeed, codeMethodSize, codeMethodResult);
                    thisCode = ((Integer) codeClass.getMethod((String) codeMethodResult[0], Object.class)
                            .invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments are (Context, code, 4), matched to the parameter types
                    // (decoded type, int, int). The decoded first type must accept the application
                    // Context, or getMethod or invoke fails.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = thisCode;
                    args[0] = context;
                    // The class and method names come from decodeStringB, driven by stringBytesG
                    // entries 90, 36, 19 and 39.
                    Class<?> checkClass = Class.forName(decodeStringB((byte) stringBytesG[90], (byte) stringBytesG[36],
                            (byte) stringBytesG[90]));
                    String checkMethodName = decodeStringB((byte) stringBytesG[19], (byte) stringBytesG[39],
                            (byte) stringBytesG[19]);
                    Class[] parameterTypes = new Class[3];
                    byte typeStart = (byte) stringBytesB[25];
                    byte typeSeed = (byte) -stringBytesB[32];
                    byte typeSize = (byte) stringBytesB[9];
                    Object[] typeResult = new Object[1];
                    decodeStringD(typeStart, typeSeed, typeSize, typeResult);
                    // The first parameter type is decoded by decodeStringD from stringBytesB
                    // entries 25, 32 and 9.
                    parameterTypes[0] = Class.forName((String) typeResult[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    fifthState = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) ReflectionHelper.getClassForName(27
                        - ExpandableListView.getPackedPositionType(0L), (char) (TextUtils.getTrimmedLength("") + 60048),
                        179 - Color.blue(0));
                byte[] bytes = stringBytesA;
                // Stores the new state under the field name built from entries 55 and 20 with the
                // fixed 82, the same name the cached path reads.
                holder.getField(decodeStringA((byte) bytes[55], (byte) 82, (byte) bytes[20])).set(null, fifthState);
                long now;
                try {
                    now = ((Long) Class.forName(sourceClassName).getDeclaredMethod(sourceMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                Class stampHolder = (Class) ReflectionHelper.getClassForName(27
                        - (ViewConfiguration.getJumpTapTimeout() >> 16), (char) (60048 - TextUtils.indexOf("", "", 0)),
                        179 - Gravity.getAbsoluteGravity(0, 0));
                byte fieldOffset = (byte) stringBytesA[17];
                // Stores the stamp under the name built from fieldSeed and entry 17, which is why
                // fieldSeed must still hold 49 at this point.
                stampHolder.getField(decodeStringA(fieldSeed, fieldOffset, (byte) fieldOffset)).set(null, stamp);
            }
            int fifthExpected = ((int[]) fifthState[1])[0];
            int fifthActual = ((int[]) fifthState[0])[0];
            if (fifthActual != fifthExpected) {
                // On mismatch, the whole state array goes to two static methods of a looked-up
                // class, named IconCompatParcelizer and RemoteActionCompatParcelizer. Their
                // results are added to the list before the null unboxing throws.
                List list = new ArrayList<>();
                Object firstEntry;
                try {
                    Object[] args = {fifthState};
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int helperIndex = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 22;
                    char helperKey = (char) (TextUtils.getOffsetAfter("", 0) + 63938);
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // Each helper is called with one Object[] argument, and args wraps fifthState
                    // as that single element.
                    firstEntry = ((Class) ReflectionHelper.getClassForName(helperIndex, helperKey,
                            (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1152))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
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
                    Object[] args = {fifthState};
                    secondEntry = ((Class) ReflectionHelper.getClassForName(22 - TextUtils.lastIndexOf("", '0'),
                            (char) (63938 - View.combineMeasuredStates(0, 0)), 1152 - (KeyEvent.getMaxKeyCode() >> 16)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondEntry);
                Toast.makeText(null, fifthActual + ((Integer) null).intValue(), 1).show();
            }
            // Reached only when no stage threw. The Display captured here is what the listener
            // reads, and the fragment lifecycle runs onCreate before onResume enables that
            // listener.
            super.onCreate(bundle);
            display = ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay();
        } catch (Throwable thrown) {
            // Every Throwable, including a checked exception surfaced from getCause, leaves
            // through rethrow with its type and stack unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Runs on every resume. It is the only place the listener is created or enabled, so rotation
     * callbacks happen only between onResume and onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Keeps the activity in its current orientation while this dialog is resumed. onPause
        // restores SCREEN_ORIENTATION_UNSPECIFIED.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // Created once and reused, so repeated resume and pause cycles enable and disable the same
        // listener.
        if (this.orientationListener == null) {
            this.orientationListener = new OrientationUtils.OrientationListener(getActivity()) {
                @Override
                public final void onRotationChanged(int orientation) {
                    // Adds the display's current rotation in degrees, and ROTATION_0 leaves the
                    // value unchanged. For example, a reported 90 with ROTATION_270 becomes 360,
                    // which getRotationCompensation turns into 0.
                    switch (OrientationAwareDialogFragment.this.display.getRotation()) {
                        case Surface.ROTATION_90:
                            orientation += 90;
                            break;
                        case Surface.ROTATION_180:
                            orientation += 180;
                            break;
                        case Surface.ROTATION_270:
                            orientation += 270;
                            break;
                    }
                    // Subclasses get the compensated angle, not the raw one.
                    OrientationAwareDialogFragment.this.onRotation(OrientationAwareDialogFragment.this.getRotationCompensation(orientation));
                }
            };
        }
        // Enabled on every resume, including the first, because onPause disables the listener
        // without clearing it.
        this.orientationListener.enable();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because getActivity returns null when no activity is attached, and the
        // orientation reset is then skipped.
        if (!(getActivity() == null)) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // Null only if onResume never ran, in which case there is nothing to disable.
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
    }

    /**
     * (360 - orientation) % 360 maps 0 to 0, 90 to 270, 180 to 180 and 270 to 90, and then 270
     * becomes -90. Java's % keeps the sign of the dividend, so inputs above 360 give negative
     * values: 450 gives -90 and 629 gives -269.
     */
    protected int getRotationCompensation(int orientation) {
        int compensation = (360 - orientation) % 360;
        return compensation == 270 ? -90 : compensation;
    }

    // Builds a string from the byte or short table into output[0].
    private static void decodeStringC(int seed, int offset, byte key, short shift, int length, Object[] output) {
        // UploadStatus works as a mutable record for the walk, holding the table index, the
        // current and previous character, and the loop counter.
        UploadStatus status = new UploadStatus();
        StringBuilder result = new StringBuilder();
        // The (int) cast keeps only the low 32 bits of the long mask, so each masked field is in
        // effect XORed with an int constant.
        int count = length + (int) (stringXorKey ^ 0x164fc120d0494549L);
        int fromTable;
        // A count of exactly -1 means the length is stored in the table. fromTable becomes 1, and
        // the walk later starts one index further along.
        if (count == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] table = stringBytesC;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    decoded[i] = (byte) (int) (table[i] ^ 0x164fc120d0494549L);
                }
                table = decoded;
            }
            // The length is read at offset plus the masked offset. A byte entry limits the count
            // to -128 to 127, and a short entry to the short range.
            if (table != null) {
                count = (byte) ((byte) (int) (stringBytesC[offset
                        + (int) (stringOffsetA ^ 0x164fc120d0494549L)] ^ 0x164fc120d0494549L)
                        + (int) (stringXorKey ^ 0x164fc120d0494549L));
            } else {
                count = (short) ((short) (int) (stringShorts[offset
                        + (int) (stringOffsetA ^ 0x164fc120d0494549L)] ^ 0x164fc120d0494549L)
                        + (int) (stringXorKey ^ 0x164fc120d0494549L));
            }
        }
        // A count of 0 or less appends nothing, so output[0] holds a string of length 0.
        if (count > 0) {
            // The walk starts at the high end and moves down. With offset 10, count 4, fromTable 0
            // and a masked offset of 0, it starts at 12 and reads 12, 11 and 10 for the three
            // characters after the first.
            status.index = offset + count - 2
                    + (int) (stringOffsetA ^ 0x164fc120d0494549L) + fromTable;
            // The first character comes from the seed alone, and no table entry is read for it.
            status.currentChar = (char) (seed + (int) (stringOffsetB ^ 0x164fc120d0494549L));
            result.append(status.currentChar);
            status.previousChar = status.currentChar;
            byte[] table = stringBytesC;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    decoded[i] = (byte) (int) (table[i] ^ 0x164fc120d0494549L);
                }
                table = decoded;
            }
            // The lookup below reads the raw stringBytesC and XORs each entry as it goes. The
            // table choice depends only on whether stringBytesC is null.
            int useBytes = table != null ? 1 : 0;
            status.counter = 1;
            while (status.counter < count) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (stringBytesC[status.index--] ^ 0x164fc120d0494549L);
                    // Each later character is the previous one plus ((entry + shift) XOR key), so
                    // the table holds differences. For example, a previous 'a' (97) with a term of
                    // 1 gives 'b'.
                    status.currentChar = (char) (status.previousChar + ((byte) (value + shift) ^ key));
                } else {
                    short value = (short) (int) (stringShorts[status.index--] ^ 0x164fc120d0494549L);
                    status.currentChar = (char) (status.previousChar + ((short) (value + shift) ^ key));
                }
                result.append(status.currentChar);
                status.previousChar = status.currentChar;
                status.counter++;
            }
        }
        // The result goes into the caller's array because the method returns void.
        output[0] = result.toString();
    }

    // Builds a string from stringBytesA.
    private static String decodeStringA(short seed, int start, short size) {
        byte[] data = stringBytesA;
        // With size 3, the output is 7 bytes. The first is seed + 65, and each of the next six
        // subtracts (entry + 1) from the previous value, reading entries from start + 4 upward.
        int length = size + 4;
        int value = seed + 65;
        int index = start + 4;
        byte[] out = new byte[length];
        int position;
        if (data == null) {
            value = index + -length - 1;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Only the low 8 bits of the int value are stored, so wrapping past -128 or 127 is
            // absorbed by the byte cast.
            out[position] = (byte) value;
            if (++position == length) {
                // new String(bytes, 0) is the deprecated hibyte constructor. Each char is the
                // unsigned byte with a zero high byte, so the result is Latin-1 text.
                return new String(out, 0);
            }
            byte step = data[index];
            index++;
            value = value + -step - 1;
        }
    }

    // Builds a string from stringBytesG.
    private static String decodeStringB(byte seed, int start, byte size) {
        byte[] data = stringBytesG;
        // Seed and size are scaled: seed 1 starts at 73, size 1 gives 20 bytes and size 0 gives
        // 106. A size of 2 or more makes the length negative, and creating the array throws
        // NegativeArraySizeException.
        int value = 99 - seed * 26;
        int index = start + 4;
        int length = 106 - size * 86;
        byte[] out = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            value = value + index - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // index is incremented before each read, so the first entry used is start + 5, one
            // place later than in decodeStringA. Values then grow by (entry - 4).
            index++;
            out[position] = (byte) value;
            // The check comes before position advances, so the final byte is written without
            // reading another entry, and length - 1 entries are consumed.
            if (position == last) {
                return new String(out, 0);
            }
            position++;
            value = value + data[index] - 4;
        }
    }

    // Builds a string from stringBytesB into output[0].
    private static void decodeStringD(byte start, short seed, short size, Object[] output) {
        int value = 106 - seed;
        int index = start + 4;
        // size 2 gives 30 bytes and seed 6 starts at 100. Each later byte subtracts (entry + 4),
        // reading from start + 4 upward.
        int length = size * 7 + 16;
        byte[] data = stringBytesB;
        byte[] out = new byte[length];
        int position;
        if (data == null) {
            index++;
            value = length + -value - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            out[position] = (byte) value;
            // next is compared before any table read, so a length of 1 returns after one byte and
            // reads nothing.
            if (next == length) {
                // Uses the same hibyte String constructor as the other decoders, so each char is
                // the unsigned byte value.
                output[0] = new String(out, 0);
                return;
            }
            byte step = data[index];
            index++;
            value = value + -step - 4;
            position = next;
        }
    }

    /**
     * The unchecked cast to T is erased at run time, so the original Throwable is thrown as it is.
     * Callers, where T is inferred as RuntimeException, need no throws clause, and the
     * RuntimeException return type lets them write throw rethrow(x) so the compiler sees that path
     * end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
