/*
 * Shows the app lock's forgotten-password dialog. onCreateView inflates the layout, fills the
 * title, message and button labels from string keys, and wires OK to ask the parent
 * ShowLockFragment to send a reset email and Cancel to dismiss. Before the regular setup, onCreate
 * runs five reflective state checks in order. Each check reads a cached Object[] and a long
 * timestamp from static fields of a class it loads reflectively, recomputes and stores both when
 * the timestamp is -1 or too old, then compares two int cells. A mismatch ends in an exception.
 * The decode helpers turn the static byte and char tables into the class, field and method names
 * these checks use, and any Throwable raised in onCreate leaves through rethrow unwrapped.
 */
package com.prirero.android.lock.app.reset;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.lock.app.show.ShowLockFragment;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

import o.CharDecodeState;
import o.IntArrayHolder;
import o.ReflectionHelper;
import common.StringResourcesProvider;
import common.StringResources;

/**
 * Create it through newInstance and show it as a child of a ShowLockFragment, because
 * sendResetEmail casts getParentFragment() to that type.
 */
public class ResetLockDialog extends DialogFragment {

    /**
     * These are lookup keys for StringResources.getString, not display text. initText sends the
     * title to the Dialog window and the message to messageTextView.
     */
    private static final String FORGOTTEN_PASSWORD_TITLE = "app_lock.label.forgotten_password";
    private static final String FORGOTTEN_PASSWORD_MESSAGE = "app_lock.forgot_password.info";

    /**
     * Read only by decodeEncryptedString and by the seed lookups in the fifth check. Each decoded
     * byte is a running sum of entries from this table.
     */
    public static final byte[] encryptedStrings = {};
    public static final int keyOffsetA = 117;
    /**
     * Source table for decodeStringA. The checks also read single entries of it as length, start
     * and offset arguments, so its indexes and those call sites must stay in step.
     */
    public static final byte[] encryptedKeyBytes = {};
    public static final int keyOffsetB = 212;
    /**
     * Source table for decodeKeyString and for its seed arguments. Every instance-code lookup
     * reads the same entries 9, 25, 3 and 31, so all of them resolve one class and one method.
     */
    private static byte[] keyBytes = {};
    public static final int keyOffsetC = 118;
    /**
     * decodeChars XORs this with a fixed constant. That single product seeds
     * CharDecodeState.decode and also scales the per-position mask.
     */
    private static long keySeed = 5326004348994268767L;

    /**
     * Assigned in onCreateView and dereferenced by initText and initListener, so these fields are
     * null until the view exists.
     */
    private Button okButton;
    private Button cancelButton;

    private TextView messageTextView;

    /**
     * The fragment keeps no arguments Bundle, so recreating it through the no-argument constructor
     * gives an equivalent dialog.
     */
    public static ResetLockDialog newInstance() {
        return new ResetLockDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every check and the normal setup run inside one try, so any Throwable, checked ones
        // included, leaves through rethrow at the end.
        try {
            // Reflective state checks that run before the regular dialog setup.
            char[] encodedTimerClass = {};
            // For any tap timeout below 65536 the shift yields 0, so the count passed to
            // decodeChars is 1.
            int timerClassCount = (ViewConfiguration.getTapTimeout() >> 16) + 1;
            Object[] timerClassResult = new Object[1];
            decodeChars(encodedTimerClass, timerClassCount, timerClassResult);
            String timerClassName = (String) timerClassResult[0];
            char[] encodedTimerMethod = {};
            // complexToFraction(0, 0, 0) is 0. The sign term is then 0 and the count is 1 - 0 = 1.
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int timerMethodCount = 1 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            Object[] timerMethodResult = new Object[1];
            decodeChars(encodedTimerMethod, timerMethodCount, timerMethodResult);
            String timerMethodName = (String) timerMethodResult[0];
            Object[] firstState;
            // break firstRefresh jumps to the recompute path below. break firstCached skips that
            // path and keeps the state read from the holder field.
            firstCached: {
                firstRefresh: {
                    try {
                        // With empty and zero inputs these arguments reduce to 3, 0 and 131:
                        // resolveSize(0, 0) is 0 and the empty string trims to length 0. Each
                        // later access in this check rebuilds the same triple, so every read and
                        // write hits one class.
                        long timestamp = ((Class) ReflectionHelper.loadClass(3 - View.resolveSize(0, 0),
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                131 - TextUtils.getTrimmedLength("")))
                                .getField(decodeStringA((byte) encryptedKeyBytes[17], (byte) encryptedKeyBytes[2],
                                        (byte) encryptedKeyBytes[20])).getLong(null);
                        // -1 marks a timestamp that was never stored, which forces a recompute.
                        if (timestamp == -1L) {
                            break firstRefresh;
                        }
                        // The cached state lives for 1983 units of the timer method. A stored
                        // 10000 is reused while the clock reads up to 11983 and recomputed at
                        // 11984.
                        if (timestamp + 1983L < ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName)
                                .invoke(null)).longValue()) {
                            break firstRefresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while reading the timestamp becomes a
                        // RuntimeException with neither message nor cause.
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) ReflectionHelper.loadClass(3
                            - TextUtils.getTrimmedLength(""),
                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            130 - MotionEvent.axisFromString(""));
                    byte[] keyData = encryptedKeyBytes;
                    // This is the fresh path, reusing the Object[] an earlier pass stored. It must
                    // hold int[1] arrays at indexes 0 and 1 for the comparison below.
                    firstState = (Object[]) holderClass.getField(decodeStringA((byte) 24, (byte) (keyData[14] - 1),
                            (byte) -keyData[30])).get(null);
                    break firstCached;
                }
                Object instance;
                try {
                    // The arguments are 26, 31797 and 206, because indexOf and getTrimmedLength on
                    // empty strings are 0 and PointF.length(0, 0) is 0.
                    int classIndex = TextUtils.indexOf("", "", 0) + 26;
                    char classKey = (char) (31797 - TextUtils.getTrimmedLength(""));
                    float length = PointF.length(0.0F, 0.0F);
                    // The object comes from the class's no-argument constructor and is used only
                    // as the argument of the code method below.
                    instance = ((Class) ReflectionHelper.loadClass(classIndex, classKey,
                            206 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1))).getDeclaredConstructor(null)
                            .newInstance(null);
                } catch (Throwable e) {
                    // This unwraps InvocationTargetException, so the callee's own exception
                    // escapes instead of the reflective wrapper. Failures without a cause are
                    // rethrown as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte nameLength;
                int instanceCode;
                try {
                    Object[] args = {instance};
                    // indexOf('0') on an empty string is -1, so the char argument is 0 and the
                    // triple is again 3, 0, 131, the holder class.
                    Class holderClass = (Class) ReflectionHelper.loadClass(3
                            - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (char) (TextUtils.indexOf("", '0', 0) + 1), TextUtils.indexOf("", "") + 131);
                    nameLength = (byte) 24;
                    // The name decoded for the cached-state field also names the static method
                    // called here. Its parameter type comes from loadClass(8, 0, 134): lastIndexOf
                    // on an empty string is -1, and for thread ids below 2^22 the shift is 0.
                    instanceCode = (Integer) holderClass.getMethod(decodeStringA(nameLength,
                            (byte) (encryptedKeyBytes[14] - 1), (byte) -encryptedKeyBytes[30]),
                            (Class) ReflectionHelper.loadClass(7 - TextUtils.lastIndexOf("", '0'),
                            (char) (android.os.Process.myTid() >> 22), Drawable.resolveOpacity(0, 0) + 134))
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Slot 0 starts at 0 and slot 1 holds the computed code, so a freshly built state
                // passes the comparison only when that code is 0.
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = instanceCode;
                // MeasureSpec.getMode(0) is 0, so this is the same 3, 0, 131 class.
                Class holderClass = (Class) ReflectionHelper.loadClass(View.MeasureSpec.getMode(0) + 3,
                        (char) View.MeasureSpec.getMode(0), TextUtils.indexOf("", "", 0, 0) + 131);
                byte[] keyData = encryptedKeyBytes;
                // The state is stored before the timestamp, so a later pass that finds a fresh
                // timestamp also finds the matching state.
                holderClass.getField(decodeStringA(nameLength, (byte) (keyData[14] - 1), (byte) -keyData[30]))
                        .set(null, firstState);
                long currentTime;
                try {
                    // This reads the same clock as the freshness test, so stored times and windows
                    // share one unit.
                    currentTime = ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = currentTime;
                // (getMaxKeyCode() >> 16) + 3 is 3 and green(0) is 0, giving the 3, 0, 131 class
                // once more.
                Class timestampClass = (Class) ReflectionHelper.loadClass((KeyEvent.getMaxKeyCode() >> 16)
                        + 3, (char) Color.green(0), 131 - View.MeasureSpec.getMode(0));
                byte[] timestampKeyData = encryptedKeyBytes;
                timestampClass.getField(decodeStringA((byte) timestampKeyData[17], (byte) timestampKeyData[2],
                        (byte) timestampKeyData[20])).set(null, now);
            }
            // The expected value is slot 1 and the actual value slot 0. Both come either from the
            // cache or from the recompute above.
            int firstExpected = ((int[]) firstState[1])[0];
            int firstActual = ((int[]) firstState[0])[0];
            if (firstActual != firstExpected) {
                new IntArrayHolder(firstActual, firstExpected, 4096);
                // Unboxing the null Integer throws NullPointerException before makeText runs, so a
                // mismatch ends onCreate with that exception.
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            // Leaving this block through break secondSection, when no application Context is
            // found, skips the whole second check.
            secondSection: {
                Object[] secondState;
                secondCached: {
                    secondRefresh: {
                        try {
                            // Color.argb(0, 0, 0, 0) is 0, so the triple is 37, 0, 142. The third
                            // and fourth checks use that same class with other field names.
                            int classIndex = 37 - Color.argb(0, 0, 0, 0);
                            char classKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            float length = PointF.length(0.0F, 0.0F);
                            Class holderClass = (Class) ReflectionHelper.loadClass(classIndex, classKey,
                                    (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 142);
                            byte nameLength = (byte) encryptedKeyBytes[57];
                            byte nameStart = (byte) encryptedKeyBytes[17];
                            long timestamp = holderClass.getField(decodeStringA(nameLength, nameStart,
                                    (byte) (nameStart | 0x55))).getLong(null);
                            if (timestamp == -1L) {
                                break secondRefresh;
                            }
                            // The window here is 2005 units. The sign expressions in this check
                            // all evaluate to fixed values, so the class triple never varies.
                            if (timestamp + 2005L < ((Long) Class.forName(timerClassName)
                                    .getDeclaredMethod(timerMethodName).invoke(null)).longValue()) {
                                break secondRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // normalizeMetaState(0) and getDefaultSize(0, 0) are both 0, which again
                        // gives the 37, 0, 142 class.
                        Class holderClass = (Class) ReflectionHelper.loadClass(KeyEvent.normalizeMetaState(0)
                                + 37, (char) View.getDefaultSize(0, 0),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 142);
                        byte[] keyData = encryptedKeyBytes;
                        secondState = (Object[]) holderClass.getField(decodeStringA((byte) keyData[40],
                                (byte) -keyData[55], (byte) 81)).get(null);
                        break secondCached;
                    }
                    char[] encodedAppClass = {};
                    // getOffsetAfter("", 0) returns the text length 0, so the count is 1.
                    int appClassCount = TextUtils.getOffsetAfter("", 0) + 1;
                    Object[] appClassResult = new Object[1];
                    decodeChars(encodedAppClass, appClassCount, appClassResult);
                    Class<?> appClass = Class.forName((String) appClassResult[0]);
                    char[] encodedContextMethod = {};
                    // lastIndexOf on an empty string is -1, so the count is 1.
                    int contextMethodCount = -TextUtils.lastIndexOf("", '0', 0);
                    Object[] contextMethodResult = new Object[1];
                    decodeChars(encodedContextMethod, contextMethodCount, contextMethodResult);
                    // A decoded class and a no-argument static method on it supply the Context.
                    Context context = (Context) appClass.getMethod((String) contextMethodResult[0])
                            .invoke(null, (Object[]) null);
                    // Any returned Context is replaced by its application Context. Null from
                    // either step skips this check.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break secondSection;
                    }
                    int instanceCode;
                    try {
                        Object[] args = {this};
                        // A class name and a method name are decoded from keyBytes, and that
                        // static method is called with this dialog to get the int code. The fourth
                        // and fifth checks repeat this exact call.
                        byte classLengthSeed = (byte) keyBytes[9];
                        byte classOffset = (byte) keyBytes[25];
                        byte classStart = (byte) -keyBytes[3];
                        Object[] classResult = new Object[1];
                        decodeKeyString(classLengthSeed, classOffset, classStart, classResult);
                        Class<?> codeClass = Class.forName((String) classResult[0]);
                        byte methodLengthSeed = (byte) keyBytes[9];
                        byte methodOffset = (byte) -keyBytes[31];
                        Object[] methodResult = new Object[1];
                        decodeKeyString(methodLengthSeed, methodOffset, (byte) (methodOffset & 0x38), methodResult);
                        instanceCode = ((Integer) codeClass.getMethod((String) methodResult[0], Object.class)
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
                        // The argument order must match the (Context, int) signature looked up
                        // below.
                        args[1] = instanceCode;
                        args[0] = context;
                        int classIndex = 37 - ExpandableListView.getPackedPositionType(0L);
                        char classKey = (char) Color.blue(0);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        // getPackedPositionForChild(0, 0) sets the top bit, so the value is
                        // negative and the last argument is 141 - (-1) = 142.
                        Class holderClass = (Class) ReflectionHelper.loadClass(classIndex, classKey,
                                141 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                        byte nameLength = (byte) -encryptedKeyBytes[35];
                        byte nameStart = (byte) encryptedKeyBytes[29];
                        secondState = (Object[]) holderClass.getMethod(decodeStringA(nameLength, nameStart,
                                (byte) (nameStart | 0x36)), Context.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // getPackedPositionType(0L) is 0, resolveOpacity(0, 0) is 0 and indexOf('0')
                    // is -1, so the class is 37, 0, 142.
                    Class holderClass = (Class) ReflectionHelper.loadClass(ExpandableListView.getPackedPositionType(0L)
                            + 37, (char) Drawable.resolveOpacity(0, 0), 141 - TextUtils.indexOf("", '0', 0, 0));
                    byte[] keyData = encryptedKeyBytes;
                    holderClass.getField(decodeStringA((byte) keyData[40], (byte) -keyData[55], (byte) 81))
                            .set(null, secondState);
                    long currentTime;
                    try {
                        currentTime = ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = currentTime;
                    // Color.rgb(0, 0, 0) is -16777216 (0xFF000000), so the index is 37. With a
                    // positive scroll friction the last argument is 142.
                    int classIndex = Color.rgb(0, 0, 0) + 16777253;
                    char classKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class timestampClass = (Class) ReflectionHelper.loadClass(classIndex, classKey,
                            143 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                    byte[] timestampKeyData = encryptedKeyBytes;
                    byte nameLength = (byte) timestampKeyData[57];
                    byte nameStart = (byte) timestampKeyData[17];
                    timestampClass.getField(decodeStringA(nameLength, nameStart, (byte) (nameStart | 0x55)))
                            .set(null, now);
                }
                int secondExpected = ((int[]) secondState[1])[0];
                int secondActual = ((int[]) secondState[0])[0];
                if (secondActual != secondExpected) {
                    new IntArrayHolder(secondActual, secondExpected, 512);
                    // (n - 1) * n is even for every int n, overflow included, so the divisor is 0
                    // and ArithmeticException is thrown before any toast.
                    Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), 0).show();
                }
            }
            // As with the second check, a missing application Context leaves this block and skips
            // the third check.
            thirdSection: {
                Object[] thirdState;
                thirdCached: {
                    byte nameLength;
                    thirdRefresh: {
                        try {
                            Class holderClass = (Class) ReflectionHelper.loadClass(37
                                    - View.MeasureSpec.getMode(0),
                                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    View.MeasureSpec.getMode(0) + 142);
                            // nameLength is declared outside the refresh block, so the timestamp
                            // write at the end of the recompute path reuses the 24 set here.
                            nameLength = (byte) 24;
                            long timestamp = holderClass.getField(decodeStringA(nameLength,
                                    (byte) (encryptedKeyBytes[14] - 1), (byte) -encryptedKeyBytes[30])).getLong(null);
                            if (timestamp == -1L) {
                                break thirdRefresh;
                            }
                            // The window here is 1964 units, shorter than every other check's
                            // except the fifth's 1917.
                            if (timestamp + 1964L < ((Long) Class.forName(timerClassName)
                                    .getDeclaredMethod(timerMethodName).invoke(null)).longValue()) {
                                break thirdRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // combineMeasuredStates(0, 0) and makeMeasureSpec(0, 0) are 0, giving 37,
                        // 0, 142.
                        Class holderClass = (Class) ReflectionHelper.loadClass(View.combineMeasuredStates(0,
                                0) + 37, (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 142);
                        byte[] keyData = encryptedKeyBytes;
                        thirdState = (Object[]) holderClass.getField(decodeStringA((byte) keyData[17],
                                (byte) keyData[2], (byte) keyData[20])).get(null);
                        break thirdCached;
                    }
                    char[] encodedAppClass = {};
                    int appClassCount = (ViewConfiguration.getScrollBarSize() >> 8) + 1;
                    Object[] appClassResult = new Object[1];
                    decodeChars(encodedAppClass, appClassCount, appClassResult);
                    Class<?> appClass = Class.forName((String) appClassResult[0]);
                    char[] encodedContextMethod = {};
                    int contextMethodCount = -TextUtils.lastIndexOf("", '0', 0, 0);
                    Object[] contextMethodResult = new Object[1];
                    decodeChars(encodedContextMethod, contextMethodCount, contextMethodResult);
                    Context context = (Context) appClass.getMethod((String) contextMethodResult[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdSection;
                    }
                    int instanceCode;
                    try {
                        Object[] args = {this};
                        byte classLengthSeed = (byte) keyBytes[9];
                        byte classOffset = (byte) keyBytes[25];
                        byte classStart = (byte) -keyBytes[3];
                        Object[] classResult = new Object[1];
                        decodeKeyString(classLengthSeed, classOffset, classStart, classResult);
                        Class<?> codeClass = Class.forName((String) classResult[0]);
                        byte methodLengthSeed = (byte) keyBytes[9];
                        byte methodOffset = (byte) -keyBytes[31];
                        Object[] methodResult = new Object[1];
                        decodeKeyString(methodLengthSeed, methodOffset, (byte) (methodOffset & 0x38), methodResult);
                        instanceCode = ((Integer) codeClass.getMethod((String) methodResult[0], Object.class)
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
                        args[1] = instanceCode;
                        args[0] = context;
                        int classIndex = View.getDefaultSize(0, 0) + 37;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // uptimeMillis is positive on a running device, so the char argument is 1
                        // - 1 = 0 and the last argument is -1 + 143 = 142.
                        thirdState = (Object[]) ((Class) ReflectionHelper.loadClass(classIndex,
                                (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                TextUtils.indexOf("", '0', 0) + 143))
                                .getMethod(decodeStringA((byte) encryptedKeyBytes[40], (byte) -encryptedKeyBytes[55],
                                        (byte) 81), Context.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int classIndex = TextUtils.indexOf("", "", 0, 0) + 37;
                    float maxVolume = AudioTrack.getMaxVolume();
                    // AudioTrack.getMaxVolume() is 1.0, which gives char 0. A touch slop below 256
                    // leaves the last argument at 142.
                    Class holderClass = (Class) ReflectionHelper.loadClass(classIndex,
                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                            142 - (ViewConfiguration.getTouchSlop() >> 8));
                    byte[] keyData = encryptedKeyBytes;
                    holderClass.getField(decodeStringA((byte) keyData[17], (byte) keyData[2], (byte) keyData[20]))
                            .set(null, thirdState);
                    long currentTime;
                    try {
                        currentTime = ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName)
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = currentTime;
                    Class timestampClass = (Class) ReflectionHelper.loadClass(View.resolveSizeAndState(0, 0,
                            0) + 37, (char) Color.green(0), Drawable.resolveOpacity(0, 0) + 142);
                    byte[] timestampKeyData = encryptedKeyBytes;
                    timestampClass.getField(decodeStringA(nameLength, (byte) (timestampKeyData[14] - 1),
                            (byte) -timestampKeyData[30])).set(null, now);
                }
                int thirdExpected = ((int[]) thirdState[1])[0];
                int thirdActual = ((int[]) thirdState[0])[0];
                // Slot 1 is expected and slot 0 actual. A mismatch reaches the same zero divisor
                // as in the second check.
                if (thirdActual != thirdExpected) {
                    new IntArrayHolder(thirdActual, thirdExpected, 4);
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }
            // This check needs no Context: the code comes from this dialog alone, and the state
            // method takes a single int.
            Object[] fourthState;
            fourthCached: {
                fourthRefresh: {
                    try {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // A positive zoom-controls timeout makes the index 38 - 1 = 37.
                        Class holderClass = (Class) ReflectionHelper.loadClass(38
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                142 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                        byte nameLength = (byte) -encryptedKeyBytes[35];
                        byte nameStart = (byte) encryptedKeyBytes[29];
                        long timestamp = holderClass.getField(decodeStringA(nameLength, nameStart,
                                (byte) (nameStart | 0x36))).getLong(null);
                        if (timestamp == -1L) {
                            break fourthRefresh;
                        }
                        // The window here is 2014 units, the longest of the five.
                        if (timestamp + 2014L < ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName)
                                .invoke(null)).longValue()) {
                            break fourthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // A tap timeout below 65536 shifts to 0 and getPackedPositionType(0L) is 0, so
                    // this is the 37, 0, 142 class.
                    Class holderClass = (Class) ReflectionHelper.loadClass((ViewConfiguration.getTapTimeout()
                            >> 16) + 37, (char) ExpandableListView.getPackedPositionType(0L),
                            KeyEvent.normalizeMetaState(0) + 142);
                    byte nameStart = (byte) encryptedKeyBytes[17];
                    fourthState = (Object[]) holderClass.getField(decodeStringA((byte) 30, nameStart,
                            (byte) (nameStart | 0x1d))).get(null);
                    break fourthCached;
                }
                int instanceCode;
                try {
                    Object[] args = {this};
                    byte classLengthSeed = (byte) keyBytes[9];
                    byte classOffset = (byte) keyBytes[25];
                    byte classStart = (byte) -keyBytes[3];
                    Object[] classResult = new Object[1];
                    decodeKeyString(classLengthSeed, classOffset, classStart, classResult);
                    Class<?> codeClass = Class.forName((String) classResult[0]);
                    byte methodLengthSeed = (byte) keyBytes[9];
                    byte methodOffset = (byte) -keyBytes[31];
                    Object[] methodResult = new Object[1];
                    decodeKeyString(methodLengthSeed, methodOffset, (byte) (methodOffset & 0x38), methodResult);
                    instanceCode = ((Integer) codeClass.getMethod((String) methodResult[0], Object.class)
                            .invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The single int argument matches getMethod(..., int.class) below.
                    Object[] args = {instanceCode};
                    // indexOf('0') is -1, so the index is 36 - (-1) = 37.
                    fourthState = (Object[]) ((Class) ReflectionHelper.loadClass(36
                            - TextUtils.indexOf("", '0', 0), (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                            142 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                            .getMethod(decodeStringA((byte) encryptedKeyBytes[17], (byte) encryptedKeyBytes[2],
                                    (byte) encryptedKeyBytes[20]), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Thread priorities lie between -20 and 19, so priority + 20 is below 64 and the
                // shift gives char 0.
                Class holderClass = (Class) ReflectionHelper.loadClass(View.combineMeasuredStates(0, 0)
                        + 37, (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        142 - TextUtils.getOffsetBefore("", 0));
                byte nameStart = (byte) encryptedKeyBytes[17];
                holderClass.getField(decodeStringA((byte) 30, nameStart, (byte) (nameStart | 0x1d)))
                        .set(null, fourthState);
                long currentTime;
                try {
                    currentTime = ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = currentTime;
                Class timestampClass = (Class) ReflectionHelper.loadClass((ViewConfiguration.getMaximumDrawingCacheSize()
                        >> 24) + 37, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        Color.alpha(0) + 142);
                byte[] keyData = encryptedKeyBytes;
                byte timestampNameLength = (byte) -keyData[35];
                byte timestampNameStart = (byte) keyData[29];
                timestampClass.getField(decodeStringA(timestampNameLength, timestampNameStart,
                        (byte) (timestampNameStart | 0x36))).set(null, now);
            }
            int fourthExpected = ((int[]) fourthState[1])[0];
            int fourthActual = ((int[]) fourthState[0])[0];
            if (fourthActual != fourthExpected) {
                // A non-null element 2 that is not a String fails this cast. Otherwise the next
                // line throws as in the second check.
                new ArrayList<>().add((String) fourthState[2]);
                Toast.makeText(null, fourthActual / ((fourthActual - 1) * fourthActual % 2), 0).show();
            }
            Object[] fifthState;
            fifthCached: {
                fifthRefresh: {
                    try {
                        // getCapsMode on an empty string is 0 and the pressed-state shift is 0.
                        // The triple is 27, 60048 and, when elapsed CPU time is positive, 179.
                        int classIndex = 27 - TextUtils.getCapsMode("", 0, 0);
                        char classKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 60048);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        long timestamp = ((Class) ReflectionHelper.loadClass(classIndex, classKey,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 178))
                                .getField(decodeStringA((byte) encryptedKeyBytes[17], (byte) encryptedKeyBytes[2],
                                        (byte) encryptedKeyBytes[20])).getLong(null);
                        if (timestamp == -1L) {
                            break fifthRefresh;
                        }
                        // The window here is 1917 units, the shortest of the five.
                        if (timestamp + 1917L < ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName)
                                .invoke(null)).longValue()) {
                            break fifthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int classIndex = View.MeasureSpec.getMode(0) + 27;
                    // getBitsPerPixel(0) returns -1 for the unknown format 0, so the key is again
                    // 60048.
                    char classKey = (char) (ImageFormat.getBitsPerPixel(0) + 60049);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class holderClass = (Class) ReflectionHelper.loadClass(classIndex, classKey,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 178);
                    byte[] keyData = encryptedKeyBytes;
                    fifthState = (Object[]) holderClass.getField(decodeStringA((byte) keyData[40], (byte) -keyData[55],
                            (byte) 81)).get(null);
                    break fifthCached;
                }
                char[] encodedAppClass = {};
                int appClassCount = Drawable.resolveOpacity(0, 0) + 1;
                Object[] appClassResult = new Object[1];
                decodeChars(encodedAppClass, appClassCount, appClassResult);
                Class<?> appClass = Class.forName((String) appClassResult[0]);
                char[] encodedContextMethod = {};
                int contextMethodCount = -TextUtils.lastIndexOf("", '0');
                Object[] contextMethodResult = new Object[1];
                decodeChars(encodedContextMethod, contextMethodCount, contextMethodResult);
                Context context = (Context) appClass.getMethod((String) contextMethodResult[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context this check cannot run. The regular setup is done here and
                // onCreate returns, because Fragment requires super.onCreate on every path.
                if (context == null) {
                    super.onCreate(savedInstanceState);
                    setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
                    return;
                }
                int instanceCode;
                try {
                    Object[] args = {this};
                    byte classLengthSeed = (byte) keyBytes[9];
                    byte classOffset = (byte) keyBytes[25];
                    byte classStart = (byte) -keyBytes[3];
                    Object[] classResult = new Object[1];
                    decodeKeyString(classLengthSeed, classOffset, classStart, classResult);
                    Class<?> codeClass = Class.forName((String) classResult[0]);
                    byte methodLengthSeed = (byte) keyBytes[9];
                    byte methodOffset = (byte) -keyBytes[31];
                    Object[] methodResult = new Object[1];
                    decodeKeyString(methodLengthSeed, methodOffset, (byte) (methodOffset & 0x38), methodResult);
                    instanceCode = ((Integer) codeClass.getMethod((String) methodResult[0], Object.class)
                            .invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The three arguments match the (decoded class, int, int) signature below. The
                    // trailing 4 is a fixed int passed along with the code.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = instanceCode;
                    args[0] = context;
                    byte classSeed = (byte) encryptedStrings[9];
                    // The seed read from encryptedStrings is passed as both the start seed and the
                    // length seed.
                    Class<?> stateClass = Class.forName(decodeEncryptedString(classSeed, (byte) classSeed,
                            (byte) encryptedStrings[50]));
                    byte methodSeed = (byte) encryptedStrings[25];
                    String methodName = decodeEncryptedString(methodSeed, (byte) methodSeed, (byte) 72);
                    Class[] parameterTypes = new Class[3];
                    byte parameterLengthSeed = (byte) keyBytes[25];
                    byte parameterStart = (byte) keyBytes[25];
                    Object[] parameterResult = new Object[1];
                    // parameterLengthSeed | 0x25 sets bits 0, 2 and 5 of the offset passed to
                    // decodeKeyString.
                    decodeKeyString(parameterLengthSeed, (byte) (parameterLengthSeed | 0x25), parameterStart,
                            parameterResult);
                    parameterTypes[0] = Class.forName((String) parameterResult[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    fifthState = (Object[]) stateClass.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // 60047 - (-1) is 60048 and the other terms are 0, so this is the 27, 60048, 179
                // class.
                Class holderClass = (Class) ReflectionHelper.loadClass(27
                        - View.combineMeasuredStates(0, 0), (char) (60047 - TextUtils.indexOf("", '0', 0)),
                        179 - View.MeasureSpec.getMode(0));
                byte[] keyData = encryptedKeyBytes;
                holderClass.getField(decodeStringA((byte) keyData[40], (byte) -keyData[55], (byte) 81))
                        .set(null, fifthState);
                long currentTime;
                try {
                    currentTime = ((Long) Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = currentTime;
                // indexOf('0') on an empty string is -1, so the index is 27. getMinVolume() is
                // 0.0, so the last argument is 179.
                int classIndex = TextUtils.indexOf("", '0') + 28;
                char classKey = (char) (KeyEvent.getDeadChar(0, 0) + 60048);
                float minVolume = AudioTrack.getMinVolume();
                Class timestampClass = (Class) ReflectionHelper.loadClass(classIndex, classKey,
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 179);
                byte[] timestampKeyData = encryptedKeyBytes;
                timestampClass.getField(decodeStringA((byte) timestampKeyData[17], (byte) timestampKeyData[2],
                        (byte) timestampKeyData[20])).set(null, now);
            }
            int fifthExpected = ((int[]) fifthState[1])[0];
            int fifthActual = ((int[]) fifthState[0])[0];
            if (fifthActual != fifthExpected) {
                // On a mismatch, two reflective calls each receive the state array, and their
                // results are gathered before the null unboxing below throws.
                List list = new ArrayList<>();
                Object firstEntry;
                try {
                    Object[] args = {fifthState};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    // Both calls resolve one class: 22 - (-1) and 0 + 23 give 23, 63937 + 1 and -1
                    // + 63939 give 63938, and 1152 - 0 and 1153 - 1 give 1152.
                    firstEntry = ((Class) ReflectionHelper.loadClass(22
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (char) (63937 - TextUtils.indexOf("", '0', 0)), 1152 - KeyEvent.keyCodeFromString("")))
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
                    int classIndex = Color.alpha(0) + 23;
                    char classKey = (char) (TextUtils.lastIndexOf("", '0') + 63939);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    secondEntry = ((Class) ReflectionHelper.loadClass(classIndex, classKey,
                            1153 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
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
            // The regular setup runs only after all five checks pass. setStyle must come before
            // DialogFragment builds its dialog, which happens after onCreate.
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        } catch (Throwable thrown) {
            // rethrow throws itself, so this throw statement exists only to satisfy the compiler.
            throw rethrow(thrown);
        }
    }

    /**
     * This needs the three view fields assigned and a Dialog to title. getDialog() is null when
     * the fragment is not shown as a dialog, so it assumes dialog display.
     */
    private void initText() {
        StringResources stringResources = StringResourcesProvider.getInstance();

        okButton.setText(stringResources.getString("general.ok"));
        cancelButton.setText(stringResources.getString("general.cancel"));

        getDialog().setTitle(stringResources.getString(FORGOTTEN_PASSWORD_TITLE));
        messageTextView.setText(stringResources.getString(FORGOTTEN_PASSWORD_MESSAGE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // dialog itself.
        View v = inflater.inflate(R.layout.reset_app_lock_dialog, container, false);

        messageTextView = v.findViewById(R.id.app_lock_message);
        okButton = v.findViewById(R.id.ok);
        cancelButton = v.findViewById(R.id.cancel);

        // initText and initListener dereference the fields assigned just above, so these calls
        // must come after the lookups.
        initText();
        initListener();

        return v;
    }

    private void initListener() {
        // OK hands off to sendResetEmail, which also dismisses. Cancel only dismisses and sends
        // nothing.
        okButton.setOnClickListener(view -> sendResetEmail());
        cancelButton.setOnClickListener(view -> dismiss());
    }

    /**
     * The parent must be a ShowLockFragment. Another parent type throws ClassCastException, and no
     * parent fails with NullPointerException. The parent is told first, then the dialog is
     * dismissed.
     */
    private void sendResetEmail() {
        ((ShowLockFragment) getParentFragment()).sendResetEmailTap();
        dismiss();
    }

    /**
     * The decoded array's first four chars act as a repeating key. Every later char is XORed with
     * one of them and with its position times the mixed seed.
     */
    private static void decodeChars(char[] encoded, int count, Object[] out) {
        CharDecodeState state = new CharDecodeState();
        char[] chars = CharDecodeState.decode(keySeed ^ 0x8c652fbd88c748c8L, encoded, count);
        state.index = 4;
        while (state.index < chars.length) {
            // offset starts at 0 for the first output char. For index 5, chars[5] is XORed with
            // chars[1] and with 1 times the mixed seed, then truncated to 16 bits.
            state.offset = state.index - 4;
            chars[state.index] = (char) (int) (chars[state.index] ^ chars[state.index % 4]
                    ^ state.offset * (keySeed ^ 0x8c652fbd88c748c8L));
            state.index++;
        }
        // The four key chars are dropped, so a decoded array of length n yields a string of n - 4
        // chars.
        out[0] = new String(chars, 4, chars.length - 4);
    }

    /**
     * Builds length + 4 bytes. The first byte is start + 65, and byte i adds
     * encryptedKeyBytes[offset + 4 + i] - 1 to the previous one, so a length of 0 still yields 4
     * bytes.
     */
    private static String decodeStringA(short length, byte start, int offset) {
        byte[] keyData = encryptedKeyBytes;
        int position = offset + 4;
        int size = length + 4;
        int current = start + 65;
        byte[] result = new byte[size];
        int last = size - 1;
        int index;
        if (keyData == null) {
            current = current + position - 1;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) current;
            position++;
            if (index == last) {
                // String(byte[], 0) maps each byte to the char with that byte's unsigned value, 0
                // to 255, so no charset is involved.
                return new String(result, 0);
            }
            index++;
            current = current + keyData[position] - 1;
        }
    }

    /**
     * Size is 74 - lengthSeed * 43 and the first byte is 99 - startSeed * 34. Seed 1 gives 31
     * bytes starting at 65, while seeds of 2 or more make the size negative and throw
     * NegativeArraySizeException. Byte i adds data[offset + 4 + i] to the previous one.
     */
    private static String decodeEncryptedString(int startSeed, byte lengthSeed, int offset) {
        byte[] data = encryptedStrings;
        int position = offset + 4;
        int current = 99 - startSeed * 34;
        int size = 74 - lengthSeed * 43;
        byte[] result = new byte[size];
        int index = -1;
        int last = size - 1;
        if (data == null) {
            current += position;
            index = -1;
        }
        while (true) {
            index++;
            result[index] = (byte) current;
            position++;
            if (index == last) {
                return new String(result, 0);
            }
            current += data[position];
        }
    }

    /**
     * Size is 23 - lengthSeed * 7: seed 1 gives 16 bytes, seed 3 gives 2, and seed 4 or more
     * throws. The first byte is start + 97, and byte i subtracts keyBytes[40 - offset + i] plus 4
     * from the previous one.
     */
    private static void decodeKeyString(byte lengthSeed, int offset, int start, Object[] out) {
        int position = 40 - offset;
        byte[] keyData = ResetLockDialog.keyBytes;
        int size = 23 - lengthSeed * 7;
        int current = start + 97;
        byte[] result = new byte[size];
        int index;
        if (keyData == null) {
            index = 0;
            current = position - current - 4;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            int next = index + 1;
            result[index] = (byte) current;
            if (next == size) {
                out[0] = new String(result, 0);
                return;
            }
            byte value = keyData[position];
            index = next;
            current = current - value - 4;
        }
    }

    /**
     * The unchecked cast to the inferred T lets any Throwable, checked ones included, be thrown
     * without being declared or wrapped. The cast is erased, so the original object propagates
     * unchanged. The RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
