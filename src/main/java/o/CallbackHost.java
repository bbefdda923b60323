/*
 * Declares a host that attaches back-press callbacks, and an entry type that exposes a
 * cancellable, an enabled flag and a way to add cancellables.
 */
package o;

import androidx.activity.Cancellable;
import androidx.activity.OnBackPressedCallback;

public interface CallbackHost {
  void attach(OnBackPressedCallback handler);

  interface Entry {
    Cancellable getCancellable();

    boolean isEnabled();

    void add(Cancellable cancellable);

  }
}
