/*
 * Provides a dialog-backed preference for changing the lock code and acts as the view for a
 * ChangePasswordPresenter built over LockRepository.INSTANCE. Presenter callbacks for saving,
 * field errors and error clearing go straight to the EditLockCodeDialog created in the
 * constructor, while two callbacks only set flags. showMessage posts work to the main thread that
 * reads or rebuilds a shared state array and a timestamp, both held in static fields of a class
 * returned by ClassResolver. It then compares two ints from that array before it shows the toast.
 */
package com.prirero.android.lock.event.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.preference.DialogPreference;

import com.prirero.android.lock.data.LockFieldType;

import com.prirero.vibaa17.R;
import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import app.ChangePasswordContract;
import app.ChangePasswordPresenter;
import o.BlockHelper;
import o.LockRepository;

public class EditLockCodePreference extends DialogPreference implements ChangePasswordContract.View {
    /**
     * Created in the constructor with this preference as its view, so presenter results come back
     * through the overridden contract methods below.
     */
    ChangePasswordContract.Presenter presenter;
    /**
     * Built once per preference and reused for every open; onCodeSaved, showFieldError and
     * clearErrors all act on this same instance.
     */
    public EditLockCodeDialog editDialog;
    /**
     * Set by setupLocalLocks; starts false.
     */
    private boolean showAppLockAlert;
    /**
     * Set by useLocalLockForTimedAccess; starts false.
     */
    private boolean showDigitKeyboard;

    /**
     * Builds the presenter, the dialog layout, the button texts and the dialog fragment together,
     * so every view callback has a dialog to act on from the moment the preference exists.
     */
    public EditLockCodePreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.presenter = new ChangePasswordPresenter(LockRepository.INSTANCE, this);
        this.setDialogLayoutResource(R.layout.edit_lock_code_dialog);
        this.setPositiveButtonText(this.getContext().getString(android.R.string.ok));
        this.setNegativeButtonText(this.getContext().getString(android.R.string.cancel));
        this.setDialogIcon(null);
        this.editDialog = new EditLockCodeDialog();
        // The key and both flags are copied into the bundle here, so the values are those held at
        // construction; later flag setters do not touch this bundle.
        final Bundle args = new Bundle();
        args.putString("key", this.getKey());
        args.putBoolean("showDigitKeyboard", this.showDigitKeyboard);
        args.putBoolean("showAppLockAlert", this.showAppLockAlert);
        this.editDialog.setArguments(args);
    }

    /**
     * Called by the presenter after a successful save and closes the dialog.
     */
    @Override
    public final void onCodeSaved() {
        this.editDialog.dismiss();
    }

    /**
     * Only records the choice in showDigitKeyboard.
     */
    @Override
    public final void useLocalLockForTimedAccess() {
        this.showDigitKeyboard = true;
    }

    /**
     * Forwards the field and message unchanged so the dialog decides where the error appears.
     */
    @Override
    public final void showFieldError(final LockFieldType lockFieldType, final String s) {
        this.editDialog.showError(lockFieldType, s);
    }

    @Override
    public final void clearErrors() {
        this.editDialog.clearErrors();
    }

    /**
     * Captures this preference so the posted Runnable can reach its Context for the final toast.
     */
    @Override
    public final void showMessage(final String message) {
        final EditLockCodePreference preference = this;
        // Shows the toast on the main thread; obfuscated reflective checks run first and
        // deliberately crash when the two stored values differ.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            // Static tables and seeds read by the decode helpers below; each helper derives
            // lengths, offsets and first bytes from them.
            public static final byte[] TABLE_NAME_DATA = {};
            public static final int TABLE_NAME_SEED;
            public static final byte[] FIELD_NAME_DATA;
            public static final int FIELD_NAME_SEED;
            private static byte[] nameData;
            public static final int NAME_SEED;
            private static int[] cipherKeys;

            static {
                TABLE_NAME_SEED = 36;
                FIELD_NAME_DATA = new byte[]{};
                FIELD_NAME_SEED = 213;
                nameData = new byte[]{};
                NAME_SEED = 36;
                cipherKeys = new int[]{};
            }

            // Runs on the main looper, and every path that does not throw ends in a toast built
            // from the captured message.
            @Override
            public final void run() {
                try {
                    Object[] state;
                    resolved: {
                        byte first;
                        byte second;
                        byte third;
                        refresh: {
                            try {
                                // Only the sign of the elapsed time feeds the resolve arguments,
                                // so the first argument is 28 minus one, zero or minus one.
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class holder = (Class) ClassResolver.resolve(28
                                        - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        (char) (TextUtils.indexOf("", '0', 0) + 60049),
                                        TextUtils.indexOf("", "", 0, 0) + 179);
                                first = (byte) 0;
                                second = (byte) first;
                                third = (byte) (second + 1);
                                // first and second are 0 and third is 1, so decodeFieldName builds
                                // a 4-byte name whose first byte is 114; the same three values are
                                // reused when the stamp is written back further down.
                                long stamp = holder.getField(decodeFieldName(first, second, third)).getLong(null);
                                // A stamp of -1 means nothing is cached yet, so control leaves
                                // refresh and rebuilds the state.
                                if (stamp == -1L) {
                                    break refresh;
                                }
                                int[] encodedClass = {};
                                // The shift normally yields 0, so 22 characters of the decrypted
                                // text are kept.
                                int classLength = 22 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                Object[] classOut = new Object[1];
                                decryptWords(encodedClass, classLength, classOut);
                                Class<?> targetClass = Class.forName((String) classOut[0]);
                                int[] encodedMethod = {};
                                // lastIndexOf on an empty string gives -1, so the method name
                                // length is 15.
                                int methodLength = 14 - TextUtils.lastIndexOf("", '0', 0);
                                Object[] methodOut = new Object[1];
                                decryptWords(encodedMethod, methodLength, methodOut);
                                // When more than 1937 units have passed since the stored stamp,
                                // the cached state is treated as stale and rebuilt; otherwise the
                                // stored array is read below.
                                if (stamp + 1937L < ((Long) targetClass.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
                                    break refresh;
                                }
                            } catch (Exception e) {
                                // Any reflection failure while checking the stamp is replaced by a
                                // bare RuntimeException.
                                throw new RuntimeException();
                            }
                            // With the usual zero results of the three platform calls this
                            // evaluates to 27, 60048 and 179, the same arguments as the lookup
                            // above.
                            Class holder = (Class) ClassResolver.resolve(27
                                    - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (Color.alpha(0) + 60048),
                                    179 - (android.os.Process.myTid() >> 22));
                            // 213 & 3 is 1, so the field name is 5 bytes long, read from offset 7,
                            // with a first byte of 119.
                            byte lengthSeed = (byte) (FIELD_NAME_SEED & 3);
                            byte offsetSeed = (byte) lengthSeed;
                            // Cached path: the stored array goes straight to the comparison,
                            // skipping the rebuild.
                            state = (Object[]) holder.getField(decodeFieldName(lengthSeed, offsetSeed, (byte) (offsetSeed - 1))).get(null);
                            break resolved;
                        }
                        int[] encodedClass = {};
                        // getMaxKeyCode shifted right by 16 is normally 0, so the class name keeps
                        // 26 characters.
                        int classLength = 26 - (KeyEvent.getMaxKeyCode() >> 16);
                        Object[] classOut = new Object[1];
                        decryptWords(encodedClass, classLength, classOut);
                        Class<?> contextSource = Class.forName((String) classOut[0]);
                        int[] encodedMethod = {};
                        int methodLength = Color.argb(0, 0, 0, 0) + 18;
                        Object[] methodOut = new Object[1];
                        decryptWords(encodedMethod, methodLength, methodOut);
                        // The method is invoked with no arguments on a static target, and its
                        // result is narrowed to the application context when one is returned.
                        Context context = (Context) contextSource.getMethod((String) methodOut[0]).invoke(null, (Object[]) null);
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        // Without a context the state cannot be rebuilt, so the message is shown
                        // from the preference's own Context and the check is skipped.
                        if (context == null) {
                            Toast.makeText(preference.getContext(), message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int computedValue;
                        try {
                            // Passes the Runnable itself as the single Object argument; the
                            // integer returned becomes the second argument of the state factory.
                            Object[] args = {this};
                            byte lengthSeed = (byte) nameData[25];
                            byte valueSeed = (byte) nameData[32];
                            byte offsetSeed = (byte) (NAME_SEED + 1);
                            Object[] classNameOut = new Object[1];
                            decodeName(lengthSeed, valueSeed, offsetSeed, classNameOut);
                            Class<?> targetClass = Class.forName((String) classNameOut[0]);
                            byte methodLengthSeed = (byte) nameData[25];
                            byte methodOffsetSeed = (byte) nameData[35];
                            Object[] methodNameOut = new Object[1];
                            decodeName(methodLengthSeed, (byte) (methodLengthSeed | 8), methodOffsetSeed, methodNameOut);
                            computedValue = ((Integer) targetClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args))
                                    .intValue();
                        } catch (Throwable e) {
                            // Reflection wraps failures in an exception whose cause is the real
                            // error, so the cause is thrown when present to keep the original
                            // type.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            // The factory receives the context, the computed int and the constant
                            // 4, matching the parameter types built below.
                            Object[] args = new Object[3];
                            args[2] = 4;
                            args[1] = computedValue;
                            args[0] = context;
                            Class<?> targetClass = Class.forName(decodeTableName((byte) TABLE_NAME_DATA[50], (byte) TABLE_NAME_DATA[9], (byte) TABLE_NAME_DATA[50]));
                            String methodName = decodeTableName((byte) TABLE_NAME_DATA[9], (byte) TABLE_NAME_DATA[50], (byte) TABLE_NAME_DATA[9]);
                            Class[] parameterTypes = new Class[3];
                            byte lengthSeed = (byte) nameData[7];
                            byte valueSeed = (byte) nameData[25];
                            Object[] typeOut = new Object[1];
                            decodeName(lengthSeed, valueSeed, (byte) valueSeed, typeOut);
                            parameterTypes[0] = Class.forName((String) typeOut[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            // The returned array must hold int arrays at indices 0 and 1, because
                            // the comparison further down reads element 0 of each.
                            state = (Object[]) targetClass.getMethod(methodName, parameterTypes).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int holderId = View.resolveSize(0, 0) + 27;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // Resolves the same holder as the cached path so the rebuilt array is
                        // stored where the next run will read it.
                        Class holder = (Class) ClassResolver.resolve(holderId,
                                (char) (60049 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                179 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                        byte lengthSeed = (byte) (FIELD_NAME_SEED & 3);
                        byte offsetSeed = (byte) lengthSeed;
                        // Writing the array before the stamp means a run that sees a fresh stamp
                        // also finds a matching array.
                        holder.getField(decodeFieldName(lengthSeed, offsetSeed, (byte) (offsetSeed - 1))).set(null, state);
                        long longValue;
                        try {
                            int[] encodedClassName = {};
                            int classNameLength = 22 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            Object[] classNameOut = new Object[1];
                            decryptWords(encodedClassName, classNameLength, classNameOut);
                            Class<?> targetClass = Class.forName((String) classNameOut[0]);
                            int[] encodedMethodName = {};
                            int methodNameLength = TextUtils.indexOf("", "", 0) + 15;
                            Object[] methodNameOut = new Object[1];
                            decryptWords(encodedMethodName, methodNameLength, methodNameOut);
                            // The current time is read through the same decrypted class and method
                            // as the staleness check, so both sides use one clock.
                            longValue = ((Long) targetClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Boxing is needed because Field.set takes an Object; this stamp restarts
                        // the staleness window.
                        Long stamp = longValue;
                        int stampHolderId = 27 - View.resolveSizeAndState(0, 0, 0);
                        char stampHolderKey = (char) (60048 - (ViewConfiguration.getScrollBarSize() >> 8));
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        ((Class) ClassResolver.resolve(stampHolderId, stampHolderKey,
                                179 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                .getField(decodeFieldName(first, second, third)).set(null, stamp);
                    }
                    // Both the cached and the rebuilt paths reach here with state set, because the
                    // labeled breaks only leave once state has been assigned.
                    int expected = ((int[]) state[1])[0];
                    int actual = ((int[]) state[0])[0];
                    // Equal values skip the whole block and go straight to the toast.
                    if (actual != expected) {
                        List list = new ArrayList<>();
                        Object firstPart;
                        try {
                            // Both helpers receive the whole state array wrapped as a single
                            // Object[] argument.
                            Object[] args = {state};
                            firstPart = ((Class) ClassResolver.resolve(23
                                    - TextUtils.getOffsetAfter("", 0),
                                    (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 63939), 1152 - Color.blue(0)))
                                    .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        list.add(firstPart);
                        Object secondPart;
                        try {
                            Object[] args = {state};
                            float length = PointF.length(0.0F, 0.0F);
                            secondPart = ((Class) ClassResolver.resolve(23
                                    - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                    (char) (63938 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                    1152 - View.combineMeasuredStates(0, 0)))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        list.add(secondPart);
                        Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                    }
                    // Shown with the preference's Context and a short duration on the main thread.
                    Toast.makeText(preference.getContext(), message, Toast.LENGTH_SHORT).show();
                } catch (Throwable undeclared) {
                    // Routes any Throwable, checked ones included, out of run unchanged.
                    throw rethrow(undeclared);
                }
            }

            // Decrypts packed char pairs with a 16-round Feistel cipher keyed by cipherKeys.
            private static void decryptWords(int[] encoded, int length, Object[] out) {
                // Each loop pass consumes two ints and produces four chars, so 4 encoded ints
                // yield 8 chars before the result is cut to length.
                BlockHelper cipher = new BlockHelper();
                char[] block = new char[4];
                char[] chars = new char[encoded.length << 1];
                int[] keys = cipherKeys;
                // Each stored key is XORed with the long mask and narrowed to int, so only the low
                // 32 bits of the mask matter.
                if (keys != null) {
                    int count = keys.length;
                    int[] unmasked = new int[count];
                    for (int k = 0; k < count; k++) {
                        unmasked[k] = (int) (keys[k] ^ 0xe2d6b041c451c68dL);
                    }
                    keys = unmasked;
                }
                // The loop reverses the key order in place, so it works on a clone to keep
                // cipherKeys intact for later calls.
                int[] roundKeys = (int[]) keys.clone();
                cipher.index = 0;
                while (cipher.index < encoded.length) {
                    block[0] = (char) (encoded[cipher.index] >> 16);
                    block[1] = (char) encoded[cipher.index];
                    block[2] = (char) (encoded[cipher.index + 1] >> 16);
                    block[3] = (char) encoded[cipher.index + 1];
                    cipher.left = (block[0] << 16) + block[1];
                    cipher.right = (block[2] << 16) + block[3];
                    // Reversing gives decryption order; the second reverse at the end of the pass
                    // restores it for the next block.
                    BlockHelper.reverse(roundKeys);
                    // Sixteen rounds use keys 0 to 15 and the final whitening uses keys 16 and 17,
                    // so at least 18 keys are required.
                    for (int round = 0; round < 16; round++) {
                        cipher.left ^= roundKeys[round];
                        cipher.right = BlockHelper.substitute(cipher.left)
                                ^ cipher.right;
                        int swap = cipher.left;
                        cipher.left = cipher.right;
                        cipher.right = swap;
                    }
                    // Undoes the swap from the last round, as a Feistel decryption requires.
                    int swap = cipher.left;
                    cipher.left = cipher.right;
                    cipher.right = swap;
                    cipher.right ^= roundKeys[16];
                    cipher.left ^= roundKeys[17];
                    int leftCopy = cipher.left;
                    int rightCopy = cipher.right;
                    block[0] = (char) (cipher.left >>> 16);
                    block[1] = (char) cipher.left;
                    block[2] = (char) (cipher.right >>> 16);
                    block[3] = (char) cipher.right;
                    // Restores the key order so the next pair of ints is decrypted with the same
                    // schedule.
                    BlockHelper.reverse(roundKeys);
                    chars[cipher.index << 1] = block[0];
                    chars[(cipher.index << 1) + 1] = block[1];
                    chars[(cipher.index << 1) + 2] = block[2];
                    chars[(cipher.index << 1) + 3] = block[3];
                    cipher.index += 2;
                }
                // Trailing padding chars beyond length are dropped, for example 5 of 8 decrypted
                // chars.
                out[0] = new String(chars, 0, length);
            }

            // Builds a byte string whose first byte is 119 - 5 × valueSeed, with each later byte
            // equal to the previous one minus the next table entry minus 2.
            private static String decodeFieldName(short lengthSeed, int offsetSeed, int valueSeed) {
                int offset = offsetSeed * 3 + 4;
                int length = lengthSeed + 4;
                int value = 119 - valueSeed * 5;
                byte[] data = FIELD_NAME_DATA;
                byte[] result = new byte[length];
                int position = -1;
                // current first holds the last index, 4 + lengthSeed - 1, which also serves as the
                // stop position.
                int current = length - 1;
                decode: {
                    int step;
                    int end;
                    if (data == null) {
                        step = offset;
                        end = current;
                    } else {
                        position++;
                        result[position] = (byte) value;
                        if (position == current) {
                            break decode;
                        }
                        // Steps are read from FIELD_NAME_DATA starting at 3 × offsetSeed + 4.
                        step = data[offset];
                        end = current;
                        current = value;
                    }
                    while (true) {
                        offset++;
                        current = current + -step - 2;
                        position++;
                        result[position] = (byte) current;
                        if (position == end) {
                            break;
                        }
                        step = data[offset];
                    }
                }
                return new String(result, 0);
            }

            // The first byte is 65 + 34 × valueSeed; each later byte subtracts the next
            // TABLE_NAME_DATA entry, read from index 77 - 73 × offsetSeed, for 74 - 43 ×
            // lengthSeed bytes in total.
            private static String decodeTableName(short offsetSeed, short lengthSeed, short valueSeed) {
                int value = 77 - offsetSeed * 73;
                int length = 74 - lengthSeed * 43;
                int start = valueSeed * 34 + 65;
                byte[] data = TABLE_NAME_DATA;
                byte[] result = new byte[length];
                decode: {
                    int step;
                    int written;
                    int index;
                    if (data == null) {
                        step = length;
                        written = 0;
                        index = value;
                    } else {
                        int slot = 0;
                        index = value;
                        value = start;
                        written = slot + 1;
                        result[slot] = (byte) value;
                        // A length of one returns after the first byte without reading the table.
                        if (written == length) {
                            break decode;
                        }
                        step = data[index];
                    }
                    while (true) {
                        value += -step;
                        index++;
                        int slot = written;
                        written = slot + 1;
                        result[slot] = (byte) value;
                        if (written == length) {
                            break;
                        }
                        step = data[index];
                    }
                }
                return new String(result, 0);
            }

            // Writes a name of 16 + 7 × lengthSeed bytes into out[0]; the first byte is valueSeed
            // + 97 and each later byte adds the next nameData entry minus 4, starting at
            // offsetSeed + 4.
            private static void decodeName(int lengthSeed, int valueSeed, byte offsetSeed, Object[] out) {
                int value = valueSeed + 97;
                int offset = offsetSeed + 4;
                int length = lengthSeed * 7 + 16;
                byte[] data = nameData;
                byte[] result = new byte[length];
                int last = length - 1;
                int position;
                // With no table, the starting value is rebuilt from the last index and offset
                // instead of valueSeed.
                if (data == null) {
                    int previous = offset;
                    position = 0;
                    offset++;
                    value = last + previous - 4;
                } else {
                    position = 0;
                }
                // The loop only ends once position reaches last, so exactly length bytes are
                // written.
                while (true) {
                    result[position] = (byte) value;
                    if (position == last) {
                        out[0] = new String(result, 0);
                        return;
                    }
                    position++;
                    byte step = data[offset];
                    offset++;
                    value = value + step - 4;
                }
            }

            // The unchecked cast to T lets a checked Throwable escape without a throws clause, and
            // the RuntimeException return type allows callers to write throw rethrow(e).
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Only records the choice in showAppLockAlert.
     */
    @Override
    public final void setupLocalLocks() {
        this.showAppLockAlert = true;
    }
}
