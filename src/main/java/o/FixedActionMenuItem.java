/*
 * Builds a FIXED-type action menu item from resource ids, resolving the icon with
 * AppCompatResources and the label through ye.a with the same context.
 */
package o;

import android.content.Context;

import androidx.appcompat.content.res.AppCompatResources;

import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

public final class FixedActionMenuItem extends ActionMenuItem {
    public FixedActionMenuItem(final Context context, final int id, final int drawableId, final int labelId) {
        super(id, MenuItemType.FIXED, AppCompatResources.getDrawable(context, drawableId), ye.a(context, labelId));
    }
}
