/*
 * Forwards a compound button's checked state into a BooleanToggle each time it changes.
 */
package o;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

  private BooleanToggle target;

  public CheckedChangeListener(BooleanToggle booleanField) {
    target = booleanField;
  }

  @Override
  public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
    target.setValue(isChecked);
  }
}
