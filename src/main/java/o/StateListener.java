/*
 * Listener with three callbacks: change, enabled-flag change and reset.
 */
package o;

public interface StateListener {
   void onChanged();

   void onEnabledChanged(boolean enabled);

   void onReset();
}
