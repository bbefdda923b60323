/*
 * Sends every dialog button click, whatever the dialog or button index, to the static handler of
 * the stored DialogHost.
 */
package o;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    private DialogHost attribute;

    public DialogClickListener(final DialogHost attribute) {
        this.attribute = attribute;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        DialogHost.handleClick(this.attribute);
    }
}
