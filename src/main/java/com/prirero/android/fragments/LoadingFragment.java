/*
 * Shows a full-screen loading dialog whose determinate or indeterminate mode and optional title
 * come from the argument Bundle that loadingArgs builds. Before onCreate sets the dialog up, it
 * runs five cached checks in a fixed order. Each check looks up its classes, fields and methods
 * through ReflectionHelper and the decoder methods, then compares two int counters held in a state
 * array. onCreateView builds a DownloadProgressController over the inflated layout and wires its
 * cancel button. onSaveInstanceState stores the cancellation flag under the key that onCreate
 * reads back, and removeSelf repeats the first check before it dismisses the dialog.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.NavDirectionsType;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import o.CancelClickListener;
import o.DecodeState;
import common.ErrorLogger;
import o.IntArrayHolder;
import app.DownloadProgressController;
import o.ReflectionHelper;
import shared.TranslationRegistry;

/**
 * A DialogFragment that draws its own full-screen content. Every check state and timestamp lives
 * in static fields of reflectively loaded classes, not in this instance, so a result computed by
 * one instance can be reused by later instances until it goes stale.
 */
public class LoadingFragment extends DialogFragment {
    /**
     * Set in onCreateView to the controller that owns the inflated views. It stays null until the
     * view has been created.
     */
    private DownloadProgressController view;
    /**
     * Flag that requestDownloadingCancellation sets. onCreate replaces this instance with the one
     * saved in the Bundle when the fragment is recreated, so a cancellation request survives a
     * configuration change.
     */
    private AtomicBoolean cancellationTracker = new AtomicBoolean();
    /**
     * Byte table that decodeStringB walks. Each entry is added to the previous output byte to give
     * the next one.
     */
    public static final byte[] emptyBytes = {};
    public static final int maskByte = 255;
    /**
     * Byte table that decodeStringA walks. Its entries are also indexed directly in onCreate and
     * removeSelf to form decoder arguments.
     */
    public static final byte[] encodedBytes = {};
    public static final int markerValue = 51;
    /**
     * The four key chars, key0 to key3, feed the round function in decryptChars. Each is XORed
     * with the same long constant, and only its low 16 bits are kept by the char cast.
     */
    private static char key0 = '\ucfd0';
    private static char key3 = '\u2ed7';
    /**
     * Byte table that decodeStringC walks. Single entries of it also serve as offsets and keys for
     * the hash class and method names.
     */
    private static byte[] classNameBytes = new byte[]{};
    /**
     * Masked to form the first decodeStringA argument. For example, 119 & 0x1de is 86, 119 & 0x1db
     * is 83 and 119 & 0x1f is 23, which decodeStringA turns into start positions 4, 7 and 67.
     */
    public static final int seedByte = 119;
    private static char key1 = '\u5fdf';
    private static char key2 = '\ub21d';

    /**
     * The five checks must finish before super.onCreate runs. Any check can throw, and when it
     * does the fragment is never styled and its saved flag is never restored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The reflective calls below can throw checked Throwables that onCreate cannot declare.
        // The outer catch passes them through rethrow without wrapping them.
        try {
            char[] encodedClockClass = {};
            // Length passed to decryptChars. Only this many leading chars of the decrypted buffer
            // become the name, so any padding in the encoded array is dropped.
            int clockClassLength = 22 - TextUtils.getCapsMode("", 0, 0);
            Object[] clockClassResult = new Object[1];
            // The clock class and method names are decrypted once here. Every freshness test and
            // timestamp write in onCreate then calls the clock through them.
            decryptChars(encodedClockClass, clockClassLength, clockClassResult);
            String clockClassName = (String) clockClassResult[0];
            char[] encodedClockMethod = {};
            int clockMethodLength = 15 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            Object[] clockMethodResult = new Object[1];
            decryptChars(encodedClockMethod, clockMethodLength, clockMethodResult);
            String clockMethodName = (String) clockMethodResult[0];
            // Integrity checks: each result is cached in a reflected field together with the time it was computed.
            Object[] firstState;
            // Labeled blocks stand in for an if/else. Leaving firstCheckRefresh normally means the
            // cached state is fresh and is read back. Breaking out of it falls through to the code
            // that recomputes the state and stamps it.
            firstCheckDone: {
                firstCheckRefresh: {
                    try {
                        // Reads a static long field that holds the clock value taken when this
                        // check last ran. The field name is decoded with position seed 86, which
                        // decodeStringA turns into a start of 4 in encodedBytes.
                        long lastCheckTime = ((Class) ReflectionHelper.loadClass(Gravity.getAbsoluteGravity(0, 0) + 3,
                                (char) (ViewConfiguration.getTouchSlop() >> 8),
                                131 - (ViewConfiguration.getEdgeSlop() >> 16)))
                                .getField(decodeStringA((byte) (seedByte & 0x1de), (byte) -encodedBytes[56],
                                        (byte) encodedBytes[17])).getLong(null);
                        // -1 marks a check that has never run, so the state is computed from
                        // scratch.
                        if (lastCheckTime == -1L) {
                            break firstCheckRefresh;
                        }
                        // Cached results expire after 1882 clock units. For example, a stamp of
                        // 10000 with the clock at 11900 gives 11882 < 11900, so the check
                        // recomputes. At 11800 the cached state is reused.
                        if (lastCheckTime + 1882L < ((Long) Class.forName(clockClassName)
                                .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break firstCheckRefresh;
                        }
                    } catch (Exception e) {
                        // Any failure while finding or reading the timestamp, or while calling the
                        // clock, surfaces as a plain RuntimeException with no cause.
                        throw new RuntimeException();
                    }
                    // Fresh path: the state array computed earlier is read from another static
                    // field of a reflectively loaded class. The array is reused as it is, not
                    // copied.
                    firstState = (Object[]) ((Class) ReflectionHelper.loadClass(Drawable.resolveOpacity(0, 0) + 3,
                            (char) TextUtils.getCapsMode("", 0, 0),
                            131 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                            .getField(decodeStringA((byte) (seedByte & 0x1db), (byte) -encodedBytes[49], (byte) 24))
                            .get(null);
                    // Skips both the recomputation and the new timestamp, so a fresh cache keeps
                    // its original stamp and still expires on time.
                    break firstCheckDone;
                }
                // A new instance of a reflectively loaded class, built with its no-argument
                // constructor, becomes the input to the checksum method.
                Object checker;
                try {
                    checker = ((Class) ReflectionHelper.loadClass(26 - View.getDefaultSize(0, 0),
                            (char) (31797 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                            205 - TextUtils.indexOf("", '0'))).getDeclaredConstructor((Class[]) null)
                            .newInstance((Object[]) null);
                } catch (Throwable e) {
                    // Reflective constructors and Method.invoke wrap the callee's exception.
                    // Rethrowing the cause lets the original exception reach the caller, and the
                    // Throwable itself is thrown only when it has no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte fieldLength;
                int checksum;
                try {
                    Object[] checkArgs = {checker};
                    int classIndex = View.resolveSizeAndState(0, 0, 0) + 3;
                    char classKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                    float minVolume = AudioTrack.getMinVolume();
                    Class checkClass = (Class) ReflectionHelper.loadClass(classIndex, classKey,
                            131 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    // 119 & 0x1db gives 83, so decodeStringA starts at encodedBytes[7]. The same
                    // three arguments later name the static field that stores the state.
                    byte nameKey = (byte) (seedByte & 0x1db);
                    byte nameOffset = (byte) -encodedBytes[49];
                    // A length seed of 24 gives a 28-byte name, since decodeStringA adds 4. The
                    // variable is kept so the state-field write below uses the same length.
                    fieldLength = (byte) 24;
                    // Invokes a static method that takes the checker, its parameter type also
                    // being resolved through ReflectionHelper, and unboxes the Integer it returns
                    // as the expected value.
                    checksum = (Integer) checkClass.getMethod(decodeStringA(nameKey, nameOffset, fieldLength),
                            (Class) ReflectionHelper.loadClass(ExpandableListView.getPackedPositionType(0L) + 8,
                                    (char) (android.os.Process.getGidForName("") + 1),
                                    TextUtils.indexOf("", "", 0, 0) + 134)).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A fresh state is {actual, expected}, with actual fixed at 0. The check below
                // passes only when the computed checksum is 0. For example, a checksum of 7 gives
                // 0 != 7 and takes the mismatch path.
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = checksum;
                // The state field is written before the timestamp. A later call that sees a fresh
                // stamp therefore finds the state written by the same refresh.
                int stateClassIndex = 2 - android.os.Process.getGidForName("");
                char stateClassKey = (char) TextUtils.getTrimmedLength("");
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ((Class) ReflectionHelper.loadClass(stateClassIndex, stateClassKey,
                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 130))
                        .getField(decodeStringA((byte) (seedByte & 0x1db), (byte) -encodedBytes[49], fieldLength))
                        .set(null, firstState);
                long now;
                try {
                    // Reads the clock a second time, after the work is done, so the stamp records
                    // when the result was stored rather than when the check began.
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Field.set takes an Object, so the clock value is boxed before the write.
                Long checkTime = now;
                Class timeClass = (Class) ReflectionHelper.loadClass(Color.red(0) + 3, (char) Color.red(0),
                        Color.argb(0, 0, 0, 0) + 131);
                byte timeKey = (byte) (seedByte & 0x1de);
                byte[] table = encodedBytes;
                // Stamps the check in the field that the freshness test above reads, so the next
                // call within 1882 units reuses this state.
                timeClass.getField(decodeStringA(timeKey, (byte) -table[56], (byte) table[17])).set(null, checkTime);
            }
            // Both values are read from one-element int arrays, so fresh and cached states are
            // compared the same way.
            int firstExpected = ((int[]) firstState[1])[0];
            int firstActual = ((int[]) firstState[0])[0];
            if (firstActual != firstExpected) {
                // Records both counters and the constant 4096 in an IntArrayHolder. The new object
                // is not kept here.
                new IntArrayHolder(firstActual, firstExpected, 4096);
                // Unboxing the null Integer throws a NullPointerException before makeText is
                // entered, so this branch always ends onCreate with that exception.
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            // The second check has the same refresh-or-reuse shape, but its state comes from a
            // method that needs an application Context and a hash of this fragment.
            secondCheckDone: {
                Object[] secondState;
                secondStateReady: {
                    secondCheckRefresh: {
                        try {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            // The class index depends only on the sign of the zoom controls
                            // timeout, giving 37, 38 or 39.
                            int classIndex = 38 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            char classKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            long lastCheckTime = ((Class) ReflectionHelper.loadClass(classIndex, classKey,
                                    (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 141))
                                    .getField(decodeStringA((byte) encodedBytes[17], (byte) encodedBytes[55],
                                            (byte) -encodedBytes[57])).getLong(null);
                            // A never-run stamp of -1 forces recomputation here too.
                            if (lastCheckTime == -1L) {
                                break secondCheckRefresh;
                            }
                            // This check's cache window is 2011 clock units, longer than the first
                            // check's 1882.
                            if (lastCheckTime + 2011L < ((Long) Class.forName(clockClassName)
                                    .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break secondCheckRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int stateClassIndex = 37 - TextUtils.indexOf("", "");
                        char stateClassKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class stateClass = (Class) ReflectionHelper.loadClass(stateClassIndex, stateClassKey,
                                143 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                        byte[] table = encodedBytes;
                        // Reuses the cached second state, looked up with field-name arguments
                        // taken from encodedBytes[86], [17] and [20].
                        secondState = (Object[]) stateClass.getField(decodeStringA((byte) table[86], (byte) table[17],
                                (byte) table[20])).get(null);
                        break secondStateReady;
                    }
                    // Names of a holder class and its static getter are decrypted at run time. The
                    // getter is called with no arguments to obtain a Context.
                    char[] encodedHolderClass = {};
                    int holderClassLength = TextUtils.indexOf("", '0') + 27;
                    Object[] holderClassResult = new Object[1];
                    decryptChars(encodedHolderClass, holderClassLength, holderClassResult);
                    Class<?> contextHolderClass = Class.forName((String) holderClassResult[0]);
                    char[] encodedGetter = {};
                    int getterLength = View.resolveSizeAndState(0, 0, 0) + 18;
                    Object[] getterResult = new Object[1];
                    decryptChars(encodedGetter, getterLength, getterResult);
                    // A null result from the getter is allowed and is handled just below.
                    Context context = (Context) contextHolderClass.getMethod((String) getterResult[0])
                            .invoke(null, (Object[]) null);
                    // Narrows to the application Context, so the verify method never holds this
                    // fragment's activity.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context, the whole second check, including its comparison, is
                    // skipped and onCreate moves on to the third check.
                    if (context == null) {
                        break secondCheckDone;
                    }
                    int hash;
                    try {
                        // The fragment itself is passed to a static method whose class and method
                        // names come from decodeStringC. Its Integer result is the hash.
                        Object[] hashArgs = {this};
                        byte hashClassOffset = (byte) -classNameBytes[32];
                        byte hashClassKey = (byte) classNameBytes[9];
                        Object[] hashClassResult = new Object[1];
                        // Position seed 36 means decodeStringC reads classNameBytes from index 41.
                        // The value seed is the negated entry 32 and the length seed is entry 9.
                        decodeStringC((short) 36, hashClassOffset, hashClassKey, hashClassResult);
                        Class<?> hashClass = Class.forName((String) hashClassResult[0]);
                        byte hashMethodOffset = (byte) (classNameBytes[30] + 1);
                        byte hashMethodKey = (byte) classNameBytes[9];
                        Object[] hashMethodResult = new Object[1];
                        decodeStringC((short) 21, hashMethodOffset, hashMethodKey, hashMethodResult);
                        hash = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class)
                                .invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The arguments must follow the looked-up signature (Context, int). Slot 0
                        // holds the Context and slot 1 holds the boxed hash.
                        Object[] verifyArgs = new Object[2];
                        verifyArgs[1] = hash;
                        verifyArgs[0] = context;
                        int classIndex = KeyEvent.normalizeMetaState(0) + 37;
                        char classKey = (char) View.MeasureSpec.getMode(0);
                        float minVolume = AudioTrack.getMinVolume();
                        Class verifyClass = (Class) ReflectionHelper.loadClass(classIndex, classKey,
                                142 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        byte nameKey = (byte) (seedByte & 0x1f);
                        // nameKey is 23, so the name starts at encodedBytes[67], and its doubled
                        // byte, 46, is the value seed, giving a first byte of 119 - 46 = 73.
                        secondState = (Object[]) verifyClass.getMethod(decodeStringA(nameKey, (byte) (nameKey << 1),
                                (byte) encodedBytes[35]), Context.class, int.class).invoke(null, verifyArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class stateClass = (Class) ReflectionHelper.loadClass(36 - android.os.Process.getGidForName(""),
                            (char) (KeyEvent.getMaxKeyCode() >> 16), 141 - ImageFormat.getBitsPerPixel(0));
                    byte[] table = encodedBytes;
                    // Stores the new state under the field name that the reuse path at 194 reads.
                    stateClass.getField(decodeStringA((byte) table[86], (byte) table[17], (byte) table[20]))
                            .set(null, secondState);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int timeClassIndex = 38 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    char timeClassKey = (char) View.MeasureSpec.getMode(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class timeClass = (Class) ReflectionHelper.loadClass(timeClassIndex, timeClassKey,
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 141);
                    byte[] timeTable = encodedBytes;
                    // Stamps the second check in the field whose name uses encodedBytes[17], [55]
                    // and the negated [57], matching the freshness read at 174.
                    timeClass.getField(decodeStringA((byte) timeTable[17], (byte) timeTable[55],
                            (byte) -timeTable[57])).set(null, checkTime);
                }
                int secondExpected = ((int[]) secondState[1])[0];
                int secondActual = ((int[]) secondState[0])[0];
                // As with the first check, expected is element 1 and actual is element 0.
                if (secondActual != secondExpected) {
                    new IntArrayHolder(secondActual, secondExpected, 512);
                    // (n - 1) * n is a product of consecutive ints and stays even even when it
                    // overflows, so % 2 is 0. The division throws ArithmeticException for every n,
                    // for example n = 5 gives 5 / (20 % 2) = 5 / 0.
                    Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), 0).show();
                }
            }
            // The third check repeats the Context and hash path of the second one, with its own
            // class indices and field names.
            thirdCheckDone: {
                Object[] thirdState;
                thirdStateReady: {
                    byte fieldLength;
                    thirdCheckRefresh: {
                        try {
                            Class checkClass = (Class) ReflectionHelper.loadClass(85 - AndroidCharacter.getMirror('0'),
                                    (char) View.MeasureSpec.getMode(0), 142 - View.combineMeasuredStates(0, 0));
                            byte nameKey = (byte) (seedByte & 0x1db);
                            byte nameOffset = (byte) -encodedBytes[49];
                            // Set inside the try so the recompute path can reuse the same 28-byte
                            // name length when it writes the timestamp.
                            fieldLength = (byte) 24;
                            long lastCheckTime = checkClass.getField(decodeStringA(nameKey, nameOffset, fieldLength))
                                    .getLong(null);
                            if (lastCheckTime == -1L) {
                                break thirdCheckRefresh;
                            }
                            // The third cache window is 1937 clock units.
                            if (lastCheckTime + 1937L < ((Long) Class.forName(clockClassName)
                                    .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break thirdCheckRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int stateClassIndex = 37 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class stateClass = (Class) ReflectionHelper.loadClass(stateClassIndex,
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                142 - Color.blue(0));
                        byte stateKey = (byte) (seedByte & 0x1de);
                        byte[] table = encodedBytes;
                        // Reuses the cached third state, whose field name starts at position 4
                        // (seed 86).
                        thirdState = (Object[]) stateClass.getField(decodeStringA(stateKey, (byte) -table[56],
                                (byte) table[17])).get(null);
                        break thirdStateReady;
                    }
                    char[] encodedHolderClass = {};
                    int holderClassLength = 26 - View.MeasureSpec.getSize(0);
                    Object[] holderClassResult = new Object[1];
                    decryptChars(encodedHolderClass, holderClassLength, holderClassResult);
                    Class<?> contextHolderClass = Class.forName((String) holderClassResult[0]);
                    char[] encodedGetter = {};
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int getterLength = 18 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    Object[] getterResult = new Object[1];
                    decryptChars(encodedGetter, getterLength, getterResult);
                    Context context = (Context) contextHolderClass.getMethod((String) getterResult[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // Like the second check, a missing Context skips the whole third check.
                        break thirdCheckDone;
                    }
                    int hash;
                    try {
                        Object[] hashArgs = {this};
                        byte hashClassOffset = (byte) -classNameBytes[32];
                        byte hashClassKey = (byte) classNameBytes[9];
                        Object[] hashClassResult = new Object[1];
                        decodeStringC((short) 36, hashClassOffset, hashClassKey, hashClassResult);
                        Class<?> hashClass = Class.forName((String) hashClassResult[0]);
                        byte hashMethodOffset = (byte) (classNameBytes[30] + 1);
                        byte hashMethodKey = (byte) classNameBytes[9];
                        Object[] hashMethodResult = new Object[1];
                        decodeStringC((short) 21, hashMethodOffset, hashMethodKey, hashMethodResult);
                        hash = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class)
                                .invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] verifyArgs = new Object[2];
                        verifyArgs[1] = hash;
                        verifyArgs[0] = context;
                        int classIndex = TextUtils.indexOf("", "", 0) + 37;
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        // Calls a static (Context, int) method to obtain the third state. Its name
                        // comes from encodedBytes[86], [17] and [20].
                        thirdState = (Object[]) ((Class) ReflectionHelper.loadClass(classIndex,
                                (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                TextUtils.indexOf("", '0') + 143))
                                .getMethod(decodeStringA((byte) encodedBytes[86], (byte) encodedBytes[17],
                                        (byte) encodedBytes[20]), Context.class, int.class).invoke(null, verifyArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    Class stateClass = (Class) ReflectionHelper.loadClass((packedPosition < 0L ? -1
                            : packedPosition == 0L ? 0 : 1) + 37,
                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16), 141 - MotionEvent.axisFromString(""));
                    byte stateKey = (byte) (seedByte & 0x1de);
                    byte[] table = encodedBytes;
                    // The state is written before the stamp, for the same reason as in the first
                    // check.
                    stateClass.getField(decodeStringA(stateKey, (byte) -table[56], (byte) table[17])).set(null, thirdState);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    // Stamps the third check. The field name is built from the fieldLength kept at
                    // 295 and matches the freshness read at 296.
                    int timeClassIndex = TextUtils.getTrimmedLength("") + 37;
                    char timeClassKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    ((Class) ReflectionHelper.loadClass(timeClassIndex, timeClassKey,
                            143 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                            .getField(decodeStringA((byte) (seedByte & 0x1db), (byte) -encodedBytes[49], fieldLength))
                            .set(null, checkTime);
                }
                // Compared like the other checks. A mismatch throws ArithmeticException at 403.
                int thirdExpected = ((int[]) thirdState[1])[0];
                int thirdActual = ((int[]) thirdState[0])[0];
                if (thirdActual != thirdExpected) {
                    new IntArrayHolder(thirdActual, thirdExpected, 4);
                    // The divisor is always zero, as at 282.
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }
            // The fourth check needs no Context. It always runs, and its state is computed from
            // the fragment hash alone.
            Object[] fourthState;
            fourthStateReady: {
                fourthCheckRefresh: {
                    try {
                        Class checkClass = (Class) ReflectionHelper.loadClass(37 - TextUtils.getOffsetAfter("", 0),
                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                142 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        byte nameKey = (byte) (seedByte & 0x1f);
                        long lastCheckTime = checkClass.getField(decodeStringA(nameKey, (byte) (nameKey << 1),
                                (byte) encodedBytes[35])).getLong(null);
                        if (lastCheckTime == -1L) {
                            break fourthCheckRefresh;
                        }
                        // The fourth cache window is 1948 clock units.
                        if (lastCheckTime + 1948L < ((Long) Class.forName(clockClassName)
                                .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break fourthCheckRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int stateClassIndex = 37 - TextUtils.indexOf("", "", 0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // Reads the cached fourth state with a fixed name seed of 56 and a length of
                    // 30 + 4 = 34 bytes.
                    fourthState = (Object[]) ((Class) ReflectionHelper.loadClass(stateClassIndex,
                            (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            142 - (android.os.Process.myPid() >> 22)))
                            .getField(decodeStringA((byte) 56, (byte) encodedBytes[55], (byte) 30)).get(null);
                    break fourthStateReady;
                }
                // Computes the same fragment hash as the other checks, through the names decoded
                // from classNameBytes.
                int hash;
                try {
                    Object[] hashArgs = {this};
                    byte hashClassOffset = (byte) -classNameBytes[32];
                    byte hashClassKey = (byte) classNameBytes[9];
                    Object[] hashClassResult = new Object[1];
                    decodeStringC((short) 36, hashClassOffset, hashClassKey, hashClassResult);
                    Class<?> hashClass = Class.forName((String) hashClassResult[0]);
                    byte hashMethodOffset = (byte) (classNameBytes[30] + 1);
                    byte hashMethodKey = (byte) classNameBytes[9];
                    Object[] hashMethodResult = new Object[1];
                    decodeStringC((short) 21, hashMethodOffset, hashMethodKey, hashMethodResult);
                    hash = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class)
                            .invoke(null, hashArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The verify method takes only the int hash, matching the int.class parameter
                    // in the lookup below.
                    Object[] verifyArgs = {hash};
                    fourthState = (Object[]) ((Class) ReflectionHelper.loadClass(Color.alpha(0) + 37,
                            (char) (KeyEvent.getMaxKeyCode() >> 16), View.resolveSize(0, 0) + 142))
                            .getMethod(decodeStringA((byte) (seedByte & 0x1de), (byte) -encodedBytes[56],
                                    (byte) encodedBytes[17]), int.class).invoke(null, verifyArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stores the fourth state under the field that the reuse path at 428 reads.
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ((Class) ReflectionHelper.loadClass(38
                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                        (char) KeyEvent.keyCodeFromString(""), TextUtils.getOffsetAfter("", 0) + 142))
                        .getField(decodeStringA((byte) 56, (byte) encodedBytes[55], (byte) 30)).set(null, fourthState);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                Class timeClass = (Class) ReflectionHelper.loadClass(TextUtils.getOffsetAfter("", 0) + 37,
                        (char) KeyEvent.normalizeMetaState(0), 142 - TextUtils.indexOf("", "", 0, 0));
                // 119 & 0x1f is 23, the same seed the freshness read at 413 uses, so the stamp
                // lands in the field it checks.
                byte timeKey = (byte) (seedByte & 0x1f);
                timeClass.getField(decodeStringA(timeKey, (byte) (timeKey << 1), (byte) encodedBytes[35]))
                        .set(null, checkTime);
            }
            // The fourth state carries a third element besides the two counters.
            int fourthExpected = ((int[]) fourthState[1])[0];
            int fourthActual = ((int[]) fourthState[0])[0];
            if (fourthActual != fourthExpected) {
                // Element 2 of the fourth state is cast to String, so it must be a String or null,
                // or a ClassCastException is thrown here.
                new ArrayList<>().add((String) fourthState[2]);
                // A mismatch ends onCreate here with ArithmeticException, since the divisor is
                // always zero.
                Toast.makeText(null, fourthActual / ((fourthActual - 1) * fourthActual % 2), 0).show();
            }
            // The fifth check uses a Context, the hash and a third int argument, and its verify
            // class and method names come from decodeStringB.
            fifthCheckDone: {
                Object[] fifthState;
                fifthStateReady: {
                    fifthCheckRefresh: {
                        try {
                            long lastCheckTime = ((Class) ReflectionHelper.loadClass((ViewConfiguration.getTapTimeout()
                                    >> 16) + 27, (char) (Color.green(0) + 60048), 179 - Color.green(0)))
                                    .getField(decodeStringA((byte) (seedByte & 0x1de), (byte) -encodedBytes[56],
                                            (byte) encodedBytes[17])).getLong(null);
                            if (lastCheckTime == -1L) {
                                break fifthCheckRefresh;
                            }
                            // The fifth cache window is 1951 clock units.
                            if (lastCheckTime + 1951L < ((Long) Class.forName(clockClassName)
                                    .getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break fifthCheckRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class stateClass = (Class) ReflectionHelper.loadClass(27
                                - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 60049),
                                227 - AndroidCharacter.getMirror('0'));
                        byte[] table = encodedBytes;
                        // Reuses the cached fifth state through the same field name as the store
                        // at 591.
                        fifthState = (Object[]) stateClass.getField(decodeStringA((byte) table[86], (byte) table[17],
                                (byte) table[20])).get(null);
                        break fifthStateReady;
                    }
                    char[] encodedHolderClass = {};
                    int holderClassLength = TextUtils.getOffsetAfter("", 0) + 26;
                    Object[] holderClassResult = new Object[1];
                    decryptChars(encodedHolderClass, holderClassLength, holderClassResult);
                    Class<?> contextHolderClass = Class.forName((String) holderClassResult[0]);
                    char[] encodedGetter = {};
                    int getterLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 18;
                    Object[] getterResult = new Object[1];
                    decryptChars(encodedGetter, getterLength, getterResult);
                    Context context = (Context) contextHolderClass.getMethod((String) getterResult[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // Without a Context the fifth check is skipped, and onCreate goes on to
                        // its own setup.
                        break fifthCheckDone;
                    }
                    int hash;
                    try {
                        Object[] hashArgs = {this};
                        byte hashClassOffset = (byte) -classNameBytes[32];
                        byte hashClassKey = (byte) classNameBytes[9];
                        Object[] hashClassResult = new Object[1];
                        decodeStringC((short) 36, hashClassOffset, hashClassKey, hashClassResult);
                        Class<?> hashClass = Class.forName((String) hashClassResult[0]);
                        byte hashMethodOffset = (byte) (classNameBytes[30] + 1);
                        byte hashMethodKey = (byte) classNameBytes[9];
                        Object[] hashMethodResult = new Object[1];
                        decodeStringC((short) 21, hashMethodOffset, hashMethodKey, hashMethodResult);
                        hash = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class)
                                .invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The arguments fill a (class, int, int) signature: the Context, the hash
                        // and the constant 4.
                        Object[] verifyArgs = new Object[3];
                        verifyArgs[2] = 4;
                        verifyArgs[1] = hash;
                        verifyArgs[0] = context;
                        // A single emptyBytes entry supplies all three decodeStringB arguments,
                        // widened from byte to short and int.
                        byte classKey = (byte) emptyBytes[9];
                        byte classKeyCopy = (byte) classKey;
                        Class<?> verifyClass = Class.forName(decodeStringB(classKey, classKeyCopy, (byte) classKeyCopy));
                        byte methodKey = (byte) emptyBytes[25];
                        byte methodKeyCopy = (byte) methodKey;
                        String methodName = decodeStringB(methodKey, methodKeyCopy, (byte) methodKeyCopy);
                        Class[] parameterTypes = new Class[3];
                        byte paramClassOffset = (byte) classNameBytes[7];
                        byte paramClassKey = (byte) classNameBytes[25];
                        Object[] paramClassResult = new Object[1];
                        // Decodes the name of the first parameter type. decodeStringC gets
                        // classNameBytes[7] as its position seed and classNameBytes[25] as both
                        // value and length seed.
                        decodeStringC(paramClassOffset, paramClassKey, (byte) paramClassKey, paramClassResult);
                        parameterTypes[0] = Class.forName((String) paramClassResult[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The result is cast to Object[], and elements 0 and 1 must hold
                        // one-element int arrays for the comparison below.
                        fifthState = (Object[]) verifyClass.getMethod(methodName, parameterTypes).invoke(null, verifyArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    float minVolume = AudioTrack.getMinVolume();
                    Class stateClass = (Class) ReflectionHelper.loadClass((minVolume > 0.0F ? 1
                            : minVolume == 0.0F ? 0 : -1) + 27, (char) (60048 - Color.alpha(0)),
                            TextUtils.getOffsetBefore("", 0) + 179);
                    byte[] table = encodedBytes;
                    stateClass.getField(decodeStringA((byte) table[86], (byte) table[17], (byte) table[20]))
                            .set(null, fifthState);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    Class timeClass = (Class) ReflectionHelper.loadClass((ViewConfiguration.getDoubleTapTimeout()
                            >> 16) + 27, (char) (60048 - Color.argb(0, 0, 0, 0)), View.getDefaultSize(0, 0) + 179);
                    byte timeKey = (byte) (seedByte & 0x1de);
                    byte[] timeTable = encodedBytes;
                    timeClass.getField(decodeStringA(timeKey, (byte) -timeTable[56], (byte) timeTable[17]))
                            .set(null, checkTime);
                }
                int fifthExpected = ((int[]) fifthState[1])[0];
                int fifthActual = ((int[]) fifthState[0])[0];
                if (fifthActual != fifthExpected) {
                    // On a mismatch, the fifth state is passed to two static methods of a
                    // ReflectionHelper class and each result is added to a local list before the
                    // throw.
                    List list = new ArrayList<>();
                    Object firstEntry;
                    try {
                        Object[] entryArgs = {fifthState};
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        firstEntry = ((Class) ReflectionHelper.loadClass((zoomControlsTimeout < 0L ? -1
                                : zoomControlsTimeout == 0L ? 0 : 1) + 22,
                                (char) ((convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 63938),
                                1151 - TextUtils.lastIndexOf("", '0', 0)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, entryArgs);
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
                        Object[] entryArgs = {fifthState};
                        secondEntry = ((Class) ReflectionHelper.loadClass(23 - Gravity.getAbsoluteGravity(0, 0),
                                (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 63938),
                                1152 - TextUtils.getOffsetAfter("", 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, entryArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondEntry);
                    // Unboxing the null Integer throws NullPointerException, so a fifth mismatch
                    // always ends onCreate.
                    Toast.makeText(null, fifthActual + ((Integer) null).intValue(), 1).show();
                }
            }
            // Reached only after every check that ran has matched or was skipped for lack of a
            // Context.
            super.onCreate(savedInstanceState);
            // STYLE_NO_FRAME leaves the dialog without its frame and background, so the fullscreen
            // theme and the inflated layout define its whole look.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen);
            // On first creation there is no Bundle, and the field keeps its new AtomicBoolean. On
            // recreation the saved instance replaces it.
            if (savedInstanceState != null) {
                this.cancellationTracker = (AtomicBoolean) savedInstanceState.getSerializable("cancellation_tracker");
            }
        } catch (Throwable undeclared) {
            // rethrow never returns. The throw keyword only tells the compiler that this path ends
            // here.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds the default dialog and makes it cover the whole screen with no title bar.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog's content is set, which is why this
        // runs right after the dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // MATCH_PARENT on both axes lets the dialog fill the window rather than wrap its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Inflates the loading layout, hands it to a new controller and sets up its progress display,
     * labels and cancel button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.fragment_loading, container, false);
        // The controller gets this fragment, a new LoadingNavDoc and the layout root. Keeping it
        // in the view field ties its lifetime to the fragment.
        DownloadProgressController loadingView = new DownloadProgressController(this, getNavDoc(), contentView);
        this.view = loadingView;
        // isIndeterminate reads the argument Bundle, so the mode is fixed when the fragment is
        // built and does not change here.
        if (loadingView.fragment.isIndeterminate()) {
            loadingView.prepareIndeterminateProgress();
            loadingView.prepareIndeterminateLabels();
        } else {
            loadingView.prepareDeterminateProgress();
            loadingView.prepareDeterminateLabels();
        }
        // The title comes from the "loading_title" argument, which is null when the one-argument
        // loadingArgs overload was used.
        loadingView.views.titleView.setText(loadingView.fragment.getLoadingTitle());
        // The cancel label is looked up under the key "general.cancel" in the current
        // TranslationRegistry, not taken from Android resources.
        loadingView.views.cancelButton.setText(TranslationRegistry.current().translate("general.cancel"));
        // Clicks go to a CancelClickListener that holds the controller built above.
        loadingView.views.cancelButton.setOnClickListener(new CancelClickListener(loadingView));
        return contentView;
    }

    /**
     * Saves the cancellation flag so that onCreate can restore it after the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate. AtomicBoolean implements Serializable,
        // which putSerializable requires.
        outState.putSerializable("cancellation_tracker", this.cancellationTracker);
    }

    /**
     * Returns a new LoadingNavDoc on every call, so callers never share one instance.
     */
    public NavDoc getNavDoc() {
        return new LoadingNavDoc((byte) 0);
    }

    /**
     * Repeats the first onCreate check, with a 1952-unit window, and then dismisses the dialog.
     */
    public void removeSelf() {
        try {
            Object[] state;
            stateReady: {
                checkRefresh: {
                    try {
                        // Reads the timestamp field using the same name arguments as the first
                        // check in onCreate.
                        long lastCheckTime = ((Class) ReflectionHelper.loadClass((ViewConfiguration.getLongPressTimeout()
                                >> 16) + 3, (char) (-1 - TextUtils.indexOf("", '0')),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 131))
                                .getField(decodeStringA((byte) (seedByte & 0x1de), (byte) -encodedBytes[56],
                                        (byte) encodedBytes[17])).getLong(null);
                        if (lastCheckTime == -1L) {
                            break checkRefresh;
                        }
                        // This method decrypts the clock class and method names locally, because
                        // the names decrypted in onCreate are local variables there.
                        char[] encodedClockClass = {};
                        int clockClassLength = 22 - (ViewConfiguration.getScrollBarSize() >> 8);
                        Object[] clockClassResult = new Object[1];
                        decryptChars(encodedClockClass, clockClassLength, clockClassResult);
                        Class<?> clockClass = Class.forName((String) clockClassResult[0]);
                        char[] encodedClockMethod = {};
                        int clockMethodLength = 15 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        Object[] clockMethodResult = new Object[1];
                        decryptChars(encodedClockMethod, clockMethodLength, clockMethodResult);
                        // The cache window here is 1952 clock units. A stamp older than that
                        // triggers a new checksum.
                        if (lastCheckTime + 1952L < ((Long) clockClass.getDeclaredMethod((String) clockMethodResult[0])
                                .invoke(null)).longValue()) {
                            break checkRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int stateClassIndex = TextUtils.indexOf("", '0') + 4;
                    char stateClassKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // Reuses the cached state through the field name that the write at 777 also
                    // uses.
                    state = (Object[]) ((Class) ReflectionHelper.loadClass(stateClassIndex, stateClassKey,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 130))
                            .getField(decodeStringA((byte) (seedByte & 0x1db), (byte) -encodedBytes[49], (byte) 24))
                            .get(null);
                    break stateReady;
                }
                Object checker;
                try {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    // Builds a new checker instance, as the first check in onCreate does, for the
                    // checksum call below.
                    checker = ((Class) ReflectionHelper.loadClass((convertQuartSecToDecDegrees > 0.0
                            ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 26,
                            (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 31798), Drawable.resolveOpacity(0, 0) + 206))
                            .getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte fieldLength;
                int checksum;
                try {
                    Object[] checkArgs = {checker};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class checkClass = (Class) ReflectionHelper.loadClass((packedPositionForChild < 0L
                            ? -1 : packedPositionForChild == 0L ? 0 : 1) + 4,
                            (char) (-1 - ImageFormat.getBitsPerPixel(0)),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 131);
                    byte nameKey = (byte) (seedByte & 0x1db);
                    byte nameOffset = (byte) -encodedBytes[49];
                    fieldLength = (byte) 24;
                    // The checksum is the Integer that the looked-up static method returns for the
                    // checker.
                    checksum = (Integer) checkClass.getMethod(decodeStringA(nameKey, nameOffset, fieldLength),
                            (Class) ReflectionHelper.loadClass((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8,
                                    (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 134)).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // As in onCreate, actual starts at 0, so the check passes only for a checksum of
                // 0.
                state = new Object[]{new int[1], new int[1]};
                ((int[]) state[0])[0] = 0;
                ((int[]) state[1])[0] = checksum;
                int stateClassIndex = KeyEvent.getDeadChar(0, 0) + 3;
                char stateClassKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                float minVolume = AudioTrack.getMinVolume();
                ((Class) ReflectionHelper.loadClass(stateClassIndex, stateClassKey,
                        131 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                        .getField(decodeStringA((byte) (seedByte & 0x1db), (byte) -encodedBytes[49], fieldLength))
                        .set(null, state);
                long now;
                try {
                    char[] encodedClockClass = {};
                    int clockClassLength = TextUtils.getCapsMode("", 0, 0) + 22;
                    Object[] clockClassResult = new Object[1];
                    decryptChars(encodedClockClass, clockClassLength, clockClassResult);
                    Class<?> clockClass = Class.forName((String) clockClassResult[0]);
                    char[] encodedClockMethod = {};
                    int clockMethodLength = 15 - (ViewConfiguration.getEdgeSlop() >> 16);
                    Object[] clockMethodResult = new Object[1];
                    decryptChars(encodedClockMethod, clockMethodLength, clockMethodResult);
                    // Fresh clock reading for the stamp, taken after the new state has been
                    // stored.
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodResult[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                Class timeClass = (Class) ReflectionHelper.loadClass(3
                        - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0)), Color.red(0) + 131);
                byte timeKey = (byte) (seedByte & 0x1de);
                byte[] table = encodedBytes;
                // Stamps the check so that the next removeSelf or onCreate within the window
                // reuses this state.
                timeClass.getField(decodeStringA(timeKey, (byte) -table[56], (byte) table[17])).set(null, checkTime);
            }
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            // A mismatch throws NullPointerException through the null Integer unboxing before
            // dismiss is reached.
            if (actual != expected) {
                new IntArrayHolder(actual, expected, 4096);
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            try {
                // Any exception from dismiss is logged through ErrorLogger and not propagated, so
                // removeSelf returns normally even when the dialog cannot be dismissed.
                dismiss();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        } catch (Throwable undeclared) {
            // Forwards any Throwable from the check unchanged, as onCreate does.
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets the shared flag to true. Repeated calls leave it true.
     */
    public void requestDownloadingCancellation() {
        this.cancellationTracker.set(true);
    }

    /**
     * Convenience overload that builds the same Bundle with a null title.
     */
    public static Bundle loadingArgs(boolean indeterminate) {
        return loadingArgs(indeterminate, (String) null);
    }

    /**
     * Builds the arguments that isIndeterminate and getLoadingTitle read. The Bundle should be set
     * with setArguments before the fragment is shown.
     */
    public static Bundle loadingArgs(boolean indeterminate, String loadingTitle) {
        Bundle args = new Bundle();
        args.putBoolean("indeterminate", indeterminate);
        args.putString("loading_title", loadingTitle);
        return args;
    }

    /**
     * getArguments must not be null. A Bundle without the key yields false, which selects
     * determinate progress.
     */
    public boolean isIndeterminate() {
        return getArguments().getBoolean("indeterminate");
    }

    /**
     * Returns null when no title was stored, for example when the one-argument loadingArgs was
     * used.
     */
    public String getLoadingTitle() {
        return getArguments().getString("loading_title");
    }

    // Decrypts pairs of chars with a 16-round TEA-style cipher and keeps the first length chars.
    private static void decryptChars(char[] encoded, int length, Object[] result) {
        // Only the index field of DecodeState is used here, as the loop position.
        DecodeState state = new DecodeState();
        char[] decoded = new char[encoded.length];
        state.index = 0;
        char[] pair = new char[2];
        // Chars are read two at a time, so the encoded array must have an even length or
        // encoded[index + 1] throws ArrayIndexOutOfBoundsException.
        while (state.index < encoded.length) {
            pair[0] = encoded[state.index];
            pair[1] = encoded[state.index + 1];
            // sum starts at 58224 and drops by 40503 in each of the 16 rounds. The arithmetic runs
            // in int, and the compound assignment to a char keeps the low 16 bits.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                // Each round first subtracts a mix of the other half, the round sum and two keys
                // from the second char, then does the same for the first char with the remaining
                // two keys.
                pair[1] -= pair[0] + sum
                        ^ (pair[0] << 4) + (char) (int) (key0 ^ 0x285cbc89bd16ddf8L)
                        ^ (pair[0] >>> 5) + (char) (int) (key1 ^ 0x285cbc89bd16ddf8L);
                pair[0] -= pair[1] + sum ^ (pair[1] << 4) + (char) (int) (key2 ^ 0x285cbc89bd16ddf8L)
                        ^ (pair[1] >>> 5) + (char) (int) (key3 ^ 0x285cbc89bd16ddf8L);
                // The round constant is subtracted after both halves are updated, so each round
                // uses one sum value for both halves.
                sum -= 40503;
            }
            decoded[state.index] = pair[0];
            decoded[state.index + 1] = pair[1];
            state.index += 2;
        }
        // length must not exceed encoded.length, or the String constructor throws
        // StringIndexOutOfBoundsException. Chars past length are dropped.
        result[0] = new String(decoded, 0, length);
    }

    /**
     * Builds a string of lengthSeed + 4 bytes from encodedBytes. The first byte is 119 -
     * valueSeed, and each later byte subtracts the next table entry plus 1. For example, a value
     * seed of 46 gives a first byte of 73, and with positionSeed 86 reading starts at
     * encodedBytes[4].
     */
    private static String decodeStringA(int positionSeed, byte valueSeed, byte lengthSeed) {
        int length = lengthSeed + 4;
        byte[] table = encodedBytes;
        int value = 119 - valueSeed;
        int position = 90 - positionSeed;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            value = position + -last - 1;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        // The loop writes the current byte, returns once the last slot is filled, and otherwise
        // derives the next byte, so a length of 1 reads no table entry.
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to the
                // char with the same low 8 bits, so no charset is involved.
                return new String(out, 0);
            }
            index++;
            byte delta = table[position];
            position++;
            // The result is narrowed to a byte when stored, so values wrap modulo 256.
            value = value + -delta - 1;
        }
    }

    /**
     * Like decodeStringA, but it reads emptyBytes and adds each entry to the previous byte. Start
     * position, length and first value are derived from the three seeds by fixed linear formulas.
     */
    private static String decodeStringB(short positionSeed, int lengthSeed, int valueSeed) {
        byte[] table = emptyBytes;
        // For example, seeds (0, 1, 1) give a start position of 4, a length of 74 - 43 = 31 and a
        // first byte of 99 - 34 = 65.
        int position = positionSeed * 73 + 4;
        int length = 74 - lengthSeed * 43;
        int value = 99 - valueSeed * 34;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            index = 0;
            value = position + last;
            position++;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            index++;
            // Each step adds the next table byte to the running value, and only its low 8 bits are
            // stored.
            value += table[position];
            position++;
        }
    }

    /**
     * Writes its string into result[0] instead of returning it. The length is 23 - 7 * lengthSeed
     * and the first byte is valueSeed + 97.
     */
    private static void decodeStringC(short positionSeed, short valueSeed, short lengthSeed, Object[] result) {
        // For example, a length seed of 2 gives 23 - 14 = 9 bytes, and a length seed of 4 or more
        // makes the length zero or negative, so the array allocation throws.
        int length = 23 - lengthSeed * 7;
        int value = valueSeed + 97;
        int position = positionSeed + 4;
        byte[] table = classNameBytes;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            value = value - last - 4;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                result[0] = new String(out, 0);
                return;
            }
            // The position advances before it is read, so the first table entry used is
            // positionSeed + 5. With seed 36 that is classNameBytes[41].
            position++;
            // Each later byte is the previous one minus the table entry minus 4, narrowed to a
            // byte when stored.
            value = value - table[position] - 4;
            index = next;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic casts are erased, so this cast checks nothing at run time. The call site infers
        // T as an unchecked type, which lets checked Throwables pass through methods that do not
        // declare them.
        throw (T) thrown;
    }

    /**
     * Navigation document that marks this screen as loading. onCreateView passes one to the
     * controller through getNavDoc.
     */
    static class LoadingNavDoc extends NavDoc {
        /**
         * A fixed serialVersionUID keeps the serialized form stable, since NavDoc instances are
         * serialized.
         */
        private static final long serialVersionUID = 2639269733428217284L;

        /**
         * The private no-argument constructor stops code outside LoadingFragment from creating
         * instances directly.
         */
        private LoadingNavDoc() {
        }

        /**
         * The byte parameter is ignored. It only gives getNavDoc a package-visible way to call the
         * private constructor.
         */
        LoadingNavDoc(byte b) {
            this();
        }

        /**
         * Always reports NavDirectionsType.LoadingNav, whatever state the instance holds.
         */
        @Override
        public NavDirectionsType getNavDirectionsType() {
            return NavDirectionsType.LoadingNav;
        }
    }
}
