/*
 * Shows a dialog for changing the app's lock: onCreateView binds three masked input fields, a
 * subtitle and two buttons, and the OK button passes the old, new and confirm texts to a
 * ChangePasswordPresenter, which drives the dialog back through the LockView callbacks for errors,
 * hints, titles, keyboard type and hiding. Before any of that, onCreate runs five integrity checks
 * through reflection. Each check keeps a result array and a timestamp in static fields of classes
 * that ReflectionHelper resolves. Class, method and field names for those checks are rebuilt at
 * run time by four private decoders from the static tables and key parts. The lifecycle order is
 * onCreate (checks, style, presenter), then onCreateView (bind views and listeners), then onResume
 * (asks the presenter to act), and dismissal is forwarded to the listener given to
 * setOnDismissListener.
 */
package com.prirero.android.lock.app.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

import o.DecodeState;
import o.LockContract;
import o.IntegrityMismatch;
import o.DeviceUtils;
import com.google.android.material.textfield.TextInputEditText;
import internal.ChangePasswordPresenter;
import o.ReflectionHelper;
import o.AppLockRepository;

/**
 * Implements LockContract.LockView so the presenter can call back into the dialog; every view
 * reference these callbacks touch is bound only in onCreateView, so the callbacks need the view to
 * exist first.
 */
public class EditLockDialog extends DialogFragment implements LockContract.LockView {
    /**
     * Table read only by decodeStringFromTable; its entries 20 and 74 supply the single key value
     * passed three times when the fifth check rebuilds its class and method names.
     */
    public static final byte[] dataBlockA = {};
    public static final int dataSeedA;
    /**
     * Table read only by decodeString; the same index triples, such as (-[30], [1]+1, [14]-1) and
     * ([20], [17], [17]|0x31), name fields on several different holder classes, so editing one
     * entry renames fields in more than one check at once.
     */
    public static final byte[] dataBlockB;
    /**
     * Used only as seedOffset | 0x12, the offset handed to decodeString in the second and fourth
     * checks.
     */
    public static final int seedOffset;
    /**
     * Table read only by decodeBytes; entries 25, 31, 32 and 9 give the offsets, seeds and lengths
     * used to rebuild the class, method and parameter-type names in checks two to five.
     */
    private static byte[] dataBlockC;
    public static final int dataSeedC;
    /**
     * The four key parts are read only by decodeChars, which XORs each with a long constant and
     * keeps just the low 16 bits as a round key.
     */
    private static char keyPartD;
    private static char keyPartB;
    private static char keyPartC;
    private static char keyPartA;

    /**
     * These layouts and edit texts stay null until onCreateView runs; showError, clearErrors, the
     * hint setters and setKeyboardLayout dereference them without a check.
     */
    private TextInputLayout oldPasswordTextInputLayout;
    private TextInputLayout newPasswordTextInputLayout;
    private TextInputLayout newPasswordConfirmTextInputLayout;
    private TextInputEditText oldPasswordTextInputEditText;
    private TextInputEditText newPasswordTextInputEditText;
    private TextInputEditText newPasswordConfirmTextInputEditText;
    private TextView editLockSubtitleTextView;
    private Button okButton;
    private Button cancelButton;
    /**
     * Button labels copied onto the buttons in onCreateView; nothing in this class assigns them
     * again, so OK shows an empty label.
     */
    private String okText = "";
    private String cancelText = "CANCEL";
    /**
     * Created at the end of onCreate; it receives the three field texts from the OK button and a
     * no-argument onAction on every resume.
     */
    private LockContract.Listener userActionListener;
    /**
     * Set only through setOnDismissListener and called unconditionally in onDismiss.
     */
    private DialogInterface.OnDismissListener dismissListener;

    static {
        dataSeedA = 222;
        dataBlockB = new byte[]{};
        seedOffset = 44;
        dataBlockC = new byte[]{};
        dataSeedC = 121;
        // These char values are never used directly; decodeChars first XORs each with a long
        // constant and narrows the result to a char.
        keyPartD = '\u6aae';
        keyPartB = '\u4cc9';
        keyPartC = '\ub6f4';
        keyPartA = '\u03e0';
    }

    /**
     * Plain factory with no arguments bundle; everything the dialog shows comes later from the
     * presenter.
     */
    public static EditLockDialog newInstance() {
        return new EditLockDialog();
    }

    // Runs the integrity checks first; each check reuses a cached result unless it is missing or too old,
    // and a mismatching result makes the app fail.
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The outer try catches every Throwable, including checked reflection exceptions, and
        // rethrows it unchanged through sneakyThrow, so onCreate needs no throws clause.
        try {
            char[] encodedClassName = {};
            // decodeChars keeps only this many chars of its output, so the length is part of the
            // name; it is a constant adjusted by a shifted platform value.
            int classNameLength = 22 - (android.os.Process.myPid() >> 22);
            Object[] classNameOut = new Object[1];
            decodeChars(encodedClassName, classNameLength, classNameOut);
            // The decoded class and method name a static no-argument method returning a Long;
            // every freshness test and every new timestamp in the five checks calls it.
            String clockClassName = (String) classNameOut[0];
            char[] encodedMethodName = {};
            int methodNameLength = 15 - View.resolveSize(0, 0);
            Object[] methodNameOut = new Object[1];
            decodeChars(encodedMethodName, methodNameLength, methodNameOut);
            String clockMethodName = (String) methodNameOut[0];
            Object[] firstResult;
            // Breaking out of firstStale goes to the recompute path below; breaking out of
            // firstLoaded skips that path once a fresh cached result has been read.
            firstLoaded: {
                firstStale: {
                    try {
                        // TextUtils.lastIndexOf on an empty string returns -1, so typeIndex is 3;
                        // the sign expressions around platform values give -1, 0 or 1, for example
                        // a positive max volume adds 1 to make 131.
                        int typeIndex = TextUtils.lastIndexOf("", '0') + 4;
                        char typeKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class holderClass = (Class) ReflectionHelper.resolveClass(typeIndex, typeKey,
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 130);
                        byte nameOffset = (byte) dataBlockB[20];
                        byte nameLength = (byte) dataBlockB[17];
                        long timestamp = holderClass.getField(decodeString(nameOffset, nameLength, (byte) (nameLength | 0x31))).getLong(null);
                        // A stored value of -1 means no timestamp was ever written, which forces a
                        // recompute.
                        if (timestamp == -1L) {
                            break firstStale;
                        }
                        // The cache is stale once stamp plus 1909 is below the clock; with a stamp
                        // of 10000, a clock of 12000 gives 11909 < 12000 and recomputes, while a
                        // clock of 11000 reuses the cached array.
                        if (timestamp + 1909L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break firstStale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Cached path: reads the stored Object[] whose slot 0 holds an int[] with the
                    // actual value and slot 1 an int[] with the expected value.
                    long nanosForIndex = SystemClock.elapsedRealtimeNanos();
                    long nanosForKey = SystemClock.elapsedRealtimeNanos();
                    long realtime = SystemClock.elapsedRealtime();
                    Class holderClass = (Class) ReflectionHelper.resolveClass((nanosForIndex < 0L ? -1
                            : nanosForIndex == 0L ? 0 : 1) + 2,
                            (char) ((nanosForKey < 0L ? -1 : nanosForKey == 0L ? 0 : 1) - 1),
                            132 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1));
                    byte[] table = dataBlockB;
                    firstResult = (Object[]) holderClass.getField(decodeString((byte) -table[30], (byte) (table[1] + 1), (byte) (table[14] - 1))).get(null);
                    // Leaving here skips the store steps, so the timestamp still marks the last
                    // recompute and the cache expires one window after it.
                    break firstLoaded;
                }
                // Recompute path: builds an instance of a resolved class through its no-argument
                // constructor, to be handed to the method that yields the expected value.
                Object checker;
                try {
                    int typeIndex = 26 - TextUtils.getCapsMode("", 0, 0);
                    char typeKey = (char) (31797 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    checker = ((Class) ReflectionHelper.resolveClass(typeIndex, typeKey,
                            207 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflective construction and invocation wrap errors in another exception;
                    // rethrowing the cause when there is one makes the original error reach the
                    // outer catch.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expectedValue;
                try {
                    // Calls a static method taking the new instance and unboxes its Integer result
                    // as the expected value.
                    Object[] checkArgs = {checker};
                    float minVolume = AudioTrack.getMinVolume();
                    expectedValue = (Integer) ((Class) ReflectionHelper.resolveClass(3
                            - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (char) TextUtils.getTrimmedLength(""),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 131))
                            .getMethod(decodeString((byte) -dataBlockB[30], (byte) (dataBlockB[1] + 1), (byte) (dataBlockB[14] - 1)),
                            (Class) ReflectionHelper.resolveClass(8
                            - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (char) View.resolveSizeAndState(0, 0, 0), AndroidCharacter.getMirror('0') + 86))
                            .invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The actual slot is fixed at 0, so this check passes only when the method above
                // returned 0.
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = expectedValue;
                Class holderClass = (Class) ReflectionHelper.resolveClass(3
                        - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (TextUtils.indexOf("", '0', 0) + 1),
                        TextUtils.indexOf("", '0', 0) + 132);
                byte[] table = dataBlockB;
                // The result array is stored before the timestamp, so a failure between the two
                // leaves the old or -1 stamp and the next run recomputes instead of reading a
                // half-updated pair.
                holderClass.getField(decodeString((byte) -table[30], (byte) (table[1] + 1), (byte) (table[14] - 1))).set(null, firstResult);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; for a primitive long field the value is
                // unwrapped again by reflection.
                Long nowValue = now;
                Class stampHolder = (Class) ReflectionHelper.resolveClass(3 - KeyEvent.normalizeMetaState(0),
                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                        131 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                byte[] stampTable = dataBlockB;
                byte nameOffset = (byte) stampTable[20];
                byte nameLength = (byte) stampTable[17];
                stampHolder.getField(decodeString(nameOffset, nameLength, (byte) (nameLength | 0x31))).set(null, nowValue);
            }
            // Both paths reach this point with firstResult set, either read from the cache or
            // freshly built.
            int firstExpected = ((int[]) firstResult[1])[0];
            int firstActual = ((int[]) firstResult[0])[0];
            if (firstActual != firstExpected) {
                // The IntegrityMismatch instance is constructed for its constructor's effects only
                // and is not kept.
                new IntegrityMismatch(firstActual, firstExpected, 4096);
                // Unboxing the null Integer throws NullPointerException while the arguments are
                // evaluated, so no toast is shown and the exception leaves through the outer
                // catch.
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            // Breaking out of secondCheck when no context is found skips this check's comparison
            // as well, not just its recompute.
            secondCheck: {
                Object[] secondResult;
                secondLoaded: {
                    byte nameOffset;
                    secondStale: {
                        try {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int typeIndex = 37 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                            char typeKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            Class holderClass = (Class) ReflectionHelper.resolveClass(typeIndex, typeKey,
                                    143 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                            // This offset is assigned before either break to secondStale, so the
                            // recompute path can reuse it when it writes the new timestamp.
                            nameOffset = (byte) 85;
                            long timestamp = holderClass.getField(decodeString(nameOffset, (byte) dataBlockB[57], (byte) dataBlockB[17])).getLong(null);
                            if (timestamp == -1L) {
                                break secondStale;
                            }
                            // Same freshness rule as the first check, with a window of 2012
                            // instead of 1909.
                            if (timestamp + 2012L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break secondStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int typeIndex = 37 - View.MeasureSpec.getSize(0);
                        char typeKey = (char) (AndroidCharacter.getMirror('0') - 48);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        Class holderClass = (Class) ReflectionHelper.resolveClass(typeIndex, typeKey,
                                142 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                        byte[] table = dataBlockB;
                        secondResult = (Object[]) holderClass.getField(decodeString((byte) 81, (byte) table[40], (byte) -table[55])).get(null);
                        break secondLoaded;
                    }
                    // Rebuilds a class name and a static no-argument method name, then calls that
                    // method to obtain a Context.
                    char[] encodedContextClass = {};
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int contextClassLength = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 26;
                    Object[] contextClassOut = new Object[1];
                    decodeChars(encodedContextClass, contextClassLength, contextClassOut);
                    Class<?> contextSource = Class.forName((String) contextClassOut[0]);
                    char[] encodedContextMethod = {};
                    int contextMethodLength = 18 - (KeyEvent.getMaxKeyCode() >> 16);
                    Object[] contextMethodOut = new Object[1];
                    decodeChars(encodedContextMethod, contextMethodLength, contextMethodOut);
                    Context context = (Context) contextSource.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    // The application context replaces the returned one before it is passed on; a
                    // null context ends the check without comparing anything.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break secondCheck;
                    }
                    int instanceCode;
                    try {
                        // Passes this dialog as an Object to a static method whose name is rebuilt
                        // by decodeBytes; its int result identifies the instance for the check
                        // call below.
                        Object[] instanceArgs = {this};
                        byte classOffset = (byte) dataBlockC[25];
                        byte classSeed = (byte) -dataBlockC[32];
                        byte classLength = (byte) dataBlockC[25];
                        Object[] classOut = new Object[1];
                        decodeBytes(classOffset, classSeed, classLength, classOut);
                        Class<?> codeClass = Class.forName((String) classOut[0]);
                        byte methodOffset = (byte) -dataBlockC[31];
                        byte methodLength = (byte) dataBlockC[25];
                        Object[] methodOut = new Object[1];
                        // The seed for the method name is derived from the offset itself by
                        // masking with 0x38.
                        decodeBytes(methodOffset, (byte) (methodOffset & 0x38), methodLength, methodOut);
                        instanceCode = ((Integer) codeClass.getMethod((String) methodOut[0], Object.class).invoke(null, instanceArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments are filled in the order the lookup expects them, a Context
                        // then an int, matching getMethod(..., Context.class, int.class).
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = instanceCode;
                        checkArgs[0] = context;
                        int typeIndex = View.MeasureSpec.makeMeasureSpec(0, 0) + 37;
                        float complexValue = TypedValue.complexToFloat(0);
                        secondResult = (Object[]) ((Class) ReflectionHelper.resolveClass(typeIndex,
                                (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                                (android.os.Process.myTid() >> 22) + 142))
                                .getMethod(decodeString((byte) (seedOffset | 0x12), (byte) -dataBlockB[35], (byte) dataBlockB[29]), Context.class,
                                int.class).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class holderClass = (Class) ReflectionHelper.resolveClass((packedGroup < 0L
                            ? -1 : packedGroup == 0L ? 0 : 1) + 37,
                            (char) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) - 1),
                            142 - KeyEvent.normalizeMetaState(0));
                    byte[] table = dataBlockB;
                    holderClass.getField(decodeString((byte) 81, (byte) table[40], (byte) -table[55])).set(null, secondResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long nowValue = now;
                    Class stampHolder = (Class) ReflectionHelper.resolveClass(Gravity.getAbsoluteGravity(0,
                            0) + 37, (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            TextUtils.indexOf("", '0') + 143);
                    byte[] stampTable = dataBlockB;
                    // Reuses the nameOffset set inside the try above; only the stale breaks lead
                    // here, and both come after that assignment.
                    stampHolder.getField(decodeString(nameOffset, (byte) stampTable[57], (byte) stampTable[17])).set(null, nowValue);
                }
                int secondExpected = ((int[]) secondResult[1])[0];
                int secondActual = ((int[]) secondResult[0])[0];
                // Recomputed or cached, the array keeps the same layout: slot 0 actual, slot 1
                // expected.
                if (secondActual != secondExpected) {
                    new IntegrityMismatch(secondActual, secondExpected, 512);
                    // (a - 1) * a is a product of two consecutive ints and stays even even when it
                    // overflows, so the modulus is always 0 and the division throws
                    // ArithmeticException; with a = 5, 4 * 5 = 20 and 20 % 2 = 0.
                    Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), 0).show();
                }
            }
            // Follows the second check step by step, but with a window of 1888 and the timestamp
            // and result fields named by the triples the first check uses the other way round.
            thirdCheck: {
                Object[] thirdResult;
                thirdLoaded: {
                    thirdStale: {
                        try {
                            // A thread priority from -20 to 19 plus 20 gives 0 to 39, and shifting
                            // right by 6 turns that into 0; the addition binds before the shift.
                            long timestamp = ((Class) ReflectionHelper.resolveClass(37
                                    - KeyEvent.getDeadChar(0, 0),
                                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    142 - ExpandableListView.getPackedPositionGroup(0L)))
                                    .getField(decodeString((byte) -dataBlockB[30], (byte) (dataBlockB[1] + 1), (byte) (dataBlockB[14] - 1)))
                                    .getLong(null);
                            if (timestamp == -1L) {
                                break thirdStale;
                            }
                            if (timestamp + 1888L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break thirdStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holderClass = (Class) ReflectionHelper.resolveClass(37
                                - (ViewConfiguration.getTapTimeout() >> 16),
                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), 142 - Color.red(0));
                        byte[] table = dataBlockB;
                        byte nameOffset = (byte) table[20];
                        byte nameLength = (byte) table[17];
                        thirdResult = (Object[]) holderClass.getField(decodeString(nameOffset, nameLength, (byte) (nameLength | 0x31))).get(null);
                        break thirdLoaded;
                    }
                    // Same context lookup as in the second check; a null application context skips
                    // this whole check.
                    char[] encodedContextClass = {};
                    float maxVolume = AudioTrack.getMaxVolume();
                    int contextClassLength = 27 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    Object[] contextClassOut = new Object[1];
                    decodeChars(encodedContextClass, contextClassLength, contextClassOut);
                    Class<?> contextSource = Class.forName((String) contextClassOut[0]);
                    char[] encodedContextMethod = {};
                    int contextMethodLength = 18 - TextUtils.getOffsetAfter("", 0);
                    Object[] contextMethodOut = new Object[1];
                    decodeChars(encodedContextMethod, contextMethodLength, contextMethodOut);
                    Context context = (Context) contextSource.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int instanceCode;
                    try {
                        Object[] instanceArgs = {this};
                        byte classOffset = (byte) dataBlockC[25];
                        byte classSeed = (byte) -dataBlockC[32];
                        byte classLength = (byte) dataBlockC[25];
                        Object[] classOut = new Object[1];
                        decodeBytes(classOffset, classSeed, classLength, classOut);
                        Class<?> codeClass = Class.forName((String) classOut[0]);
                        byte methodOffset = (byte) -dataBlockC[31];
                        byte methodLength = (byte) dataBlockC[25];
                        Object[] methodOut = new Object[1];
                        decodeBytes(methodOffset, (byte) (methodOffset & 0x38), methodLength, methodOut);
                        instanceCode = ((Integer) codeClass.getMethod((String) methodOut[0], Object.class).invoke(null, instanceArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = instanceCode;
                        checkArgs[0] = context;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        // The check method's name comes from the triple that names the result
                        // field in the second check, resolved here on another class.
                        thirdResult = (Object[]) ((Class) ReflectionHelper.resolveClass((threadTime
                                < -1L ? -1 : threadTime == -1L ? 0 : 1) + 36,
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                142 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                                .getMethod(decodeString((byte) 81, (byte) dataBlockB[40], (byte) -dataBlockB[55]), Context.class, int.class)
                                .invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class holderClass = (Class) ReflectionHelper.resolveClass((packedChild < 0L
                            ? -1 : packedChild == 0L ? 0 : 1) + 38,
                            (char) ExpandableListView.getPackedPositionType(0L),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 142);
                    byte[] table = dataBlockB;
                    byte nameOffset = (byte) table[20];
                    byte nameLength = (byte) table[17];
                    // The result is stored before the timestamp for the same reason as in the
                    // first check.
                    holderClass.getField(decodeString(nameOffset, nameLength, (byte) (nameLength | 0x31))).set(null, thirdResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long nowValue = now;
                    Class stampHolder = (Class) ReflectionHelper.resolveClass(36
                            - TextUtils.lastIndexOf("", '0', 0),
                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), View.MeasureSpec.getSize(0) + 142);
                    byte[] stampTable = dataBlockB;
                    stampHolder.getField(decodeString((byte) -stampTable[30], (byte) (stampTable[1] + 1), (byte) (stampTable[14] - 1))).set(null, nowValue);
                }
                int thirdExpected = ((int[]) thirdResult[1])[0];
                int thirdActual = ((int[]) thirdResult[0])[0];
                // Same divide-by-zero failure as in the second check when actual and expected
                // differ.
                if (thirdActual != thirdExpected) {
                    new IntegrityMismatch(thirdActual, thirdExpected, 4);
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }
            // The fourth check needs no Context: its recompute passes only the instance code, and
            // it has no early exit before the comparison.
            Object[] fourthResult;
            fourthLoaded: {
                fourthStale: {
                    try {
                        // Converting 0 quarter-seconds gives 0.0, so the sign term adds nothing
                        // and the index stays 37.
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        long realtime = SystemClock.elapsedRealtime();
                        long timestamp = ((Class) ReflectionHelper.resolveClass((degrees
                                > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 37,
                                (char) (1
                                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                143 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1)))
                                .getField(decodeString((byte) (seedOffset | 0x12), (byte) -dataBlockB[35], (byte) dataBlockB[29])).getLong(null);
                        if (timestamp == -1L) {
                            break fourthStale;
                        }
                        // Freshness window for this check is 2013.
                        if (timestamp + 2013L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break fourthStale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) ReflectionHelper.resolveClass(37 - Color.green(0),
                            (char) (-1 - TextUtils.lastIndexOf("", '0')),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 142);
                    // A fixed offset of 29 with a length of offset + 1, which is 30, names the
                    // result field on this holder.
                    byte nameOffset = (byte) 29;
                    fourthResult = (Object[]) holderClass.getField(decodeString(nameOffset, (byte) (nameOffset + 1), (byte) dataBlockB[17])).get(null);
                    break fourthLoaded;
                }
                int instanceCode;
                try {
                    Object[] instanceArgs = {this};
                    byte classOffset = (byte) dataBlockC[25];
                    byte classSeed = (byte) -dataBlockC[32];
                    byte classLength = (byte) dataBlockC[25];
                    Object[] classOut = new Object[1];
                    decodeBytes(classOffset, classSeed, classLength, classOut);
                    Class<?> codeClass = Class.forName((String) classOut[0]);
                    byte methodOffset = (byte) -dataBlockC[31];
                    byte methodLength = (byte) dataBlockC[25];
                    Object[] methodOut = new Object[1];
                    decodeBytes(methodOffset, (byte) (methodOffset & 0x38), methodLength, methodOut);
                    instanceCode = ((Integer) codeClass.getMethod((String) methodOut[0], Object.class).invoke(null, instanceArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The single Integer argument is unboxed by reflection for the int parameter.
                    Object[] checkArgs = {instanceCode};
                    Class holderClass = (Class) ReflectionHelper.resolveClass(View.MeasureSpec.getMode(0) + 37,
                            (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 142);
                    byte nameOffset = (byte) dataBlockB[20];
                    byte nameLength = (byte) dataBlockB[17];
                    fourthResult = (Object[]) holderClass.getMethod(decodeString(nameOffset, nameLength, (byte) (nameLength | 0x31)), int.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holderClass = (Class) ReflectionHelper.resolveClass(View.combineMeasuredStates(0, 0)
                        + 37, (char) (android.os.Process.myPid() >> 22),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 142);
                byte nameOffset = (byte) 29;
                // Stores the fresh result under the same field name that the cached path reads
                // above.
                holderClass.getField(decodeString(nameOffset, (byte) (nameOffset + 1), (byte) dataBlockB[17])).set(null, fourthResult);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long nowValue = now;
                int typeIndex = 36 - TextUtils.lastIndexOf("", '0');
                char typeKey = (char) Color.argb(0, 0, 0, 0);
                float minVolume = AudioTrack.getMinVolume();
                Class stampHolder = (Class) ReflectionHelper.resolveClass(typeIndex, typeKey,
                        142 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                // Same timestamp field name as the one read at the start of this check, rebuilt
                // from seedOffset | 0x12.
                byte stampOffset = (byte) (seedOffset | 0x12);
                byte[] stampTable = dataBlockB;
                stampHolder.getField(decodeString(stampOffset, (byte) -stampTable[35], (byte) stampTable[29])).set(null, nowValue);
            }
            // The comparison runs on every path, whether the result was cached or computed just
            // now.
            int fourthExpected = ((int[]) fourthResult[1])[0];
            int fourthActual = ((int[]) fourthResult[0])[0];
            if (fourthActual != fourthExpected) {
                // On a mismatch the array must also hold a String in slot 2; it is cast and added
                // to a list that is then dropped, before the same division failure as in checks
                // two and three.
                new ArrayList<>().add((String) fourthResult[2]);
                Toast.makeText(null, fourthActual / ((fourthActual - 1) * fourthActual % 2), 0).show();
            }
            // The fifth check is built like the second but calls a three-argument method and, on a
            // mismatch, runs two report calls.
            fifthCheck: {
                Object[] fifthResult;
                fifthLoaded: {
                    fifthStale: {
                        try {
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class holderClass = (Class) ReflectionHelper.resolveClass((actionKeyTimeout
                                    < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 26,
                                    (char) (60048 - TextUtils.indexOf("", "")),
                                    179 - ExpandableListView.getPackedPositionGroup(0L));
                            byte nameOffset = (byte) dataBlockB[20];
                            byte nameLength = (byte) dataBlockB[17];
                            long timestamp = holderClass.getField(decodeString(nameOffset, nameLength, (byte) (nameLength | 0x31))).getLong(null);
                            if (timestamp == -1L) {
                                break fifthStale;
                            }
                            // Freshness window for this check is 2020.
                            if (timestamp + 2020L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break fifthStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class holderClass = (Class) ReflectionHelper.resolveClass(28
                                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                (char) (TextUtils.getOffsetAfter("", 0) + 60048),
                                ExpandableListView.getPackedPositionChild(0L) + 180);
                        byte[] table = dataBlockB;
                        fifthResult = (Object[]) holderClass.getField(decodeString((byte) 81, (byte) table[40], (byte) -table[55])).get(null);
                        break fifthLoaded;
                    }
                    char[] encodedContextClass = {};
                    // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so the length works
                    // out to 26.
                    int contextClassLength = Color.rgb(0, 0, 0) + 16777242;
                    Object[] contextClassOut = new Object[1];
                    decodeChars(encodedContextClass, contextClassLength, contextClassOut);
                    Class<?> contextSource = Class.forName((String) contextClassOut[0]);
                    char[] encodedContextMethod = {};
                    int contextMethodLength = 18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    Object[] contextMethodOut = new Object[1];
                    decodeChars(encodedContextMethod, contextMethodLength, contextMethodOut);
                    // A null application context ends the fifth check without a comparison.
                    Context context = (Context) contextSource.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    int instanceCode;
                    try {
                        Object[] instanceArgs = {this};
                        byte classOffset = (byte) dataBlockC[25];
                        byte classSeed = (byte) -dataBlockC[32];
                        byte classLength = (byte) dataBlockC[25];
                        Object[] classOut = new Object[1];
                        decodeBytes(classOffset, classSeed, classLength, classOut);
                        Class<?> codeClass = Class.forName((String) classOut[0]);
                        byte methodOffset = (byte) -dataBlockC[31];
                        byte methodLength = (byte) dataBlockC[25];
                        Object[] methodOut = new Object[1];
                        decodeBytes(methodOffset, (byte) (methodOffset & 0x38), methodLength, methodOut);
                        instanceCode = ((Integer) codeClass.getMethod((String) methodOut[0], Object.class).invoke(null, instanceArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments are a Context, the instance code and the constant 4, matching
                        // the three parameter types built below.
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 4;
                        checkArgs[1] = instanceCode;
                        checkArgs[0] = context;
                        // The class and method names come from decodeStringFromTable with one
                        // table byte passed as offset, length and seed.
                        byte classKey = (byte) dataBlockA[20];
                        byte classParam = (byte) classKey;
                        Class<?> checkClass = Class.forName(decodeStringFromTable(classKey, classParam, (byte) classParam));
                        byte methodKey = (byte) dataBlockA[74];
                        byte methodParam = (byte) methodKey;
                        String checkMethodName = decodeStringFromTable(methodKey, methodParam, (byte) methodParam);
                        Class[] parameterTypes = new Class[3];
                        byte typeSeed = (byte) dataBlockC[25];
                        byte typeLength = (byte) dataBlockC[9];
                        Object[] typeOut = new Object[1];
                        // The first parameter type is itself rebuilt by decodeBytes with a fixed
                        // offset of 37; the other two are int.
                        decodeBytes((byte) 37, typeSeed, typeLength, typeOut);
                        parameterTypes[0] = Class.forName((String) typeOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthResult = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holderClass = (Class) ReflectionHelper.resolveClass(27
                            - (ViewConfiguration.getTouchSlop() >> 8), (char) (60048 - Color.alpha(0)),
                            178 - TextUtils.lastIndexOf("", '0', 0, 0));
                    byte[] table = dataBlockB;
                    // The result is stored before its timestamp, as in the other checks.
                    holderClass.getField(decodeString((byte) 81, (byte) table[40], (byte) -table[55])).set(null, fifthResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long nowValue = now;
                    long nanos = SystemClock.elapsedRealtimeNanos();
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    long uptime = SystemClock.uptimeMillis();
                    Class stampHolder = (Class) ReflectionHelper.resolveClass((nanos < 0L ? -1
                            : nanos == 0L ? 0 : 1) + 26,
                            (char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 60047),
                            (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 178);
                    byte[] stampTable = dataBlockB;
                    byte nameOffset = (byte) stampTable[20];
                    byte nameLength = (byte) stampTable[17];
                    stampHolder.getField(decodeString(nameOffset, nameLength, (byte) (nameLength | 0x31))).set(null, nowValue);
                }
                int fifthExpected = ((int[]) fifthResult[1])[0];
                int fifthActual = ((int[]) fifthResult[0])[0];
                // On a mismatch, two static report methods each receive the whole result array and
                // their returns are collected; any exception they throw wins over the
                // NullPointerException below.
                if (fifthActual != fifthExpected) {
                    List reports = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {fifthResult};
                        // The shifted thread priority is 0, so typeIndex is 23.
                        int typeIndex = 23 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        char typeKey = (char) (63938 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                        long realtime = SystemClock.elapsedRealtime();
                        firstReport = ((Class) ReflectionHelper.resolveClass(typeIndex, typeKey,
                                1153 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArgs = {fifthResult};
                        int typeIndex = 23 - TextUtils.getOffsetBefore("", 0);
                        char typeKey = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 63938);
                        long realtime = SystemClock.elapsedRealtime();
                        secondReport = ((Class) ReflectionHelper.resolveClass(typeIndex, typeKey,
                                (realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 1151))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondReport);
                    // The null unboxing throws NullPointerException, so the fragment never gets
                    // past this check.
                    Toast.makeText(null, fifthActual + ((Integer) null).intValue(), 1).show();
                }
            }
            // The superclass onCreate runs only after all five checks pass, because any failure
            // above has already thrown.
            super.onCreate(savedInstanceState);
            // The style has to be set here, before the framework builds the dialog, or it has no
            // effect on the window.
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
            // Creates the presenter with a fresh repository and this dialog as its view; onResume
            // and the OK button depend on it being non-null.
            this.userActionListener = new ChangePasswordPresenter(new AppLockRepository(), this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view itself.
        View view = inflater.inflate(R.layout.edit_app_lock_dialog, container, false);
        oldPasswordTextInputLayout = view.findViewById(R.id.oldPasswordTextInputLayout);
        newPasswordTextInputLayout = view.findViewById(R.id.newPasswordTextInputLayout);
        newPasswordConfirmTextInputLayout = view.findViewById(R.id.newPasswordConfirmTextInputLayout);
        oldPasswordTextInputEditText = view.findViewById(R.id.oldPasswordTextInputEditText);
        newPasswordTextInputEditText = view.findViewById(R.id.newPasswordTextInputEditText);
        newPasswordConfirmTextInputEditText = view.findViewById(R.id.newPasswordConfirmTextInputEditText);
        editLockSubtitleTextView = view.findViewById(R.id.edit_lock_subtitle);
        okButton = view.findViewById(R.id.ok);
        cancelButton = view.findViewById(R.id.cancel);
        // Applies the labels held in fields, since the buttons exist only from this point on.
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        // Must come after the buttons are bound, since initListener sets listeners on them.
        initListener();
        return view;
    }

    private void initListener() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The texts are read when the button is clicked, not when the view is built, so
                // the presenter always gets the current input.
                String oldPassword = EditLockDialog.this.oldPasswordTextInputEditText.getText().toString();
                String newPassword = EditLockDialog.this.newPasswordTextInputEditText.getText().toString();
                String confirmNewPassword = EditLockDialog.this.newPasswordConfirmTextInputEditText.getText().toString();
                // The presenter decides what happens next, for example calling showError,
                // clearErrors or hide.
                EditLockDialog.this.userActionListener.onAction(oldPassword, newPassword, confirmNewPassword);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // dismiss() leads to onDismiss, which forwards the event to dismissListener.
                EditLockDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter can refresh titles, hints and keyboard type each
        // time the dialog returns to the foreground; the views are already bound by then.
        userActionListener.onAction();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards getDialog() rather than the dialog argument; a listener must have been set
        // before the first dismissal or this call throws NullPointerException.
        dismissListener.onDismiss(getDialog());
    }

    @Override
    public void showKeyboard(LockType lockType) {
        // The presenter chooses the lock type; the work is done by setKeyboardLayout.
        setKeyboardLayout(lockType);
    }

    private void setKeyboardLayout(LockType type) {
        switch (type) {
            case PIN:
                // The transformation is set after the input type because setInputType replaces the
                // transformation method, and a plain number type alone would show the digits.
                oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            // PASSWORD and every other type get the same masked text keyboard; only PIN switches
            // to the numeric one.
            case PASSWORD:
                oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            default:
                oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void hide() {
        dismiss();
    }

    @Override
    public void showError(LockFieldType field, String errorMessage) {
        // The switch has no default, so any other field type leaves all three layouts untouched.
        switch (field) {
            case OLD_PASSWORD:
                oldPasswordTextInputLayout.setErrorEnabled(true);
                oldPasswordTextInputLayout.setError(errorMessage);
                break;
            case PASSWORD:
                newPasswordTextInputLayout.setErrorEnabled(true);
                newPasswordTextInputLayout.setError(errorMessage);
                break;
            case CONFIRM_PASSWORD:
                newPasswordConfirmTextInputLayout.setErrorEnabled(true);
                newPasswordConfirmTextInputLayout.setError(errorMessage);
        }
    }

    @Override
    public void clearErrors() {
        // The keyboard is hidden before the errors are cleared; getView() is null if no view has
        // been created.
        DeviceUtils.hideKeyboard(getContext(), getView());
        oldPasswordTextInputLayout.setErrorEnabled(false);
        // Errors are disabled and their text emptied on all three layouts, so a later showError
        // starts from a blank state.
        oldPasswordTextInputLayout.setError("");
        newPasswordTextInputLayout.setErrorEnabled(false);
        newPasswordTextInputLayout.setError("");
        newPasswordConfirmTextInputLayout.setErrorEnabled(false);
        newPasswordConfirmTextInputLayout.setError("");
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTitle(String title) {
        // getDialog() returns a dialog only while one exists, so the title can be set only between
        // dialog creation and teardown.
        getDialog().setTitle(title);
    }

    @Override
    public void showSubtitle(String subtitle) {
        editLockSubtitleTextView.setText(subtitle);
    }

    @Override
    public void showOldPasswordHint(String hint) {
        oldPasswordTextInputLayout.setHint(hint);
    }

    @Override
    public void showNewPasswordHint(String hint) {
        newPasswordTextInputLayout.setHint(hint);
    }

    @Override
    public void showConfirmNewPasswordHint(String hint) {
        newPasswordConfirmTextInputLayout.setHint(hint);
    }

    /**
     * Must be called before the dialog is dismissed, since onDismiss calls the listener without a
     * null check.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    // Decodes pairs of chars with a 16-round block cipher keyed by the four key parts.
    private static void decodeChars(char[] chars, int length, Object[] out) {
        // DecodeState serves here only as the holder of the read position.
        DecodeState state = new DecodeState();
        char[] result = new char[chars.length];
        state.position = 0;
        char[] block = new char[2];
        // Two chars are read on each pass, so the input length has to be even or the second read
        // runs past the end.
        while (state.position < chars.length) {
            block[0] = chars[state.position];
            block[1] = chars[state.position + 1];
            int delta = 58224;
            for (int round = 0; round < 16; round++) {
                // Each key term is XORed with the long constant and cast to int and then to char,
                // keeping its low 16 bits; the compound subtraction on a char narrows the result,
                // so values wrap modulo 65536.
                block[1] -= (block[0] + delta) ^ ((block[0] << 4) + (char) (int) (keyPartA ^ 0x285cbc89bd16ddf8L))
                        ^ ((block[0] >>> 5) + (char) (int) (keyPartB ^ 0x285cbc89bd16ddf8L));
                block[0] -= (block[1] + delta)
                        ^ ((block[1] << 4) + (char) (int) (keyPartC ^ 0x285cbc89bd16ddf8L))
                        ^ ((block[1] >>> 5) + (char) (int) (keyPartD ^ 0x285cbc89bd16ddf8L));
                // delta is an int and starts at 58224, dropping by 40503 each round, which gives a
                // different round constant for each of the 16 rounds.
                delta -= 40503;
            }
            result[state.position] = block[0];
            result[state.position + 1] = block[1];
            state.position += 2;
        }
        // Only the first length chars are kept, so length must not exceed chars.length or the
        // String constructor throws.
        out[0] = new String(result, 0, length);
    }

    // Builds a string from running sums over dataBlockB.
    private static String decodeString(int offset, byte length, byte seed) {
        // Reads start at offset + 5, because index is incremented before each read, and end at
        // offset + length + 7, so the table must be longer than that.
        int index = offset + 4;
        int size = length + 4;
        byte[] input = dataBlockB;
        int value = seed + 65;
        // The output holds length + 4 bytes; a length of 0 still yields 4 chars.
        byte[] output = new byte[size];
        int last = size - 1;
        int position;
        if (input == null) {
            value = index + last - 1;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // The first byte is seed + 65; with seed 1 it is 66, and a next table byte of 3 makes
            // the second byte 66 + 3 - 1 = 68.
            output[position] = (byte) value;
            if (position == last) {
                // The two-argument String constructor uses the given high byte, 0 here, so each
                // char is its byte masked to the range 0 to 255.
                return new String(output, 0);
            }
            index++;
            position++;
            value = value + input[index] - 1;
        }
    }

    // Builds a string from running differences over dataBlockA.
    private static String decodeStringFromTable(int offset, short length, byte seed) {
        // A length of 1 gives 120 output bytes; callers pass one table byte as length, offset and
        // seed, so all three grow together.
        int size = length * 100 + 20;
        byte[] input = dataBlockA;
        // With seed 1 the first byte is 1 * 26 + 73 = 99, and the index starts at 123 - 119 = 4
        // when offset is 1.
        int value = seed * 26 + 73;
        int index = 123 - offset * 119;
        byte[] output = new byte[size];
        int last = size - 1;
        int position;
        if (input == null) {
            int nextIndex = index;
            nextIndex++;
            position = 0;
            value = value + -index - 4;
            index = nextIndex;
        } else {
            position = 0;
        }
        while (true) {
            output[position] = (byte) value;
            if (position == last) {
                return new String(output, 0);
            }
            // Here the byte is read before index moves on, so reads cover input[index] through
            // input[index + size - 2].
            byte step = input[index];
            position++;
            index++;
            // Each later byte is the previous one minus the table byte minus 4, truncated to a
            // byte when stored.
            value = value + -step - 4;
        }
    }

    // Builds a string from running differences over dataBlockC.
    private static void decodeBytes(byte offset, int seed, short length, Object[] out) {
        // Reads begin at 41 - offset; with the offset of 37 used for the parameter type, the first
        // read is entry 4.
        int index = 41 - offset;
        byte[] input = dataBlockC;
        // A length of 0 still yields 16 bytes; each unit of length adds 7 more.
        int size = length * 7 + 16;
        // The first output byte is seed + 97, and each following one subtracts the table byte plus
        // 4.
        int value = seed + 97;
        byte[] output = new byte[size];
        int last = size - 1;
        int position;
        if (input == null) {
            index++;
            value = value - last - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            output[position] = (byte) value;
            if (position == last) {
                // The result goes back through out[0], as with decodeChars, rather than as a
                // return value.
                out[0] = new String(output, 0);
                return;
            }
            byte step = input[index];
            position++;
            index++;
            value = value - step - 4;
        }
    }

    /**
     * The cast to the type parameter is erased, so any Throwable, checked or not, is thrown as is;
     * the RuntimeException return type only lets callers write throw sneakyThrow(t), and the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
