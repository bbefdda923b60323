/*
 * A text watcher that posts a redraw after every edit. If an error was shown, it also clears
 * hasError first, so typing removes the error styling.
 */
package o;

import android.text.Editable;

import com.pspdfkit.internal.un;

final class InvalidateTextWatcher extends un {
   private FloatingHintEditText editText;

   InvalidateTextWatcher(FloatingHintEditText editText) {
      this.editText = editText;
   }

   @Override
   public final void afterTextChanged(Editable s) {
      // onErrorCleared fires only when the flag changes from true to false, not on every edit.
      if (this.editText.hasError) {
         this.editText.hasError = false;
         this.editText.postInvalidate();
         if (this.editText.pdfEditTextListener != null) {
            this.editText.pdfEditTextListener.onErrorCleared();
         }
      }

      if (this.editText.pdfEditTextListener != null) {
         FloatingHintEditText.EditTextListener listener = this.editText.pdfEditTextListener;
      }

      this.editText.postInvalidate();
   }
}
