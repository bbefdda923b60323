/*
 * Dialog button listener that ignores the dialog and the button pressed and always opens this
 * app's system settings screen through PermissionUtils.
 */
package common;

import android.content.DialogInterface;

import com.prirero.android.PrireRoActivity;

import app.PermissionUtils;

public final class ActivityClickListener implements DialogInterface.OnClickListener {

    private PrireRoActivity activity;

    public ActivityClickListener(PrireRoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionUtils.openAppSettings(this.activity);
    }
}
