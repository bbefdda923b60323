/*
 * Shows the app-lock unlock dialog and, before that, runs five state checks in onCreate. Each
 * check reuses a cached Object[] from a static field while its stored clock reading is fresh, and
 * otherwise rebuilds the array and stores it back with a new reading. It then compares the two int
 * cells of that array. Only after the checks does onCreate call super, set the style and create
 * the presenter. onCreateView builds the translated layout and a FingerprintAuthCallback, onResume
 * starts authentication with the crypto object given to setCryptoObject, and hide cancels that
 * authentication before dismissing. The private static decoders turn the class's byte and char
 * tables into the names the checks look up by reflection.
 */
package com.prirero.android.lock.app.fingerprint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

import o.IntegrityMismatch;
import o.CharDecodeState;
import o.AppContextHolder;
import app.FingerprintContract;
import app.FingerprintPresenter;
import o.FingerprintAuthCallback;
import o.ReflectionHelper;
import o.AppLockRepository;
import shared.TranslationRegistry;
import shared.Translations;

public class FingerprintDialog extends DialogFragment implements FingerprintContract.View, FingerprintAuthCallback.Callback {
    /**
     * Translation key for the second button's label; that button's click handler calls hide, the
     * same as the cancel button.
     */
    private static final String BUTTON_TEXT = "app_lock.label.enter_master_password";
    /**
     * Delta table read only by decodeNameAlt, starting at entry offset + 5.
     */
    public static final byte[] decodeTableAlt = new byte[]{};
    public static final int decodeOffset = 23;
    /**
     * Delta table for decodeName; onCreate also reads its entries as the length, offset and start
     * arguments it passes to decodeName.
     */
    public static final byte[] decodeTable = new byte[]{};
    /**
     * Read in onCreate only as decodeSeed >>> 1, which is 171 / 2 = 85, the offset argument for
     * the second check's timestamp field name.
     */
    public static final int decodeSeed = 171;
    /**
     * Delta table for decodeValue; onCreate also reads its entries 7, 9, 25 and 32 as the
     * arguments it passes to decodeValue.
     */
    private static byte[] decodeBytes = new byte[]{};
    public static final int decodeIndex = 17;
    /**
     * XORed with a fixed long in decodeChars to form both the key for CharDecodeState.decode and
     * the per-character multiplier.
     */
    private static long decodeKey = -2531987759218302874L;
    /**
     * Set through setCryptoObject. onResume starts authentication only when this is non-null, so
     * it must be set before the dialog resumes.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * Assigned in onCreateView. showNoFingerprintAlertIfNecessary, onResume and hide all
     * dereference it, so each relies on onCreateView having run first.
     */
    private FingerprintAuthCallback fingerprintCallback;
    /**
     * Created at the end of onCreate and told about successful authentication through
     * onAuthenticated.
     */
    private FingerprintContract.Presenter userActionListener;
    /**
     * Taken once when the dialog object is built. Every visible string in the layout goes through
     * its translate method.
     */
    private final Translations trHelper = TranslationRegistry.current();

    /**
     * Translation keys for the hint under the icon, the warning shown without usable fingerprints,
     * and the dialog title.
     */
    private static final String HINT_TEXT = "app_lock.label.touch_sensor";
    private static final String NO_FINGERPRINT_REGISTERED_TEXT = "app_lock.error.fingerprint_setup_android";
    private static final String TITLE_TEXT = "app_lock.label.unlock_event";

    /**
     * Returns a dialog with no crypto object. Unless the caller passes one to setCryptoObject
     * before onResume, authentication never starts.
     */
    public static FingerprintDialog newInstance() {
        return new FingerprintDialog();
    }

    /**
     * Runs the five checks in a fixed order, then does the normal fragment setup. Every throwable,
     * including checked ones rethrown from reflective causes, leaves through rethrow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            char[] encodedClassName = {};
            // The comparison is against -1, not 0. Any non-negative thread time yields 1, so the
            // key is 1 - 1 = 0.
            long threadTime = SystemClock.currentThreadTimeMillis();
            int classNameKey = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1;
            Object[] classNameResult = new Object[1];
            decodeChars(encodedClassName, classNameKey, classNameResult);
            String clockClassName = (String) classNameResult[0];
            char[] encodedMethodName = {};
            // resolveOpacity returns its argument when both arguments are equal, so this key is 0
            // as well.
            int methodNameKey = Drawable.resolveOpacity(0, 0);
            Object[] methodNameResult = new Object[1];
            decodeChars(encodedMethodName, methodNameKey, methodNameResult);
            // The decoded class and method names identify a static no-argument method returning a
            // Long. Every freshness test and every new timestamp calls it reflectively.
            String clockMethodName = (String) methodNameResult[0];
            // Integrity checks: each one reuses a cached result while its timestamp is fresh, otherwise recomputes it
            Object[] firstState;
            // Breaking out of firstRecompute falls through to the rebuild code. The fresh path
            // instead leaves with break firstCheck, keeping the state it read.
            firstCheck: {
                firstRecompute: {
                    try {
                        Class stateClass = (Class) ReflectionHelper.lookupClass(TextUtils.indexOf("", "") + 3, (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), (ViewConfiguration.getEdgeSlop() >> 16) + 131);
                        byte nameLength = (byte) decodeTable[17];
                        byte nameOffset = (byte) decodeTable[20];
                        // Reads this check's stored clock reading as a static long field of the
                        // looked-up class.
                        long timestamp = stateClass.getField(decodeName(nameLength, nameOffset, (byte) (nameOffset & 0x31))).getLong(null);
                        // A stored value of -1 means no reading was recorded yet, so the state is
                        // rebuilt.
                        if (timestamp == -1L) {
                            break firstRecompute;
                        }
                        // Staleness test. With a stored 10000 and a clock of 12000, 10000 + 1954 =
                        // 11954 < 12000, so the state is rebuilt; with a clock of 11000 it is
                        // reused.
                        if (timestamp + 1954L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break firstRecompute;
                        }
                    } catch (Exception e) {
                        // A missing field, a missing clock method or a failed call all end here as
                        // an unchecked RuntimeException without a cause.
                        throw new RuntimeException();
                    }
                    Class stateClass = (Class) ReflectionHelper.lookupClass(2 - TextUtils.indexOf("", '0', 0, 0), (char) ExpandableListView.getPackedPositionType(0L), 131 - View.combineMeasuredStates(0, 0));
                    byte[] table = decodeTable;
                    // Fresh path: the cached state array is taken straight from a static field,
                    // with no recomputation.
                    firstState = (Object[]) stateClass.getField(decodeName((byte) 24, (byte) -table[30], (byte) (table[14] - 1))).get(null);
                    break firstCheck;
                }
                Object instance;
                try {
                    int classIndex = 25 - android.os.Process.getGidForName("");
                    float maxVolume = AudioTrack.getMaxVolume();
                    // The rebuild starts by creating an instance of a looked-up class through its
                    // no-argument constructor.
                    instance = ((Class) ReflectionHelper.lookupClass(classIndex, (char) (31798 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), 206 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflective calls wrap failures, so the wrapped cause is rethrown when
                    // present, letting the original throwable surface instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte nameLength;
                int computedValue;
                try {
                    Object[] args = {instance};
                    Class stateClass = (Class) ReflectionHelper.lookupClass((ViewConfiguration.getEdgeSlop() >> 16) + 3, (char) View.resolveSizeAndState(0, 0, 0), 131 - View.resolveSizeAndState(0, 0, 0));
                    nameLength = (byte) 24;
                    // A static method that takes the new instance returns the expected value for
                    // this check.
                    computedValue = (Integer) stateClass.getMethod(decodeName(nameLength, (byte) -decodeTable[30], (byte) (decodeTable[14] - 1)), (Class) ReflectionHelper.lookupClass(8 - Color.green(0), (char) (Color.rgb(0, 0, 0) + 16777216), TextUtils.indexOf("", '0', 0) + 135)).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // State layout read by all five checks: element 0 holds the actual value and
                // element 1 the expected value, each as a one-element int array. Here the actual
                // value is fixed at 0.
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = computedValue;
                Class stateClass = (Class) ReflectionHelper.lookupClass(2 - ExpandableListView.getPackedPositionChild(0L), (char) (ViewConfiguration.getTapTimeout() >> 16), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 131);
                byte[] table = decodeTable;
                // Stores the rebuilt state in the same field the fresh path reads. The stamp that
                // follows makes later calls inside the window reuse it.
                stateClass.getField(decodeName(nameLength, (byte) -table[30], (byte) (table[14] - 1))).set(null, firstState);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timestampClass = (Class) ReflectionHelper.lookupClass(3 - Gravity.getAbsoluteGravity(0, 0), (char) (android.os.Process.getGidForName("") + 1), 131 - Color.alpha(0));
                byte[] timestampTable = decodeTable;
                byte timestampLength = (byte) timestampTable[17];
                byte timestampOffset = (byte) timestampTable[20];
                // Records the current clock reading in the timestamp field. The name arguments
                // match the freshness read, so the next call sees this value.
                timestampClass.getField(decodeName(timestampLength, timestampOffset, (byte) (timestampOffset & 0x31))).set(null, timestamp);
            }
            int firstExpected = ((int[]) firstState[1])[0];
            int firstActual = ((int[]) firstState[0])[0];
            // A mismatch builds an IntegrityMismatch from the pair and the code 4096. Unboxing a
            // null Integer then throws NullPointerException, so onCreate does not reach the
            // fragment setup.
            if (firstActual != firstExpected) {
                new IntegrityMismatch(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            secondCheck: {
                Object[] secondState;
                secondCached: {
                    secondRecompute: {
                        try {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            // Second check: the same cache pattern, using a different class and
                            // field for its timestamp and a window of 1904.
                            long timestamp = ((Class) ReflectionHelper.lookupClass((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 36, (char) TextUtils.indexOf("", "", 0, 0), 142 - (ViewConfiguration.getEdgeSlop() >> 16))).getField(decodeName((byte) decodeTable[57], (byte) (decodeSeed >>> 1), (byte) decodeTable[17])).getLong(null);
                            if (timestamp == -1L) {
                                break secondRecompute;
                            }
                            if (timestamp + 1904L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break secondRecompute;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classIndex = 37 - TextUtils.getTrimmedLength("");
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class stateClass = (Class) ReflectionHelper.lookupClass(classIndex, (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), TextUtils.indexOf("", "") + 142);
                        byte[] table = decodeTable;
                        byte nameLength = (byte) table[40];
                        // Fresh path of the second check: the state comes from a static field
                        // whose name arguments differ from those of its timestamp field.
                        secondState = (Object[]) stateClass.getField(decodeName(nameLength, (byte) (nameLength | 0x50), (byte) -table[55])).get(null);
                        break secondCached;
                    }
                    char[] encodedProviderName = {};
                    float minVolume = AudioTrack.getMinVolume();
                    int providerNameKey = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                    Object[] providerNameResult = new Object[1];
                    decodeChars(encodedProviderName, providerNameKey, providerNameResult);
                    // The rebuild first gets a Context from a static getter on a class whose name
                    // is decoded here, then switches to the application context when one is
                    // returned.
                    Class<?> contextProvider = Class.forName((String) providerNameResult[0]);
                    char[] encodedGetterName = {};
                    int getterNameKey = View.combineMeasuredStates(0, 0);
                    Object[] getterNameResult = new Object[1];
                    decodeChars(encodedGetterName, getterNameKey, getterNameResult);
                    Context context = (Context) contextProvider.getMethod((String) getterNameResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // Without a Context the whole second check is skipped, not failed, and
                        // execution moves on to the third check.
                        break secondCheck;
                    }
                    int computedValue;
                    try {
                        Object[] args = {this};
                        byte classLength = (byte) decodeBytes[25];
                        byte classOffset = (byte) classLength;
                        Object[] classNameOut = new Object[1];
                        decodeValue(classLength, classOffset, (byte) (classOffset | 0x24), classNameOut);
                        Class<?> valueClass = Class.forName((String) classNameOut[0]);
                        byte methodLength = (byte) decodeBytes[7];
                        byte methodOffset = (byte) decodeBytes[25];
                        Object[] methodNameOut = new Object[1];
                        decodeValue(methodLength, methodOffset, (byte) (methodOffset | 0x15), methodNameOut);
                        // The value comes from a static method that takes this dialog as an
                        // Object. Its class and method names are decoded from decodeBytes by
                        // decodeValue.
                        computedValue = ((Integer) valueClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = computedValue;
                        args[0] = context;
                        Class stateClass = (Class) ReflectionHelper.lookupClass(37 - Color.blue(0), (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), Color.argb(0, 0, 0, 0) + 142);
                        byte nameLength = (byte) -decodeTable[35];
                        // A static factory taking (Context, int) returns the new state array. args
                        // holds the context at index 0 and the value at index 1, matching that
                        // parameter order.
                        secondState = (Object[]) stateClass.getMethod(decodeName(nameLength, (byte) (nameLength | 0x2e), (byte) decodeTable[29]), Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class stateClass = (Class) ReflectionHelper.lookupClass(37 - TextUtils.getTrimmedLength(""), (char) (-1 - TextUtils.indexOf("", '0', 0, 0)), 142 - TextUtils.indexOf("", ""));
                    byte[] table = decodeTable;
                    byte nameLength = (byte) table[40];
                    // Stores the rebuilt state and then stamps the second check's timestamp field
                    // with the current clock reading.
                    stateClass.getField(decodeName(nameLength, (byte) (nameLength | 0x50), (byte) -table[55])).set(null, secondState);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Class timestampClass = (Class) ReflectionHelper.lookupClass(38 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), 142 - (ViewConfiguration.getScrollBarSize() >> 8));
                    byte[] timestampTable = decodeTable;
                    timestampClass.getField(decodeName((byte) timestampTable[57], (byte) (decodeSeed >>> 1), (byte) timestampTable[17])).set(null, timestamp);
                }
                int secondExpected = ((int[]) secondState[1])[0];
                int secondActual = ((int[]) secondState[0])[0];
                if (secondActual != secondExpected) {
                    new IntegrityMismatch(secondActual, secondExpected, 512);
                    // The divisor is ((n - 1) * n) % 2. Two consecutive integers always have an
                    // even product, and int wraparound keeps it even, so the divisor is 0. For n =
                    // 3, (2 * 3) % 2 = 0, and the division throws ArithmeticException.
                    Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), 0).show();
                }
            }
            thirdCheck: {
                Object[] thirdState;
                thirdCached: {
                    byte nameLength;
                    thirdRecompute: {
                        try {
                            // getMirror returns '0' (48) unchanged because it has no mirror form,
                            // so the index is 85 - 48 = 37.
                            int classIndex = 85 - AndroidCharacter.getMirror('0');
                            float minVolume = AudioTrack.getMinVolume();
                            Class stateClass = (Class) ReflectionHelper.lookupClass(classIndex, (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), View.combineMeasuredStates(0, 0) + 142);
                            // Assigned before either break, so the rebuild path can reuse it when
                            // it stamps the timestamp.
                            nameLength = (byte) 24;
                            long timestamp = stateClass.getField(decodeName(nameLength, (byte) -decodeTable[30], (byte) (decodeTable[14] - 1))).getLong(null);
                            if (timestamp == -1L) {
                                break thirdRecompute;
                            }
                            // The third check reuses a cached state for up to 2007 clock units
                            // past its stamp.
                            if (timestamp + 2007L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break thirdRecompute;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class stateClass = (Class) ReflectionHelper.lookupClass((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 37, (char) Gravity.getAbsoluteGravity(0, 0), 142 - TextUtils.indexOf("", "", 0));
                        byte[] table = decodeTable;
                        byte stateLength = (byte) table[17];
                        byte stateOffset = (byte) table[20];
                        // Fresh path of the third check: the cached state array comes from a
                        // static field.
                        thirdState = (Object[]) stateClass.getField(decodeName(stateLength, stateOffset, (byte) (stateOffset & 0x31))).get(null);
                        break thirdCached;
                    }
                    char[] encodedProviderName = {};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int providerNameKey = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                    Object[] providerNameResult = new Object[1];
                    decodeChars(encodedProviderName, providerNameKey, providerNameResult);
                    Class<?> contextProvider = Class.forName((String) providerNameResult[0]);
                    char[] encodedGetterName = {};
                    float minVolume = AudioTrack.getMinVolume();
                    int getterNameKey = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                    Object[] getterNameResult = new Object[1];
                    decodeChars(encodedGetterName, getterNameKey, getterNameResult);
                    Context context = (Context) contextProvider.getMethod((String) getterNameResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // As in the second check, a missing Context skips the rest of this check.
                        break thirdCheck;
                    }
                    int computedValue;
                    try {
                        Object[] args = {this};
                        byte classLength = (byte) decodeBytes[25];
                        byte classOffset = (byte) classLength;
                        Object[] classNameOut = new Object[1];
                        decodeValue(classLength, classOffset, (byte) (classOffset | 0x24), classNameOut);
                        Class<?> valueClass = Class.forName((String) classNameOut[0]);
                        byte methodLength = (byte) decodeBytes[7];
                        byte methodOffset = (byte) decodeBytes[25];
                        Object[] methodNameOut = new Object[1];
                        decodeValue(methodLength, methodOffset, (byte) (methodOffset | 0x15), methodNameOut);
                        computedValue = ((Integer) valueClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = computedValue;
                        args[0] = context;
                        int classIndex = TextUtils.lastIndexOf("", '0', 0, 0) + 38;
                        float complexValue = TypedValue.complexToFloat(0);
                        Class stateClass = (Class) ReflectionHelper.lookupClass(classIndex, (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1), 142 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                        byte stateLength = (byte) decodeTable[40];
                        // Same (Context, int) factory shape as the second check, reached through a
                        // different looked-up class and method name.
                        thirdState = (Object[]) stateClass.getMethod(decodeName(stateLength, (byte) (stateLength | 0x50), (byte) -decodeTable[55]), Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class stateClass = (Class) ReflectionHelper.lookupClass(37 - Color.alpha(0), (char) (ViewConfiguration.getWindowTouchSlop() >> 8), Color.green(0) + 142);
                    byte[] table = decodeTable;
                    byte stateLength = (byte) table[17];
                    byte stateOffset = (byte) table[20];
                    stateClass.getField(decodeName(stateLength, stateOffset, (byte) (stateOffset & 0x31))).set(null, thirdState);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timestampClass = (Class) ReflectionHelper.lookupClass(Color.red(0) + 37, (char) Color.blue(0), 142 - TextUtils.indexOf("", "", 0, 0));
                    byte[] timestampTable = decodeTable;
                    // Uses nameLength from the freshness read, so the stamp lands in the field
                    // that read came from.
                    timestampClass.getField(decodeName(nameLength, (byte) -timestampTable[30], (byte) (timestampTable[14] - 1))).set(null, timestamp);
                }
                int thirdExpected = ((int[]) thirdState[1])[0];
                int thirdActual = ((int[]) thirdState[0])[0];
                if (thirdActual != thirdExpected) {
                    new IntegrityMismatch(thirdActual, thirdExpected, 4);
                    // Same divisor as in the second check: it is 0 for every int, so a mismatch
                    // throws ArithmeticException.
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }
            Object[] fourthState;
            fourthCached: {
                fourthRecompute: {
                    try {
                        int classIndex = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 37;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class stateClass = (Class) ReflectionHelper.lookupClass(classIndex, (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), (ViewConfiguration.getPressedStateDuration() >> 16) + 142);
                        byte nameLength = (byte) -decodeTable[35];
                        long timestamp = stateClass.getField(decodeName(nameLength, (byte) (nameLength | 0x2e), (byte) decodeTable[29])).getLong(null);
                        if (timestamp == -1L) {
                            break fourthRecompute;
                        }
                        // The fourth check reuses a cached state for up to 2026 clock units.
                        if (timestamp + 2026L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break fourthRecompute;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int classIndex = ExpandableListView.getPackedPositionGroup(0L) + 37;
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class stateClass = (Class) ReflectionHelper.lookupClass(classIndex, (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), 142 - (ViewConfiguration.getTouchSlop() >> 8));
                    byte nameLength = (byte) 30;
                    // Fresh path: the state field name is built from length 30 and offset 29.
                    fourthState = (Object[]) stateClass.getField(decodeName(nameLength, (byte) (nameLength - 1), (byte) decodeTable[17])).get(null);
                    break fourthCached;
                }
                int computedValue;
                try {
                    Object[] args = {this};
                    byte classLength = (byte) decodeBytes[25];
                    byte classOffset = (byte) classLength;
                    Object[] classNameOut = new Object[1];
                    decodeValue(classLength, classOffset, (byte) (classOffset | 0x24), classNameOut);
                    Class<?> valueClass = Class.forName((String) classNameOut[0]);
                    byte methodLength = (byte) decodeBytes[7];
                    byte methodOffset = (byte) decodeBytes[25];
                    Object[] methodNameOut = new Object[1];
                    decodeValue(methodLength, methodOffset, (byte) (methodOffset | 0x15), methodNameOut);
                    computedValue = ((Integer) valueClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // This factory takes only the computed int. The check needs no Context, so
                    // unlike the second, third and fifth checks it can never be skipped.
                    Object[] args = {computedValue};
                    Class stateClass = (Class) ReflectionHelper.lookupClass(TextUtils.indexOf("", "", 0, 0) + 37, (char) (Color.rgb(0, 0, 0) + 16777216), Color.rgb(0, 0, 0) + 16777358);
                    byte stateLength = (byte) decodeTable[17];
                    byte stateOffset = (byte) decodeTable[20];
                    fourthState = (Object[]) stateClass.getMethod(decodeName(stateLength, stateOffset, (byte) (stateOffset & 0x31)), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int classIndex = 37 - View.combineMeasuredStates(0, 0);
                char classKey = (char) Drawable.resolveOpacity(0, 0);
                long uptimeMillis = SystemClock.uptimeMillis();
                // uptimeMillis is positive once the system is running, so the last argument is 143
                // - 1 = 142.
                Class stateClass = (Class) ReflectionHelper.lookupClass(classIndex, classKey, 143 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                byte nameLength = (byte) 30;
                stateClass.getField(decodeName(nameLength, (byte) (nameLength - 1), (byte) decodeTable[17])).set(null, fourthState);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                float maxVolume = AudioTrack.getMaxVolume();
                int timestampClassIndex = 38 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                char timestampClassKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                float minVolume = AudioTrack.getMinVolume();
                Class timestampClass = (Class) ReflectionHelper.lookupClass(timestampClassIndex, timestampClassKey, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 142);
                byte[] timestampTable = decodeTable;
                byte timestampLength = (byte) -timestampTable[35];
                // Stamps the fourth check's timestamp field, which is the field its freshness read
                // uses.
                timestampClass.getField(decodeName(timestampLength, (byte) (timestampLength | 0x2e), (byte) timestampTable[29])).set(null, timestamp);
            }
            int fourthExpected = ((int[]) fourthState[1])[0];
            int fourthActual = ((int[]) fourthState[0])[0];
            if (fourthActual != fourthExpected) {
                // On a mismatch, element 2 of the state is cast to String, so a state built for
                // this check must have at least three elements. The division that follows throws
                // ArithmeticException as in the earlier checks.
                new ArrayList<>().add((String) fourthState[2]);
                Toast.makeText(null, fourthActual / ((fourthActual - 1) * fourthActual % 2), 0).show();
            }
            fifthCheck: {
                Object[] fifthState;
                fifthCached: {
                    fifthRecompute: {
                        try {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class stateClass = (Class) ReflectionHelper.lookupClass((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 26, (char) (60047 - ExpandableListView.getPackedPositionChild(0L)), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 179);
                            byte nameLength = (byte) decodeTable[17];
                            byte nameOffset = (byte) decodeTable[20];
                            long timestamp = stateClass.getField(decodeName(nameLength, nameOffset, (byte) (nameOffset & 0x31))).getLong(null);
                            if (timestamp == -1L) {
                                break fifthRecompute;
                            }
                            // The fifth check reuses a cached state for up to 2002 clock units.
                            if (timestamp + 2002L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break fifthRecompute;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        float length = PointF.length(0.0F, 0.0F);
                        Class stateClass = (Class) ReflectionHelper.lookupClass((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 27, (char) (60047 - TextUtils.lastIndexOf("", '0', 0)), 179 - View.getDefaultSize(0, 0));
                        byte[] table = decodeTable;
                        byte nameLength = (byte) table[40];
                        // Fresh path of the fifth check: the cached state is read from a static
                        // field.
                        fifthState = (Object[]) stateClass.getField(decodeName(nameLength, (byte) (nameLength | 0x50), (byte) -table[55])).get(null);
                        break fifthCached;
                    }
                    char[] encodedProviderName = {};
                    // getBitsPerPixel returns -1 for format 0, so the key is -1 - (-1) = 0.
                    int providerNameKey = -1 - ImageFormat.getBitsPerPixel(0);
                    Object[] providerNameResult = new Object[1];
                    decodeChars(encodedProviderName, providerNameKey, providerNameResult);
                    Class<?> contextProvider = Class.forName((String) providerNameResult[0]);
                    char[] encodedGetterName = {};
                    int getterNameKey = -1 - (byte) KeyEvent.getModifierMetaStateMask();
                    Object[] getterNameResult = new Object[1];
                    decodeChars(encodedGetterName, getterNameKey, getterNameResult);
                    Context context = (Context) contextProvider.getMethod((String) getterNameResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // A missing Context skips the fifth check, and onCreate continues to the
                        // fragment setup.
                        break fifthCheck;
                    }
                    int computedValue;
                    try {
                        Object[] args = {this};
                        byte classLength = (byte) decodeBytes[25];
                        byte classOffset = (byte) classLength;
                        Object[] classNameOut = new Object[1];
                        decodeValue(classLength, classOffset, (byte) (classOffset | 0x24), classNameOut);
                        Class<?> valueClass = Class.forName((String) classNameOut[0]);
                        byte methodLength = (byte) decodeBytes[7];
                        byte methodOffset = (byte) decodeBytes[25];
                        Object[] methodNameOut = new Object[1];
                        decodeValue(methodLength, methodOffset, (byte) (methodOffset | 0x15), methodNameOut);
                        computedValue = ((Integer) valueClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = computedValue;
                        args[0] = context;
                        byte classLength = (byte) -decodeTableAlt[9];
                        byte classOffset = (byte) decodeTableAlt[9];
                        // The factory class and method names come from decodeNameAlt. The first
                        // parameter type is decoded by decodeValue, followed by two int
                        // parameters.
                        Class<?> stateProvider = Class.forName(decodeNameAlt(classLength, classOffset, (byte) (classOffset + 1)));
                        byte methodLength = (byte) (decodeTableAlt[9] + 1);
                        String methodName = decodeNameAlt(methodLength, (byte) (methodLength | 0x3b), (byte) -decodeTableAlt[9]);
                        Class[] parameterTypes = new Class[3];
                        byte typeLength = (byte) decodeBytes[32];
                        byte typeOffset = (byte) decodeBytes[7];
                        byte typeStart = (byte) decodeBytes[9];
                        Object[] typeNameOut = new Object[1];
                        decodeValue(typeLength, typeOffset, typeStart, typeNameOut);
                        parameterTypes[0] = Class.forName((String) typeNameOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // args supplies the Context, the computed value and the constant 4, in
                        // that order, matching the three parameter types.
                        fifthState = (Object[]) stateProvider.getMethod(methodName, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int classIndex = 26 - android.os.Process.getGidForName("");
                    char classKey = (char) (Color.argb(0, 0, 0, 0) + 60048);
                    float length = PointF.length(0.0F, 0.0F);
                    // PointF.length(0, 0) is 0, so the last argument is 0 + 179 = 179.
                    Class stateClass = (Class) ReflectionHelper.lookupClass(classIndex, classKey, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 179);
                    byte[] table = decodeTable;
                    byte nameLength = (byte) table[40];
                    stateClass.getField(decodeName(nameLength, (byte) (nameLength | 0x50), (byte) -table[55])).set(null, fifthState);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    int timestampClassIndex = (android.os.Process.myTid() >> 22) + 27;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class timestampClass = (Class) ReflectionHelper.lookupClass(timestampClassIndex, (char) (60047 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)), 179 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    byte[] timestampTable = decodeTable;
                    byte timestampLength = (byte) timestampTable[17];
                    byte timestampOffset = (byte) timestampTable[20];
                    // Stamps the fifth check's timestamp field with the current clock reading.
                    timestampClass.getField(decodeName(timestampLength, timestampOffset, (byte) (timestampOffset & 0x31))).set(null, timestamp);
                }
                int fifthExpected = ((int[]) fifthState[1])[0];
                int fifthActual = ((int[]) fifthState[0])[0];
                if (fifthActual != fifthExpected) {
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {fifthState};
                        // On a mismatch, the whole state array is passed to two static methods on
                        // a looked-up class, and their results are collected in a list.
                        first = ((Class) ReflectionHelper.lookupClass(23 - (ViewConfiguration.getTouchSlop() >> 8), (char) ((android.os.Process.myTid() >> 22) + 63938), 1152 - TextUtils.getTrimmedLength(""))).getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(first);
                    Object second;
                    try {
                        Object[] args = {fifthState};
                        second = ((Class) ReflectionHelper.lookupClass(23 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (63938 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), 1152 - TextUtils.getOffsetBefore("", 0))).getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    // Unboxing a null Integer throws NullPointerException, so this mismatch also
                    // stops onCreate.
                    Toast.makeText(null, fifthActual + ((Integer) null).intValue(), 1).show();
                }
            }
            // Fragment setup runs only after all five checks have finished without throwing, so an
            // exception in a check leaves the dialog without a presenter.
            super.onCreate(savedInstanceState);
            // The style must be set here, before the dialog window is created, for the light
            // Material dialog theme to apply.
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
            // The presenter receives a new repository and this dialog as its view. It is the only
            // receiver of onAuthenticated.
            this.userActionListener = new FingerprintPresenter(new AppLockRepository(), this);
        } catch (Throwable undeclared) {
            // rethrow never returns. The throw keyword only satisfies the compiler that this path
            // ends.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds the layout with translated texts and creates the fingerprint callback bound to the
     * icon and hint views. It then shows or hides the warning about missing fingerprints.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(this.trHelper.translate(TITLE_TEXT));
        // Back and outside taps do nothing, so the dialog can only be closed through hide, which
        // also cancels a running authentication.
        setCancelable(false);
        View inflate = inflater.inflate(R.layout.fingerprint_dialog, container, false);
        TextView textView = (TextView) inflate.findViewById(R.id.fingerprintHint);
        textView.setText(this.trHelper.translate(HINT_TEXT));
        Button button = (Button) inflate.findViewById(R.id.cancel);
        button.setText(this.trHelper.translate("general.cancel"));
        // Both buttons only call hide; neither tells the presenter which button was pressed.
        button.setOnClickListener(clicked -> hide());
        Button button2 = (Button) inflate.findViewById(R.id.use_master_button);
        button2.setText(this.trHelper.translate(BUTTON_TEXT));
        button2.setOnClickListener(clicked -> hide());
        // "fingerprint" is the system service name for FingerprintManager, which the cast below
        // relies on.
        Object systemService = AppContextHolder.getContext().getSystemService("fingerprint");
        FingerprintAuthCallback.ManagerHolder builder = new FingerprintAuthCallback.ManagerHolder((FingerprintManager) systemService);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.fingerprintIcon);
        FingerprintManager fingerprintManager = builder.manager;
        // The callback keeps the manager, the icon and the hint text, and reports back to this
        // dialog through its Callback interface.
        this.fingerprintCallback = new FingerprintAuthCallback(fingerprintManager, imageView, textView, this, (byte) 0);
        // Must run after the callback is assigned, because the check reads the manager through it.
        showNoFingerprintAlertIfNecessary(inflate);
        return inflate;
    }

    /**
     * Shows the translated warning when the sensor is missing or no fingerprint is enrolled;
     * otherwise it sets the warning view to GONE so it takes no space.
     */
    private void showNoFingerprintAlertIfNecessary(View view) {
        boolean fingerprintAvailable = true;
        if (!(this.fingerprintCallback.fingerprintManager.isHardwareDetected() && this.fingerprintCallback.fingerprintManager.hasEnrolledFingerprints())) {
            fingerprintAvailable = false;
        }
        if (!fingerprintAvailable) {
            TextView textView = (TextView) view.findViewById(R.id.noFingerprintAlertTextView);
            textView.setText(this.trHelper.translate(NO_FINGERPRINT_REGISTERED_TEXT));
            textView.setVisibility(View.VISIBLE);
            return;
        }
        view.findViewById(R.id.noFingerprintAlertTextView).setVisibility(View.GONE);
    }

    @Override
    public Fragment getParentView() {
        // Returns null when the dialog is attached directly to an activity rather than to another
        // fragment.
        return getParentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        FingerprintManager.CryptoObject cryptoObject = this.cryptoObject;
        if (cryptoObject != null) {
            FingerprintAuthCallback helper = this.fingerprintCallback;
            boolean fingerprintAvailable = true;
            if (!(helper.fingerprintManager.isHardwareDetected() && helper.fingerprintManager.hasEnrolledFingerprints())) {
                fingerprintAvailable = false;
            }
            if (fingerprintAvailable) {
                // A fresh signal is stored on the callback so hide can cancel this attempt.
                // selfCancelled is reset to false, and hide sets it back to true when it cancels.
                CancellationSignal cancellationSignal = helper.cancellationSignal = new CancellationSignal();
                helper.selfCancelled = false;
                // Passes flags 0, the callback as the listener and no handler.
                helper.fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, helper, null);
                if (helper.imageViewRef.get() != null) {
                    // Puts the default fingerprint icon back at the start of each attempt.
                    helper.imageViewRef.get().setImageResource(R.drawable.ic_fp_40px);
                }
            }
        }
    }

    @Override
    public void onAuthenticated() {
        // Forwards success straight to the presenter created in onCreate.
        this.userActionListener.onAuthenticated();
    }

    @Override
    public void onError() {
    }

    @Override
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public void show(FragmentManager fragmentManager) {
        // The fixed tag lets the fragment manager find this dialog later by tag.
        show(fragmentManager, "fingerprint_dialog");
    }

    @Override
    public void hide() {
        FingerprintAuthCallback helper = this.fingerprintCallback;
        CancellationSignal cancellationSignal = helper.cancellationSignal;
        if (cancellationSignal != null) {
            helper.selfCancelled = true;
            cancellationSignal.cancel();
            helper.cancellationSignal = null;
        }
        dismiss();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original throwable is thrown as
        // is. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Writes a decoded string to result[0]. CharDecodeState.decode yields a buffer whose first
     * four chars act as a repeating mask. Each later char i is XORed with mask[i % 4] and with (i
     * - 4) times the derived key, and the string starts at index 4. For i = 6, the mask char is
     * decoded[2] and the multiplier is 2.
     */
    private static void decodeChars(char[] encoded, int key, Object[] result) {
        CharDecodeState charDecoder = new CharDecodeState();
        char[] decoded = CharDecodeState.decode(0x8c652fbd88c748c8L ^ decodeKey, encoded, key);
        charDecoder.index = 4;
        while (charDecoder.index < decoded.length) {
            charDecoder.offset = charDecoder.index - 4;
            int position = charDecoder.index;
            // The long product is narrowed to char, so only its low 16 bits affect the XOR.
            decoded[position] = (char)(decoded[charDecoder.index] ^ decoded[charDecoder.index % 4] ^ charDecoder.offset * (0x8c652fbd88c748c8L ^ decodeKey));
            ++charDecoder.index;
        }
        // A buffer shorter than four chars gives a negative count, and the String constructor
        // throws.
        result[0] = new String(decoded, 4, decoded.length - 4);
    }

    /**
     * Builds length + 4 bytes. The first is start + 65, and each later byte adds table[offset + 5
     * + k] - 1 to the one before. For length 24, that is 28 bytes built from 27 consecutive table
     * entries.
     */
    private static String decodeName(short length, byte offset, int start) {
        byte[] table = decodeTable;
        int size = length + 4;
        int position = offset + 4;
        byte[] out = new byte[size];
        int last = size - 1;
        int value = start + 65;
        int index = 0;
        if (table == null) {
            value = value + last - 1;
            index = 0;
        }
        do {
            // position is advanced before each read, so the first delta comes from table[offset +
            // 5], not table[offset + 4].
            ++position;
            out[index] = (byte)value;
            if (index == last) break;
            byte delta = table[position];
            ++index;
            value = value + delta - 1;
        } while (true);
        // The hibyte constructor with 0 maps each byte b to the char (b & 0xff), so every output
        // char is in 0 to 255.
        return new String(out, 0);
    }

    /**
     * Builds length * 41 + 20 bytes. The first is 99 - start * 26, and each later byte adds
     * table[offset + 5 + k] with no correction term. For length 1, that is 61 bytes.
     */
    private static String decodeNameAlt(short length, byte offset, int start) {
        int initial;
        int size = length * 41 + 20;
        byte[] table = decodeTableAlt;
        int value = initial = 99 - start * 26;
        int position = offset + 4;
        byte[] out = new byte[size];
        int last = size - 1;
        int index = 0;
        if (table == null) {
            index = 0;
            value = initial + last;
        }
        do {
            ++position;
            out[index] = (byte)value;
            int next = index + 1;
            // The last byte is written before this test, so exactly size bytes are filled and size
            // - 1 deltas are read.
            if (index == last) {
                return new String(out, 0);
            }
            byte delta = table[position];
            index = next;
            value = value + delta;
        } while (true);
    }

    /**
     * Writes to result[0] a string of length * 7 + 16 bytes. The first is 106 - start, and each
     * later byte adds decodeBytes[offset + 5 + k] - 4. For length 0, that is 16 bytes from 15
     * deltas.
     */
    private static void decodeValue(int start, int length, int offset, Object[] result) {
        int size = length * 7 + 16;
        byte[] table = decodeBytes;
        int value = 106 - start;
        int position = offset + 4;
        byte[] out = new byte[size];
        int last = size - 1;
        int index = 0;
        if (table == null) {
            value = value + position - 4;
            index = 0;
        }
        do {
            out[index] = (byte)value;
            if (index == last) {
                // As in decodeName, the hibyte-0 constructor maps each byte to a char in 0 to 255.
                result[0] = new String(out, 0);
                return;
            }
            ++position;
            ++index;
            value = value + table[position] - 4;
        } while (true);
    }
}
