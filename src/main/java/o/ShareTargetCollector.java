/*
 * Turns an intent into one share target per matching activity, with package name, label and icon.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.pspdfkit.document.sharing.ShareAction;

import java.util.ArrayList;
import java.util.List;

/** The apps that can take a share intent, as share targets of the sharing menu. */
public final class ShareTargetCollector {
    private ShareTargetCollector() {
    }

    public static List<ShareTargetInfo> collectForIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // A VIEW intent marks every resulting target as VIEW; any other action marks them all as
        // SEND.
        ShareAction action = Intent.ACTION_VIEW.equals(intent.getAction()) ? ShareAction.VIEW : ShareAction.SEND;
        List<ShareTargetInfo> targets = new ArrayList<>();
        // Only activities matching the default category are listed; none yields an empty list.
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            targets.add(new ShareTargetInfo(info.activityInfo.packageName, info.loadLabel(packageManager).toString(),
                    info.loadIcon(packageManager), action));
        }
        return targets;
    }
}
