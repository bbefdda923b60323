/*
 * A text watcher that starts the hint animator when the field goes from empty to non-empty and
 * reverses it on the way back. It uses the view's hasText flag, so edits that keep the same
 * emptiness do nothing.
 */
package o;

import android.text.Editable;

import com.pspdfkit.internal.un;

final class HintAnimationWatcher extends un {
   private FloatingHintEditText editText;

   HintAnimationWatcher(FloatingHintEditText editText) {
      this.editText = editText;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      if (editable.length() == 0) {
         if (this.editText.hasText) {
            this.editText.hasText = false;
            this.editText.getHintAnimator().reverse();
         }
      } else if (!this.editText.hasText) {
         this.editText.hasText = true;
         this.editText.getHintAnimator().start();
      }

   }
}
