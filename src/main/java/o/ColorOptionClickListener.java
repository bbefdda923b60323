/*
 * Click handler for a color row in the new-page dialog. The row's adapter position selects a
 * ColorOption, which is stored on the dialog and then passed to its page background refresh.
 */
package o;

import android.view.View;

import com.pspdfkit.document.editor.page.NewPageDialog;

public final class ColorOptionClickListener implements View.OnClickListener {
    private NewPageDialog.IconCompatParcelizer holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewPageDialog.IconCompatParcelizer holder = this.holder;
        // The position indexes ColorOption.values() directly, so rows must follow the enum's
        // declaration order. A position outside 0 to length-1 throws
        // ArrayIndexOutOfBoundsException.
        holder.this$0.colorOption = NewPageDialog.ColorOption.values()[holder.getAdapterPosition()];
        NewPageDialog.IconCompatParcelizer holder2 = this.holder;
        holder2.this$0.refreshPageBackgroundColor(holder2.getAdapterPosition());
    }

    public ColorOptionClickListener(NewPageDialog.IconCompatParcelizer holder) {
        this.holder = holder;
    }
}
