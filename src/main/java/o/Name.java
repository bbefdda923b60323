/*
 * Gates an app-lock screen behind stored preferences and loaded lock properties, and shows either
 * the set-lock or the show-lock dialog fragment under one shared tag. Properties arrive through a
 * listener registered by load(), and getProperties() and isLocked() depend on that having
 * completed. hasStoredLock() reads a boolean preference whose key is produced at run time by
 * decryptString, which in turn uses decodeName and reflectively resolved helpers. resetPassword
 * validates a reset token against the current session and owner, then swaps in the set-lock
 * fragment.
 */
package o;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.prirero.android.intents.ResetAppLockIntent;
import com.prirero.android.lock.app.set.SetLockFragment;
import com.prirero.android.lock.app.show.ShowLockFragment;
import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.vibaa17.R;

import app.LockCallbacks;
import common.AppPreferences;
import common.StringResources;
import common.StringResourcesProvider;

public class Name implements LockCallbacks {

    /**
     * Byte deltas that decodeName adds up, starting from its seed value, to rebuild method names
     * looked up by reflection.
     */
    public static final byte[] NAME_BYTES = {};
    /**
     * Key words for decryptString; each entry is first passed through a reflectively resolved
     * method, and the result must hold at least 18 values because rounds read indices 0 to 17.
     */
    private static int[] cipherKey = new int[]{};

    private LockProperties properties;
    private AppContext context = AppContext.INSTANCE;
    private LockCallbacks.OnLockDismissedListener listener;

    private Name() {
    }

    /**
     * The holder class is initialised by the JVM once, on first access, so every caller shares one
     * instance.
     */
    public static Name getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * A null manager fails fast with an exception; when the stored preference flag is true,
     * nothing is shown. Commands other than the two listed cases are ignored.
     */
    public final void handleCommand(LockCommand command, FragmentManager manager) {
        if (manager == null) {
            throw new RuntimeException("FragmentManager is NULL!");
        } else if (hasStoredLock()) {
            return;
        }

        switch (command) {
            case SHOW_SET_LOCK:
                showFragment(manager, SetLockFragment.newInstance());
                break;
            case SHOW_LOCK:
                showFragment(manager, ShowLockFragment.newInstance());
                break;
        }
    }

    /**
     * A missing preference yields false. The key string comes from decryptString, written into the
     * one-element array as its output slot.
     */
    private boolean hasStoredLock() {
        SharedPreferences preferences = AppPreferences.getPreferences(context);
        Object[] result = new Object[1];
        decryptString(new int[]{}, ImageFormat.getBitsPerPixel(0) + 15, result);
        String stringValue = (String) result[0];
        return preferences.getBoolean(stringValue.intern(), false);
    }

    /**
     * Properties load asynchronously: until the listener fires, getProperties() throws and
     * isLocked() returns false. Calling again after they arrive registers nothing.
     */
    public final void load() {
        if (properties == null) {
            registerPropertiesListener(new LockController.OnPropertiesLoadedListener() {
                @Override
                public void onPropertiesLoaded(LockProperties properties) {
                    Name.this.properties = properties;
                }
            });
        }
    }

    public final LockProperties getProperties() {
        if (properties == null) {
            throw new RuntimeException("AppLock properties are NULL, did you init AppLockManager ?");
        }
        return properties;
    }

    /**
     * True only when properties are loaded, the stored preference flag is false, and the
     * properties enable the lock.
     */
    public final boolean isLocked() {
        return (properties != null) && !hasStoredLock() && properties.isLockEnabled();
    }

    /** The app lock is on (its loaded properties enable it), whether or not a code is set yet. */
    public final boolean isLocalLockEnabled() {
        return properties != null && properties.isLockEnabled();
    }

    /**
     * Queries LockManager's copy of the properties, not the field held by this instance.
     */
    public static boolean hasProperties() {
        LockManager holder = LockManager.getInstance();
        return holder.getProperties() != null;
    }

    public static void registerPropertiesListener(LockController.OnPropertiesLoadedListener listener) {
        LockManager.getInstance().addListener(listener);
    }

    /**
     * The shared tag is how showFragment and replaceFragment detect an existing lock fragment.
     */
    private static boolean isFragmentShown(FragmentManager manager) {
        return manager.findFragmentByTag("app_lock_fragment") != null;
    }

    private static void showFragment(FragmentManager manager, DialogFragment fragment) {
        // Returns early so a second command cannot stack another dialog over one already shown
        // under the tag.
        if (isFragmentShown(manager)) return;
        // Hides the soft keyboard once the dialog reaches ON_CREATE, so it does not cover the lock
        // UI.
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) DeviceUtils.hideKeyboard(fragment.getActivity());
        });
        fragment.show(manager, "app_lock_fragment");
    }

    @Override
    public final void setListener(LockCallbacks.OnLockDismissedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void dismiss() {
        notifyDismissed();
    }

    /**
     * The listener fires at most once: it is cleared after the call, so a repeated dismiss() is a
     * no-op until setListener is called again.
     */
    private void notifyDismissed() {
        if (listener != null) {
            listener.onSetLockDismissed();
            listener = null;
        }
    }

    public final void resetPassword(ResetAppLockIntent intent, FragmentManager manager) {
        if (manager == null) {
            throw new RuntimeException("FragmentManager is NULL!");
        }

        StringResources strings = StringResourcesProvider.getInstance();

        ResetSession.INSTANCE.clear();
        ResetCode code = ResetSession.getSession();

        // With no session the user gets the expired-code toast and nothing else changes.
        if (code == null) {
            Toast.makeText(context, strings.getString("app_lock.forgot_password.code_expired"), Toast.LENGTH_LONG).show();
            return;
        }

        ResetSession.INSTANCE.clear();
        code = ResetSession.getSession();

        // Both the session owner and the token must match; either mismatch shows the same
        // expired-code toast.
        boolean ownerMissMatch = !code.owner.equals(context.getOwnerId());
        if (ownerMissMatch || !intent.token.equals(code.value)) {
            Toast.makeText(context, strings.getString("app_lock.forgot_password.code_expired"), Toast.LENGTH_LONG).show();
            return;
        }

        ResetSession.INSTANCE.clear();
        // On success the stored reset code is overwritten with an empty string before the set-lock
        // screen replaces the current one.
        SharedPreferences preferences = PreferenceStore.getPreferences("appLockPreferences");
        preferences.edit().putString("resetAppCode", "").apply();

        replaceFragment(manager);
    }

    private static void replaceFragment(FragmentManager manager) {
        Fragment current = manager.findFragmentByTag("app_lock_fragment");
        // Any dialog already shown under the tag is dismissed first, so the replacement is not
        // drawn beneath it.
        if (current != null) ((DialogFragment) current).dismiss();

        // The new fragment reuses the tag, so later isFragmentShown checks still find it. commit()
        // schedules the transaction rather than running it immediately.
        FragmentTransaction transaction =
                manager.beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(R.id.activity_container, SetLockFragment.newInstance(), "app_lock_fragment");

        transaction.commit();
    }

    // Decodes an obfuscated string literal of the given length into out[0]
    private static void decryptString(int[] data, int length, Object[] out) {
        // Any Throwable, checked or not, is rethrown unchanged through sneakyThrow.
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Each pair of ints holds one 64-bit block and produces four chars, so four ints yield
            // eight chars; data must have an even length.
            char[] chars = new char[data.length << 1];
            int[] key = cipherKey;
            if (key != null) {
                int keyLength = key.length;
                int[] resolvedKey = new int[keyLength];
                for (int index = 0; index < keyLength; index++) {
                    int value;
                    try {
                        Object[] args = {key[index]};
                        // Each key entry is mapped through a static method on a class resolved at
                        // run time. Reflection wraps failures, so the real cause is rethrown when
                        // present.
                        value = (Integer) ((Class) ClassResolver.resolve(KeyEvent.keyCodeFromString("") + 43,
                                (char) (9486 - Color.argb(0, 0, 0, 0)), 68 - KeyEvent.normalizeMetaState(0)))
                                .getMethod("", int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    resolvedKey[index] = value;
                }
                key = resolvedKey;
            }
            // Works on a copy, so permuteKeys never alters cipherKey itself.
            int[] roundKeys = key.clone();
            state.index = 0;
            // Nothing in this method advances state.index; the reflective call at the end of each
            // block is relied on to move it forward.
            while (state.index < data.length) {
                block[0] = (char) (data[state.index] >> 16);
                block[1] = (char) data[state.index];
                block[2] = (char) (data[state.index + 1] >> 16);
                block[3] = (char) data[state.index + 1];
                // Each 32-bit half is rebuilt from two 16-bit chars.
                state.left = (block[0] << 16) + block[1];
                state.right = (block[2] << 16) + block[3];
                CipherState.permuteKeys(roundKeys);
                // Sixteen Feistel rounds: XOR the left half with a round key, mix it, combine it
                // with the right half through a reflective call, then swap the halves.
                for (int round = 0; round < 16; round++) {
                    state.left ^= roundKeys[round];
                    int mixed = CipherState.roundFunction(state.left);
                    int value;
                    try {
                        Object[] args = {state, mixed, state, state};
                        Class resolved = (Class) ClassResolver.resolve(15 - (ViewConfiguration.getScrollBarSize() >> 8),
                                (char) (16904 - (android.os.Process.myTid() >> 22)),
                                480 - TextUtils.lastIndexOf("", '0', 0));
                        value = (Integer) resolved.getMethod(decodeName((byte) 0, (byte) 0, (byte) 1), Object.class,
                                int.class, Object.class, Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    state.left = state.right;
                    state.right = value;
                }
                // Undoes the swap from the last round, then XORs the halves with the two remaining
                // keys, at indices 16 and 17.
                int left = state.left;
                state.left = state.right;
                state.right = left;
                state.right ^= roundKeys[16];
                state.left ^= roundKeys[17];
                block[0] = (char) (state.left >>> 16);
                block[1] = (char) state.left;
                block[2] = (char) (state.right >>> 16);
                block[3] = (char) state.right;
                CipherState.permuteKeys(roundKeys);
                // Block n lands at chars 2n to 2n+3, matching the two-ints-to-four-chars layout.
                chars[state.index << 1] = block[0];
                chars[(state.index << 1) + 1] = block[1];
                chars[(state.index << 1) + 2] = block[2];
                chars[(state.index << 1) + 3] = block[3];
                try {
                    Object[] args = {state, state};
                    Class resolved = (Class) ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 49,
                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 616);
                    resolved.getMethod(decodeName((byte) 0, (byte) 0, (byte) 0), Object.class, Object.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Trims the padded output to the requested length, so at most chars.length characters
            // can be returned.
            out[0] = new String(chars, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rebuilds a reflectively looked-up method name from NAME_BYTES
    private static String decodeName(byte lengthSeed, byte offsetSeed, short valueSeed) {
        byte[] data = NAME_BYTES;
        int value = valueSeed * 51 + 66;
        int position = offsetSeed * 3 + 4;
        int length = lengthSeed * 2 + 1;
        byte[] result = new byte[length];
        int count;
        if (data == null) {
            count = 0;
            position++;
            value = length + value;
        } else {
            count = 0;
        }
        while (true) {
            result[count] = (byte) value;
            // With length 1 the loop returns after the first byte, so NAME_BYTES is never read.
            if (++count == length) {
                // This String constructor uses each byte as the low 8 bits of a char, with the
                // high byte 0.
                return new String(result, 0);
            }
            byte delta = data[position];
            position++;
            value += delta;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final class InstanceHolder {
        private static final Name INSTANCE = new Name();
    }

}
