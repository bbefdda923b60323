/*
 * Wraps a caller-supplied Dialog in a support DialogFragment so a FragmentManager can show it,
 * while show and onCancel each run a reflective state check before their normal work. newInstance
 * detaches the dialog's own cancel and dismiss listeners and keeps an optional cancel listener.
 * onCreateDialog hands back that dialog, or a blank AlertDialog that it builds once. In show and
 * onCancel a stored stamp decides whether a cached Object[] is reused or recomputed through
 * reflective calls and then written back with a fresh stamp. Class and member names for that
 * reflection come from the four private decoders over the static byte and char tables.
 */
package com.google.android.gms.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import o.CharDecodeState;
import o.ReflectionHelper;

public class SupportErrorDialogFragment extends DialogFragment {
    /**
     * Byte table walked by lookupName; show indexes it to derive the seed and keys for the class
     * and method it looks up.
     */
    public static final byte[] LOOKUP_NAME_DATA = {};
    public static final int LOOKUP_NAME_KEY;
    /**
     * Table walked by memberName and indexed by both show and onCancel to name the fields and
     * methods on classes returned by ReflectionHelper.write.
     */
    public static final byte[] MEMBER_NAME_DATA;
    public static final int MEMBER_NAME_KEY;
    /**
     * Table walked by decodeName; show and onCancel index it for the seeds they pass in.
     */
    private static byte[] nameData;
    public static final int NAME_DATA_KEY;
    /**
     * Only ever used XORed with a fixed mask, both to seed CharDecodeState.decode and to scramble
     * each char by position in decodeString, so changing it changes every string decodeString
     * yields.
     */
    private static long cipherKey;
    /**
     * Set only by newInstance; an instance built through the no-arg constructor keeps it null,
     * which sends onCreateDialog to the fallback.
     */
    private Dialog dialog;
    /**
     * Receives the cancel after onCancel's check; assigned only when newInstance gets a non-null
     * listener.
     */
    private DialogInterface.OnCancelListener onCancelListener;
    /**
     * Built on first need and kept, so repeated onCreateDialog calls without a supplied dialog
     * reuse one AlertDialog.
     */
    private Dialog fallbackDialog;

    static {
        LOOKUP_NAME_KEY = 136;
        MEMBER_NAME_DATA = new byte[]{};
        MEMBER_NAME_KEY = 90;
        nameData = new byte[]{};
        NAME_DATA_KEY = 132;
        cipherKey = -1523325666529100322L;
    }

    /**
     * A public no-arg constructor lets the FragmentManager recreate the fragment; a recreated
     * instance has no dialog and falls back in onCreateDialog.
     */
    public SupportErrorDialogFragment() {}

    /**
     * Delegates with a null listener, so onCancel forwards nothing.
     */
    public static SupportErrorDialogFragment newInstance(Dialog dialog) {
        return newInstance(dialog, null);
    }

    public static SupportErrorDialogFragment newInstance(Dialog dialog,
                                                         DialogInterface.OnCancelListener onCancelListener) {
        SupportErrorDialogFragment dialogFragment = new SupportErrorDialogFragment();
        // The null check runs before any listener is touched, so a null dialog fails with the
        // given message and no fragment is returned.
        Dialog checkedDialog = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // Clearing both listeners drops whatever the caller attached; the caller hears about
        // cancellation only through the listener passed here, forwarded by onCancel.
        checkedDialog.setOnCancelListener(null);
        checkedDialog.setOnDismissListener(null);
        dialogFragment.dialog = checkedDialog;
        if (onCancelListener != null) {
            dialogFragment.onCancelListener = onCancelListener;
        }
        return dialogFragment;
    }

    /**
     * Runs the state check and then forwards the cancel. A stamp of -1, or one more than 1931
     * below the value returned by the reflectively invoked no-argument method, forces
     * recomputation: one call turns this fragment into an int code, a second turns that code into
     * the state array, and the array and a new stamp are written back to the fields they were read
     * from. Any throwable, checked or not, leaves through sneakyThrow with its own type.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        try {
            Object[] state;
            resolved: {
                // The cached state is reused while its timestamp is set and recent; otherwise it is recomputed and stored.
                refresh: {
                    try {
                        // For any key-repeat delay below 65536 the shift yields 0, so classId is
                        // 37.
                        int classId = 37 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        float maxVolume = AudioTrack.getMaxVolume();
                        // getMaxVolume returns 1.0, so the sign expression gives 1 and the char
                        // argument is 0; the third argument stays 142 while the touch slop is
                        // under 256.
                        long stamp = ((Class) ReflectionHelper.write(classId,
                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                142 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                .getField(memberName((byte) -MEMBER_NAME_DATA[49], (byte) MEMBER_NAME_DATA[35], (byte) MEMBER_NAME_DATA[39])).getLong(null);
                        // -1 marks that no stamp has been stored yet, so the state is computed
                        // fresh.
                        if (stamp == -1L) {
                            break refresh;
                        }
                        char[] encodedClass = {};
                        // axisFromString returns -1 for an unknown name such as "", which makes
                        // the offset 0.
                        int classOffset = -1 - MotionEvent.axisFromString("");
                        Object[] classResult = new Object[1];
                        decodeString(encodedClass, classOffset, classResult);
                        Class<?> clockClass = Class.forName((String) classResult[0]);
                        char[] encodedMethod = {};
                        int methodOffset = ImageFormat.getBitsPerPixel(0) + 1;
                        Object[] methodResult = new Object[1];
                        decodeString(encodedMethod, methodOffset, methodResult);
                        // Reuse needs the current value to be at most stamp + 1931: with stamp
                        // 5000, a current value of 6931 still reuses and 6932 recomputes.
                        if (stamp + 1931L < ((Long) clockClass.getDeclaredMethod((String) methodResult[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure here turns into a bare RuntimeException and the
                        // original cause is lost.
                        throw new RuntimeException();
                    }
                    // The arguments work out to 37, 0 and 142, the same as in the stamp lookup,
                    // since argb(0,0,0,0) and blue(0) are both 0 and cache sizes below 2^24 shift
                    // to 0.
                    Class cachedClass = (Class) ReflectionHelper.write((ViewConfiguration.getMaximumDrawingCacheSize()
                            >> 24) + 37, (char) Color.argb(0, 0, 0, 0), Color.blue(0) + 142);
                    byte[] data = MEMBER_NAME_DATA;
                    byte first = (byte) -data[36];
                    byte second = (byte) data[18];
                    // The triple (first, second, second) also names the field written after
                    // recomputation, so read and write reach one field.
                    state = (Object[]) cachedClass.getField(memberName(first, second, (byte) second)).get(null);
                    break resolved;
                }
                int code;
                try {
                    // The fragment itself is the sole argument; the reflective method returns an
                    // Integer that is unboxed into code.
                    Object[] args = {this};
                    byte first = (byte) nameData[25];
                    byte second = (byte) nameData[32];
                    byte third = (byte) nameData[7];
                    Object[] classResult = new Object[1];
                    decodeName(first, second, third, classResult);
                    Class<?> codeClass = Class.forName((String) classResult[0]);
                    byte methodFirst = (byte) nameData[31];
                    byte methodThird = (byte) nameData[7];
                    Object[] methodResult = new Object[1];
                    // Masking with 0x38 keeps only bits 3 to 5, so the seed is a multiple of 8
                    // from 0 to 56.
                    decodeName(methodFirst, (byte) (methodFirst & 0x38), methodThird, methodResult);
                    code = ((Integer) codeClass.getMethod((String) methodResult[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = {code};
                    // getBitsPerPixel(0) returns -1 for the unknown format and rgb(0,0,0)+16777216
                    // is 0, so with a positive scroll friction the arguments are 37, 0 and 142.
                    int classId = ImageFormat.getBitsPerPixel(0) + 38;
                    char classKey = (char) (Color.rgb(0, 0, 0) + 16777216);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class stateClass = (Class) ReflectionHelper.write(classId, classKey,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 141);
                    byte first = (byte) MEMBER_NAME_DATA[14];
                    // Masking with 0x31 keeps bits 0, 4 and 5 of first as the seed.
                    state = (Object[]) stateClass.getMethod(memberName(first, (byte) (first & 0x31), (byte) MEMBER_NAME_DATA[0]), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // With volume 1.0 and positive uptime the arguments come to 37, 0 and 142, and the
                // field named below is the one the cached state was read from.
                float maxVolume = AudioTrack.getMaxVolume();
                int classId = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 36;
                char classKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                long uptimeMillis = SystemClock.uptimeMillis();
                Class cacheClass = (Class) ReflectionHelper.write(classId, classKey,
                        143 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                byte[] data = MEMBER_NAME_DATA;
                byte first = (byte) -data[36];
                byte second = (byte) data[18];
                // State is stored before the stamp, so a fresh stamp is never paired with the
                // previous state.
                cacheClass.getField(memberName(first, second, (byte) second)).set(null, state);
                long now;
                try {
                    char[] encodedClass = {};
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // A positive zoom timeout gives 1 - 1, so the offset is 0.
                    int classOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1;
                    Object[] classResult = new Object[1];
                    decodeString(encodedClass, classOffset, classResult);
                    Class<?> clockClass = Class.forName((String) classResult[0]);
                    char[] encodedMethod = {};
                    int offsetBefore = TextUtils.getOffsetBefore("", 0);
                    Object[] methodResult = new Object[1];
                    decodeString(encodedMethod, offsetBefore, methodResult);
                    now = ((Long) clockClass.getDeclaredMethod((String) methodResult[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                // getPackedPositionType(0L) and red(0) are 0 and rgb(0,0,0)+16777358 is 142, and
                // the field name uses the same triple as the stamp read at the top.
                Class stampClass = (Class) ReflectionHelper.write(ExpandableListView.getPackedPositionType(0L)
                        + 37, (char) Color.red(0), Color.rgb(0, 0, 0) + 16777358);
                byte[] stampData = MEMBER_NAME_DATA;
                stampClass.getField(memberName((byte) -stampData[49], (byte) stampData[35], (byte) stampData[39])).set(null, stamp);
            }
            // The first int of state[1] is compared with the first int of state[0]; when they
            // match, control goes straight to forwarding, so state must hold int arrays at indexes
            // 0 and 1.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) state[2]);
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // Forwarding happens only after the check has finished without throwing.
            DialogInterface.OnCancelListener listener = this.onCancelListener;
            if (listener != null) {
                listener.onCancel(dialogInterface);
            }
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so nothing is returned; the throw keyword only ends this
            // path for Java's flow rules.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the supplied dialog. Without one, it turns off dialog showing and returns a blank
     * AlertDialog built from the fragment's context, which checkNotNull requires to be present.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            setShowsDialog(false);
            if (this.fallbackDialog == null) {
                Context context = Preconditions.checkNotNull(getContext());
                this.fallbackDialog = new AlertDialog.Builder(context).create();
            }
            dialog = this.fallbackDialog;
        }
        return dialog;
    }

    /**
     * Follows the same pattern as onCancel, with its own class and fields and a 1967 window. On
     * recompute, a reflectively obtained Context is reduced to its application context, then
     * passed together with the tag length and 4 to a three-parameter static method. If no context
     * is available, the fragment is shown directly without storing state or stamp. Only after the
     * comparison does super.show run.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            Object[] state;
            resolved: {
                // The cached state is reused while its timestamp is set and recent; otherwise it is recomputed and stored.
                refresh: {
                    try {
                        // Thread priorities lie from -20 to 19, so adding 20 and shifting by 6
                        // always yields 0; with the other terms at 0 the arguments are 27, 60048
                        // and 179.
                        Class cacheClass = (Class) ReflectionHelper.write(Gravity.getAbsoluteGravity(0,
                                0) + 27, (char) (60048 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 179);
                        byte first = (byte) MEMBER_NAME_DATA[14];
                        long stamp = cacheClass.getField(memberName(first, (byte) (first & 0x31), (byte) MEMBER_NAME_DATA[0])).getLong(null);
                        if (stamp == -1L) {
                            break refresh;
                        }
                        char[] encodedClass = {};
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int classOffset = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        Object[] classResult = new Object[1];
                        decodeString(encodedClass, classOffset, classResult);
                        Class<?> clockClass = Class.forName((String) classResult[0]);
                        char[] encodedMethod = {};
                        int green = Color.green(0);
                        Object[] methodResult = new Object[1];
                        decodeString(encodedMethod, green, methodResult);
                        // With stamp 10000, the cached state is reused while the current value is
                        // at most 11967.
                        if (stamp + 1967L < ((Long) clockClass.getDeclaredMethod((String) methodResult[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // For a small tap timeout, zero length and volume 1.0 these come to 27, 60048
                    // and 179, the class used for the stamp.
                    int classId = 27 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    float length = PointF.length(0.0F, 0.0F);
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class cachedClass = (Class) ReflectionHelper.write(classId,
                            (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 60048),
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 178);
                    byte[] data = MEMBER_NAME_DATA;
                    byte first = (byte) -data[28];
                    state = (Object[]) cachedClass.getField(memberName(first, (byte) first, (byte) (data[0] - 1))).get(null);
                    break resolved;
                }
                char[] encodedClass = {};
                // For cache sizes below 2^24 the shift gives 0, and indexOf("", "") is 0 as well,
                // so both offsets are 0.
                int classOffset = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                Object[] classResult = new Object[1];
                decodeString(encodedClass, classOffset, classResult);
                Class<?> contextClass = Class.forName((String) classResult[0]);
                char[] encodedMethod = {};
                int indexOf = TextUtils.indexOf("", "");
                Object[] methodResult = new Object[1];
                decodeString(encodedMethod, indexOf, methodResult);
                Context context = (Context) contextClass.getMethod((String) methodResult[0]).invoke(null, (Object[]) null);
                // The application context is preferred, so the stored state is tied to the
                // application rather than to a shorter-lived context.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    // Returning here skips both the state refresh and the comparison, but the
                    // dialog is still shown.
                    super.show(fragmentManager, tag);
                    return;
                }
                // A null tag counts as length 0 instead of failing.
                int tagLength = tag != null ? tag.length() : 0;
                try {
                    // The order of the arguments matches parameterTypes: a context-typed value
                    // first, then two ints.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = tagLength;
                    args[0] = context;
                    byte first = (byte) LOOKUP_NAME_DATA[9];
                    byte second = (byte) first;
                    Class<?> stateClass = Class.forName(lookupName(first, second, (byte) (second - 1)));
                    byte methodFirst = (byte) (LOOKUP_NAME_DATA[9] - 1);
                    String methodName = lookupName(methodFirst, (byte) methodFirst, (byte) LOOKUP_NAME_DATA[9]);
                    Class[] parameterTypes = new Class[3];
                    byte typeKey = (byte) nameData[25];
                    Object[] typeResult = new Object[1];
                    // positionKey 37 makes decodeName start its table reads at index 4.
                    decodeName(37, typeKey, (byte) typeKey, typeResult);
                    parameterTypes[0] = Class.forName((String) typeResult[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) stateClass.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // -16777037 minus rgb(0,0,0), which is -16777216, gives 179, so this is the class
                // whose field held the cached state.
                Class cacheClass = (Class) ReflectionHelper.write((ViewConfiguration.getMaximumDrawingCacheSize()
                        >> 24) + 27, (char) (Color.red(0) + 60048), -16777037 - Color.rgb(0, 0, 0));
                byte[] data = MEMBER_NAME_DATA;
                byte first = (byte) -data[28];
                cacheClass.getField(memberName(first, (byte) first, (byte) (data[0] - 1))).set(null, state);
                long now;
                try {
                    char[] encodedClock = {};
                    // Thread ids below 2^22 shift to 0; lastIndexOf on an empty string returns -1,
                    // which makes the second offset 0 as well.
                    int clockOffset = android.os.Process.myTid() >> 22;
                    Object[] clockResult = new Object[1];
                    decodeString(encodedClock, clockOffset, clockResult);
                    Class<?> clockClass = Class.forName((String) clockResult[0]);
                    char[] encodedNow = {};
                    int nowOffset = -1 - TextUtils.lastIndexOf("", '0', 0);
                    Object[] nowResult = new Object[1];
                    decodeString(encodedNow, nowOffset, nowResult);
                    now = ((Long) clockClass.getDeclaredMethod((String) nowResult[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                Class stampClass = (Class) ReflectionHelper.write((ViewConfiguration.getScrollBarFadeDuration()
                        >> 16) + 27, (char) (60048 - (android.os.Process.myTid() >> 22)),
                        (byte) KeyEvent.getModifierMetaStateMask() + 180);
                byte[] stampData = MEMBER_NAME_DATA;
                byte stampFirst = (byte) stampData[14];
                stampClass.getField(memberName(stampFirst, (byte) (stampFirst & 0x31), (byte) stampData[0])).set(null, stamp);
            }
            // Same comparison as in onCancel: the first ints of state[1] and state[0] must match
            // for the normal show path to run.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                List list = new ArrayList<>();
                Object firstEntry;
                try {
                    Object[] args = {state};
                    firstEntry = ((Class) ReflectionHelper.write(23 - TextUtils.getOffsetAfter("", 0),
                            (char) ((android.os.Process.myTid() >> 22) + 63938), 1152 - TextUtils.indexOf("", "", 0)))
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
                    Object[] args = {state};
                    secondEntry = ((Class) ReflectionHelper.write((ViewConfiguration.getKeyRepeatDelay()
                            >> 16) + 23, (char) (63938 - (ViewConfiguration.getEdgeSlop() >> 16)),
                            TextUtils.indexOf("", "", 0, 0) + 1152))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondEntry);
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // The dialog itself is obtained later, when the FragmentManager calls onCreateDialog.
            super.show(fragmentManager, tag);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from an encoded char array; the first four decoded chars serve as the running key.
    private static void decodeString(char[] encoded, int offset, Object[] result) {
        // The loop starts at index 4, so the four key chars are never altered. Each later char is
        // XORed with chars[i % 4] and with (i - 4) times the masked key, and the char cast keeps
        // the low 16 bits. For example, index 6 uses key char 2 and multiplier 2.
        CharDecodeState state = new CharDecodeState();
        char[] chars = CharDecodeState.decode(cipherKey ^ 0x8c652fbd88c748c8L,
                encoded, offset);
        state.index = 4;
        while (state.index < chars.length) {
            state.position = state.index - 4;
            chars[state.index] = (char) (int) (chars[state.index] ^ chars[state.index % 4]
                    ^ state.position * (cipherKey ^ 0x8c652fbd88c748c8L));
            state.index++;
        }
        // A decoded array of n chars yields a string of n - 4 chars.
        result[0] = new String(chars, 4, chars.length - 4);
    }

    // Builds a member name from the member name data table.
    private static String memberName(byte offset, short seed, short lengthKey) {
        // The first byte is seed + 65 and the name is 34 - lengthKey bytes long. Each next byte
        // adds data[position] - 1, reading from offset + 5 onward. With offset 0 and lengthKey 32
        // the name has two bytes: 65 + seed, then that value plus data[5] - 1. A lengthKey of 34
        // or more leaves no room for the first byte.
        int value = seed + 65;
        int length = 34 - lengthKey;
        int position = offset + 4;
        byte[] data = MEMBER_NAME_DATA;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            value = value + last - 1;
            index = -1;
        } else {
            index = -1;
        }
        while (true) {
            index++;
            position++;
            out[index] = (byte) value;
            if (index == last) {
                // The hibyte constructor turns each byte into a char with high byte 0, so byte -1
                // becomes char 0xFF.
                return new String(out, 0);
            }
            value = value + data[position] - 1;
        }
    }

    // Builds a class or method name from the lookup name data table.
    private static String lookupName(int seed, short positionKey, short lengthKey) {
        byte[] data = LOOKUP_NAME_DATA;
        // The first byte is seed * 26 + 73, the length is 61 - lengthKey * 41, and each next byte
        // subtracts the following table entry. With positionKey 1 and lengthKey 1 the name is 20
        // bytes long and reading starts at data[4].
        int value = seed * 26 + 73;
        int length = 61 - lengthKey * 41;
        int position = 63 - positionKey * 60;
        byte[] out = new byte[length];
        int index;
        if (data == null) {
            value = -value + position;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            out[index] = (byte) value;
            if (next == length) {
                return new String(out, 0);
            }
            position++;
            value = -data[position] + value;
            index = next;
        }
    }

    // Builds a class or method name from the name data table and stores it in result[0].
    private static void decodeName(int positionKey, short seed, int lengthKey, Object[] result) {
        byte[] data = nameData;
        // The first byte is seed + 97 and the length is 23 - lengthKey * 7. Each next byte adds
        // the following entry minus 4, starting at index 41 - positionKey. With positionKey 37 and
        // lengthKey 2, nine bytes are built and reading begins at data[4]. A lengthKey of 4 or
        // more gives a negative length.
        int value = seed + 97;
        int position = 40 - positionKey;
        int length = 23 - lengthKey * 7;
        byte[] out = new byte[length];
        int index;
        if (data == null) {
            index = 0;
            value = position + value - 4;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            out[index] = (byte) value;
            if (next == length) {
                result[0] = new String(out, 0);
                return;
            }
            position++;
            byte delta = data[position];
            index = next;
            value = value + delta - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the throwable keeps its
        // own type, even a checked one; callers write throw sneakyThrow(x) so that the path ends
        // for Java's flow rules.
        throw (T) thrown;
    }
}
