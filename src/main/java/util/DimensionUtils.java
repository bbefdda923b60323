package util;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import java.util.List;

import common.AppContext;

/** Converts dp to whole pixels for card layouts, and opens the app links that card actions run. */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Opens each link (such as a runscript link) in turn through the app's link handling. */
    public static void run(List<String> links) {
        for (String link : links) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(AppContext.current().getPackageName());
            AppContext.current().startActivity(intent);
        }
    }
}
