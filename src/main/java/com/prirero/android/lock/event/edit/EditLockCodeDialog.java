/*
 * A preference dialog for changing an event lock code. onBindDialogView reads the arguments, binds
 * three password fields and a subtitle, applies translated hints, picks keyboard types, and can
 * hide the fields behind an app-lock message. onClick records which button was pressed, and
 * onDismiss acts on it by passing the three typed values to the owning preference's presenter. The
 * presenter answers through showError or clearErrors, and showError re-shows the dialog captured
 * at dismissal. Before picking keyboards, useDigitKeyboard runs a reflective check whose result
 * and timestamp are cached in static fields of a class loaded at runtime, with names built by the
 * private decode helpers.
 */
package com.prirero.android.lock.event.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

import o.BlockHelper;
import o.ClassResolver;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.textfield.TextInputEditText;
import shared.TranslationRegistry;
import shared.Translations;

/**
 * Implementing DialogPreference.TargetFragment lets findPreference hand back this dialog's own
 * preference for any key.
 */
public class EditLockCodeDialog extends PreferenceDialogFragmentCompat implements DialogPreference.TargetFragment {

    private TextInputLayout oldPasswordTextInputLayout;

    private TextInputLayout newPasswordTextInputLayout;

    private TextInputLayout newPasswordConfirmTextInputLayout;

    private TextInputEditText oldPasswordTextInputEditText;

    private TextInputEditText newPasswordTextInputEditText;

    private TextInputEditText newPasswordConfirmTextInputEditText;

    private TextView editLockSubtitleTextView;

    private static final String PASSWORD_OLD_HINT_TEXT = "event_lock.label.old_password";

    private static final String PASSWORD_NEW_HINT_TEXT = "event_lock.label.new_password";

    private static final String PASSWORD_CONFIRM_HINT_TEXT = "event_lock.label.confirm_new_password";

    private static final String SUBTITLE_TEXT = "event_lock.label.subtitle";

    private static final String APP_LOCK_ENABLED_ERROR_MSG = "App lock is set, event lock is disabled";

    public static final String KEY_ARG = "key";

    public static final String SHOW_DIGIT_KEYBOARD_ARG = "showDigitKeyboard";

    public static final String SHOW_APP_LOCK_ALERT_ARG = "showAppLockAlert";

    /**
     * Read from the arguments on every bind; a missing argument reads as false.
     */
    private boolean showDigitKeyboard;

    /**
     * When true the input fields are hidden and onDismiss never submits, whichever button was
     * pressed.
     */
    private boolean showAppLockAlert;

    /**
     * Stays null until the first onDismiss, so showError can only reopen the dialog after it has
     * been dismissed once.
     */
    private AlertDialog alertDialog;

    /**
     * The int default is 0, which is not BUTTON_POSITIVE (-1), so a fresh dialog closed without a
     * button press never submits.
     */
    private int whichButtonClicked;

    @Override

    public void onBindDialogView(View view) {

        super.onBindDialogView(view);

        // getArguments() must be non-null here; the fragment has to be created with an arguments
        // bundle.
        showDigitKeyboard = getArguments().getBoolean(SHOW_DIGIT_KEYBOARD_ARG);

        showAppLockAlert = getArguments().getBoolean(SHOW_APP_LOCK_ALERT_ARG);

        oldPasswordTextInputLayout = view.findViewById(R.id.oldPasswordTextInputLayout);

        newPasswordTextInputLayout = view.findViewById(R.id.newPasswordTextInputLayout);

        newPasswordConfirmTextInputLayout = view.findViewById(R.id.newPasswordConfirmTextInputLayout);

        oldPasswordTextInputEditText = view.findViewById(R.id.oldPasswordTextInputEditText);

        newPasswordTextInputEditText = view.findViewById(R.id.newPasswordTextInputEditText);

        newPasswordConfirmTextInputEditText = view.findViewById(R.id.newPasswordConfirmTextInputEditText);

        editLockSubtitleTextView = view.findViewById(R.id.event_lock_subtitle);

        // Translations must run before showAppLockAlert, which overwrites the subtitle; in the
        // other order the translated subtitle would replace the app-lock message.
        setI18NTranslations();

        useDigitKeyboard();

        showAppLockAlert();

    }

    /**
     * Source bytes for decodeKeyName, which reads them from index jump + 5 onward.
     */
    public static final byte[] ENCODED_KEY_BYTES = {};

    /**
     * Source bytes for decodeNameInto, which reads them from index 41 - jump onward, subtracting
     * each one.
     */
    private static byte[] ENCODED_NAME_BYTES_1 = {};

    /**
     * Source bytes for decodeClassName, which reads them from index 64 - 60 * slope onward, adding
     * each one.
     */
    public static final byte[] ENCODED_NAME_BYTES_2 = {};

    /**
     * Masked round keys for decodeString, unmasked there by an XOR before use; one block needs 18
     * entries: 16 round keys and 2 final ones.
     */
    private static int[] ENCODED_KEY_SCHEDULE = {};

    public static final int DECODE_MASK = 255;

    public static final int DECODE_OFFSET = 242;

    public static final int KEY_SEED = 52;

    /**
     * Runs the cached check first, then sets input types. The old password is always a masked text
     * field, and the two new-code fields are numeric only when showDigitKeyboard is set. Any
     * Throwable raised along the way is rethrown unchanged through sneakyThrow.
     */
    private void useDigitKeyboard() {
        try {
            // Integrity check; its result and the time it was taken are cached in static fields
            // and recomputed when missing or stale.
            integrityCheck:
            {
                // Result of the check: element 0 and element 1 are int arrays whose first entries
                // are compared after the cache logic.
                Object[] checkState;
                stateLoaded:
                {
                    byte timestampOffset;
                    byte timestampSize;
                    byte timestampJump;
                    refreshState:
                    {
                        // The cached state is reused only when a timestamp exists and is recent
                        // enough; otherwise control breaks to the refresh path below.
                        try {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            // Every holder lookup passes 27, 60048 and 179. Here lastIndexOf on an
                            // empty string is -1, so 60049 - 1 gives 60048, and
                            // getTrimmedLength("") is 0.
                            Class holderClass = (Class) ClassResolver.loadClass((fraction
                                    > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 27,
                                    (char) (TextUtils.lastIndexOf("", '0') + 60049),
                                    TextUtils.getTrimmedLength("") + 179);
                            timestampOffset = (byte) 1;
                            timestampSize = (byte) timestampOffset;
                            timestampJump = (byte) -timestampSize;
                            long lastCheckTime = holderClass.getField(decodeKeyName(timestampOffset, timestampSize, timestampJump)).getLong(null);
                            // -1 marks that no check has been stored yet, which forces a refresh.
                            if (lastCheckTime == -1L) {
                                break refreshState;
                            }
                            int[] timeClassCode = {};
                            // Color.green(0) is 0, so the decoded class name is 22 characters
                            // long.
                            int timeClassLength = 22 - Color.green(0);
                            Object[] timeClassName = new Object[1];
                            decodeString(timeClassCode, timeClassLength, timeClassName);
                            Class<?> timeClass = Class.forName((String) timeClassName[0]);
                            int[] timeMethodCode = {};
                            int timeMethodLength = 15 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            Object[] timeMethodName = new Object[1];
                            decodeString(timeMethodCode, timeMethodLength, timeMethodName);
                            // The cache expires once more than 2010 units of the reflected clock
                            // have passed; for example a stored 5000 against a current 7011 gives
                            // 7010 < 7011, so the state is refreshed.
                            if (lastCheckTime + 2010L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                                break refreshState;
                            }
                        } catch (Exception e) {
                            // The replacement exception carries no cause, so the original
                            // reflective failure is lost; the outer catch rethrows this one.
                            throw new RuntimeException();
                        }
                        // Cache hit: the stored check result is read from a second static field on
                        // the same holder class, and the refresh is skipped.
                        Class cachedHolderClass = (Class) ClassResolver.loadClass(TextUtils.getOffsetAfter("",
                                0) + 27, (char) (TextUtils.getOffsetBefore("", 0) + 60048),
                                (ViewConfiguration.getTouchSlop() >> 8) + 179);
                        byte stateNameOffset = (byte) 0;
                        checkState = (Object[]) cachedHolderClass.getField(decodeKeyName(stateNameOffset, (byte) stateNameOffset, (byte) -ENCODED_KEY_BYTES[5])).get(null);
                        break stateLoaded;
                    }
                    // Refresh path: an application Context is obtained through a reflected static
                    // method taking no arguments.
                    int[] contextClassCode = {};
                    float minVolume = AudioTrack.getMinVolume();
                    int contextClassLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 26;
                    Object[] contextClassName = new Object[1];
                    decodeString(contextClassCode, contextClassLength, contextClassName);
                    Class<?> contextSourceClass = Class.forName((String) contextClassName[0]);
                    int[] contextMethodCode = {};
                    int contextMethodLength = 18 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] contextMethodName = new Object[1];
                    decodeString(contextMethodCode, contextMethodLength, contextMethodName);
                    Context context = (Context) contextSourceClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context the whole check, including the comparison, is skipped, and
                    // only the input types are set.
                    if (context == null) {
                        break integrityCheck;
                    }
                    // A per-instance int is computed by passing this fragment to a reflected
                    // static method that takes an Object and returns an Integer.
                    int instanceValue;
                    try {
                        Object[] instanceArguments = {this};
                        byte valueClassDiff = (byte) -ENCODED_NAME_BYTES_1[32];
                        byte valueClassSize = (byte) ENCODED_NAME_BYTES_1[9];
                        byte valueClassJump = (byte) ENCODED_NAME_BYTES_1[25];
                        Object[] valueClassName = new Object[1];
                        decodeNameInto(valueClassDiff, valueClassSize, valueClassJump, valueClassName);
                        Class<?> valueClass = Class.forName((String) valueClassName[0]);
                        byte valueMethodDiff = (byte) (ENCODED_NAME_BYTES_1[30] + 1);
                        byte valueMethodSize = (byte) ENCODED_NAME_BYTES_1[9];
                        byte valueMethodJump = (byte) -ENCODED_NAME_BYTES_1[31];
                        Object[] valueMethodName = new Object[1];
                        decodeNameInto(valueMethodDiff, valueMethodSize, valueMethodJump, valueMethodName);
                        instanceValue = ((Integer) valueClass.getMethod((String) valueMethodName[0], Object.class).invoke(null, instanceArguments)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The checker is called as (context, instanceValue, 4) against parameter
                        // types (a Context type resolved by name, int, int), and its Object[]
                        // result becomes the new checkState.
                        Object[] checkArguments = new Object[3];
                        checkArguments[2] = 4;
                        checkArguments[1] = instanceValue;
                        checkArguments[0] = context;
                        byte checkerClassOffset = (byte) -ENCODED_NAME_BYTES_2[9];
                        byte checkerClassDiff = (byte) checkerClassOffset;
                        Class<?> checkerClass = Class.forName(decodeClassName(checkerClassOffset, checkerClassDiff, (byte) checkerClassDiff));
                        byte checkerMethodOffset = (byte) (ENCODED_NAME_BYTES_2[9] + 1);
                        byte checkerMethodDiff = (byte) checkerMethodOffset;
                        String checkerMethodName = decodeClassName(checkerMethodOffset, checkerMethodDiff, (byte) checkerMethodDiff);
                        Class[] parameterTypes = new Class[3];
                        byte contextTypeDiff = (byte) ENCODED_NAME_BYTES_1[25];
                        byte contextTypeSize = (byte) contextTypeDiff;
                        Object[] contextTypeName = new Object[1];
                        decodeNameInto(contextTypeDiff, contextTypeSize, (byte) (contextTypeSize | 0x25), contextTypeName);
                        parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        checkState = (Object[]) checkerClass.getMethod(checkerMethodName, parameterTypes).invoke(null, checkArguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The fresh state is stored before the timestamp, so if the time lookup fails
                    // the timestamp stays stale and the next call refreshes again.
                    Class stateHolderClass = (Class) ClassResolver.loadClass(27
                            - (ViewConfiguration.getScrollBarSize() >> 8), (char) (Color.argb(0, 0, 0, 0) + 60048),
                            TextUtils.getCapsMode("", 0, 0) + 179);
                    byte stateNameOffset = (byte) 0;
                    stateHolderClass.getField(decodeKeyName(stateNameOffset, (byte) stateNameOffset, (byte) -ENCODED_KEY_BYTES[5])).set(null, checkState);
                    long currentTime;
                    try {
                        int[] timeClassCode = {};
                        int timeClassLength = 22 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        Object[] timeClassName = new Object[1];
                        decodeString(timeClassCode, timeClassLength, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        int[] timeMethodCode = {};
                        // makeMeasureSpec(0, 0) is 0, so the decoded method name is 15 characters
                        // long.
                        int timeMethodLength = 15 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        Object[] timeMethodName = new Object[1];
                        decodeString(timeMethodCode, timeMethodLength, timeMethodName);
                        currentTime = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Boxed because Field.set takes an Object; the holder field is later read back
                    // with getLong.
                    Long checkTime = currentTime;
                    ((Class) ClassResolver.loadClass(27 - View.getDefaultSize(0, 0),
                            (char) (60048 - (KeyEvent.getMaxKeyCode() >> 16)),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 179)).getField(decodeKeyName(timestampOffset, timestampSize, timestampJump))
                            .set(null, checkTime);
                }
                // Equal first entries let the method go straight on to the input-type setup.
                int expectedValue = ((int[]) checkState[1])[0];
                int actualValue = ((int[]) checkState[0])[0];
                if (actualValue != expectedValue) {
                    // On a mismatch, two reflected static methods on another runtime-loaded class
                    // each receive the whole checkState, and their results are collected in this
                    // list.
                    List list = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArguments = {checkState};
                        firstReport = ((Class) ClassResolver.loadClass(android.os.Process.getGidForName("")
                                + 24, (char) (63938 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                1152 - Drawable.resolveOpacity(0, 0))).getMethod("IconCompatParcelizer", Object[].class)
                                .invoke(null, reportArguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArguments = {checkState};
                        secondReport = ((Class) ClassResolver.loadClass((ViewConfiguration.getMaximumDrawingCacheSize()
                                >> 24) + 23, (char) (63938 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                                1152 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondReport);
                    Toast.makeText(null, actualValue + ((Integer) null).intValue(), 1).show();
                }
            }

            // Only the two new-code fields change with the flag; the old password field is set the
            // same way in both branches.
            if (showDigitKeyboard) {
                oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // TYPE_CLASS_NUMBER carries no password variation, so masking depends entirely on
                // the transformation method set next.
                newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword is there so the compiler sees this path
            // end.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hides all three input layouts and replaces the subtitle with a fixed English message that
     * does not pass through the translations.
     */
    private void showAppLockAlert() {

        if (showAppLockAlert) {
            oldPasswordTextInputLayout.setVisibility(View.GONE);
            newPasswordTextInputLayout.setVisibility(View.GONE);
            newPasswordConfirmTextInputLayout.setVisibility(View.GONE);

            editLockSubtitleTextView.setText(APP_LOCK_ENABLED_ERROR_MSG);
        }
    }

    private void setI18NTranslations() {

        // Each hint and the subtitle are looked up by the key constants above in the registry's
        // current bundle.
        Translations translationBundle = TranslationRegistry.current();

        oldPasswordTextInputLayout.setHint(translationBundle.translate(PASSWORD_OLD_HINT_TEXT));

        newPasswordTextInputLayout.setHint(translationBundle.translate(PASSWORD_NEW_HINT_TEXT));

        newPasswordConfirmTextInputLayout.setHint(translationBundle.translate(PASSWORD_CONFIRM_HINT_TEXT));

        editLockSubtitleTextView.setText(translationBundle.translate(SUBTITLE_TEXT));
    }

    /**
     * Only records the button; the decision to submit waits until onDismiss, which runs after
     * this.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        super.onClick(dialog, which);

        whichButtonClicked = which;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Kept so that showError can reopen the same dialog after the presenter has validated the
        // input.
        alertDialog = (AlertDialog) dialog;

        // Submission needs both a positive button press and no app-lock alert; the values are read
        // as typed, with no trimming or validation here.
        if (!showAppLockAlert && whichButtonClicked == DialogInterface.BUTTON_POSITIVE) {

            String oldPassword = oldPasswordTextInputEditText.getText().toString();

            String newPassword = newPasswordTextInputEditText.getText().toString();

            String confirmPassword = newPasswordConfirmTextInputEditText.getText().toString();

            ((EditLockCodePreference) getPreference()).presenter.changePassword(oldPassword, newPassword, confirmPassword);
        }

        // Reset so that a later dismissal without a button press, such as a back press, does not
        // submit again.
        whichButtonClicked = DialogInterface.BUTTON_NEGATIVE;

        super.onDismiss(dialog);
    }

    /**
     * Submission is handled in onDismiss instead.
     */
    @Override
    public void onDialogClosed(boolean positiveResult) {
        //Unused at this point.
    }

    @Override
    public Preference findPreference(CharSequence charSequence) {
        // The key is ignored.
        return getPreference();
    }


    /**
     * Enables and sets the error on the layout matching fieldType; other types fall through
     * unchanged. Errors are set before the dialog is shown again, so they are visible as soon as
     * it reopens after a submit.
     */
    public void showError(LockFieldType fieldType, String errorMessage) {

        switch (fieldType) {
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
                break;
            default:
                break;
        }

        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    /**
     * Turns off and empties the error on all three layouts, undoing any earlier showError calls.
     */
    public void clearErrors() {

        oldPasswordTextInputLayout.setErrorEnabled(false);
        oldPasswordTextInputLayout.setError("");

        newPasswordTextInputLayout.setErrorEnabled(false);
        newPasswordTextInputLayout.setError("");

        newPasswordConfirmTextInputLayout.setErrorEnabled(false);
        newPasswordConfirmTextInputLayout.setError("");
    }

    /**
     * Runs a 16-round Feistel network over 64-bit blocks, each made of two ints. Each pair of ints
     * yields four chars, and the output is cut to length chars. The encoded array must have an
     * even number of entries, since each step reads index and index + 1.
     */
    private static void decodeString(int[] encoded, int length, Object[] out) {
        BlockHelper helper = new BlockHelper();
        char[] tempValues = new char[4];
        char[] result = new char[encoded.length << 1];
        int[] internalEncodedKeySchedule = ENCODED_KEY_SCHEDULE;
        if (internalEncodedKeySchedule != null) {
            int scheduleLength = internalEncodedKeySchedule.length;
            int[] unmaskedSchedule = new int[scheduleLength];
            for (int k = 0; k < scheduleLength; k++) {
                // The cast to int keeps only the low 32 bits of the XOR, so only the lower half of
                // the 64-bit mask affects each entry.
                unmaskedSchedule[k] = (int) (internalEncodedKeySchedule[k] ^ 0xe2d6b041c451c68dL);
            }
            internalEncodedKeySchedule = unmaskedSchedule;
        }

        // The schedule is reversed in place twice per block, so a copy is used to keep the static
        // field in its stored order.
        int[] keySchedule = internalEncodedKeySchedule.clone();

        helper.index = 0;
        while (helper.index < encoded.length) {
            // Each int is split into its high and low 16-bit halves and rejoined, giving left from
            // encoded[index] and right from encoded[index + 1].
            tempValues[0] = (char) (encoded[helper.index] >> 16);
            tempValues[1] = (char) encoded[helper.index];
            tempValues[2] = (char) (encoded[helper.index + 1] >> 16);
            tempValues[3] = (char) encoded[helper.index + 1];

            helper.left = (tempValues[0] << 16) + tempValues[1];
            helper.right = (tempValues[2] << 16) + tempValues[3];

            // Reversing makes the rounds use the keys last-first; the second reverse after the
            // block restores the order for the next block.
            BlockHelper.reverse(keySchedule);

            for (int i = 0; i < 16; i++) {
                helper.left = helper.left ^ keySchedule[i];
                helper.right = BlockHelper.substitute(helper.left) ^ helper.right;
                int temp = helper.left;
                helper.left = helper.right;
                helper.right = temp;
            }

            // Undoes the swap made at the end of the final round, so the two halves leave in the
            // right order.
            int temp = helper.left;
            helper.left = helper.right;
            helper.right = temp;

            helper.right = helper.right ^ keySchedule[16];
            helper.left = helper.left ^ keySchedule[17];

            tempValues[0] = (char) (helper.left >>> 16);
            tempValues[1] = (char) helper.left;
            tempValues[2] = (char) (helper.right >>> 16);
            tempValues[3] = (char) helper.right;

            BlockHelper.reverse(keySchedule);

            // Block k, at index 2k, fills chars 4k through 4k + 3 of the result.
            result[helper.index << 1] = tempValues[0];
            result[(helper.index << 1) + 1] = tempValues[1];
            result[(helper.index << 1) + 2] = tempValues[2];
            result[(helper.index << 1) + 3] = tempValues[3];
            helper.index += 2;
        }

        // For example, length 22 keeps the first 22 of the decoded chars, so encoded must supply
        // at least 11 ints.
        out[0] = new String(result, 0, length);
    }

    /**
     * Builds 5 - offset bytes. The first is 119 - 5 * size, and each later one adds bytes[j] - 2
     * with j starting at jump + 5. For offset 1, size 1, jump -1 this gives four bytes starting at
     * 114 and reads bytes[4] through bytes[6].
     */
    private static String decodeKeyName(int offset, byte size, byte jump) {
        int val = 119 - size * 5;
        byte[] bytes = ENCODED_KEY_BYTES;
        int j = jump + 4;
        int length = 5 - offset;
        byte[] sresult = new byte[length];
        int last = length - 1;
        int i = 0;
        if (bytes == null) {
            val = val + last - 2;
        }
        while (true) {
            sresult[i] = (byte) val;
            if (i == last) {
                // The deprecated String(byte[], int) constructor uses its second argument as the
                // high byte, so each byte becomes one char with a high byte of 0.
                return new String(sresult, 0);
            }
            j++;
            i++;
            val = val + bytes[j] - 2;
        }
    }

    /**
     * Builds offset * 41 + 20 bytes. The first is diff * 26 + 73, and each later one adds bytes[j]
     * with j starting at 64 - 60 * slope. With all three arguments 0 that is 20 bytes starting at
     * 73, reading bytes[64] through bytes[82].
     */
    private static String decodeClassName(byte offset, short diff, int slope) {
        int length = offset * 41 + 20;
        int val = diff * 26 + 73;
        int j = 64 - slope * 60;
        byte[] bytes = ENCODED_NAME_BYTES_2;
        byte[] sresult = new byte[length];
        int i = 0;
        if (bytes == null) {
            val = length + j;
            j++;
        }
        while (true) {
            int next = i + 1;
            sresult[i] = (byte) val;
            if (next == length) {
                return new String(sresult, 0);
            }
            val += bytes[j];
            j++;
            i = next;
        }
    }

    /**
     * Builds 23 - 7 * size bytes, so size 0 gives 23 and size 1 gives 16. The first byte is diff +
     * 97, and each later one subtracts bytes[j] + 4, with j pre-incremented from 40 - jump before
     * every step.
     */
    private static void decodeNameInto(int diff, int size, int jump, Object[] res) {
        int j = 40 - jump;
        byte[] bytes = ENCODED_NAME_BYTES_1;
        int val = diff + 97;
        int length = 23 - size * 7;
        byte[] sresult = new byte[length];
        int last = length - 1;
        int i = 0;
        if (bytes == null) {
            val = j - val - 4;
        }
        while (true) {
            j++;
            sresult[i] = (byte) val;
            if (i == last) {
                // The result goes into res[0] because the method returns nothing.
                res[0] = new String(sresult, 0);
                return;
            }
            i++;
            val = val - bytes[j] - 4;
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable, checked or not, propagates
     * unwrapped without a throws clause. The RuntimeException return type exists only so callers
     * can write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
