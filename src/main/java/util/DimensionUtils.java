package util;

import android.content.res.Resources;

import java.util.List;

import common.DeepLinkLauncher;

/** Converts dp to whole pixels for card layouts, and runs the app links that card actions give. */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Runs each app link (such as a runscript link) in turn, as DeepLinkLauncher does. */
    public static void run(List<String> links) {
        DeepLinkLauncher.launch(links);
    }
}
