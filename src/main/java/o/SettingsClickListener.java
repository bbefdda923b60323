/*
 * Click listener that passes the owner, key and value fixed at construction to
 * SettingsWriter.saveValue on every click; the clicked view is not used.
 */
package o;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
   private SettingsWriter owner;
   private String key;
   private String value;

   public SettingsClickListener(SettingsWriter owner, String key, String value) {
      this.owner = owner;
      this.key = key;
      this.value = value;
   }

   @Override
   public final void onClick(View view) {
      SettingsWriter.saveValue(this.owner, this.key, this.value);
   }
}
