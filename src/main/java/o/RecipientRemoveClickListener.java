/*
 * Click handler for a recipient row: it moves the row's Recipient from the picker's selected
 * collection to its removed collection, then takes the row out of the recipient container.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.Recipient;

public final class RecipientRemoveClickListener implements View.OnClickListener {
   private RecipientPicker handlers;
   private ViewGroup container;

   public final void onClick(View view) {
      RecipientPicker picker = this.handlers;
      ViewGroup row = this.container;
      // The row's tag must hold a Recipient, or this cast throws.
      Recipient recipient = (Recipient)row.getTag();
      picker.selected.remove(recipient);
      picker.removed.add(recipient);
      picker.host.binding.recipientContainer.removeView(row);
   }

   public RecipientRemoveClickListener(RecipientPicker handlers, ViewGroup container) {
      this.handlers = handlers;
      this.container = container;
   }
}
